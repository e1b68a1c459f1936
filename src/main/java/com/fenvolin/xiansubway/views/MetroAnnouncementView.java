/*
 * Horizontal strip with a headline image and a ViewFlipper of announcements. One onClick handles
 * taps by view id and forwards them to an optional OnAnnounceClickListener; announcement taps
 * carry the flipper's current child index so the receiver knows which page was showing.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.fenvolin.xiansubway.R;

public class MetroAnnouncementView extends LinearLayout implements View.OnClickListener {

    private ImageView headLineView;
    private ViewFlipper announcementFlipper;
    private OnAnnounceClickListener announceClickListener;

    public MetroAnnouncementView(Context context) {
        super(context);
        initView();
    }

    public MetroAnnouncementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        View view = inflate(getContext(), R.layout.metro_announcement_layout, this);
        headLineView = (ImageView) view.findViewById(R.id.iv_metro_head_line);
        announcementFlipper = (ViewFlipper) view.findViewById(R.id.vf_announcement);
        // initView registers this view only on the headline image.
        headLineView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before dispatch so the index reflects the page visible when the tap happened.
        int displayedChild = announcementFlipper.getDisplayedChild();
        int id = v.getId();
        switch (id) {
            // Headline taps pass the image's own id rather than a position.
            case R.id.iv_metro_head_line:
                if (announceClickListener != null) {
                    announceClickListener.onHeadLineClick(R.id.iv_metro_head_line);
                }
                break;
            // Announcement taps pass the displayed child plus 0 or 1 for the tapped text id;
            // clicks from other ids are ignored.
            case R.id.tv_announcement0:
                if (announceClickListener != null) {
                    announceClickListener.onAnnouncementClick(displayedChild, 0);
                }
                break;
            case R.id.tv_announcement1:
                if (announceClickListener != null) {
                    announceClickListener.onAnnouncementClick(displayedChild, 1);
                }
                break;
        }
    }

    public void setOnAnnounceClickListener(OnAnnounceClickListener listener) {
        this.announceClickListener = listener;
    }

    public interface OnAnnounceClickListener {
        void onHeadLineClick(int id);

        /**
         * flipperId receives the flipper child index, not a view id.
         */
        void onAnnouncementClick(int flipperId, int id);
    }
}
