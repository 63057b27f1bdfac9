package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.fragment.scoremanage.TScoreAnswerDetailFragment;
import com.torvevel.tsp.fragment.scoremanage.TScoreSighDetailFragment;
import com.torvevel.tsp.fragment.scoremanage.TScoreTaskDetailFragment;
import com.torvevel.tsp.ui.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [教师]一名学生的成绩：签到、应答、作业三页
 */
public class TScoreDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";
    private static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private PersonalScore mScore;
    private String mClassId;

    public static void show(Context context, PersonalScore score, String classId) {
        Intent intent = new Intent(context, TScoreDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_SCORE, score);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_score_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mScore = (PersonalScore) getIntent().getSerializableExtra(BUNDLE_KEY_SCORE);
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        if (mScore == null || TextUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.score_detail));
        showPortrait(mIvPortrait, mScore.getPic());
        mTvName.setText(mScore.getUsername());
        final Fragment[] pages = {new TScoreSighDetailFragment(), new TScoreAnswerDetailFragment(), new TScoreTaskDetailFragment()};
        final int[] titles = {R.string.tile_sign, R.string.tile_answer, R.string.tile_task};
        for (Fragment page : pages) {
            Bundle args = new Bundle();
            args.putSerializable(BUNDLE_KEY_SCORE, mScore);
            args.putString(BUNDLE_KEY_CLASSID, mClassId);
            page.setArguments(args);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
