/*
 * A RoundProgressBar sized at 80 dp, with a 6 dp ring, 16 sp text and rounded arc ends. Its centre
 * label is built from the stored head and unit around the raw progress instead of a percentage.
 * The ring itself is still drawn by the base class.
 */
package com.torvevel.tsp.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 圆环进度：环按 progress / max 画出比例，中间写 “头 + progress + 单位”（默认单位“人”，如 “12人”、“-5分”）。
 * setProgress 与 setMax 的先后不限：只在绘制时把比例限制在 0..1，progress 本身原样保留、原样显示。
 */
public class RoundPersonCountProgressBar extends RoundProgressBar {

    private String mHead = "";
    private String mUnit = "人";

    public RoundPersonCountProgressBar(Context context) {
        this(context, null);
    }

    public RoundPersonCountProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 80, 6, 16);
        getProgressPaint().setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 数字后的单位，默认“人”
     */
    public void setmUnit(String unit) {
        // Null becomes empty text, so the label never shows the word null.
        mUnit = unit == null ? "" : unit;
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
    protected String getLabel(int progress, float ratio) {
        // The ratio argument is ignored here. For example, with head "-", progress 5 and unit "分"
        // the label is "-5分", and a progress of 150 with max 100 still reads 150.
        return mHead + progress + mUnit;
    }
}
