/*
 * Shows a list of news programs, each row with an image, title, formatted update time and author,
 * falling back to a fixed label when the author is empty. Rows come from setData, which copies the
 * given list but sends no change notification, so the caller refreshes the view. Taps are
 * throttled against one last-click time shared by all rows and then open the program through
 * LoginNavigator using the weakly held activity.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ClickThrottle;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MetroNewsAdapter extends RecyclerView.Adapter<MetroNewsAdapter.NewsViewHolder> {

    /**
     * Held weakly so the adapter does not keep the activity alive; get() can return null once it
     * has been collected.
     */
    private WeakReference<Activity> mActivity;

    /**
     * -1 means no click yet. The value is shared by all rows, so a tap on any row throttles taps
     * on every other row.
     */
    private long mLastClickTime = -1;

    private List<ProgramDto> mData = new ArrayList<>();

    public MetroNewsAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public MetroNewsAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_metro_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MetroNewsAdapter.NewsViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    protected class NewsViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivNews;

        private TextView tvContent, tvTime, tvFrom;

        private NewsViewHolder(View v) {
            super(v);
            ivNews = (ImageView) v.findViewById(R.id.iv_news_img);
            tvContent = (TextView) v.findViewById(R.id.tv_news_title);
            tvTime = (TextView) v.findViewById(R.id.tv_time);
            tvFrom = (TextView) v.findViewById(R.id.tv_from);
        }

        private void bindData(ProgramDto program) {
            ImageLoader.load(AppContextHolder.getContext(), ivNews, program.iconUrl, 4);
            tvContent.setText(program.title);
            tvTime.setText(TimeFormatter.format(program.updateTime));
            tvFrom.setText(TextUtils.isEmpty(program.articleAuthor) ? "西安地铁" : program.articleAuthor);
            // A new listener is set on each bind and captures the bound program, so a recycled row
            // opens its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    // Only an accepted click updates mLastClickTime, so rejected taps do not
                    // extend the throttle window.
                    if (!ClickThrottle.isThrottled(mLastClickTime, now)) {
                        mLastClickTime = now;
                        LoginNavigator.openProgram(mActivity.get(), program, false);
                    }
                }
            });
        }
    }

    public void setData(List<ProgramDto> list) {
        // Copies into the adapter's own list, so later changes to the caller's list don't reach
        // it; null leaves the list empty.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
    }
}
