/*
 * Progress bar drawn as a rounded background bar, a rounded fill whose width is the progress
 * fraction of the padded width, and the whole-number percent centred on top. setProgress clamps
 * the value to 0–1 and requests a redraw, and onDraw reuses one RectF for both bars.
 */
package com.calretix.library.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calretix.library.R;

/**
 * 下载进度条：进度0-1，中间显示百分比
 */
public class LoadingView extends View {

    private float progress = 0f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.library_loading_bg));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.library_loading_progress));
        textPaint.setColor(ContextCompat.getColor(context, R.color.library_loading_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Multiplying 12 by scaledDensity gives a 12 sp text size that follows the user's font
        // scale.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param fraction 已下载/总大小，0-1
     */
    public void setProgress(float fraction) {
        // NaN and negative values become 0, and values above 1 become 1; for example, 1.3 draws a
        // full bar and 100%.
        if (Float.isNaN(fraction) || fraction < 0f) {
            fraction = 0f;
        } else if (fraction > 1f) {
            fraction = 1f;
        }
        progress = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the height makes both ends fully round.
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Only the right edge moves, so the fill shares the background's left, top and bottom; at
        // progress 0 the fill has zero width.
        rect.right = getPaddingLeft() + width * progress;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent puts the baseline below the middle by half the glyph height.
        float baseline = getPaddingTop() + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The percent is truncated, so 0.999 shows 99% and only exactly 1 shows 100%.
        canvas.drawText((int) (progress * 100) + "%", getPaddingLeft() + width / 2f, baseline, textPaint);
    }
}
