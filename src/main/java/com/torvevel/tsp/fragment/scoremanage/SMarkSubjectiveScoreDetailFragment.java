/*
 * Shows a student's marked subjective question: a coloured type label, the question content in a
 * web view, and two tabs holding the student's answer and the reference answer. initBundle reads
 * the task and mark ids, and initData calls getSubjectDetail, which posts them with the login
 * token. On a successful reply, injectedSubject fills the views and builds the pager, and the host
 * activity receives the same detail through injectActivityData. Views are bound in onCreateView
 * and unbound in onDestroyView, which is why the response handler checks getView before touching
 * them.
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

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.SMarkScoreDetail;
import com.torvevel.tsp.ui.scoremanage.SMaskScoreDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SMarkSubjectiveScoreDetailFragment extends BaseFragment {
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
    private final String mUrl = "https://api.campus.example/Api/Achievement/stu_mark_achievement_info";
    private String mMarkId;
    private String mTaskId;
    private SMaskScoreDetailActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment must be hosted by SMaskScoreDetailActivity, otherwise
        // attaching throws ClassCastException.
        mActivity= (SMaskScoreDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjective_s_score_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mTaskId = bundle.getString("BUNDLE_KEY_ID");
        mMarkId = bundle.getString("BUNDLE_KEY_MARK_ID");
        // Only a missing task id finishes the activity; a missing mark id is caught later, when
        // getSubjectDetail returns without sending a request.
        if (TextUtils.isEmpty(mTaskId)) {
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Fixed mode shows both tabs at once instead of scrolling them.
        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
        UIHelper.initWebView(mWebView);
    }

    /**
     * Loads every navigated URL in the same web view and returns true, so the system does not hand
     * the link to another app.
     */
    private static class OWebClient extends WebViewClient {
        OWebClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
             super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    }

    private View getTabView(String code, String tag) {
        // Inflated against mLayoutTab for layout parameters but not attached, since the tab
        // attaches its custom view. Only the tag argument reaches the view.
        View icon = LayoutInflater.from(mContext).inflate(R.layout.tab_item, mLayoutTab, false);
        TextView text_icon = (TextView) icon.findViewById(R.id.tv_tag);
        text_icon.setText(tag);
        return icon;
    }

    @Override
    protected void initData() {
        super.initData();
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getSubjectDetail() {
        // Both ids are required; without them no request is made and the views keep their layout
        // defaults.
        if (TextUtils.isEmpty(mTaskId) || TextUtils.isEmpty(mMarkId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        final PostFormBuilder builder = OkHttpUtils.post();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("task_id", mTaskId);
        map.put("mark_id", mMarkId);
        builder.url("https://api.campus.example/Api/Achievement/stu_mark_achievement_info").params(map).build().execute(new Callback<ResultBean<SMarkScoreDetail>>() {
            @Override
            public ResultBean<SMarkScoreDetail> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<SMarkScoreDetail>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Shows the load_error text followed by the exception's message.
                AppContext.showToast(AppContext.getInstance().getString(R.string.load_error) + e.getMessage());
            }

            @Override
            public void onResponse(ResultBean<SMarkScoreDetail> response, int i) {
                if (getView() == null) return;      // 界面已销毁
                if (response != null && response.isSuccess() && response.getData() != null) {
                    injectedSubject(response.getData());
                    // The host activity gets the detail only after the fragment's own views are
                    // filled; mActivity is null only when onAttach has not run.
                    if (mActivity!=null){
                        mActivity.injectActivityData(response.getData());
                    }
                }

            }
        });


    }

    private List<Pair<String, Fragment>> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter mAdater;

    public void injectedSubject(SMarkScoreDetail mSubjectiveMarkDetailEntity) {
        // Only types 0, 4, 5 and 6 change the label text and the label and line colour; for
        // example, type 4 sets the label to "解答题" and both colours to sign_ing. Any other type
        // leaves both views as they were.
        switch (mSubjectiveMarkDetailEntity.getType()) {
            case 0://填空题
                mTvPraxisType.setText("填空题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                break;
            case 4://解答题
                mTvPraxisType.setText("解答题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                break;
            case 5://实操题
                mTvPraxisType.setText("实操题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                break;
            case 6://综合题
                mTvPraxisType.setText("综合题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.lightblue));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.lightblue));
                break;

        }
        // The getContent_html value is passed to loadUrl as the page address.
        mWebView.loadUrl(mSubjectiveMarkDetailEntity.getContent_html());
        // Clearing before adding keeps the list at exactly two pages when a detail is injected
        // more than once.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<Pair<String, Fragment>>();
        }
        // The first element of each pair is the tab title returned by getPageTitle, and the second
        // is the page fragment returned by getItem.
        fragments.add(Pair.create("学生答案", SSubAnswerFragment.inst(mSubjectiveMarkDetailEntity.getStu_answer())));
        fragments.add(Pair.create("参考答案", SWebFragment.instantiate(mSubjectiveMarkDetailEntity.getAnswer(),0)));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "学生答案")));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "参考答案")));
        // The adapter reads the fragments list directly, so getCount follows its size of two. The
        // empty destroyItem overrides skip the base class's removal and state saving, so pages are
        // never removed by the pager.
        mAdater = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void destroyItem(View container, int position, Object object) {

            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).first;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position).second;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(mAdater);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the two
        // tabs added above.
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // The rebuilt tabs lack the custom layout, so the tab_item views are applied again to tabs
        // 0 and 1, which exist because the adapter has two pages.
        mLayoutTab.getTabAt(0).setCustomView(getTabView("0", "学生答案"));
        mLayoutTab.getTabAt(1).setCustomView(getTabView("0", "参考答案"));



    }
}
