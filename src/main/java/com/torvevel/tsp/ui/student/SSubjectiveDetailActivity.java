package com.torvevel.tsp.ui.student;

import android.view.View;

import com.torvevel.tsp.R;
import com.torvevel.tsp.ui.BaseActivity;

/**
 * 主观题作答的另一版界面，只留其视图绑定所需的字段；主观题由 SObjectiveDetailActivity 承载
 */
public class SSubjectiveDetailActivity extends BaseActivity {

    View mToolBar;
    View mTvCourseName;
    View mTvRank;
    View mTvStatus;
    View mTvSum;
    View btPrevious;
    View btNext;

    @Override
    protected int getContentView() {
        return R.layout.activity_s_objective_detail;
    }
}
