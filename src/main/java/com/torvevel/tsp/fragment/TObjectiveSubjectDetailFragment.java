/*
 * Shows one exercise subject. It posts the login token and a subject id from the arguments to the
 * detail endpoint and parses the JSON reply into a result wrapper. It then passes the subject to
 * the hosting activity for its header and fills a type label, a colored line and a web view. Views
 * are bound in onCreateView and unbound in onDestroyView, so the reply handler first checks that
 * the view still exists.
 */
package com.torvevel.tsp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.SubjectDetail;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.contract.SubjectDetailContract;
import com.torvevel.tsp.ui.TObjectiveSubjectDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TObjectiveSubjectDetailFragment extends BaseFragment {
    @Bind(R.id.tv_praxis_type) TextView mTvPraxisType;
    @Bind(R.id.line_create_task) View mLineCreateTask;
    @Bind(R.id.webview) WebView mWebView;

    private final String mUrl = "https://api.lesson-hub.example/Api/Book/exercises_subject_info";
    private SubjectDetail mSubjectDetail;
    private SubjectDetailContract.Operator mOperator;
    private String mSubjectId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be TObjectiveSubjectDetailActivity, or this cast throws
        // ClassCastException; the activity then receives the header data as the operator.
        mOperator = (TObjectiveSubjectDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_objective_subject_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mSubjectId = bundle.getString("BUNDLE_KEY_SUBJECT_ID");
        // An empty or missing id finishes the host activity, yet the base initialisation below
        // still runs.
        if (TextUtils.isEmpty(mSubjectId)) {
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the request when the base class initialises data; the reply arrives
        // asynchronously through the callback below.
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =  super.onCreateView(inflater, container, savedInstanceState);

        // Binding after super.onCreateView fills the @Bind fields from the inflated root.
        ButterKnife.bind(this, rootView);

        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all three view fields to null, which is why onResponse returns early when
        // getView() is null.
        ButterKnife.unbind(this);
    }

    public void getSubjectDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("subject_id", mSubjectId);
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<SubjectDetail>>() {

            @Override
            public ResultBean<SubjectDetail> parseNetworkResponse(Response response, int id) throws Exception {
                // The TypeToken keeps the generic argument, so Gson builds a SubjectDetail for the
                // data field instead of a generic map.
                Type type = new TypeToken<ResultBean<SubjectDetail>>() {}.getType();
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean<SubjectDetail> response, int id) {
                if (getView() == null) return;      // 界面已销毁
                // A reply is used only when it is non-null, marked successful and carries data;
                // any other reply is dropped without a message.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    if (mOperator != null) {
                        mOperator.showHead(response.getData());
                    }
                    injectedSubject(response.getData());
                }
            }
        });
    }

    public void injectedSubject(SubjectDetail data) {
        // Types 1, 2 and 3 each set their own label text and one color shared by the label and the
        // line; any other type leaves both as laid out.
        switch (data.getType()) {
            case 1:
                mTvPraxisType.setText("单选题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                break;
            case 2:
                mTvPraxisType.setText("多选题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                break;
            case 3:
                mTvPraxisType.setText("判断题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                break;
            default:

                break;
        }

        UIHelper.initWebView(mWebView);
        // content_html is handed to loadUrl, so it is loaded as a URL after UIHelper has
        // configured the web view.
        mWebView.loadUrl(data.getContent_html());
    }

}
