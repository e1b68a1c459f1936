/*
 * setParam stores the fold state and colour, then invalidates the view. onDraw derives every size
 * from the view's current width and height, so the drawing scales to whatever size the row gives
 * it.
 */
package bridato.metro.xian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One station's piece of a ring line in the train-position list: a line in the line's colour with
 * the station dot on it. Expanded, the line runs the full height of the row; folded, only the dot
 * is drawn.
 */
public class MetroRingLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean expanded;

    public MetroRingLineView(Context context) {
        super(context);
    }

    public MetroRingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(boolean expanded, String color) {
        this.expanded = expanded;
        int parsed;
        try {
            parsed = Color.parseColor(color);
        } catch (RuntimeException e) {
            parsed = Color.GRAY;
        }
        paint.setColor(parsed);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (expanded) {
            paint.setStrokeWidth(radius / 2f);
            canvas.drawLine(cx, 0, cx, getHeight(), paint);
        }
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
