/*
 * Shows the students of a sign-in that is in progress and, while time is left, a count-down in the
 * toolbar subtitle. The sign id, duration in seconds, class and start time all come from the
 * Intent built by show(). initWidget loads a SigningStudentListFragment for the sign id and class
 * name. It then works out how many milliseconds are left and, if any are, starts a SignCountTimer
 * with a CountHandler. The handler rewrites the subtitle on the main thread, and onDestroy cancels
 * the timer.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.Toolbar;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.fragment.SigningStudentListFragment;
import com.torvevel.tsp.service.SignCountTimer;

/**
 * [教师]进行中的签到：学生签到情况，可代签；发起签到时标题栏显示剩余时间
 */
public class SignMainActivity extends BaseActivity {

    private static final String BUNDLE_KEY_SIGN_ID = "BUNDLE_KEY_SIGN_ID";
    private static final String BUNDLE_KEY_COUNT_DOWN = "BUNDLE_KEY_COUNT_DOWN";
    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    private static final String BUNDLE_KEY_START_TIME = "BUNDLE_KEY_START_TIME";

    Toolbar mToolBar;

    private String mSignId;
    private int mCountDown;
    private MyClass mMyClass;
    private String mStartTime;
    private SignCountTimer mTimer;

    /**
     * @param countDown 签到时长（秒），大于 0 时显示倒计时
     */
    public static void show(Context context, String signId, int countDown, MyClass myClass, String startTime) {
        Intent intent = new Intent(context, SignMainActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_ID, signId);
        intent.putExtra(BUNDLE_KEY_COUNT_DOWN, countDown);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        intent.putExtra(BUNDLE_KEY_START_TIME, startTime);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_main;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The sign id and the class are required and end the screen if absent; the count-down
        // falls back to 0, which means no timer is shown.
        mSignId = getIntent().getStringExtra(BUNDLE_KEY_SIGN_ID);
        mCountDown = getIntent().getIntExtra(BUNDLE_KEY_COUNT_DOWN, 0);
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        mStartTime = getIntent().getStringExtra(BUNDLE_KEY_START_TIME);
        if (mSignId == null || mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, mMyClass.getClassname());
        SigningStudentListFragment fragment = new SigningStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SIGN_ID", mSignId);
        bundle.putString("BUNDLE_KEY_SIGN_MAIN_CLASSNAME", mMyClass.getClassname());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // The start time is whole seconds as a string, so it must parse with Long.parseLong.
        // Example: a count-down of 300 with a start 100 s ago gives 300000 - 100000 = 200000 ms
        // left.
        long remain = mCountDown * 1000L - (System.currentTimeMillis() - Long.parseLong(mStartTime) * 1000);
        // The timer starts only for a positive duration that has not already run out; otherwise
        // the subtitle is never set.
        if (mCountDown > 0 && remain > 0) {
            mTimer = new SignCountTimer(remain, 1000, new CountHandler());
            mTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so that it stops posting to the handler once this screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * The handler is bound to the main looper, so its toolbar updates always run on the UI thread
     * whichever thread sends the messages.
     */
    private final class CountHandler extends Handler {
        CountHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // IN_RUNNING messages carry the time left as a Long in obj, which is formatted into
            // sign_remain; any other what shows sign_ended.
            mToolBar.setSubtitle(msg.what == SignCountTimer.IN_RUNNING
                    ? getString(R.string.sign_remain, (Long) msg.obj) : getString(R.string.sign_ended));
        }
    }
}
