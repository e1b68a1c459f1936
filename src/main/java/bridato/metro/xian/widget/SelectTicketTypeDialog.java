/*
 * Bottom sheet that lists ticket types. A caller passes the list through setData before the sheet
 * is shown. initView then builds one row per TicketTypeBean in type_name_layout, each labelled
 * with getAccountTypeName. Tapping a row hands that bean to OnClickItem and dismisses the sheet;
 * cancel only dismisses. Calling setData after initView does not change the rows until initView
 * runs again.
 */
package bridato.metro.xian.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ItemTicketTypeBinding;

import bridato.metro.xian.data.TicketTypeBean;

import java.util.ArrayList;

/**
 * 选择票种的底部弹窗
 */
public final class SelectTicketTypeDialog extends BaseBottomSheetDialog{
    private LinearLayout typeNameLayout;
     final OnClickItem onClickItem;
    private ArrayList<TicketTypeBean> typeList;

    public SelectTicketTypeDialog() {
        this(typeName -> { });
    }

    public SelectTicketTypeDialog(OnClickItem onClickItem){

        super();
        this.onClickItem = onClickItem;

        // Starts empty so that, without setData, initView simply shows no rows.
        typeList = new ArrayList<>();
    }

    @Override
    public int providerLayout() {
        return R.layout.dialog_select_ticket_type;
    }

    @Override
    public void initView() {
        super.initView();

        typeNameLayout = ((LinearLayout)getMDialogView().findViewById(R.id.type_name_layout));

        TextView tvCancel = getMDialogView().findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v->{
            dismiss();
        });

        LinearLayout layout = this.typeNameLayout;

        if (layout!=null) {
            // Clears rows left from any earlier initView, so running it again does not duplicate
            // entries.
            layout.removeAllViews();
        }

        for (TicketTypeBean typeName : typeList){
            // Each row is inflated without a parent. The params built below give it full width and
            // wrap-content height when it is added.
            ItemTicketTypeBinding tblInflate = ItemTicketTypeBinding.inflate(getLayoutInflater());
            TextView tvName = tblInflate.tvName;
            tvName.setText(typeName.getAccountTypeName());
            tblInflate.getRoot().setOnClickListener(v -> {
                // The lambda captures this row's bean, so each row reports its own type.
                onClickItem.onClickItem(typeName);
                dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if (this.typeNameLayout != null) {
                typeNameLayout.addView(tblInflate.getRoot(), params);
            }
        }
    }
    public interface OnClickItem{
        public void onClickItem(TicketTypeBean typeName);
    }

    /**
     * Stores the list as given, without copying, and returns this so it can be chained before
     * show. A null list would make the loop in initView throw.
     */
    public final SelectTicketTypeDialog setData(ArrayList<TicketTypeBean> typeNameList){
        this.typeList = typeNameList;
        return this;
    }
}
