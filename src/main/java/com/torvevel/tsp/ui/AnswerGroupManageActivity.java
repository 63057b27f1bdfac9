/*
 * Shows the students who picked one answer option. show() packs an AnswerDetail into the intent,
 * and initBundle restores it and stops setup when it is missing. initWidget fills the header and
 * hosts StudentAnswerListFragment with the same detail. The header shows the option, the head
 * count, and a bar of that count out of the total.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.AnswerDetail;
import com.torvevel.tsp.fragment.StudentAnswerListFragment;
import com.torvevel.tsp.widget.PersentProgressBar;

/**
 * [教师]一次应答中选择同一选项的学生
 */
public class AnswerGroupManageActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ANSWER_DETAIL = "BUNDLE_KEY_ANSWER_DETAIL";

    Toolbar mToolBar;
    TextView mTvOptions;
    PersentProgressBar mProgress;
    TextView mTvCount;

    private AnswerDetail mAnswerDetail;

    public static void show(Context context, AnswerDetail answerDetail) {
        Intent intent = new Intent(context, AnswerGroupManageActivity.class);
        intent.putExtra(BUNDLE_KEY_ANSWER_DETAIL, answerDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_answer_group_manage;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mAnswerDetail = (AnswerDetail) getIntent().getSerializableExtra(BUNDLE_KEY_ANSWER_DETAIL);
        // A missing detail shows a toast and returns false without calling the base initBundle.
        if (mAnswerDetail == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.answer_group));
        // An answer name of "N" is shown as not participated; any other name is shown as it is.
        mTvOptions.setText("N".equals(mAnswerDetail.getAnswer_name()) ? "未参与" : mAnswerDetail.getAnswer_name());
        mTvCount.setText(mAnswerDetail.getNum() + "人");
        // The max is set before the progress; for example, 12 of 40 students fills 30 percent of
        // the bar.
        mProgress.setMax(mAnswerDetail.getTotal());
        mProgress.setProgress(mAnswerDetail.getNum());
        StudentAnswerListFragment fragment = new StudentAnswerListFragment();
        Bundle args = new Bundle();
        // The detail is passed to the fragment under the same key as the intent extra.
        args.putSerializable(BUNDLE_KEY_ANSWER_DETAIL, mAnswerDetail);
        fragment.setArguments(args);
        // replace swaps out any fragment already in fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
