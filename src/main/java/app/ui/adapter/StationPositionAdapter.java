/*
 * Lays out one row per station of a line diagram, with left and right track pieces, animated train
 * markers and end caps. The line colour is applied once when a holder is created. Each bind works
 * out visibilities from the row position, stationCount and isLoop, together with the item's
 * arrival flags and realtime train lists. getArrowVisibility maps booleans to VISIBLE or GONE for
 * all of these views, and setArrowVisible also starts or stops animated backgrounds. Taps on the
 * left or right station area report the side, the position and the item to onStationClickListener.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.MetroPositionItemBinding;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MetroRealtime;
import bridato.metro.xian.data.StationPosition;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class StationPositionAdapter extends BaseAdapter2<StationPosition> {

    /**
     * Receives Boolean.TRUE for taps on stationLeft and FALSE for taps on stationRight, followed
     * by the row position and the item.
     */
    public final Function3<Boolean, Integer, StationPosition, Unit> onStationClickListener;
    /**
     * When true, the last row gets no bottom caps.
     */
    public final boolean isLoop;
    public final ColorStateList lineColor;
    /**
     * Used only to detect the last row, so it has to equal the number of items for the end-of-line
     * drawing to land on the right row.
     */
    public final int stationCount;

    public StationPositionAdapter(boolean isLoop, ColorStateList mLineColor, int stationCount, Function3<? super Boolean, ? super Integer, ? super StationPosition, Unit> onItemStationClick) {
        Intrinsics.checkNotNullParameter(mLineColor, "mLineColor");
        Intrinsics.checkNotNullParameter(onItemStationClick, "onItemStationClick");
        this.isLoop = isLoop;
        this.lineColor = mLineColor;
        this.stationCount = stationCount;
        this.onStationClickListener = (Function3<Boolean, Integer, StationPosition, Unit>) onItemStationClick;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MetroPositionItemBinding binding = MetroPositionItemBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemMetroPositionNormalB\u2026mInflater, parent, false)");
        // lineColor is fixed per adapter, so tinting these four views once here covers every later
        // bind of this holder.
        View viewMetroPositionMainLeft = binding.mainLeftView;
        Intrinsics.checkNotNullExpressionValue(viewMetroPositionMainLeft, "binding.viewMetroPositionMainLeft");
        viewMetroPositionMainLeft.setBackgroundTintList(this.lineColor);
        View viewMetroPositionMainRight = binding.mainRightView;
        Intrinsics.checkNotNullExpressionValue(viewMetroPositionMainRight, "binding.viewMetroPositionMainRight");
        viewMetroPositionMainRight.setBackgroundTintList(this.lineColor);
        ImageView ivMetroPositionMainLeft = binding.mainLeftIcon;
        Intrinsics.checkNotNullExpressionValue(ivMetroPositionMainLeft, "binding.ivMetroPositionMainLeft");
        ivMetroPositionMainLeft.setBackgroundTintList(this.lineColor);
        ImageView ivMetroPositionMainRight = binding.mainRightIcon;
        Intrinsics.checkNotNullExpressionValue(ivMetroPositionMainRight, "binding.ivMetroPositionMainRight");
        ivMetroPositionMainRight.setBackgroundTintList(this.lineColor);
        return new StationPositionViewHolder(binding);
    }

    /**
     * true maps to View.VISIBLE and false to View.GONE.
     */
    public final int getArrowVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns true for any position and item.
     */
    @Override
    public boolean matches(int i, StationPosition stationPosition) {
        Intrinsics.checkNotNullParameter(stationPosition, "t");
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, StationPosition stationPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(stationPosition, "t");
        StationPositionViewHolder stationPositionViewHolder = viewHolder instanceof StationPositionViewHolder ? (StationPositionViewHolder) viewHolder : null;
        if (stationPositionViewHolder != null) {
            // Both click listeners capture i and the item at bind time and are replaced on each
            // bind, so a recycled row reports its current station.
            stationPositionViewHolder.getBinding().stationLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onStationClickListener.invoke(Boolean.TRUE, i, stationPosition);
                }
            });
            stationPositionViewHolder.getBinding().stationRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onStationClickListener.invoke(Boolean.FALSE, i, stationPosition);
                }
            });
            TextView tvMetroPositionName = stationPositionViewHolder.getBinding().nameText;
            Intrinsics.checkNotNullExpressionValue(tvMetroPositionName, "binding.tvMetroPositionName");
            tvMetroPositionName.setText(stationPosition.getStationName());
            TextView tvMetroPositionDistance = stationPositionViewHolder.getBinding().distanceText;
            Intrinsics.checkNotNullExpressionValue(tvMetroPositionDistance, "binding.tvMetroPositionDistance");
            // A distance of zero or less shows an empty string. A positive one such as 850 is
            // passed as an Integer into R.string.distance.
            tvMetroPositionDistance.setText(stationPosition.getStationDistance() <= 0 ? "" : MApplication.Companion.getInstance().getString(R.string.distance, Integer.valueOf(stationPosition.getStationDistance())));
            boolean showRightThirdMarker = true;
            // Last station of the line
            boolean isLastStation = i == this.stationCount - 1;
            View viewMetroPositionMetroMainLeft1 = stationPositionViewHolder.getBinding().metroMainLeft1;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainLeft1, "binding.viewMetroPositionMetroMainLeft1");
            // The first marker on each side follows only the arrival flag and, unlike markers 2
            // and 3, is not suppressed on the last row.
            viewMetroPositionMetroMainLeft1.setVisibility(getArrowVisibility(stationPosition.isLeftArrived()));
            ArrayList<MetroRealtime> leftList = stationPosition.getLeftList();
            // A null list counts as zero trains.
            int size = leftList != null ? leftList.size() : 0;
            View viewMetroPositionMetroMainLeft2 = stationPositionViewHolder.getBinding().metroMainLeft2;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainLeft2, "binding.viewMetroPositionMetroMainLeft2");
            // Left marker 2 needs at least one train and left marker 3 at least two, and both are
            // hidden on the last row. With stationCount 5, row 2 with one left train shows only
            // marker 2, while row 4 shows neither, whatever its list size.
            setArrowVisible(viewMetroPositionMetroMainLeft2, !isLastStation && size > 0);
            View viewMetroPositionMetroMainLeft3 = stationPositionViewHolder.getBinding().metroMainLeft3;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainLeft3, "binding.viewMetroPositionMetroMainLeft3");
            setArrowVisible(viewMetroPositionMetroMainLeft3, !isLastStation && size > 1);
            View viewMetroPositionMetroMainRight1 = stationPositionViewHolder.getBinding().metroMainRight1;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainRight1, "binding.viewMetroPositionMetroMainRight1");
            viewMetroPositionMetroMainRight1.setVisibility(getArrowVisibility(stationPosition.isRightArrived()));
            ArrayList<MetroRealtime> rightList = stationPosition.getRightList();
            int size2 = rightList != null ? rightList.size() : 0;
            View viewMetroPositionMetroMainRight2 = stationPositionViewHolder.getBinding().metroMainRight2;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainRight2, "binding.viewMetroPositionMetroMainRight2");
            // On the right side the thresholds are the other way round: marker 2 needs two or more
            // trains and marker 3 needs one or more. One right train therefore lights marker 3
            // only.
            setArrowVisible(viewMetroPositionMetroMainRight2, !isLastStation && size2 > 1);
            View viewMetroPositionMetroMainRight3 = stationPositionViewHolder.getBinding().metroMainRight3;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionMetroMainRight3, "binding.viewMetroPositionMetroMainRight3");
            // This is the same test as the guard on right marker 2, but written as a flag that
            // starts true and is cleared on the last row or when the list is empty.
            if (isLastStation || size2 <= 0) {
                showRightThirdMarker = false;
            }
            setArrowVisible(viewMetroPositionMetroMainRight3, showRightThirdMarker);
            // The main icons and the distance show on every row except the last.
            int arrowVisibility = getArrowVisibility(!isLastStation);
            ImageView ivMetroPositionMainLeft = stationPositionViewHolder.getBinding().mainLeftIcon;
            Intrinsics.checkNotNullExpressionValue(ivMetroPositionMainLeft, "binding.ivMetroPositionMainLeft");
            ivMetroPositionMainLeft.setVisibility(arrowVisibility);
            ImageView ivMetroPositionMainRight = stationPositionViewHolder.getBinding().mainRightIcon;
            Intrinsics.checkNotNullExpressionValue(ivMetroPositionMainRight, "binding.ivMetroPositionMainRight");
            ivMetroPositionMainRight.setVisibility(arrowVisibility);
            TextView tvMetroPositionDistance2 = stationPositionViewHolder.getBinding().distanceText;
            Intrinsics.checkNotNullExpressionValue(tvMetroPositionDistance2, "binding.tvMetroPositionDistance");
            tvMetroPositionDistance2.setVisibility(arrowVisibility);
            // Top caps appear only on row 0, at the start of the line.
            int arrowVisibility2 = getArrowVisibility(i == 0);
            View viewMetroPositionLeftTop = stationPositionViewHolder.getBinding().leftTop;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionLeftTop, "binding.viewMetroPositionLeftTop");
            viewMetroPositionLeftTop.setVisibility(arrowVisibility2);
            View viewMetroPositionRightTop = stationPositionViewHolder.getBinding().rightTop;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionRightTop, "binding.viewMetroPositionRightTop");
            viewMetroPositionRightTop.setVisibility(arrowVisibility2);
            // Bottom caps appear only on the last row of a line that is not a loop. A loop of 10
            // stations shows no bottom caps on row 9, while a plain line of 10 shows them there.
            int arrowVisibility3 = getArrowVisibility(isLastStation && !this.isLoop);
            View viewMetroPositionLeftBottom = stationPositionViewHolder.getBinding().leftBottom;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionLeftBottom, "binding.viewMetroPositionLeftBottom");
            viewMetroPositionLeftBottom.setVisibility(arrowVisibility3);
            View viewMetroPositionRightBottom = stationPositionViewHolder.getBinding().rightBottom;
            Intrinsics.checkNotNullExpressionValue(viewMetroPositionRightBottom, "binding.viewMetroPositionRightBottom");
            viewMetroPositionRightBottom.setVisibility(arrowVisibility3);
        }
    }

    /**
     * Shows or hides the view and starts or stops its background animation accordingly.
     */
    public final void setArrowVisible(View view, boolean visible) {
        view.setVisibility(getArrowVisibility(visible));
        Drawable background = view.getBackground();
        // A background that is null or not an AnimationDrawable only has its visibility changed.
        AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
        if (visible) {
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else if (animationDrawable != null) {
            // Stopping the animation when the view is hidden keeps it from running on GONE views
            // and lets a recycled marker restart from start() when shown again.
            animationDrawable.stop();
        }
    }

    /**
     * Holds the row's binding, whose track, marker, cap and text views bind configures on each
     * call.
     */
    public static final class StationPositionViewHolder extends RecyclerView.ViewHolder {

        public final MetroPositionItemBinding binding;

        public StationPositionViewHolder(MetroPositionItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MetroPositionItemBinding getBinding() {
            return this.binding;
        }
    }
}
