/*
 * Counts down and posts its progress to a Handler: each tick sends IN_RUNNING with the whole
 * seconds left, and the finish sends END_RUNNING with a fixed label text.
 */
package com.torvevel.tsp.service;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * 签到验证码倒计时
 */
public class SignCountTimer extends CountDownTimer {

    public static final int IN_RUNNING = 0x3E9; // 1001
    public static int END_RUNNING = 0x3EA; // 1002

    private Handler mHandler;

    public SignCountTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        mHandler = handler;
    }

    @Override
    public void onFinish() {
        if (mHandler != null)
            mHandler.obtainMessage(END_RUNNING, "获取验证码").sendToTarget();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,500 ms left is reported as 4.
        if (mHandler != null)
            mHandler.obtainMessage(IN_RUNNING, millisUntilFinished / 1000).sendToTarget();
    }
}
