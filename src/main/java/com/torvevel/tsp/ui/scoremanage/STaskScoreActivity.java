/*
 * Shows a student's homework score in one class. The header uses the logged-in user, a total label
 * shows the score passed in the intent, and a STaskScoreListFragment lists per-question scores for
 * the class id it is given.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.fragment.scoremanage.STaskScoreListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]作业成绩：每道题的得分与总分，点击查看题目
 */
public class STaskScoreActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";
    /**
     * Total score extra; it is only displayed, never checked.
     */
    private static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;
    TextView mBtTotal;

    private String mClassId;

    public static void show(Context context, String classId, int score) {
        Intent intent = new Intent(context, STaskScoreActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        intent.putExtra(BUNDLE_KEY_SCORE, score);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // Reuses the answer-record layout; the total label in it is made visible in initWidget.
        return R.layout.activity_s_answer_record;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        // Only the class id is required; a missing score shows as 0.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.task_score));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvName.setText(user.getUsername());
        mBtTotal.setVisibility(View.VISIBLE);
        // A score of 60 is shown as "总分: 60分"; SScoreManageActivity passes the work score minus
        // the marking score.
        mBtTotal.setText("总分: " + getIntent().getIntExtra(BUNDLE_KEY_SCORE, 0) + "分");
        STaskScoreListFragment fragment = new STaskScoreListFragment();
        Bundle args = new Bundle();
        // The fragment reads the class id under the same key used for the intent extra.
        args.putString(BUNDLE_KEY_CLASSID, mClassId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
