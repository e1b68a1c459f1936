/*
 * Renders PrivacyData log entries as rows from item_dialog_privacy, each with a count line, a
 * date, a detail text and separate top and bottom views. The type string given at construction
 * decides, through localizeContent, whether the detail shows the entry's own content or a fixed
 * resource string. bindViewHolder hides the top view on the first row and the bottom view on the
 * last, so those views appear only between rows.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.PrivacyData;

import java.util.ArrayList;

public final class PrivacyAdapter extends BaseAdapter2<PrivacyData> {
    public final String type;

    public PrivacyAdapter(String type) {
        this.type = type;
    }

    /**
     * Looks up the five child views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    public static final class PrivacyViewHolder extends RecyclerView.ViewHolder {
        public final TextView countView;
        public final TextView timeView;
        public final TextView detailView;
        public final View topView;
        public final View bottomView;

        public PrivacyViewHolder(View view) {
            super(view);
            View count = view.findViewById(R.id.tv_privacy_count);
            this.countView = (TextView) count;
            View time = view.findViewById(R.id.tv_privacy_time);
            this.timeView = (TextView) time;
            View detail = view.findViewById(R.id.tv_privacy_detail);
            this.detailView = (TextView) detail;
            View top = view.findViewById(R.id.view_privacy_top);
            this.topView = top;
            View bottom = view.findViewById(R.id.view_privacy_bottom);
            this.bottomView = bottom;
        }

        public final View getBottomView() {
            return this.bottomView;
        }

        public final TextView getDetailView() {
            return this.detailView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final View getTopView() {
            return this.topView;
        }
    }

    /**
     * Types "1" and "2" both map to R.string.verified and "4" maps to R.string.location_info,
     * discarding content; any other type returns content unchanged. type must not be null, because
     * a switch on a null String throws NullPointerException.
     */
    public final String localizeContent(String content) {
        switch (this.type) {
            case "1":
                return MApplication.Companion.getInstance().getString(R.string.verified);
            case "2":
                return MApplication.Companion.getInstance().getString(R.string.verified);
            case "4":
                return MApplication.Companion.getInstance().getString(R.string.location_info);
            default:
                return content;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View inflate = getInflater().inflate(R.layout.item_dialog_privacy, parent, false);
        return new PrivacyViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, PrivacyData t) {
        PrivacyViewHolder viewHolder = (holder instanceof PrivacyViewHolder ? (PrivacyViewHolder) holder : null);
        if (viewHolder != null) {
            // The log count is passed as the format argument of R.string.remain_count.
            viewHolder.getCountView().setText(MApplication.Companion.getInstance().getString(R.string.remain_count, t.getLogTimes()));
            viewHolder.getTimeView().setText(t.getLogDate());
            viewHolder.getDetailView().setText(localizeContent(t.getLogContent()));
            viewHolder.getTopView().setVisibility(position == 0? View.GONE: View.VISIBLE);
            View bottomView = viewHolder.getBottomView();
            ArrayList items = getItems();
            // With null items the size counts as 0, so the last index is -1 and no row hides its
            // bottom view. With 3 items, row 2 hides it and rows 0 and 1 keep it.
            bottomView.setVisibility(position == (items != null? items.size(): 0) -1? View.GONE: View.VISIBLE);
        }
    }

    @Override
    public boolean matches(int position, PrivacyData t) {
        return true;
    }
}
