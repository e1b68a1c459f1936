/*
 * Shows a dialog that pages through a list of ConfigBlock items in a ViewPager, with a row of
 * small indicator bars and two buttons: a close icon and a confirm text. The Builder collects the
 * dismiss flag, block list and listener, and create() copies them into a new dialog. bindView then
 * builds the adapter and the indicator row from the block list it holds at that moment, so the
 * list must be set before binding. Indicator views are recycled through a queue, and page changes
 * only restyle existing bars, never rebuild them.
 */
package com.fenvolin.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolin.common.R;
import com.fenvolin.common.adapter.NewActivitiesPageAdapter;
import com.fenvolin.common.databinding.DialogNewActivitiesAlertBinding;
import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.utils.DimenUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NewActivitiesAlertDialog extends BaseDialog<DialogNewActivitiesAlertBinding> {

    private TextView tvCheck;

    private OnButtonClickListener mButtonClick;
    /**
     * When true, both the close icon and the confirm text dismiss the dialog. When false, the
     * close icon does nothing and confirm only notifies the listener.
     */
    private boolean mClickButtonDismiss = true;

    /**
     * The adapter and the indicator row read this list once, in bindView, so replacing it after
     * binding does not reach the pager.
     */
    private List<ConfigBlock> mConfigBlocks = new ArrayList<>();

    private ImageView ivClose;

    private ViewPager vpImages;
    private LinearLayout llIndicator;
    /**
     * Pool of detached indicator views: initIndicator returns the current bars here and
     * getIndicatorView takes from it before creating new ones.
     */
    private Queue<View> mIndicatorViewCache = new LinkedList<>();
    /**
     * Index of the bar drawn as selected; it starts at 0 and only onPageSelected changes it.
     */
    private int mVpCurrentIndex = 0;

    private void onCloseClick(View view) {
        if (mClickButtonDismiss) {
            // The pool is emptied when the dialog closes so it does not keep the recycled views
            // afterwards.
            mIndicatorViewCache.clear();
            dismiss();
        }
    }

    private void onConfirmClick(View view) {
        if (mClickButtonDismiss) {
            mIndicatorViewCache.clear();
            dismiss();
        }
        // The listener runs after any dismiss and whether or not the dialog was dismissed, and
        // always receives index 0.
        if (mButtonClick != null) {
            mButtonClick.onItemClick(0);
        }
    }

    private View getIndicatorView() {
        // poll returns null on an empty pool, and a new View is then created with the pager's
        // context.
        View indicationView = mIndicatorViewCache.poll();
        if (indicationView == null) {
            indicationView = new View(vpImages.getContext());
        }
        return indicationView;
    }

    private void initIndicator(int adSize, LinearLayout llIndicator) {
        // The current bars go into the pool before removeAllViews, so rebuilding the row reuses
        // them.
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            mIndicatorViewCache.offer(llIndicator.getChildAt(i));
        }
        llIndicator.removeAllViews();
        // An empty or single-page list leaves the row with no bars at all.
        if (adSize <= 1) {
            return;
        }
        for (int i = 0; i < adSize; i++) {
            View view = getIndicatorView();
            // The selected bar is 10dp wide and the others 3dp, all 3dp tall; with 3 blocks and
            // index 0 the widths are 10, 3 and 3 dp.
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    i == mVpCurrentIndex ? DimenUtil.dip2px(10) : DimenUtil.dip2px(3),
                    DimenUtil.dip2px(3));
            view.setBackgroundResource(i == mVpCurrentIndex ? R.drawable.bg_indicator_selected : R.drawable.bg_indicator_unselect);
            if (i != 0) {
                // The gap is 3 raw pixels, not passed through dip2px, and the first bar has none.
                imageLayoutParams.leftMargin = 3;
            }
            view.setLayoutParams(imageLayoutParams);
            llIndicator.addView(view, imageLayoutParams);
        }
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        ivClose = view.findViewById(R.id.new_activities_close);
        vpImages = view.findViewById(R.id.vp_images);
        tvCheck = view.findViewById(R.id.tv_check);
        llIndicator = view.findViewById(R.id.ll_indicator);

        NewActivitiesPageAdapter adapter = new NewActivitiesPageAdapter(mConfigBlocks);
        vpImages.setAdapter(adapter);
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int childCount = llIndicator.getChildCount();
                // Both the new position and the stored index must name existing bars; with one
                // page or fewer the row is empty, so nothing changes.
                if (position < childCount) {
                    if (mVpCurrentIndex < childCount) {
                        View childAt = llIndicator.getChildAt(mVpCurrentIndex);
                        childAt.setBackgroundResource(R.drawable.bg_indicator_unselect);
                        LinearLayout.LayoutParams childAtLayoutParams = (LinearLayout.LayoutParams) childAt
                                .getLayoutParams();
                        // Swiping from page 0 to 1 sets bar 0 to 4dp wide with the unselected
                        // background and bar 1 to 10dp wide with the selected one, then stores 1.
                        // Note 4dp, while initIndicator draws unselected bars at 3dp.
                        childAtLayoutParams.width = DimenUtil.dip2px(3+1);
                        childAt.setLayoutParams(childAtLayoutParams);
                        childAt = llIndicator.getChildAt(position);
                        childAt.setBackgroundResource(R.drawable.bg_indicator_selected);
                        childAtLayoutParams =
                                (LinearLayout.LayoutParams) childAt.getLayoutParams();
                        childAtLayoutParams.width = DimenUtil.dip2px(10);
                        childAt.setLayoutParams(childAtLayoutParams);
                        mVpCurrentIndex = position;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null block list counts as zero pages, which leaves the row empty.
        initIndicator(mConfigBlocks != null ? mConfigBlocks.size() : 0, llIndicator);
        adapter.setOnButtonClick(integer -> {
        });
        ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
        tvCheck.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_new_activities_alert;
    }

    public NewActivitiesAlertDialog setClickButtonDismiss(boolean dismiss) {
        mClickButtonDismiss = dismiss;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public NewActivitiesAlertDialog setConfigBlocks(List<ConfigBlock> configBlocks) {
        mConfigBlocks = configBlocks;
        return this;
    }

    public void setOnButtonClick(OnButtonClickListener buttonClick) {
        mButtonClick = buttonClick;
    }

    @Override
    public String getFragmentTag() {
        return "CommonAlertDialog";
    }

    public interface OnButtonClickListener {
        void onItemClick(int index);
    }

    public static class Builder extends BaseBuilder<NewActivitiesAlertDialog, Builder> {

        private boolean mClickButtonDismiss = true;

        private OnButtonClickListener mButtonClick;

        private List<ConfigBlock> mConfigBlocks = new ArrayList<>();

        public Builder setClickButtonDismiss(boolean flag) {
            mClickButtonDismiss = flag;
            return this;
        }

        public Builder setConfigBlocks(List<ConfigBlock> configBlocks) {
            mConfigBlocks = configBlocks;
            return this;
        }

        /**
         * Default window attributes: no dim, position 1, full width, wrap-content height and a
         * horizontal margin of 50, chained through the base builder's setters.
         */
        @Override
        public void setDefaultAttrs() {
            //清除阴影黑色背景的色层
            setDimAmout(0.0f).setPosition(1).setWidth(FrameLayout.LayoutParams.MATCH_PARENT).setHeight(FrameLayout.LayoutParams.WRAP_CONTENT).setHorizontalMargin(50);
        }

        public Builder setOnButtonClick(OnButtonClickListener listener) {
            mButtonClick = listener;
            return this;
        }

        @Override
        public NewActivitiesAlertDialog create() {
            // Copies the builder's flag, block list and listener into the new dialog.
            // setOnButtonClick returns void, so it must come last in the chain.
            NewActivitiesAlertDialog dialog = new NewActivitiesAlertDialog();
            dialog.setClickButtonDismiss(mClickButtonDismiss)
                    .setConfigBlocks(mConfigBlocks)
                    .setOnButtonClick(mButtonClick);
            return dialog;
        }

    }
}
