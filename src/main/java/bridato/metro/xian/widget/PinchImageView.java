package bridato.metro.xian.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
<<<<<<< HEAD
 * The big-image view: shows the picture fitted to the view and lets two fingers zoom it
 * (between 1x and 4x) around the pinch point.
 */
public class PinchImageView extends AppCompatImageView {

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;
=======
 * ImageView of the big-image screen that zooms with two fingers (1x to 4x around the pinch).
 * A single tap still reaches its click listener.
 */
public final class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
>>>>>>> main

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
<<<<<<< HEAD
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (scale == 1f) {
                    zoom.reset();
                }
                setImageMatrix(zoom);
=======
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                if (mScale == 1f) {
                    mMatrix.reset();
                } else {
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(mMatrix);
>>>>>>> main
                return true;
            }
        });
    }

<<<<<<< HEAD
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 || scale > 1f) {
            setScaleType(ScaleType.MATRIX);
            detector.onTouchEvent(event);
            if (scale == 1f) {
                setScaleType(ScaleType.FIT_CENTER);
            }
=======
    public float getScale() {
        return mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
>>>>>>> main
            return true;
        }
        return super.onTouchEvent(event);
    }
}
