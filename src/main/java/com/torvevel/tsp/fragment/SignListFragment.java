/*
 * Lists one class's sign-in sessions in a two-column staggered grid and opens a detail view when
 * one is tapped. The hosting activity must implement SignManageContract.Operator, and the
 * arguments must carry the MyClass under BUNDLE_KEY_SIGN_MANAGE; onCreate reads it before
 * requestData uses its class id. requestData posts the token, page, page size and class id, and
 * mCallBack either fills the list, opens the login screen, or shows an error state.
 */
package com.torvevel.tsp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.SignAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.Sign;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.contract.SignManageContract;
import com.torvevel.tsp.ui.SignMainActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SignListFragment extends BaseRecyclerViewFragment<Sign> {

    private String mUrl = "https://api.edu-platform.example/Api/Sign/class_sign_list";
    private Callback<ResultBean<List<Sign>>> mCallBack;
    /**
     * The hosting activity, cast in onAttach; onItemClick uses it to swap in the signed-student
     * list.
     */
    private SignManageContract.Operator mOperator;
    private MyClass myClass;
    private SignAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement Operator makes this cast throw ClassCastException.
        mOperator = (SignManageContract.Operator) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, a toast is shown, the hosting activity is finished and myClass is
        // left null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            myClass = (MyClass) bundle.getSerializable("BUNDLE_KEY_SIGN_MANAGE");
        } else {
            AppContext.showToast("对象没找到");
            getActivity().finish();
        }

        mCallBack = new Callback<ResultBean<List<Sign>>>() {
            @Override
            public ResultBean<List<Sign>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();
                String responseStr = response.body().string();
                Type type = getType();
                return gson.fromJson(responseStr, type);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // The refresh indicator stops first. The full-page error appears only when the
                // list is empty, so items already shown stay visible after a failed reload.
                mRefreshLayout.onComplete();
                // network error state
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 0) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<Sign>> signResultBean, int i) {
                if (signResultBean != null && signResultBean.isSuccess()) {
                    if (signResultBean.getData() != null) {
                        // onRequestSuccess(1) runs only when data is present, but setListData and
                        // onRequestFinish run for every successful reply, even one with null data.
                        onRequestSuccess(1);
                    }
                    setListData(signResultBean.getData());
                    onRequestFinish();
                } else if (signResultBean != null && signResultBean.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Every other failed reply reuses the network-error path.
                    onError(null,null,i);
                }

            }
        };
    }

    @Override
    protected BaseRecyclerAdapter<Sign> getRecyclerAdapter() {
        // The adapter is kept in a field so the callback and onItemClick can read items and state
        // from it.
        mAdapter = new SignAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<Sign>>>() {
        }.getType();

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无签到记录, 请发起签到!");
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        params.put("class_id", myClass.getClass_id());
        OkHttpUtils.post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, scrolling vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        Sign sign = mAdapter.getItem(position);
        if (sign != null) {
            // start_time is seconds, so it is scaled to milliseconds, and the elapsed time divided
            // by 3,600,000 truncates to whole hours. For example, a session started 23 h 59 m ago
            // gives 23, and one started 30 h ago gives 30. A non-numeric start_time makes
            // parseLong throw.
            long intervalHour = (System.currentTimeMillis() - Long.parseLong(sign.getStart_time()) * 1000) / (60 * 60 * 1000);
            // A session with status 0, or one started at least 24 hours ago, opens the
            // signed-student list through the host, with the Sign passed under the same bundle
            // key. Any other session opens the live sign-in screen with its sign id, 0, the class
            // and the start time.
            if (sign.getStatus() == 0 || intervalHour >= 24) {
                SignedStudentListFragment fragment = new SignedStudentListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_KEY_SIGN_MANAGE", sign);
                mOperator.replace(fragment, bundle);
            } else {
                SignMainActivity.show(mContext, sign.getSign_id(), 0, myClass, sign.getStart_time());
            }
        }
    }
}
