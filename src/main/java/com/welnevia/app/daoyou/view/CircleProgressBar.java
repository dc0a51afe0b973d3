/*
 * A custom View that draws a full grey ring, a theme-coloured arc for the share set through
 * changeDate, and the rounded percentage centred inside. The share is kept in a field, and each
 * change invalidates the view so that onDraw repaints from it.
 */
package com.welnevia.app.daoyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welnevia.app.daoyou.R;

/**
 * 圆形进度：灰色底圆上画出已练习的比例，中间显示百分比
 */
public class CircleProgressBar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double share;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths and text size are given in dp and scaled by the display density.
        bgPaint.setStrokeWidth(8 * density);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.gray));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.theme));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.theme));
    }

    /**
     * 设置已练习的比例
     *
     * @param share 0到1
     */
    public void changeDate(double share) {
        this.share = share;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring sits in the top-left square of the smaller side. It is inset by half the stroke
        // width so the stroke is not clipped at the edges.
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Starting at -90 degrees puts the arc's start at twelve o'clock, and a share of 0.25
        // sweeps 90 degrees clockwise. The share is not clamped.
        canvas.drawArc(oval, -90, (float) (360 * share), false, arcPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically. A share of 0.125 shows as 13%.
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(share * 100) + "%", size / 2, y, textPaint);
    }
}
