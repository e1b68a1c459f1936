// Stand-in for Android-PickerView (not on Maven Central): shows the options as a plain list dialog
// (a second list for the second level) and reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        if (options1 == null) {
            return;
        }
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels(options1), (d, which) -> {
                    if (options2 != null && which < options2.size() && options2.get(which) != null) {
                        dialog = new AlertDialog.Builder(context).setTitle(title)
                                .setItems(labels(options2.get(which)),
                                        (d2, which2) -> listener.onOptionsSelect(which, which2, 0, null))
                                .show();
                    } else {
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                }).show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static CharSequence[] labels(List<?> items) {
        CharSequence[] out = new CharSequence[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(items.get(i));
        }
        return out;
    }
}
