/*
 * A ScaleGestureDetector fed from onTouchEvent drives one Matrix. On the first pinch it remembers
 * the view's fitting ScaleType and copies its current image matrix. Each scale event then
 * multiplies the matrix about the focal point, while mScale tracks the total zoom. Returning to 1x
 * resets the matrix and restores the remembered type, so the image is laid out as it was before
 * zooming.
 */
package bridato.metro.xian.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the big-image screen that zooms with two fingers (1x to 4x around the pinch).
 * A single tap still reaches its click listener.
 */
public final class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleType mFitScaleType = ScaleType.MATRIX;
    private final ScaleGestureDetector mScaleDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    mFitScaleType = getScaleType();
                    mMatrix.set(getImageMatrix());
                }
                // Example: at 3x, a pinch factor of 2 asks for 6x. That is clamped to 4x, so the
                // matrix is scaled by only 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                if (mScale == 1f) {
                    mMatrix.reset();
                    // If the view already used MATRIX before zooming, an identity matrix is
                    // applied instead.
                    if (mFitScaleType != ScaleType.MATRIX) {
                        setScaleType(mFitScaleType);
                        return true;
                    }
                } else {
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Multi-finger events and pinches in progress are consumed, so the click listener does not
        // fire during a zoom gesture.
        if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
