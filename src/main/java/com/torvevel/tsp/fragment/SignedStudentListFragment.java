/*
 * Shows a paged list of the students who have signed in for one sign session, loaded from the
 * class_sign_end endpoint. onCreate reads the Sign from the arguments and builds one response
 * callback that every page request shares. requestData is called with a page index; it posts the
 * token, page, page size and the sign's id and passes the reply to that callback. The callback
 * either fills the list through setListData or switches to the error display. Tapping a student
 * opens StudentSignListActivity, and the list's header row comes from the OnLoadingHeaderCallBack
 * methods.
 */
package com.torvevel.tsp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.SignedStudentAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.Sign;
import com.torvevel.tsp.bean.SignStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.contract.SignManageContract;
import com.torvevel.tsp.ui.StudentSignListActivity;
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
 * 已签到的学生列表
 */
public class SignedStudentListFragment extends BaseRecyclerViewFragment<SignStudent>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Every page request posts to this endpoint.
     */
    private static final String mUrl = "https://api.campus.example/Api/Sign/class_sign_end";
    private SignedStudentAdapter mAdapter;
    /**
     * Built once in onCreate and reused by every call to requestData, so pages can only load after
     * onCreate has run.
     */
    private Callback<ResultBean<List<SignStudent>>> mCallBack;
    private SignManageContract.Operator mOperator;
    /**
     * Its sign_id limits the list to one session; it is set only when an arguments bundle is
     * present.
     */
    private Sign mSign;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // SignManageContract.Operator.
        mOperator = (SignManageContract.Operator) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the fragment shows a toast and finishes its activity; the callback
        // below is still built, and mSign stays null.
        if (bundle != null) {
            mSign = (Sign) bundle.getSerializable("BUNDLE_KEY_SIGN_MANAGE");
        } else {
            AppContext.showToast("对象没找到");
            getActivity().finish();
        }
        mCallBack = new Callback<ResultBean<List<SignStudent>>>() {
            @Override
            public ResultBean<List<SignStudent>> parseNetworkResponse(Response response, int i) throws Exception {
                // Reads the whole body as a string, then Gson builds the result using the generic
                // type returned by getType().
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                return gson.fromJson(json, getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Stops the refresh indicator and sets the adapter to state 7; the error layout
                // changes only when the adapter reports exactly one item.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<SignStudent>> listResultBean, int i) {
                // Every successful result goes to setListData and onRequestFinish, but
                // onRequestSuccess(1) runs only when the data list is non-null.
                if (listResultBean != null && listResultBean.isSuccess()) {
                    if (listResultBean.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(listResultBean.getData());
                    onRequestFinish();
                } else {
                    // Code -6 opens the login screen; a null result or any other failing code goes
                    // through onError with a null call and a null exception.
                    if (listResultBean != null && listResultBean.getCode() == -6) {
                        UIHelper.showLoginActivity(mContext);
                    } else {
                        onError(null, null, i);
                    }
                }
            }
        };
    }

    @Override
    protected BaseRecyclerAdapter<SignStudent> getRecyclerAdapter() {
        // Registers this fragment for header creation and item clicks, and keeps the adapter in
        // mAdapter so the callback and the click handler can reach it.
        mAdapter = new SignedStudentAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // When getItem returns null for the tapped position, nothing opens.
        SignStudent item = mAdapter.getItem(position);
        if (item != null) {
            StudentSignListActivity.show(mContext, item);
        }
    }

    @Override
    protected java.lang.reflect.Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type that Gson needs; a plain
        // class literal would lose the List element type.
        return new TypeToken<ResultBean<List<SignStudent>>>() {
        }.getType();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无签到记录, 请发起签到!");
    }

    @Override
    protected void requestData(int pageIndex) {
        super.requestData(pageIndex);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("page", String.valueOf(pageIndex));
        // The page size is always 40; for example, pageIndex 2 posts page "2" and pagesize "40".
        map.put("pagesize", String.valueOf(40));
        map.put("sign_id", mSign.getSign_id());
        OkHttpUtils.post().params(map).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new SignStudentViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.include_signed_student_head, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        SignStudentViewHolder viewHolder = (SignStudentViewHolder) holder;

    }

    /**
     * Holds only the inflated header view; it looks up none of the header's child views.
     */
    public static final class SignStudentViewHolder extends RecyclerView.ViewHolder {

        public SignStudentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound each time the view is created and unbound in onDestroyView, so the
        // fields do not keep references to a destroyed view.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
