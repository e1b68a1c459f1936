/*
 * Draws a corner badge: a filled diagonal band cut from a square, with optional text turned 45
 * degrees to run along it. Attributes set the band size, colours, text size, padding and corner;
 * the drawing is rotated by cornerPosition times 90 degrees about the centre. onMeasure keeps the
 * view square, onSizeChanged derives radius as half the side, and onDraw clamps labelSize to that
 * size before building the path and placing the text.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvolin.xiansubway.Res;

/**
 * 角标view
 */
public class CornerLabel extends View {
    //角标位置，绘制时按 90 度旋转
    private int cornerPosition;
    //直角边长
    private int labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    //文字大小 px
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    //文字颜色
    private int textColor = Color.WHITE;
    //角标背景颜色
    private int bgColor = Color.RED;
    //文字到外边的距离 px
    private int textPadding = -1;

    private String text;

    private TextPaint textPaint;
    private Paint bgPaint;
    private Path path;

    private int radius;

    public CornerLabel(Context context) {
        this(context, null);
    }

    public CornerLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, Res.Styleable.CornerLabelView, 0, 0);
        // Visits only attributes present in XML, so absent ones keep the field defaults.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int index = array.getIndex(i);
            if (index == 6) {
                cornerPosition = array.getInt(index, 0);
            } else if (index == 0) {
                labelSize = array.getDimensionPixelSize(index, labelSize);
            } else if (index == 4) {
                textSize = array.getDimensionPixelSize(index, textSize);
            } else if (index == 3) {
                textColor = array.getColor(index, textColor);
            } else if (index == 5) {
                text = array.getString(index);
            } else if (index == 2) {
                bgColor = array.getColor(index, bgColor);
            } else if (index == 1) {
                textPadding = array.getDimensionPixelSize(index, textPadding);
            }
        }
        array.recycle();
    }

    private void initPaints() {
        path = new Path();
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Both wrap-content gives a square of twice labelSize; one bounded side copies the other;
        // exact but unequal sizes use the smaller; equal exact sizes keep super's result.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(labelSize * 2, labelSize * 2);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(heightSize, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, widthSize);
        } else if (widthSize != heightSize) {
            int min = Math.min(widthSize, heightSize);
            setMeasuredDimension(min, min);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int min = Math.min(w, h);
        radius = min / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre lets the rotation swap corners; the cap on labelSize
        // below persists in the field.
        canvas.translate(radius, radius);
        canvas.rotate(cornerPosition * 90);
        if (labelSize > radius * 2) {
            labelSize = radius * 2;
        }
        path.reset();
        // The path runs from the top-left corner along the top edge by labelSize, across to the
        // right edge, to the bottom-right corner and back along the diagonal, giving a band above
        // the diagonal whose width measured across is labelSize times √2/2.
        path.moveTo(-radius, -radius);
        path.lineTo(labelSize - radius, -radius);
        path.lineTo(radius, radius - labelSize);
        path.lineTo(radius, radius);
        path.close();
        canvas.drawPath(path, bgPaint);
        if (text == null) {
            return;
        }
        // After this turn the x axis runs along the diagonal and negative y points into the band,
        // so text is centred on x with a negative baseline.
        canvas.rotate(45);

        //文字坐标
        int skx, sky;

        //转为等腰直角三角形的腰长
        int hypotenuse = (int) ((Math.sqrt(2) / 2) * labelSize);
        int textHeight = (int) -(textPaint.ascent() + textPaint.descent());
        skx = (int) -textPaint.measureText(text) / 2;
        // Default padding -1 centres text across the band: radius 40 caps labelSize at 40, band
        // width 28.28, and textHeight 14 puts the baseline at (int)(-28.28 + 14) / 2 = -7.
        if (textPadding < 0) {
            if (labelSize > radius) {
                labelSize = radius;
            }
            sky = (int) ((-(Math.sqrt(2) / 2) * labelSize) + textHeight) / 2;
        } else {
            // For other corners the baseline sits textPadding above the diagonal, clamped between
            // the descent and the centring value.
            if (cornerPosition != 1 && cornerPosition != 2) {
                if (textPadding < textPaint.descent()) {
                    textPadding = (int) textPaint.descent();
                }
                if (textPadding > (hypotenuse - textHeight) / 2) {
                    textPadding = (hypotenuse - textHeight) / 2;
                }
                sky = -textPadding;
            } else {
                // Corners 1 and 2 are drawn flipped, so padding counts from the outer edge, with
                // the centred position used when little space remains.
                float lowerTextBoundRemaining = hypotenuse - (textPadding - textPaint.ascent());
                if (lowerTextBoundRemaining < (hypotenuse - textHeight) / 2) {
                    sky = (-(hypotenuse - textHeight)) / 2;
                } else {
                    sky = (int) -lowerTextBoundRemaining;
                }
            }
        }
        // Shifting by the band width and mirroring both axes keeps the text upright in those two
        // corners.
        if (cornerPosition == 1 || cornerPosition == 2) {
            canvas.translate(0, (float) (-(Math.sqrt(2) / 2) * labelSize));
            canvas.scale(-1f, -1f);
        }
        canvas.drawText(text, skx, sky, textPaint);
    }

    public CornerLabel setBgColor(int bgColor) {
        // Changes the paint only and redraws; returns this so calls can be chained.
        bgPaint.setColor(bgColor);
        invalidate();
        return this;
    }

    public CornerLabel setText(String text) {
        this.text = text;
        invalidate();
        return this;
    }
}
