/*
 * Draws a horizontal bar as two rounded rectangles over the area left inside the padding: the full
 * track first, then the fill on top from the left edge. The setters only store a value and call
 * invalidate, so each onDraw works out the fill width from the current progress and max. The
 * height comes from a fixed dp value, while the width is whatever the parent offers.
 */
package com.torvevel.tsp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvevel.tsp.R;

/**
 * 横向比例条：底色整条，前景按 progress / max 的比例从左画起（只在绘制时限制在 0..1）。
 */
public class PersentProgressBar extends View {

    private static final int DEFAULT_HEIGHT_DP = 8;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mMax = 100;
    private int mProgress;

    public PersentProgressBar(Context context) {
        this(context, null);
    }

    public PersentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(getResources().getColor(R.color.progress_ring_bg));
        mProgressPaint.setColor(getResources().getColor(R.color.progress_ring_fg));
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 the 8 dp bar is 16 px. Padding is added before resolveSize so the bar
        // keeps that thickness inside it, but an exact or smaller parent height still wins.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // getDefaultSize returns the spec size for both AT_MOST and EXACTLY, so with wrap_content
        // the bar still takes the full width offered.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw, and returning here avoids a
        // negative radius.
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height gives both ends semicircular caps, for the track and the
        // fill alike.
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);

        // A max of zero or less gives an empty fill instead of dividing by zero. For example,
        // progress 30 with max 120 gives 0.25, so the fill covers a quarter of the padded width.
        float ratio = mMax > 0 ? (float) mProgress / mMax : 0f;
        ratio = Math.max(0f, Math.min(1f, ratio));
        // A negative progress clamps to 0 and draws no fill at all.
        if (ratio > 0f) {
            mRect.set(left, top, left + (right - left) * ratio, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
