/*
 * Lists one student's sign-in records in a class, 40 per page, under a header row that this
 * fragment supplies. The student and class come from a SignStudent in the arguments; without it
 * the host activity finishes. Every page request shares one callback built in onCreate. That
 * callback parses the reply through getType and fills the adapter on success. It opens the login
 * screen on code -6 and otherwise goes to the error path.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TStudentSignListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.PersonalSign;
import com.torvevel.tsp.bean.SignStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TStudentSignListFragment extends BaseRecyclerViewFragment<PersonalSign> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private TStudentSignListAdapter mAdapter;
    private Callback<ResultBean<List<PersonalSign>>> mCallBack;

    private SignStudent mSignSudent;
    private String mUrl = "https://api.lesson-hub.example/Api/Sign/class_sign_stu";

    @Override
    protected BaseRecyclerAdapter<PersonalSign> getRecyclerAdapter() {
        // The adapter asks this fragment for its header holder, so the listener is set before the
        // adapter is returned to the base class.
        mAdapter = new TStudentSignListAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isHaveBundle becomes true when the arguments, or the SignStudent inside them, are
        // missing, and that triggers the toast and finish below.
        boolean isHaveBundle = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSignSudent = (SignStudent) bundle.getSerializable("BUNDLE_KEY_SIGN_LIST");
            if (mSignSudent == null)
                isHaveBundle = true;
        } else {
            isHaveBundle = true;
        }
        if (isHaveBundle) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }

        mCallBack = new Callback<ResultBean<List<PersonalSign>>>() {

            @Override
            public ResultBean<List<PersonalSign>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                Type type = TStudentSignListFragment.this.getType();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh layout is completed first. The error layout changes only when the
                // adapter then holds a single item.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<PersonalSign>> response, int id) {
                if (response != null && response.isSuccess()) {
                    // onRequestSuccess runs only for non-null data, but setListData and
                    // onRequestFinish run for every successful reply.
                    if (response.getData() != null)
                        onRequestSuccess(1);
                    setListData(response.getData());
                    onRequestFinish();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Any other reply, including a null one, reuses the error handler with a null
                    // call and exception.
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无签到记录!");
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<PersonalSign>>>(){}.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        // Both the student id and the class id come from the SignStudent read in onCreate.
        params.put("s_uid", mSignSudent.getS_uid());
        params.put("class_id", mSignSudent.getClass_id());

        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.include_t_student_sign_list, parent, false);

        return new StudentSignHeadViewHolder(v);
    }

    /**
     * The header is static, so nothing is bound into it at any position.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * A plain holder for the inflated header layout that keeps no view references of its own.
     */
    public final static class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {

        public StudentSignHeadViewHolder(View v) {
            super(v);
        }
    }
}
