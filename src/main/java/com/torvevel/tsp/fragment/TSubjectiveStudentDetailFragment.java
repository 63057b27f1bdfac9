/*
 * Shows one student's answer to one task subject beside the reference answer. The TTaskStudent
 * passed in the arguments supplies the student and task ids, and initData posts them with the
 * login token to the task_info endpoint. The parsed TStudentAnswer goes to injectedSubject, which
 * labels and colours the question type, sets the title, and builds two SWebFragment pages (student
 * answer, then reference answer) in a ViewPager linked to the TabLayout. View fields are bound in
 * onCreateView and released in onDestroyView, so the network callback checks that the view still
 * exists before touching them.
 */
package com.torvevel.tsp.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.TStudentAnswer;
import com.torvevel.tsp.bean.TTaskStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.fragment.scoremanage.SWebFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 根据学生寻找相应学生的答案。
 */
public class TSubjectiveStudentDetailFragment extends BaseFragment {
    /**
     * Filled by the generated ViewBinder when onCreateView binds this fragment, and set back to
     * null by unbind in onDestroyView.
     */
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
    @Bind(R.id.tv_subject_title)
    TextView mTvSubjectTitle;

    /**
     * Pair.SecondValue方便获取Fragment
     */
    private List<Pair<String, Fragment>> fragments = new ArrayList<>();

    private final String mUrl = "https://api.edu-platform.example/Api/Book/task_info";
    /**
     * Read from the arguments in initBundle; its s_uid and task_id become the request parameters
     * in getSubjectDetail.
     */
    private TTaskStudent mTaskStudent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjective_student_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mTaskStudent = (TTaskStudent) bundle.getSerializable("BUNDLE_KEY_TASK_STUDENT");
        // Without a task student the hosting activity is asked to finish; finish() does not end
        // this method, so super.initBundle still runs.
        if (mTaskStudent == null) getActivity().finish();
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Fixed mode spreads the tabs evenly across the strip rather than letting them scroll.
        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
    }

    private View getTabView(String tabName, String name) {
        // The tab strip is passed as parent only so the item gets its layout params. false keeps
        // it unattached, because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, mLayoutTab, false);
        TextView tabTitle = (TextView) view.findViewById(R.id.tv_tag);
        tabTitle.setText(name);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after the base class has inflated the layout, because the binder looks up
        // the views inside v.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getSubjectDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("s_uid", mTaskStudent.getS_uid());       // 学生
        params.put("task_id", mTaskStudent.getTask_id());
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<TStudentAnswer>>() {
            @Override
            public ResultBean<TStudentAnswer> parseNetworkResponse(Response response, int id) throws Exception {
                // The TypeToken keeps the generic argument TStudentAnswer, which a plain class
                // literal would lose, so Gson builds the nested data object.
                Type type = new TypeToken<ResultBean<TStudentAnswer>>() {}.getType();
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast("2131230829" + e.getMessage());
            }

            @Override
            public void onResponse(ResultBean<TStudentAnswer> response, int id) {
                // The view may already be destroyed when a reply arrives, with the bound fields
                // nulled by unbind, so the reply is dropped.
                if (getView() == null) return;      // 界面已销毁
                // Failed or empty replies are ignored silently; only a success that carries data
                // reaches the UI.
                if (response == null || !response.isSuccess() || response.getData() == null) return;
                injectedSubject(response.getData());
            }
        });
    }

    public void injectedSubject(TStudentAnswer subject) {
        // Types 0, 6, 5 and 4 each set a label and one colour on both the type label and the line
        // view. Any other type leaves them as laid out.
        switch (subject.getType()) {
            case 0:             // 填空题
                mTvPraxisType.setText("填空题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                break;
            case 6:             // 综合题
                mTvPraxisType.setText("综合题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.lightblue));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.lightblue));
                break;
            case 5:             // 实操题
                mTvPraxisType.setText("实操题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                break;
            case 4:             // 解答题
                mTvPraxisType.setText("解答题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                break;
        }
        mTvSubjectTitle.setText(subject.getContent());

        // List order fixes page order: index 0 is the student's answer and index 1 the reference
        // answer. The adapter reads titles from first and fragments from second.
        fragments.add(new Pair<String, Fragment>("学生答案", SWebFragment.instantiate(subject.getStu_answer(), 0)));
        fragments.add(new Pair<String, Fragment>("参考答案", SWebFragment.instantiate(subject.getAnswer(), 0)));

        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "学生答案")));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "参考答案")));

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position).second;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).first;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and replaces those
        // added above, so the custom tab views are set again on positions 0 and 1.
        mLayoutTab.setupWithViewPager(mViewPager);
        mLayoutTab.getTabAt(0).setCustomView(getTabView("0", "学生答案"));
        mLayoutTab.getTabAt(1).setCustomView(getTabView("0", "参考答案"));
    }

    /**
     * Keeps link navigation inside the WebView: shouldOverrideUrlLoading loads the URL in the same
     * view and returns true, so no other app is asked to handle it.
     */
    private static class OWebClient extends WebViewClient {

        OWebClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    }
}
