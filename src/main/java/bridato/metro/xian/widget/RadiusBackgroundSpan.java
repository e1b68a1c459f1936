/*
 * Draws a span's text over a rounded rectangle filled with mColor, with the text in white. getSize
 * measures the text, adds toPixels(mRadius) of padding on each side, and caches that width in
 * mSize. draw then uses mSize for the rectangle's width, so the layout's getSize call must come
 * before draw.
 */
package bridato.metro.xian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.util.LayoutSizeKt;

/**
 * 圆角span.
 */
public final class RadiusBackgroundSpan extends ReplacementSpan {
    private final int mColor;
    private final int mRadius;
    private final Context mContext;
    /**
     * Written only by getSize and read by draw; it stays 0 until the span has been measured.
     */
    private int mSize;

    public RadiusBackgroundSpan(int color, int radius, Context context) {
        super();
        mColor = color;
        mRadius = radius;
        mContext = context;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);

        // The rectangle runs vertically from the font's ascent to its descent around the baseline
        // y, so the fill fits the glyphs rather than the whole line height.
        RectF rectF = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rectF, LayoutSizeKt.toPixels(mRadius), LayoutSizeKt.toPixels(mRadius), paint);
        paint.setColor(mContext.getResources().getColor(android.R.color.white));
        if (text != null) {
            // Shifting the text right by the radius centres it in the box, because getSize
            // reserved that same padding on both sides.
            canvas.drawText(text, start, end, x + LayoutSizeKt.toPixels(mRadius), y, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text measuring 40 px with toPixels(mRadius) equal to 6 gives a width of 40
        // + 12 = 52. The cast truncates any fractional pixel.
        return mSize = (int) (paint.measureText(text, start, end) + LayoutSizeKt.toPixels(mRadius) * 2);
    }
}
