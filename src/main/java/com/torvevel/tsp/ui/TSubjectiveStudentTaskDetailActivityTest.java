/*
 * Shows one student's answer to a subjective question. The TTaskStudent from the intent fills the
 * header. initData then posts the login token, student id and task id to the task-info endpoint,
 * and a successful reply goes to injectedSubject. That method fills the question-type label, the
 * question web view, up to three marker rows, and a two-page pager with the student's answer and
 * the reference answer. Nothing below the header is filled until that reply arrives.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.TStudentAnswer;
import com.torvevel.tsp.bean.TTaskStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.fragment.scoremanage.SWebFragment;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主观题打卷：学生、题目、学生答案与参考答案，以及最多三位阅卷人的头像、姓名和给分
 */
public class TSubjectiveStudentTaskDetailActivityTest extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.iv_score_tip)
    ImageView mIvScoreTip;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.iv_portrait_1)
    CircleImageView mIvPortrait1;
    @Bind(R.id.iv_portrait_2)
    CircleImageView mIvPortrait2;
    @Bind(R.id.iv_portrait_3)
    CircleImageView mIvPortrait3;
    @Bind(R.id.layout_tab)
    TabLayout mLayoutTab;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_name_1)
    TextView mTvName1;
    @Bind(R.id.tv_name_2)
    TextView mTvName2;
    @Bind(R.id.tv_name_3)
    TextView mTvName3;
    @Bind(R.id.tv_score_1)
    TextView mTvScore1;
    @Bind(R.id.tv_score_2)
    TextView mTvScore2;
    @Bind(R.id.tv_score_3)
    TextView mTvScore3;
    @Bind(R.id.liner_1)
    View mLiner1;
    @Bind(R.id.liner_2)
    View mLiner2;
    @Bind(R.id.liner_3)
    View mLiner3;
    @Bind(R.id.webview_title)
    WebView mWebViewTitle;
    @Bind(R.id.rl_markers)
    View mRelMarkers;
    @Bind(R.id.layout_coordinator)
    CoordinatorLayout layoutCoordinator;

    /**
     * Endpoint for the per-student task details; initData is its only user here.
     */
    private final String mUrl = "https://api.edu-platform.example/Api/Book/task_info";
    private TTaskStudent mTaskStudent;

    public static void show(Context context, TTaskStudent data) {
        Intent intent = new Intent(context, TSubjectiveStudentTaskDetailActivityTest.class);
        // The extra key belongs to TSubjectiveStudentTaskDetailActivity, so both screens read the
        // same launch data.
        intent.putExtra(TSubjectiveStudentTaskDetailActivity.BUNDLE_KEY_TASK_STUDENT, data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_subjective_student_task_detail_test;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mTaskStudent = (TTaskStudent) getIntent().getSerializableExtra(TSubjectiveStudentTaskDetailActivity.BUNDLE_KEY_TASK_STUDENT);
        if (mTaskStudent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.task_detail));
        showPortrait(mIvPortrait, mTaskStudent.getPic());
        mTvName.setText(mTaskStudent.getUsername());
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        // s_uid and task_id both come from the launch object, so the request covers exactly the
        // student and task that were tapped.
        params.put("s_uid", mTaskStudent.getS_uid());
        params.put("task_id", mTaskStudent.getTask_id());
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new ResultCallback<TStudentAnswer>() {
            @Override
            public void onResponse(ResultBean<TStudentAnswer> response, int id) {
                // A null, failed or empty reply is dropped without notice, and the screen keeps
                // only its header.
                if (response == null || !response.isSuccess() || response.getData() == null) return;
                injectedSubject(response.getData());
            }
        });
    }

    private void injectedSubject(TStudentAnswer subject) {
        // types and colors are indexed by question type. Slots 1 to 3 hold colour 0, so only types
        // 0, 4, 5 and 6 get a label and a colour.
        String[] types = {"填空题", "", "", "", "解答题", "实操题", "综合题"};
        int[] colors = {R.color.swiperefresh_color1, 0, 0, 0, R.color.sign_ing, R.color.day_colorPrimary, R.color.lightblue};
        // The bounds check keeps any type outside 0 to 6 from indexing the arrays; for a skipped
        // type, the label and divider keep their layout defaults. For example, type 5 sets the
        // text "实操题" and day_colorPrimary on both the label and the divider line.
        if (subject.getType() >= 0 && subject.getType() < types.length && colors[subject.getType()] != 0) {
            mTvPraxisType.setText(types[subject.getType()]);
            mTvPraxisType.setBackgroundColor(getResources().getColor(colors[subject.getType()]));
            mLineCreateTask.setBackgroundColor(getResources().getColor(colors[subject.getType()]));
        }
        UIHelper.initWebView(mWebViewTitle);
        mWebViewTitle.loadUrl(subject.getContent_html());

        List<TStudentAnswer.Marker> markers = subject.getMarkers();
        // The four arrays are parallel, with index i in each being the i-th marker row, so at most
        // three markers are shown and any beyond the third are ignored.
        View[] liners = {mLiner1, mLiner2, mLiner3};
        ImageView[] portraits = {mIvPortrait1, mIvPortrait2, mIvPortrait3};
        TextView[] names = {mTvName1, mTvName2, mTvName3};
        TextView[] scores = {mTvScore1, mTvScore2, mTvScore3};
        // The whole marker block is hidden when there are no markers, so no empty rows remain.
        mRelMarkers.setVisibility(markers == null || markers.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < liners.length; i++) {
            // Rows without a marker are hidden; with two markers, the first two rows are filled
            // and the third is gone.
            boolean shown = markers != null && i < markers.size();
            liners[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                showPortrait(portraits[i], markers.get(i).getPic());
                names[i].setText(markers.get(i).getUsername());
                // The score is shown with the 分 suffix, so 8 becomes "8分".
                scores[i].setText(markers.get(i).getScore() + "分");
            }
        }

        final String[] tabs = {"学生答案", "参考答案"};
        // Both pages are made once, and the adapter returns these same instances; position 0 is
        // the student's answer and 1 the reference answer, matching tabs.
        final Fragment[] pages = {SWebFragment.instantiate(subject.getStu_answer(), 0), SWebFragment.instantiate(subject.getAnswer(), 0)};
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                return tabs[position];
            }
        });
        // setupWithViewPager creates one tab per page from getPageTitle, so it must run before
        // getTabAt below, which would otherwise find no tabs.
        mLayoutTab.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabs.length; i++) {
            // Each tab then gets the custom tab_item view with the same title, replacing the
            // default tab look.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item, mLayoutTab, false);
            ((TextView) view.findViewById(R.id.tv_tag)).setText(tabs[i]);
            mLayoutTab.getTabAt(i).setCustomView(view);
        }
    }
}
