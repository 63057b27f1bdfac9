/*
 * Shows one subjective question for marking: it loads the mark record for a mark id, labels the
 * question type, renders the question page and offers two tabbed pages, the student's answer and
 * the reference answer. The mark id arrives through initBundle, and initData then calls
 * getSubjectDetail. That method posts the token and id and, on a successful reply, passes the
 * parsed record to injectedSubject. injectedSubject hands the record to the hosting activity,
 * fills the header views and builds the pager from the fragments list. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.torvevel.tsp.fragment.student;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.TTaskStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.SMarkResult;
import com.torvevel.tsp.fragment.scoremanage.SSubAnswerFragment;
import com.torvevel.tsp.fragment.scoremanage.SWebFragment;
import com.torvevel.tsp.ui.student.SStartMarkActivity;
import com.torvevel.tsp.util.UIHelper;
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

public class SStartMarkFragment extends BaseFragment {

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
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    private TTaskStudent mTaskStudent;
    /**
     * Record id sent as mark_id; it is set once from the arguments and must be non-empty before
     * any request.
     */
    private String mMarkId;
    private final String mUrl = "https://api.campus-tutor.example/Api/Book/mark_check";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjective_student_detail;
    }

    @Bind(R.id.webview_title)
    WebView mWebviewTitle;
    private SStartMarkActivity mActivity;

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing or empty id closes the host activity, but the method still goes on to the base
        // class; initData skips the request for the same empty id.
        mMarkId = bundle.getString("BUNDLE_KEY_MARK_ID");
        if (TextUtils.isEmpty(mMarkId)) {
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Fixed mode spreads the two answer tabs evenly across the width.
        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
        // The comment row stays hidden on this screen.
        mRlComment.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @Bind fields from the inflated root, so later steps such as
        // injectedSubject can use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind above; after this the view fields stay null until the view is
        // created again.
        ButterKnife.unbind(this);
    }

    private View getTabView(String count, String tag) {
        // Inflated with the tab layout as parent for layout params but not attached; TabLayout
        // attaches it as the tab's custom view. Only the tag text is shown.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item, mLayoutTab, false);
        TextView tvTag = ((TextView) v.findViewById(R.id.tv_tag));
        tvTag.setText(tag);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an SStartMarkActivity; any other context fails this cast when the
        // fragment attaches.
        mActivity = (SStartMarkActivity) context;
    }

    public void getSubjectDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("mark_id", mMarkId);
        // The request runs asynchronously: parseNetworkResponse turns the body into a result
        // first, and that result then goes to onResponse, or a failure goes to onError.
        OkHttpUtils
                .post()
                .url(mUrl)
                .params(params)
                .build()
                .execute(new Callback<ResultBean<SMarkResult>>() {

                    @Override
                    public ResultBean<SMarkResult> parseNetworkResponse(Response response, int id) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // can build the nested SMarkResult inside ResultBean.
                        Type type = new TypeToken<ResultBean<SMarkResult>>() {
                        }.getType();
                        Gson gson = AppContext.createGson();
                        String string = response.body().string();
                        return gson.fromJson(string, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast shows the request-failed text followed directly by the
                        // exception message.
                        AppContext.showToast(AppContext.getInstance().getString(R.string.error_request_data) + e.getMessage());
                    }

                    @Override
                    public void onResponse(ResultBean<SMarkResult> response, int id) {
                        if (getView() == null) return;      // 界面已销毁
                        // Only a successful reply that carries data reaches injectedSubject; any
                        // other reply leaves the screen as it is.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            injectedSubject(response.getData());
                        }
                    }
                });
    }

    /**
     * Title and page pairs that the pager adapter below reads; injectedSubject appends two pairs
     * on each call.
     */
    private List<Pair<String, Fragment>> fragments = new ArrayList<>();

    public void injectedSubject(SMarkResult data) {
        if (data == null) {
            return;
        }
        if (mActivity != null) {
            // The activity receives the same record first, before any view of this fragment is
            // filled.
            mActivity.loadData(data);
        }
        //题型: 0填空 4解答 5实操 6综合
        switch (data.getType()) {
            // For example, type 4 sets the label to 解答题 and paints both the label and the line
            // under it with sign_ing. Any type other than 0, 4, 5 or 6 leaves both unchanged.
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
            default:
                break;
        }
        UIHelper.initWebView(mWebviewTitle);
        // The question body is loaded as a URL taken from the record's content_html field.
        mWebviewTitle.loadUrl(data.getContent_html());
        // The order of these pairs sets the tab order: index 0 is the student answer and index 1
        // the reference answer.
        fragments.add(new Pair<String, Fragment>("学生答案", SSubAnswerFragment.inst(data.getStu_answer())));
        fragments.add(new Pair<String, Fragment>("参考答案", SWebFragment.instantiate(data.getAnswer(),0)));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "学生答案")));
        mLayoutTab.addTab(mLayoutTab.newTab().setCustomView(getTabView("0", "参考答案")));
        // The adapter reads the fragments list each time it is asked, so getCount is the list size
        // at that moment.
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

            // Both destroyItem overrides do nothing, so a page leaving the pager's range is
            // neither removed from its container nor saved by the base class.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        });
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's page
        // titles, which is why the custom views are set again below.
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // getTabAt(0) and getTabAt(1) exist here because the adapter holds at least the two pages
        // just added.
        mLayoutTab.getTabAt(0).setCustomView(getTabView("0", "学生答案"));
        mLayoutTab.getTabAt(1).setCustomView(getTabView("0", "参考答案"));
    }

    /**
     * WebView client whose only added behaviour is keeping followed links inside the same WebView.
     */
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
            // Loading the URL in this view and returning true keeps the navigation here instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mMarkId)) getSubjectDetail();       // 无阅卷 id 时界面已关闭
    }
}
