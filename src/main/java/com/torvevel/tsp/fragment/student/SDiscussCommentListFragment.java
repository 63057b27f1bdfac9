/*
 * Lists the comments on one discussion and pages through them with a POST request keyed by the
 * discussion passed in the fragment arguments. initBundle reads the Discuss. requestData builds
 * the parameters and a fresh callback for each request. That callback parses the JSON with getType
 * and passes the result to setListData or the error path. The adapter is not kept in a field here,
 * so the callbacks use the base class's mAdapter.
 */
package com.torvevel.tsp.fragment.student;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.SDiscussCommentAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.Discuss;
import com.torvevel.tsp.bean.DiscussComment;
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
 * Describe:讨论评论列表
 */
public class SDiscussCommentListFragment extends BaseRecyclerViewFragment<DiscussComment> {

  /**
   * Endpoint that returns the comments of one discussion.
   */
  private String mUrl="https://api.edu-platform.example/Api/Discuss/class_discuss_stu_list";//讨论列表
  /**
   * Set from the arguments in initBundle. requestData reads its id for every page.
   */
  private Discuss mDiscuss=null;

  @Override
  protected BaseRecyclerAdapter getRecyclerAdapter() {
    // Not stored locally; the base fragment holds the adapter returned here.
    SDiscussCommentAdapter adapter=new SDiscussCommentAdapter(getActivity());
    return adapter;
  }

  @Override
  protected void initBundle(Bundle bundle) {
    // The caller must put the Discuss under "BUNDLE_KEY_DISCUSS". If it is missing, a toast
    // appears and the host activity is finished.
    mDiscuss= (Discuss) bundle.getSerializable("BUNDLE_KEY_DISCUSS");
    if(mDiscuss==null){
      AppContext.showToast(R.string.bundle_null);
      getActivity().finish();
    }
    // The superclass handles the bundle only after this class has read its own key, and it does so
    // even when the activity is finishing.
    super.initBundle(bundle);
  }

  @Override
  protected Type getType() {
    return new TypeToken<ResultBean<List<DiscussComment>>>(){}.getType();
  }

  @Override
  protected void initWidget(View root) {
    super.initWidget(root);
    mErrorLayout.setNoDataContent("暂无评论!");
  }

  @Override
  protected void requestData(int pageNum) {
    super.requestData(pageNum);
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", AppContext.getInstance().getLoginToken());
    params.put("page", String.valueOf(pageNum));
    params.put("pagesize", String.valueOf(40));
    // discuss_id selects which discussion's comments the server returns.
    params.put("discuss_id",mDiscuss.getDiscuss_id());
    OkHttpUtils
        .post()
        .params(params)
        .url(mUrl)
        .build()
        .execute(new Callback<ResultBean<List<DiscussComment>>>() {

          @Override
          public ResultBean<List<DiscussComment>> parseNetworkResponse(Response response, int id) throws Exception {
            return AppContext.createGson().fromJson(response.body().string(), getType());
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            mRefreshLayout.onComplete();
            mAdapter.setState(7, true);
            // Here the error layout is shown only when the adapter holds no items at all.
            if(mAdapter.getItemCount() == 0){
              mErrorLayout.setErrorType(1);
            }
          }
          @Override
          public void onResponse(ResultBean<List<DiscussComment>> response, int id) {
            // A success with null data still reaches setListData. A failed reply that is not -6
            // falls back to onError with null arguments.
            if(response!=null&&response.isSuccess()){
              if (response.getData() != null) {
                onRequestSuccess(1);
              }
              setListData(response.getData());
              onRequestFinish();
            }else{
              // 返回码为-6，则返回登录页
              if (response != null && response.getCode() == -6) {
                UIHelper.showLoginActivity(mContext);
              } else {
                // 数据请求失败
                this.onError(null, null, id);
              }
            }
          }

        });
  }


}
