/*
 * Shows one graded subjective task. It posts the task id and login token to the achievement-info
 * endpoint, then fills the header, question page and answer tabs from the reply. initBundle
 * supplies the task id that getSubjectDetail needs, and the request's onResponse drives
 * injectedSubject. injectedSubject sets the type label and colour, the score and the question URL,
 * and builds two SWebFragment pages behind a TabLayout and ViewPager. The host activity stored in
 * onAttach also receives each successful reply.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskScoreDetail;
import com.torvevel.tsp.ui.scoremanage.STaskScoreDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SSubjectiveScoreDetailFragment extends BaseFragment {

    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.iv_score_tip)
    TextView mIvScoreTip;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.layout_tab)
    TabLayout mLayoutTab;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.webview)
    WebView mWebView;
    private STaskScoreDetailActivity mActivity;
    private String mTaskId;
    private final String mUrl = "https://api.edu-platform.example/Api/Achievement/stu_task_achievement_info";
    /**
     * Holds pairs of tab title and page; the pager adapter built in injectedSubject reads them by
     * position.
     */
    private List<Pair<String, Fragment>> fragments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than STaskScoreDetailActivity.
        this.mActivity = (STaskScoreDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjective_s_score_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mTaskId = bundle.getString("BUNDLE_KEY_ID");
        // An empty task id closes the host activity; getSubjectDetail checks the id as well, so no
        // request is sent in that case.
        if (TextUtils.isEmpty(mTaskId)) {
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Fixed mode shows both answer tabs at once instead of letting the tab bar scroll.
        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
        UIHelper.initWebView(mWebView);
    }

    private View getTabView(String id, String tag) {
        // The tab bar is passed as parent only for layout params and the view is not attached,
        // because setCustomView hands the view to the Tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, mLayoutTab, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        textView.setText(tag);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Annotated fields are bound only after the base class has returned the inflated root
        // view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated ViewBinder.unbind after the view is gone.
        ButterKnife.unbind(this);
    }

    public void getSubjectDetail() {
        if (!TextUtils.isEmpty(mTaskId)) {
            Map<String, String> params = new HashMap();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("task_id", mTaskId);
            OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<STaskScoreDetail>>() {
                @Override
                public ResultBean<STaskScoreDetail> parseNetworkResponse(Response response, int id) throws Exception {
                    // The anonymous TypeToken keeps the generic argument of
                    // ResultBean<STaskScoreDetail>, which Gson needs to build the nested data
                    // object.
                    Type type = new TypeToken<ResultBean<STaskScoreDetail>>() {
                    }.getType();
                    Gson gson = AppContext.createGson();
                    return gson.fromJson(response.body().string(), type);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    AppContext.showToast("2131230829" + e.getMessage());
                }

                @Override
                public void onResponse(ResultBean<STaskScoreDetail> response, int id) {
                    if (getView() == null) return;      // 界面已销毁
                    // A null reply, an unsuccessful one or one without data is dropped without any
                    // message, and the views stay empty.
                    if (response == null || !response.isSuccess() || response.getData() == null) {
                        return;
                    }
                    injectedSubject(response.getData());
                    if (mActivity != null) {
                        // The activity receives the same detail object after this fragment's own
                        // views are filled.
                        mActivity.injectActivityData(response.getData());
                    }
                }
            });
        }
    }


    public void injectedSubject(STaskScoreDetail subjectDetail) {
        // The type is turned into text and then parsed, so a non-numeric value throws
        // NumberFormatException. Any number other than 0, 4, 5 or 6 leaves the label and colours
        // as the layout set them. For example, type 4 shows the worked-answer label with the
        // sign_ing colour on both the label and the line.
        switch (Integer.parseInt(subjectDetail.getType() + "")) {

            case 0:
                mTvPraxisType.setText("填空题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                break;
            case 4:
                mTvPraxisType.setText("解答题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                break;
            case 5:
                mTvPraxisType.setText("实操题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                break;
            case 6:
                mTvPraxisType.setText("综合题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.lightblue));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.lightblue));
                break;
        }

        // The score gets the points suffix appended, so a score of 8 shows as "8分".
        mIvScoreTip.setText(subjectDetail.getScore() + "分");

        mWebView.loadUrl(subjectDetail.getContent_html());

        // Both pages pass score 0, so each SWebFragment hides its own mark-score row.
        fragments.add(new Pair("学生答案", SWebFragment.instantiate(subjectDetail.getStu_answer(), 0)));
        fragments.add(new Pair("参考答案", SWebFragment.instantiate(subjectDetail.getAnswer(), 0)));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "学生答案")));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "参考答案")));

        // Using the child fragment manager means the answer pages are owned by this fragment
        // rather than by the activity.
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

            // pages are kept alive, never destroyed
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            // The older View-based overload is left empty too, so neither removal path reaches the
            // superclass.
            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        });
        // setupWithViewPager removes the existing tabs and creates one per adapter page, titled
        // from getPageTitle. That is why the custom tab views are applied again to tabs 0 and 1
        // right after it.
        mLayoutTab.setupWithViewPager(mViewPager);
        mLayoutTab.getTabAt(0).setCustomView(getTabView("0", "学生答案"));
        mLayoutTab.getTabAt(1).setCustomView(getTabView("0", "参考答案"));
    }

    private static class OWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
