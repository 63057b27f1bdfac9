/*
 * Requests an SMS verification code for a mobile number and then locks the button for a countdown.
 * send disables the button at once. A failed request, or a response that is null or not
 * successful, re-enables it with a toast. On success it shows a toast and calls startCount.
 * startCount creates a 60-second SignCountTimer that ticks each second and is handed mHandler,
 * whose running and end messages drive the enabled state and the label; detaching from the window
 * cancels the timer.
 */
package com.torvevel.tsp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.bean.SmsCode;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.service.SignCountTimer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 获取短信验证码按钮：发送成功后经 SignCountTimer 倒计时 60 秒，期间不可点击
 */
public class SmsButton extends AppCompatButton {

    /** 验证码用途：注册、找回密码、换绑手机 */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FIND_PWD = 2;
    public static final int TYPE_CHANGE_PHONE = 3;

    /**
     * At most one timer exists at a time: startCount cancels any previous one before replacing it,
     * and onDetachedFromWindow cancels the current one.
     */
    private SignCountTimer mTimer;

    /**
     * Bound to the main looper so that setEnabled and setText run on the UI thread whatever thread
     * sends the messages. While running, msg.obj is followed by a seconds suffix; at the end it is
     * shown as it is.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SignCountTimer.IN_RUNNING) {
                setEnabled(false);
                setText(msg.obj + "秒后重新获取");
            } else if (msg.what == SignCountTimer.END_RUNNING) {
                setEnabled(true);
                setText(String.valueOf(msg.obj));
            }
        }
    };

    public SmsButton(Context context) {
        super(context);
    }

    public SmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 向手机号发送验证码
     */
    public void send(String mobile, int type) {
        // Disabled before the request so repeated taps cannot send several codes while one is in
        // flight.
        setEnabled(false);
        OkHttpUtils.post().url(AppConfig.API_URL + "Member/send_sms")
                .addParams("mobile", mobile)
                .addParams("type", String.valueOf(type))
                .build().execute(new ResultCallback<SmsCode>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                setEnabled(true);
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ResultBean<SmsCode> response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("验证码已发送");
                    startCount();
                } else {
                    setEnabled(true);
                    AppContext.showToast(response == null ? "验证码发送失败" : response.getMsg());
                }
            }
        });
    }

    private void startCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new SignCountTimer(60 * 1000, 1000, mHandler);
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
