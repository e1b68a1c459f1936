/*
 * Records an ordered series of taps on a bitmap and reports them as JSON in the bitmap's own pixel
 * coordinates. setUp scales the bitmap to the view's current width, keeping its aspect ratio, and
 * stores that factor in multiple. setSize sets how many taps to collect. Each ACTION_DOWN turns
 * the touch into a Point by dividing by multiple and drops a numbered marker at that spot. The tap
 * that brings the count to zero sends the Gson serialization of all the points to WordListener.
 * setUp must run after layout, when getWidth is nonzero, and before any taps.
 */
package bridato.metro.xian.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenvolin.xiansubway.R;

import app.util.LayoutSizeKt;

import bridato.metro.xian.data.Point;

import java.util.ArrayList;

/**
 * 在图片上按顺序点选并记录点击坐标
 */
public final class WordImageView extends FrameLayout {
    private FrameLayout wordFLContent;
    private ImageView wordIVCover;
    /**
     * Points in the order they were tapped, in bitmap coordinates; the JSON keeps this order.
     */
    private final ArrayList<Point> mList = new ArrayList();
    /**
     * The number of taps still expected. It counts down to 0, after which touches are ignored.
     */
    private int size;
    /**
     * View pixels per bitmap pixel; it stays 0 until setUp runs.
     */
    private float multiple;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WordListener wordListener;

    public interface WordListener {
        void onWord(String result);
    }

    public WordImageView(Context context) {
        super(context);
        init();
    }

    public WordImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WordImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private final void init() {
        inflate(getContext(), R.layout.word_view, this);
        wordFLContent = findViewById(R.id.word_fl_content);
        wordIVCover = findViewById(R.id.word_iv_cover);

    }

    public final void setSize(int size) {
        this.size = size;
    }

    /**
     * Gives the marker layer the same size as the scaled image, so the margins of touch-positioned
     * markers line up with the picture.
     */
    private final void setLocation(int viewWidth, int viewHeight) {
        ViewGroup.LayoutParams params = wordFLContent != null ? wordFLContent.getLayoutParams() : null;
        if (params != null) {
            params.width = viewWidth;
        }
        if (params != null) {
            params.height = viewHeight;
        }
        if (wordFLContent != null) {
            wordFLContent.setLayoutParams(params);
        }
    }

    public final void setUp(Bitmap cover) {
        int width = cover.getWidth(), height = cover.getHeight();
        int viewWidth = getWidth();
        // For example, a view 900 px wide showing a 300x150 bitmap gives multiple 3.0 and
        // viewHeight 450. A tap at (450, 300) is then recorded as (150, 100).
        multiple = (float) viewWidth / width;
        // The height is truncated to whole pixels, so the last row of the image can lose a
        // fraction of a pixel.
        int viewHeight = (int) (height * multiple);
        ViewGroup.LayoutParams params = wordIVCover != null ? wordIVCover.getLayoutParams() : null;
        if (params != null) {
            params.width = viewWidth;
        }
        if (params != null) {
            params.height = viewHeight;
        }
        if (wordIVCover != null) {
            wordIVCover.setLayoutParams(params);
        }

        if (wordIVCover != null) {
            wordIVCover.setImageBitmap(cover);
        }

        setLocation(viewWidth, viewHeight);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // When no taps remain, or setSize was never called, every touch is consumed and nothing is
        // recorded.
        if (this.size == 0) {
            return true;
        } else {
            // Only finger-down events count, so a drag or a lift adds no points.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                --this.size;
                Point point = new Point();
                point.setX((int) (event.getX() / this.multiple));
                point.setY((int) (event.getY() / this.multiple));
                this.mList.add(point);
                int remaining = this.size;
                if (remaining > 0) {
                    this.addTextView(event);
                } else if (remaining == 0) {
                    this.addTextView(event);
                    WordListener listener = this.wordListener;
                    if (listener != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(this.mList);
                        listener.onWord(json);
                    }
                }
            }

            return true;
        }
    }

    private final void addTextView(MotionEvent event) {
        TextView textView = new TextView(this.getContext());
        textView.setGravity(Gravity.CENTER);
        // The size is read after the point was added, so the first tap is labelled "1".
        textView.setText(String.valueOf(mList.size()));
        textView.setTextColor(-1);
        textView.setWidth(LayoutSizeKt.toPixels(20));
        textView.setHeight(LayoutSizeKt.toPixels(20));
        textView.setBackground(getResources().getDrawable(R.drawable.shape_dot_bg));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Offsetting by half the marker's 20 size centres the dot on the touch point.
        params.setMargins((int) event.getX() - LayoutSizeKt.toPixels(10), (int) event.getY() - LayoutSizeKt.toPixels(10), 0, 0);
        textView.setLayoutParams(params);
        if (this.wordFLContent != null) {
            this.wordFLContent.addView(textView);
        }

    }

    /**
     * Clears the points and markers. removeAllViews also drops the cover image, so it is added
     * back. size is not restored, so setSize has to be called again before new taps are counted.
     */
    public final void reset() {
        mList.clear();
        if (wordFLContent != null) {
            wordFLContent.removeAllViews();
        }
        if (wordFLContent != null) {
            wordFLContent.addView(wordIVCover);
        }
    }

    /**
     * With no listener set, the final tap is still recorded but nothing is reported.
     */
    public final void setWordListener(WordListener wordListener) {
        this.wordListener = wordListener;
    }

}
