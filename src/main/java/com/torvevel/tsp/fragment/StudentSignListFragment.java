/*
 * Lists one student's sign-in records for a class, page by page, under a fixed header row.
 * onCreate reads the SignStudent from the fragment arguments and closes the host activity when
 * either the arguments or that entry are missing. It then builds the single Callback that every
 * page request uses. requestData posts the login token, page, a page size of 40, s_uid and
 * class_id to the sign endpoint. The callback parses the reply with Gson using getType and then
 * fills the list, sends the user to login on code -6, or falls into onError.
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
import com.torvevel.tsp.adapter.StudentSignListAdapter;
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

/**
 * 学生签到记录
 */
public class StudentSignListFragment extends BaseRecyclerViewFragment<PersonalSign> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private String mUrl = "https://api.school-app.example/Api/Sign/class_sign_stu";
    /**
     * Shared by all requestData calls, so it must be built in onCreate before the first page is
     * requested.
     */
    private Callback<ResultBean<List<PersonalSign>>> mCallBack;

    private StudentSignListAdapter mAdapter;

    private SignStudent mSignSudent;

    @Override
    protected BaseRecyclerAdapter<PersonalSign> getRecyclerAdapter() {
        // Stored in mAdapter so the callback can change its state and read its item count; the
        // header callback makes the adapter build its header through onCreateHeaderHolder.
        mAdapter = new StudentSignListAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, this flag becomes true when the arguments are null or hold no
        // SignStudent, and true leads to the toast and finish.
        boolean isHaveBundle = false;
        Bundle b = getArguments();
        if (b != null) {
            mSignSudent = (SignStudent) b.getSerializable("BUNDLE_KEY_SIGN_LIST");
            if (mSignSudent == null) isHaveBundle = true;
        } else {
            isHaveBundle = true;
        }
        if (isHaveBundle) {
            AppContext.showToast(R.string.bundle_null);
            // finish does not return early from onCreate; the callback below is still built.
            getActivity().finish();
        }

        mCallBack = new Callback<ResultBean<List<PersonalSign>>>() {
            @Override
            public ResultBean<List<PersonalSign>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                // The whole body is read into one string; the body cannot be read again
                // afterwards.
                String res = response.body().string();
                Type type = getType();
                return gson.fromJson(res, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mRefreshLayout.onComplete();
                // Sets adapter state 7 with the flag true; error type 1 is shown only when the
                // adapter holds exactly one item.
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) mErrorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<PersonalSign>> response, int id) {
                if (response == null || !response.isSuccess()) {
                    // -6: login token is no longer valid
                    if (response != null && response.getCode() == -6) {
                        UIHelper.showLoginActivity(mContext);
                    } else {
                        // Non-success results other than -6, and null results, reuse onError with
                        // null arguments, so onError must not read them.
                        onError(null, null, id);
                    }
                } else {
                    if (response.getData() != null) {
                        // onRequestSuccess(1) needs non-null data, while setListData and
                        // onRequestFinish run for every successful result.
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    onRequestFinish();
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Text shown by the error layout when the list comes back empty.
        mErrorLayout.setNoDataContent("暂无签到记录!");
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<PersonalSign>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Each request asks for at most 40 rows; pageNum is supplied by the base fragment.
        params.put("pagesize", String.valueOf(40));
        // Reads from the SignStudent set in onCreate, so requests depend on that record being
        // present.
        params.put("s_uid", mSignSudent.getS_uid());
        params.put("class_id", mSignSudent.getClass_id());
        OkHttpUtils
                .post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Inflated without attaching so the RecyclerView places the header view itself.
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_student_sign_list, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Wraps the inflated header view and holds no references to its children.
     */
    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {

        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
