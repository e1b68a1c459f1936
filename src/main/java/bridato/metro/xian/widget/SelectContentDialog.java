/*
 * Shows a list of items on a wheel inside a bottom-sheet dialog and, on confirm, passes the chosen
 * item to a callback. The companion's newInstance fills the list, preselects its first item and
 * stores the callback before the dialog is shown. initView then binds the same list to the wheel.
 * Each wheel selection overwrites the shared selection that the confirm button hands to the
 * callback.
 */
package bridato.metro.xian.widget;

import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fenvolin.xiansubway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class SelectContentDialog<T> extends BaseBottomSheetDialog {
    public static final Companion Companion = new Companion(null);
    private Function1<? super T, Unit> mEnsureListener;
    private final ArrayList<T> mDataList = new ArrayList<>();
    /**
     * Holds the item that confirm reports; it stays null when the dialog was given an empty list.
     */
    private T mSelected;

    @Override // bridato.metro.xian.widget.BaseBottomSheetDialog
    public int providerLayout() {
        return R.layout.dialog_select_content;
    }

    @Override // bridato.metro.xian.widget.BaseBottomSheetDialog
    public void initView() {
        View mDialogView = getMDialogView();
        mDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SelectContentDialog.this.dismiss();
            }
        });
        mDialogView.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SelectContentDialog.this.dismiss();
                // The callback runs after dismiss is requested, with whatever item was last
                // selected, so it can receive null.
                Function1 listener = SelectContentDialog.this.mEnsureListener;
                if (listener != null) {
                    Unit result = (Unit) listener.invoke(SelectContentDialog.this.mSelected);
                }
            }
        });
        WheelPicker wheelPicker = (WheelPicker) mDialogView.findViewById(R.id.wp_dialog);
        wheelPicker.setData(this.mDataList);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
            public final void onItemSelected(WheelPicker picker, Object item, int position) {
                // Reads from mDataList by position, which works because this same list was given
                // to the wheel via setData.
                SelectContentDialog.this.mSelected = SelectContentDialog.this.mDataList.get(position);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creating the dialog here sets the list, selection and listener before initView reads
         * them.
         */
        public final <T> SelectContentDialog<T> newInstance(ArrayList<T> dataList, Function1<? super T, Unit> listener) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataList, "dataList");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
            SelectContentDialog<T> selectContentDialog = new SelectContentDialog<>();
            // With an empty list nothing is copied, so the wheel shows no items and confirm
            // reports null.
            if (!dataList.isEmpty()) {
                selectContentDialog.mSelected = dataList.get(0);
                selectContentDialog.mDataList.addAll(dataList);
            }
            selectContentDialog.mEnsureListener = listener;
            return selectContentDialog;
        }
    }
}
