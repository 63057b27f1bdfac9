/*
 * Shows one student's sign-in score in a class as two counts and two round progress bars, one for
 * the already-signed side and one for the not-signed side. instantiate stores the student record
 * and class id in the arguments, and initBundle restores them. initData calls getData, which posts
 * the login token, the class id and the student's uid, then parses the JSON reply with Gson into
 * ResultBean<SignScore>. On a successful reply, injectView fills the views that ButterKnife binds
 * in onCreateView and releases in onDestroyView.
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
import com.torvevel.tsp.bean.SignScore;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TScoreSighDetailFragment extends BaseFragment {

    /**
     * These keys are shared by instantiate and initBundle, and both must use the same constants
     * for the arguments to round-trip.
     */
    public static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";
    public static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    @Bind(R.id.tv_finish_count)
    TextView mTvFinishCount;
    @Bind(R.id.progress_finish)
    RoundPersonCountProgressBar mProgressFinish;

    @Bind(R.id.tv_unfinish_count)
    TextView mTvUnfinishCount;
    @Bind(R.id.progress_unfinish)
    RoundPersonCountProgressBar mProgressUnfinish;

    private String mClassId;
    private PersonalScore mScore;
    private final String mUrl = "https://api.school.example/Api/Achievement/teacher_sign_achievement";

    public static Fragment instantiate(PersonalScore score, String id) {
        Bundle bundle = new Bundle();

        bundle.putSerializable(BUNDLE_KEY_SCORE, score);
        bundle.putString(BUNDLE_KEY_CLASSID, id);

        Fragment fragment = new TScoreSighDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_t_sign_score_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getData reads getS_uid from this record without a check, so the arguments must include a
        // score.
        mScore = (PersonalScore) bundle.getSerializable(BUNDLE_KEY_SCORE);
        mClassId = bundle.getString(BUNDLE_KEY_CLASSID);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mProgressFinish.setmUnit("分");
        mProgressUnfinish.setmUnit("分");
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

    public void getData(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("class_id", mClassId);
        params.put("uid", mScore.getS_uid());
        // parseNetworkResponse reads the whole body as a string and converts it with the app's
        // Gson. onResponse then receives the result, or onError is called when the request fails.
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<SignScore>>() {
            @Override
            public ResultBean<SignScore> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<SignScore>>() {
                }.getType();
                Gson gson = AppContext.createGson();
                return gson.fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows a toast, and the counts and bars stay as the layout left
                // them.
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean<SignScore> response, int id) {
                // The reply may come back after onDestroyView has nulled the bound fields, and
                // injectView would then write to null views.
                if (getView() == null) return;      // 界面已销毁
                if(response != null) {
                    // A null or unsuccessful reply is ignored silently.
                    if (response.isSuccess()) {
                        injectView(response.getData());
                    }
                }
            }
        });
    }

    public void injectView(SignScore signScore){
        if(signScore != null){
            mTvFinishCount.setText(signScore.getAlready_sign_num() + "次");
            mTvUnfinishCount.setText(signScore.getNot_sign_num() + "次");

            // A total of zero or below would leave the bar with no range, so the max becomes 1 in
            // that case: a total of -3 gives max 1, and a total of 10 gives max 10. The next line
            // applies the same rule with the test inverted.
            mProgressFinish.setMax((signScore.getTotal_score() <= 0) ? 1 : signScore.getTotal_score());
            mProgressUnfinish.setMax((signScore.getTotal_score() > 0) ? signScore.getTotal_score() : 1);

            mProgressFinish.setProgress(signScore.getAlready_sign_score());
            // The not-signed score is drawn as its absolute value, so -4 becomes 4, and this bar
            // gets a "-" head instead.
            mProgressUnfinish.setProgress(Math.abs(signScore.getNot_sign_score()));

            mProgressUnfinish.setmHead("-");
        }
    }
}
