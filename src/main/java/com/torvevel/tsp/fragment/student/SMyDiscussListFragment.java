/*
 * Lists the discussions the logged-in student posted in one class and lets the student delete one.
 * Loading uses the base fragment's paging and shared callback, with uid added to the parameters.
 * The adapter reports delete taps to onItemDeleteClick. That method posts the discussion id to the
 * delete endpoint and, on any parsed reply, shows the server's message and reloads the list.
 */
package com.torvevel.tsp.fragment.student;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.student.SMyDiscussAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Discuss;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.student.SDisdussDetailActivity;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe:我的讨论列表
 */
public class SMyDiscussListFragment  extends BaseGeneralListFragment<Discuss> implements SMyDiscussAdapter.OnItemDeleteClickListener{

  /**
   * Read from "BUNDLE_KEY_ID" in initBundle. An empty value closes the activity after a toast.
   */
  private String mClassId;
  /**
   * Endpoint that removes one of the student's own discussions.
   */
  private static final String mDeleteUrl="https://api.edu-platform.example/Api/Discuss/del_my_class_discuss";
  /**
   * Endpoint for the student's own discussions in a class.
   */
  private static final String mUrl="https://api.edu-platform.example/Api/Discuss/my_class_discuss_list";

  @Override
  protected void initBundle(Bundle bundle) {
    mClassId=bundle.getString("BUNDLE_KEY_ID");
    if(StringUtils.isEmpty(mClassId)){
      AppContext.showToast(R.string.bundle_null);
      getActivity().finish();
    }
    super.initBundle(bundle);
  }

  @Override
  protected void requestData(int pageNum) {
    super.requestData(pageNum);
    Map<String,String> params=new HashMap<>();
    params.put("token", AppContext.getInstance().getLoginToken());
    // uid is the one parameter here that SDiscussListFragment does not send.
    params.put("uid", AppContext.getInstance().getLoginUid());
    params.put("class_id", mClassId);
    params.put("page", String.valueOf(pageNum));
    params.put("pagesize", String.valueOf(40));
    OkHttpUtils
        .post()
        .params(params)
        .url(mUrl)
        .build()
        .execute(mCallBack);
  }

  @Override
  protected BaseListAdapter<Discuss> getListAdapter() {
    SMyDiscussAdapter adapter=new SMyDiscussAdapter(this);
    // The fragment registers as the delete listener, so the adapter's delete control calls
    // onItemDeleteClick.
    adapter.setOnItemDeleteClickListener(this);
    return adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Discuss discuss=mAdapter.getItem(position);
    if(discuss==null){
      return;
    }
    SDisdussDetailActivity.show(mContext, discuss);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    return false;
  }

  @Override
  protected Type getType() {
    return new TypeToken<ResultBean<List<Discuss>>>() {}.getType();
  }

  @Override
  public void onItemDeleteClick(Discuss discuss) {
    // A null Discuss sends no request.
    if(discuss==null){
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("token", AppContext.getInstance().getLoginToken());
    params.put("uid", AppContext.getInstance().getLoginUid());
    // Only the token, the uid and this discussion's id go to the delete endpoint.
    params.put("discuss_id", discuss.getDiscuss_id());
    OkHttpUtils
        .post()
        .params(params)
        .url(mDeleteUrl)
        .build()
        .execute(new Callback<ResultBean>() {

          @Override
          public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
            // Parsed into a raw ResultBean because only the message is read.
            return AppContext.createGson().fromJson(response.body().string(), ResultBean.class);
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            // A network failure only shows a toast and leaves the list unchanged.
            AppContext.showToast(R.string.footer_type_net_error);
          }

          @Override
          public void onResponse(ResultBean response, int id) {
            if (response != null) {
              // The server message is shown and the list reloads whether or not the server reports
              // success. A null reply does neither.
              AppContext.showToast(response.getMsg());
              // 刷新列表
              onRefreshing();
            }
          }

        });
  }
}
