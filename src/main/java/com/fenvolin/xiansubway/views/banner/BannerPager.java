/*
 * Extends ViewPager with a list of programs shown as center-cropped images, an auto-turn runnable
 * that reposts itself, and touch tracking. Subclasses receive taps and the start and end of drags
 * through the two abstract hooks. setData replaces the list and the adapter, then restarts the
 * timer with the current auto-play setting. The timer stops when the view is detached.
 */
package com.fenvolin.xiansubway.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of program images: a tap names the program, a drag turns the host's pull-to-refresh off
 * until it ends; with auto play it turns a page every 3 s.
 */
abstract class BannerPager extends ViewPager {
    private static final long AUTO_PLAY_GAP = 3000;
    private final List<ProgramDto> mData = new ArrayList<>();
    private boolean mAutoPlay = true;
    /**
     * Turns one page forward and wraps from the last page to the first. With 3 items at index 2,
     * (2 + 1) % 3 gives 0. It reposts itself even with one item or none, so the loop runs until
     * its callbacks are removed.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mData.size(), true);
            }
            postDelayed(this, AUTO_PLAY_GAP);
        }
    };

    BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract void onBannerClick(ProgramDto programDto);

    abstract void onSwipeEnabledChanged(boolean enabled);

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        // Removing first keeps a repeated call from running two loops at once. Turning auto play
        // off just stops the loop.
        removeCallbacks(mTurn);
        if (autoPlay) postDelayed(mTurn, AUTO_PLAY_GAP);
    }

    public void setData(List<ProgramDto> data, int index) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // An empty list hides the pager entirely.
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
        // A new adapter on each call makes the pager rebuild every page from the fresh list.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ProgramDto program = mData.get(position);
                ImageLoader.load(container.getContext(), image, program.iconUrl);
                // Each page captures its own program, so a tap reports the item that page shows.
                image.setOnClickListener(v -> onBannerClick(program));
                container.addView(image, new LayoutParams());
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // An index past the end is ignored, and the pager stays wherever the new adapter puts it.
        if (index < mData.size()) setCurrentItem(index, false);
        // Restarts the timer so that a full gap passes after new data before the first turn.
        setAutoPlay(mAutoPlay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every touch, even a tap, turns the host's swipe off on down and back on at up or
            // cancel. The hook runs before the pager itself handles the event.
            onSwipeEnabledChanged(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onSwipeEnabledChanged(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting to a detached view. Reattaching does not
        // restart it; only setAutoPlay or setData does.
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
