// Stand-in for Android-PickerView (not on any registry): a one-, two- or three-level picker shown as
// one list dialog of "first second third" rows; picking a row reports its indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private final List<String> labels = new ArrayList<>();
    private final List<int[]> indexes = new ArrayList<>();

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        labels.clear();
        indexes.clear();
        for (int i = 0; i < options1Items.size(); i++) {
            if (options2Items == null) {
                labels.add(text(options1Items.get(i)));
                indexes.add(new int[]{i, 0, 0});
                continue;
            }
            List<? extends T> second = options2Items == null || i >= options2Items.size() ? null : options2Items.get(i);
            if (second == null) continue;
            for (int j = 0; j < second.size(); j++) {
                String label = text(options1Items.get(i)) + " " + text(second.get(j));
                List<? extends T> third = options3Items == null || i >= options3Items.size() || options3Items.get(i) == null
                        || j >= options3Items.get(i).size() ? null : options3Items.get(i).get(j);
                if (third == null) {
                    labels.add(label);
                    indexes.add(new int[]{i, j, 0});
                    continue;
                }
                for (int k = 0; k < third.size(); k++) {
                    labels.add(label + " " + text(third.get(k)));
                    indexes.add(new int[]{i, j, k});
                }
            }
        }
    }

    public void show() {
        // The listener's view argument is always null here, unlike Android-PickerView, which
        // passes the view that confirmed the choice.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) ->
                        listener.onOptionsSelect(indexes.get(which)[0], indexes.get(which)[1], indexes.get(which)[2], null))
                .show();
    }
}
