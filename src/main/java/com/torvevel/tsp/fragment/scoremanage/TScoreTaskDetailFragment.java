/*
 * Shows one person's task and marking progress for a class. A PersonalScore and a class id arrive
 * as fragment arguments, and getData posts the login token, the class id and the score's s_uid to
 * a score endpoint. The reply is parsed with Gson into a ResultBean<TaskScore>, and injectView
 * fills four count labels and four round progress bars. getData depends on initBundle having run
 * first, because it reads mScore and mClassId. The view fields exist only between the ButterKnife
 * bind in onCreateView and the unbind in onDestroyView.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.bean.TaskScore;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TScoreTaskDetailFragment extends BaseFragment {

    /**
     * Argument keys shared by instantiate and initBundle. A caller that builds the Bundle itself
     * must use these exact names.
     */
    public final static String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";
    public final static String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    @Bind(R.id.tv_task_finish_count)
    TextView mTvTaskFinishCount;

    @Bind(R.id.progress_task_finish)
    RoundPersonCountProgressBar mProgressTaskFinish;

    @Bind(R.id.tv_task_unfinish_count)
    TextView mTvTaskUnfinishCount;

    @Bind(R.id.progress_task_unfinish)
    RoundPersonCountProgressBar mProgressTaskUnfinish;

    @Bind(R.id.tv_mask_finish_count)
    TextView mTvMaskFinishCount;

    @Bind(R.id.progress_mask_finish)
    RoundPersonCountProgressBar mProgressMaskFinish;

    @Bind(R.id.tv_unfinish_count)
    TextView mTvUnfinishCount;

    @Bind(R.id.progress_mask_unfinish)
    RoundPersonCountProgressBar mProgressMaskUnfinish;

    /**
     * Set from the arguments in initBundle. getData calls getS_uid on it, so if the score argument
     * is absent the request fails with a NullPointerException before it is sent.
     */
    private PersonalScore mScore;

    /**
     * Packs the score, which must be Serializable, and the class id into the fragment arguments,
     * so both are restored when Android recreates the fragment.
     */
    public static Fragment instantiate(PersonalScore score, String classId){
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_SCORE, score);
        args.putString(BUNDLE_KEY_CLASSID, classId);
        Fragment fragment = new TScoreTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String mClassId;

    private final String  mUrl = "https://api.school-service.example/Api/Achievement/teacher_work_achievement";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_t_task_score_detail;
    }

    /**
     * The bundle is dereferenced directly, so it must be non-null. A missing class id is stored as
     * null and later sent as the class_id parameter.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mScore = (PersonalScore) bundle.getSerializable(BUNDLE_KEY_SCORE);
        mClassId = bundle.getString(BUNDLE_KEY_CLASSID);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Gives all four bars the unit "分", so the values they display carry a points label.
        mProgressMaskFinish.setmUnit("分");
        mProgressMaskUnfinish.setmUnit("分");
        mProgressTaskFinish.setmUnit("分");
        mProgressTaskUnfinish.setmUnit("分");
    }

    /**
     * Loads data once, when the base fragment initialises data. No refresh path is shown, so
     * showing new values needs another getData call.
     */
    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // The @Bind fields stay null until this bind call on the inflated root, so initWidget and
        // injectView may only touch them after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // 初始化控件
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销 ButterKnife
        ButterKnife.unbind(this);
    }

    /**
     * Sends token, class_id and uid as a form POST. parseNetworkResponse turns the raw body into
     * the bean, and its result is what onResponse receives.
     */
    public void getData(){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("class_id", mClassId);
        params.put("uid", mScore.getS_uid());
        OkHttpUtils.post()
                .url(mUrl)
                .params(params)
                .build()
                .execute(new Callback<ResultBean<TaskScore>>() {
                    @Override
                    public ResultBean<TaskScore> parseNetworkResponse(Response response, int id) throws Exception {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds data as a TaskScore rather than a generic map.
                        Type type = new TypeToken<ResultBean<TaskScore>>() {
                        }.getType();
                        Gson gson = AppContext.createGson();
                        // body().string() reads the whole body in one go, and an OkHttp body can
                        // be consumed only once.
                        String string = response.body().string();
                        return gson.fromJson(string, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures only show a toast, so the labels and bars
                        // keep whatever they showed before.
                        AppContext.showToast(R.string.footer_type_net_error);
                    }

                    @Override
                    public void onResponse(ResultBean<TaskScore> response, int id) {
                        if (getView() == null) return;      // 界面已销毁
                        // A null reply, or one whose isSuccess is false, is ignored without any
                        // message to the user.
                        if(response != null && response.isSuccess()){
                            injectView(response.getData());
                        }
                    }
                });
    }

    /**
     * A null taskScore leaves every view unchanged. Otherwise each count is shown followed by "道",
     * and each bar gets a max and a progress.
     */
    public void injectView(TaskScore taskScore){
        if(taskScore != null){
            mTvTaskFinishCount.setText(taskScore.getAlready_task_num() + "道");
            mTvTaskUnfinishCount.setText(taskScore.getNot_task_num() + "道");
            mTvMaskFinishCount.setText(taskScore.getAlready_mark_num() + "道");
            mTvUnfinishCount.setText(taskScore.getNot_mark_num() + "道");

            // The max is clamped to at least 1, so a total of 0 or below never becomes a zero max.
            // For example, a total of 0 with a score of 0 gives max 1 and progress 0. Both task
            // bars share the same task total.
            mProgressTaskFinish.setMax(taskScore.getTask_total_score() <= 0 ? 1 : taskScore.getTask_total_score());
            mProgressTaskUnfinish.setMax(taskScore.getTask_total_score() <= 0 ? 1 :taskScore.getTask_total_score());
            // Both unfinished bars get the head "-", and their progress goes through Math.abs. A
            // not_task_score of -15 therefore becomes progress 15, shown with the "-" head.
            mProgressTaskUnfinish.setmHead("-");
            mProgressMaskUnfinish.setmHead("-");
            mProgressTaskFinish.setProgress(taskScore.getAlready_task_score());
            mProgressTaskUnfinish.setProgress(Math.abs(taskScore.getNot_task_score()));

            // The marking bars are scaled against already_total_score, not the task total, with
            // the same clamp to 1.
            mProgressMaskFinish.setMax(taskScore.getAlready_total_score() <= 0 ? 1 :taskScore.getAlready_total_score());
            mProgressMaskUnfinish.setMax(taskScore.getAlready_total_score() <= 0 ? 1 :taskScore.getAlready_total_score());
            mProgressMaskFinish.setProgress(taskScore.getAlready_mark_score());
            mProgressMaskUnfinish.setProgress(Math.abs(taskScore.getNot_mark_score()));
        }
    }


}
