/*
 * Draws a circular track, a progress arc over it and a label centred in the ring. The constructor
 * converts the dp and sp sizes to pixels and sets up the three paints. Subclasses choose the sizes
 * through the protected constructor, restyle the arc through getProgressPaint and replace the text
 * by overriding getLabel. onDraw calls getLabel on every draw with the raw progress and the
 * clamped ratio.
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
 * 圆环进度条：环按 progress / max 画出比例，中间写百分比。
 * 比例只在绘制时限制在 0..1，先 setProgress 后 setMax 也得到同样的结果。
 */
public class RoundProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * The stroke width in pixels is shared by both stroke paints, and onDraw subtracts it from the
     * diameter.
     */
    private final float mRingWidth;
    private final int mSizeDp;

    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 48, 4, 12);
    }

    /**
     * @param sizeDp 默认边长，ringDp 环宽，textSp 文字大小
     */
    protected RoundProgressBar(Context context, AttributeSet attrs, int sizeDp, int ringDp, int textSp) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSizeDp = sizeDp;
        // For example, 4 dp at density 3.0 gives a 12 px ring.
        mRingWidth = ringDp * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(getResources().getColor(R.color.progress_ring_bg));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setColor(getResources().getColor(R.color.progress_ring_fg));
        mTextPaint.setColor(getResources().getColor(R.color.progress_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text size follow the user's font scale, not just the screen
        // density.
        mTextPaint.setTextSize(textSp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 环中间的文字，默认为百分比
     */
    protected String getLabel(int progress, float ratio) {
        // Rounding means a ratio of 0.996 shows 100% and 0.004 shows 0%.
        return Math.round(ratio * 100) + "%";
    }

    /**
     * 进度环的画笔，子类可改样式
     */
    protected Paint getProgressPaint() {
        return mProgressPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is not added here, so it eats into the 48 dp default rather than growing the
        // view. An exact spec replaces the size.
        int size = (int) (mSizeDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so half of it lies outside. Subtracting the
        // full ring width keeps the outer edge inside the padded square: a 144 px box with a 12 px
        // ring gives a 132 px oval whose outer edge reaches exactly 144 px.
        float diameter = Math.min(width, height) - mRingWidth;
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        mOval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawOval(mOval, mRingPaint);

        float ratio = mMax > 0 ? (float) mProgress / mMax : 0f;
        ratio = Math.max(0f, Math.min(1f, ratio));
        if (ratio > 0f) {
            // The sweep starts at -90 degrees, which is twelve o'clock, and runs clockwise. A
            // ratio of 0.25 sweeps 90 degrees.
            canvas.drawArc(mOval, -90, 360 * ratio, false, mProgressPaint);
        }

        String text = getLabel(mProgress, ratio);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the text's box is centred on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
