package bridato.metro.xian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The closing arc of a ring line in the live-position list, in the line's colour: expanded, the
 * arc that joins the end of the list back to its start; collapsed, a straight segment.
 */
public final class MetroRingLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mExpanded;

    public MetroRingLineView(Context context) {
        this(context, null);
    }

    public MetroRingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.GRAY);
    }

    /** lineColor is a colour string such as "#E4002B"; one that cannot be parsed keeps grey. */
    public void setParam(boolean isExpanded, String lineColor) {
        mExpanded = isExpanded;
        try {
            mPaint.setColor(Color.parseColor(lineColor));
        } catch (IllegalArgumentException | NullPointerException e) {
            mPaint.setColor(Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        if (mExpanded) {
            RectF oval = new RectF(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(oval, 90f, 180f, false, mPaint);
        } else {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), mPaint);
        }
    }
}
