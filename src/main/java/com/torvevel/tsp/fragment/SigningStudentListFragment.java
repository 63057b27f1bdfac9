/*
 * Lists the students of one sign session that is still in progress, in a two-column staggered
 * grid, and lets the teacher sign a student in. onCreate reads the sign id and class name from the
 * arguments and builds the list callback that all page loads share. requestData posts the token,
 * page, page size and sign id to class_sign_load and passes the reply to that callback. A sign tap
 * on an item posts to update_sign_teacher, and a successful reply calls onRefreshing to reload the
 * list. The header shows the solid, total and lack counts taken from the adapter, and tapping a
 * student opens StudentInfoActivity when a class name is known.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.torvevel.tsp.adapter.SigningStudentAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.StudentSign;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.StudentInfoActivity;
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
 * 签到中的学生列表
 */
public class SigningStudentListFragment extends BaseRecyclerViewFragment<StudentSign>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack, SigningStudentAdapter.OnItemSignClick {

    /**
     * Source of every list page.
     */
    private static final String mUrl = "https://api.campus.example/Api/Sign/class_sign_load";
    /**
     * Used only by onItemSignClick to sign a student in.
     */
    private static final String mSignUrl = "https://api.campus.example/Api/Sign/update_sign_teacher";
    private SigningStudentAdapter mAdapter;
    private Callback<ResultBean<List<StudentSign>>> mCallBack;
    /**
     * Both come from the arguments. mSignId is sent with both the list requests and the sign
     * requests, and mClassName decides whether item taps open anything.
     */
    private String mSignId;
    private String mClassName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSignId = bundle.getString("BUNDLE_KEY_SIGN_ID");
            mClassName = bundle.getString("BUNDLE_KEY_SIGN_MAIN_CLASSNAME");
        } else {
            // With no arguments the fragment shows a toast and finishes its activity; the callback
            // is still built, and both fields stay null.
            AppContext.showToast("对象没找到");
            getActivity().finish();
        }
        mCallBack = new Callback<ResultBean<List<StudentSign>>>() {
            @Override
            public ResultBean<List<StudentSign>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();
                // Reads the whole body as a string, then Gson parses it with the generic type
                // returned by getType().
                String json = response.body().string();
                return gson.fromJson(json, getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mRefreshLayout.onComplete();
                // Stops the refresh indicator and sets the adapter to state 7; the error layout is
                // set to type 1 only when the adapter reports exactly one item.
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<StudentSign>> listResultBean, int i) {
                // setListData and onRequestFinish run for every successful result;
                // onRequestSuccess(1) runs only when the data is non-null.
                if (listResultBean != null && listResultBean.isSuccess()) {
                    if (listResultBean.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(listResultBean.getData());
                    onRequestFinish();
                } else {
                    // Code -6 opens the login screen; a null result or any other failing code is
                    // handled as an error through onError with null arguments.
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
    protected BaseRecyclerAdapter<StudentSign> getRecyclerAdapter() {
        mAdapter = new SigningStudentAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        mAdapter.setOnItemClickListener(this);
        // In addition to the header and click callbacks, registers this fragment for sign taps,
        // which arrive in onItemSignClick.
        mAdapter.setOnItemSignClick(this);
        return mAdapter;
    }

    @Override
    protected java.lang.reflect.Type getType() {
        // The TypeToken subclass keeps the full generic result type that Gson needs.
        return new TypeToken<ResultBean<List<StudentSign>>>() {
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
        // For example, pageIndex 3 posts page "3", pagesize "40" and the stored sign id.
        map.put("pagesize", String.valueOf(40));
        map.put("sign_id", mSignId);
        OkHttpUtils.post().params(map).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        StudentSign item = mAdapter.getItem(position);
        // Opens the student's info only when the item exists and a non-empty class name was
        // passed; otherwise the tap does nothing beyond the base handling.
        if (item != null && !TextUtils.isEmpty(mClassName)) {
            StudentInfoActivity.show(mContext, item, mClassName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new SignStudentViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.include_signing_student_head, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        SignStudentViewHolder viewHolder = (SignStudentViewHolder) holder;
        // The counts are always read from the adapter item at position 1, not from the bound
        // position; if that lookup returns null, the three TextViews keep their previous text.
        StudentSign studentSign = mAdapter.getItem(1);
        if (studentSign != null) {
            viewHolder.tvActual.setText(String.valueOf(studentSign.getSolid()));
            viewHolder.tvTotal.setText(String.valueOf(studentSign.getTotal()));
            viewHolder.tvLack.setText(String.valueOf(studentSign.getLack()));
        }
    }

    public static final class SignStudentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three fields are filled when the constructor calls ButterKnife.bind with the
         * inflated header view.
         */
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_actual)
        TextView tvActual;
        @Bind(R.id.tv_lack)
        TextView tvLack;

        public SignStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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

    @Override
    public void onItemSignClick(StudentSign item, long downTime) {
        // A null item sends no request; otherwise the token, the teacher's uid, the student's uid
        // and the sign id are posted.
        if (item != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", AppContext.getInstance().getLoginToken());
            map.put("tea_id", AppContext.getInstance().getLoginUid());
            map.put("uid", item.getS_uid());
            map.put("sign_id", mSignId);
            OkHttpUtils.post().params(map).url(mSignUrl).build().execute(new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int i) throws Exception {
                    // The raw ResultBean type is used, so the sign reply is checked only for
                    // success and its data is not parsed into a list.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    Gson gson = AppContext.createGson();
                    String json = response.body().string();
                    return gson.fromJson(json, type);
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    // A network or parse failure only shows a toast and leaves the list as it is.
                    AppContext.showToast("代签到失败!");
                }

                @Override
                public void onResponse(ResultBean resultBean, int i) {
                    // Only a successful result reloads the list through onRefreshing; a failing
                    // result is ignored and shows no message.
                    if (resultBean != null && resultBean.isSuccess()) {
                        onRefreshing();
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns that scroll vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
