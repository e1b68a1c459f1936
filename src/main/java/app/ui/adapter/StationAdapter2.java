/*
 * Lists metro stations, each row showing the station name followed by one round badge per transfer
 * line. bindViewHolder clears the row's lineContainer and rebuilds it from the station's transfer
 * lines with createLineBadge. createLineBadge sizes and spaces each badge with pixel values
 * computed once in the constructor. Row clicks pass the bound station to the callback given at
 * construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemMetroStationBinding;
import app.util.LayoutSizeKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.Station;
import bridato.metro.xian.data.TransferLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StationAdapter2 extends BaseAdapter2<Station> {

    public final Function1<Station, Unit> itemClickListener;
    public final Context context;
    /**
     * Width and height of each badge in pixels, from LayoutSizeKt.toPixels(20).
     */
    public final int iconSize;
    /**
     * Left margin in pixels before each badge, from LayoutSizeKt.toPixels(6), spacing badges apart
     * from each other and from the view before them.
     */
    public final int lineMarginStart;

    public StationAdapter2(@NonNull Context context, @NonNull Function1<? super Station, Unit> onItemClickedListener) {
        this.context = context;

        itemClickListener = (Function1<Station, Unit>) onItemClickedListener;
        iconSize = LayoutSizeKt.toPixels(20);
        lineMarginStart = LayoutSizeKt.toPixels(6);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMetroStationBinding binding = ItemMetroStationBinding.inflate(getInflater(), parent, false);
        return new StationViewHolder(binding);
    }

    @NonNull
    public final TextView createLineBadge(@NonNull TransferLine line) {
        TextView lineBadge = new TextView(context);
        lineBadge.setText(line.getCode());
        int color;
        try {
            // One colour drives both the text colour and the background tint. Any parse exception
            // falls back to gray, so one bad colour string does not stop the row from binding.
            color = Color.parseColor(line.getColour());
        } catch (Exception ignore) {
            color = Color.GRAY;
        }
        lineBadge.setTextColor(color);
        lineBadge.setBackgroundResource(R.drawable.shape_oval_stroke);
        lineBadge.setBackgroundTintList(ColorStateList.valueOf(color));
        // A fixed width and height of iconSize make every badge the same square, whatever the
        // length of the line code.
        lineBadge.setWidth(iconSize);
        lineBadge.setHeight(iconSize);
        lineBadge.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes left, top, right, bottom, so only the left side gets lineMarginStart.
        layoutParams.setMargins(lineMarginStart, 0, 0, 0);
        lineBadge.setLayoutParams(layoutParams);

        return lineBadge;
    }

    @NonNull
    public final Function1<Station, Unit> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull final Station t) {
        StationViewHolder stationViewHolder = holder instanceof StationViewHolder ? (StationViewHolder) holder : null;

        if (stationViewHolder != null) {
            stationViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    getItemClickListener().invoke(t);
                }
            });
            stationViewHolder.getBinding().stationNameText.setText(t.getStationName());

            // Clearing first is needed because holders are recycled; without it, badges from
            // earlier stations would pile up in the container.
            stationViewHolder.getBinding().lineContainer.removeAllViews();
            Iterable<? extends TransferLine> transferLines = t.getTransferLines();
            // A station with null transfer lines gets no badges.
            if (transferLines != null) {
                for (TransferLine transferLine : transferLines) {
                    stationViewHolder.getBinding().lineContainer.addView(createLineBadge(transferLine));
                }
            }
        }
    }

    @Override
    public boolean matches(int position, @NonNull Station t) {
        return true;
    }

    public static final class StationViewHolder extends RecyclerView.ViewHolder {
        public final ItemMetroStationBinding binding;

        public StationViewHolder(@NonNull ItemMetroStationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final ItemMetroStationBinding getBinding() {
            return binding;
        }
    }
}
