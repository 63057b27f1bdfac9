/*
 * Shows a student's scores in one class under four headings: sign-in, answering, homework and
 * marking. The class comes from the intent and the header from the logged-in user. The scores are
 * fetched in onResume, so they reload whenever the screen returns to the foreground. The fetched
 * PersonalScore is kept in mScore and also drives the detail screens opened from onClick, which
 * does nothing until a fetch has succeeded.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]我的成绩：签到、应答、作业、阅卷四项得分，点击查看明细
 */
public class SScoreManageActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;
    TextView mTvSignScore;
    TextView mTvAnswwerScore;
    TextView mTvTaskScore;
    TextView mTvMarkScore;

    private MyClass mMyClass;
    /**
     * Holds the last successful reply; it stays null until then and keeps its old value when a
     * later fetch fails.
     */
    private PersonalScore mScore;

    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, SScoreManageActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_score_manage;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.my_score));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvName.setText(user.getUsername());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at start keeps the numbers current after coming back from
        // a detail screen.
        OkHttpUtils.post().url(AppConfig.API_URL + "Achievement/stu_achievement")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .build().execute(new ResultCallback<PersonalScore>() {
            @Override
            public void onResponse(ResultBean<PersonalScore> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mScore = response.getData();
                    mTvSignScore.setText(getString(R.string.score_points, mScore.getSign_score()));
                    mTvAnswwerScore.setText(getString(R.string.score_points, mScore.getAnswer_score()));
                    // The homework figure is the work score minus the marking score, because
                    // marking has its own line; work 80 and mark 20 show as 60 and 20.
                    mTvTaskScore.setText(getString(R.string.score_points, mScore.getWork_score() - mScore.getMark_score()));
                    mTvMarkScore.setText(getString(R.string.score_points, mScore.getMark_score()));
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(SScoreManageActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without a fetched score the detail screens would have no totals to show, so taps are
        // ignored until the first success.
        if (mScore == null) {
            return;
        }
        String classId = mMyClass.getClass_id();
        switch (v.getId()) {
            case R.id.ll_sign_manage:
                SSignScoreListActivity.show(this, classId, mScore.getSign_score());
                break;
            case R.id.ll_answer_manage:
                SAnswerScoreActivity.show(this, classId, mScore.getAnswer_score());
                break;
            case R.id.ll_task_manage:
                // Passes the same work-minus-mark value shown on this screen, so the homework
                // total matches.
                STaskScoreActivity.show(this, classId, mScore.getWork_score() - mScore.getMark_score());
                break;
            case R.id.ll_mark_manage:
                SMarkScoreActivity.show(this, classId, mScore.getMark_score());
                break;
            default:
                break;
        }
    }
}
