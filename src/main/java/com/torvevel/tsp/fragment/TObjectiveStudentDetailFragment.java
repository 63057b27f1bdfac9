/*
 * Shows how one student answered an objective exercise in a task: the exercise type label, a right
 * or wrong mark, and the exercise page in a WebView. The TTaskStudent from the bundle supplies the
 * student and task ids. initData calls getSubjectDetail, which posts them with the login token,
 * parses the reply into ResultBean<TStudentAnswer> and passes the data to injectedSubject. Views
 * are unbound in onDestroyView, so the response handler first checks that the view still exists.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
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
import com.torvevel.tsp.contract.SubjectDetailContract;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：学生客观题作答详情
 */
public class TObjectiveStudentDetailFragment extends BaseFragment  {

    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right_tip)
    ImageView mIvRightTip;
    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * Source of s_uid and task_id; getSubjectDetail needs it to be set first.
     */
    private TTaskStudent mTaskStudent;
    private SubjectDetailContract.Operator mOperator;
    private final String mUrl="https://api.school-platform.example/Api/Book/task_info";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_objective_subject_detail;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // The bundle entry must be a TTaskStudent; if it is absent, the host activity is closed.
        mTaskStudent= (TTaskStudent) bundle.getSerializable("BUNDLE_KEY_TASK_STUDENT");
        if(mTaskStudent==null){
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
        getSubjectDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why a late network reply must not touch them.
        ButterKnife.unbind(this);
    }

    public void getSubjectDetail(){
        Map<String,String> param=new HashMap<>();
        param.put("token",AppContext.getInstance().getLoginToken());
        param.put("s_uid",mTaskStudent.getS_uid());
        param.put("task_id",mTaskStudent.getTask_id());
        OkHttpUtils.post().url(mUrl).params(param).build().execute(new Callback<ResultBean<TStudentAnswer>>() {
            @Override
            public ResultBean<TStudentAnswer> parseNetworkResponse(Response response, int id) throws Exception {
                // The anonymous TypeToken keeps the TStudentAnswer argument, so Gson fills the
                // typed data field.
                Type type=new TypeToken<ResultBean<TStudentAnswer>>(){}.getType();
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures show a toast that ends with the exception's message.
                AppContext.showToast("2131230829"+e.getMessage());
            }

            @Override
            public void onResponse(ResultBean<TStudentAnswer> response, int id) {
                if (getView() == null) return;      // 界面已销毁
                // Only a successful reply that has data fills the screen; otherwise the layout
                // stays as inflated.
                if(response!=null&&response.isSuccess()&&response.getData()!=null){
                    injectedSubject(response.getData());
                }
            }
        });
    }



    /**
     * Type codes 1, 2 and 3 set the single-choice, multiple-choice or true/false label, using the
     * same colour for the label and the divider line. Any other code leaves the label and its
     * colours unchanged.
     */
    public void injectedSubject(TStudentAnswer info) {
        //设置习题类型
        switch (info.getType()) {
            case 1: {
                mTvPraxisType.setText("单选题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                break;
            }
            case 2: {
                mTvPraxisType.setText("多选题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                break;
            }
            case 3: {
                mTvPraxisType.setText("判断题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                break;
            }
        }
        //若学生答案正确
        if (info.getStatus() == 1) {
            // Only status 1 counts as correct; every other value, 0 included, shows the
            // wrong-answer icon.
            mIvRightTip.setImageResource(R.mipmap.ic_answer_right);
        } else {
            mIvRightTip.setImageResource(R.mipmap.ic_answer_wrong);
        }

        // The WebView is set up before loading, so its settings apply to this page.
        UIHelper.initWebView(mWebView);
        // content_html is passed to loadUrl, so it must hold a URL rather than raw HTML.
        mWebView.loadUrl(info.getContent_html());
    }


}
