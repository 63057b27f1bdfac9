/*
 * Lists the logged-in student's answer records for one class in a paged RecyclerView with a header
 * row. requestData posts the token, the page, a page size of 40, the login uid and the class id.
 * One callback, created in onCreate, parses every reply with the type from getType and hands the
 * list to setListData. The class id comes from the arguments in initBundle, and the hosting
 * activity is finished when that id is empty.
 */
package com.torvevel.tsp.fragment.student;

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
import com.torvevel.tsp.adapter.StudentAnswerListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.Answer;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SAnsweredListFragment extends BaseRecyclerViewFragment<Answer> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Kept in a field so the callback can set the adapter's state and read its item count.
     */
    private StudentAnswerListAdapter mAdapter;
    private String mClassId;

    /**
     * Created once in onCreate and reused by every requestData call, so it must exist before the
     * first request is sent.
     */
    private Callback<ResultBean<List<Answer>>> mCallBack;

    @Override
    protected BaseRecyclerAdapter<Answer> getRecyclerAdapter() {
        mAdapter = new StudentAnswerListAdapter(getActivity());
        // Registering this fragment makes onCreateHeaderHolder and onBindHeaderHolder supply the
        // list's header row.
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<Answer>>>() {
            @Override
            public ResultBean<List<Answer>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                Type type = getType();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the refresh indicator is stopped and the adapter state is updated.
                // The error layout is switched to type 1 only when the adapter reports exactly one
                // item.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<Answer>> result, int id) {
                // On success, onRequestSuccess(1) runs only when data is non-null, but setListData
                // and onRequestFinish run even when data is null. Code -6 opens the login screen.
                // Any other reply, including a null one, goes to onError with a null call and
                // exception, so onError must not dereference them.
                if(result != null && result.isSuccess()){
                    if(result.getData() != null){
                        onRequestSuccess(1);
                    }
                    setListData(result.getData());
                    onRequestFinish();
                }else if(result != null && result.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                }else {
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The key string has the same value as TScoreTaskDetailFragment.BUNDLE_KEY_CLASSID. An
        // empty or missing id shows a toast and finishes the activity.
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        if(StringUtils.isEmpty(mClassId)){
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Sets the message shown when the list comes back empty.
        mErrorLayout.setNoDataContent("暂无应答记录!");
    }

    @Override
    protected Type getType() {
        // Used by parseNetworkResponse above. The anonymous TypeToken keeps the List<Answer>
        // element type for Gson.
        return new TypeToken<ResultBean<List<Answer>>>(){}.getType();
    }

    private String mUrl = "https://api.school-service.example/Api/Answer/class_answer_stu";

    @Override
    protected void requestData(int pageNum) {
        // The base implementation runs before the request is built. The student id is always the
        // logged-in uid, not a value taken from the arguments.
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token",AppContext.getInstance().getLoginToken() );
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40) );
        params.put("s_uid", AppContext.getInstance().getLoginUid());
        params.put("class_id", mClassId);
        OkHttpUtils.post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches the header view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_s_answer_list, parent, false);
        return new StudentSignHeadViewHolder(view);
    }

    /**
     * The header has no per-item data, so nothing is bound here.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder, int Position) {

    }

    /**
     * Holds the inflated header without looking up any child views.
     */
    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder{

        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
