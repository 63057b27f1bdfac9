package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.AnswerBefore;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.service.SignCountTimer;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.UIHelper;
import com.torvevel.tsp.widget.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]课堂应答：倒计时内选择 A/B/C/D 提交
 */
public class SAnsweringActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    private static final String BUNDLE_KEY_ANSWER_BEFORE = "BUNDLE_KEY_ANSWER_BEFORE";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvScheduleName;
    TextView mTvClassName;
    TextView mTvDateTime;
    RoundProgressBar mProgress;
    RadioButton mRadioA;
    RadioButton mRadioB;
    RadioButton mRadioC;
    RadioButton mRadioD;
    RadioGroup mRadioGroup1;
    RadioGroup mRadioGroup2;

    private MyClass mMyClass;
    private AnswerBefore mAnswerBefore;
    private SignCountTimer mTimer;
    private boolean mEnded;

    public static void show(Context context, MyClass myClass, AnswerBefore answerBefore) {
        Intent intent = new Intent(context, SAnsweringActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        intent.putExtra(BUNDLE_KEY_ANSWER_BEFORE, answerBefore);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_answering;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        mAnswerBefore = (AnswerBefore) getIntent().getSerializableExtra(BUNDLE_KEY_ANSWER_BEFORE);
        if (mMyClass == null || mAnswerBefore == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.answering));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvScheduleName.setText(mAnswerBefore.getCoursename());
        mTvClassName.setText(mMyClass.getClassname());
        mRadioGroup1.setOnCheckedChangeListener(this);
        mRadioGroup2.setOnCheckedChangeListener(this);
        long remain = mAnswerBefore.getCount_down() * 1000L
                - (System.currentTimeMillis() - Long.parseLong(mAnswerBefore.getStart_time()) * 1000);
        mProgress.setMax(mAnswerBefore.getCount_down());
        if (remain > 0) {
            mTimer = new SignCountTimer(remain, 1000, new CountHandler());
            mTimer.start();
        } else {
            end();
        }
    }

    /**
     * A、B 与 C、D 分在两组，选中一组时清除另一组
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == -1) {
            return;
        }
        RadioGroup other = group == mRadioGroup1 ? mRadioGroup2 : mRadioGroup1;
        other.setOnCheckedChangeListener(null);
        other.clearCheck();
        other.setOnCheckedChangeListener(this);
    }

    private String getChoice() {
        RadioButton[] buttons = {mRadioA, mRadioB, mRadioC, mRadioD};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isChecked()) {
                return String.valueOf((char) ('A' + i));
            }
        }
        return null;
    }

    private void end() {
        mEnded = true;
        mProgress.setProgress(0);
        mTvDateTime.setText(R.string.answer_ended);
    }

    @Override
    public void onClick(View v) {
        if (mEnded) {
            AppContext.showToast(R.string.answer_ended);
            return;
        }
        String choice = getChoice();
        if (choice == null) {
            AppContext.showToast("请选择答案");
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Answer/answer_stu")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("answer_id", mAnswerBefore.getAnswer_id())
                .addParams("answer_name", choice)
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(SAnsweringActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                    if (response.isSuccess()) {
                        SAnswerRecordActivity.show(SAnsweringActivity.this, mMyClass.getClass_id());
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private final class CountHandler extends Handler {
        CountHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SignCountTimer.IN_RUNNING) {
                long seconds = (Long) msg.obj;
                mProgress.setProgress((int) seconds);
                mTvDateTime.setText(getString(R.string.sign_remain, seconds));
            } else {
                end();
            }
        }
    }
}
