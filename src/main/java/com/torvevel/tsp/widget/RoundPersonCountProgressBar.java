package com.torvevel.tsp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvevel.tsp.R;

/**
 * 圆环进度：环按 progress / max 画出比例，中间写 “头 + progress + 单位”（默认单位“人”，如 “12人”、“-5分”）。
 * setProgress 与 setMax 的先后不限：只在绘制时把比例限制在 0..1，progress 本身原样保留、原样显示。
 */
public class RoundPersonCountProgressBar extends View {

    private static final int DEFAULT_SIZE_DP = 80;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRingWidth;

    private int mMax = 100;
    private int mProgress;
    private String mHead = "";
    private String mUnity = "人";

    public RoundPersonCountProgressBar(Context context) {
        this(context, null);
    }

    public RoundPersonCountProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingWidth = 6 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(getResources().getColor(R.color.progress_ring_bg));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(getResources().getColor(R.color.progress_ring_fg));
        mTextPaint.setColor(getResources().getColor(R.color.progress_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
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
     * 数字后的单位，默认“人”
     */
    public void setmUnity(String unity) {
        mUnity = unity == null ? "" : unity;
        invalidate();
    }

    /**
     * 数字前的文字（例如 “-”），默认无
     */
    public void setmHead(String head) {
        mHead = head == null ? "" : head;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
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
            canvas.drawArc(mOval, -90, 360 * ratio, false, mProgressPaint);
        }

        String text = mHead + mProgress + mUnity;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
