/*
 * Shows the logged-in student's classes in a two-column staggered grid, loads them page by page
 * with a POST request, and lets the student open a class or go to the join screen. The base
 * fragment asks for each page through requestData. One callback, built in onCreate, parses each
 * JSON reply with the type from getType, passes successful lists to setListData, and sends
 * failures to the adapter state and error layout. requestData hands over mCallBack, so onCreate
 * must have run before the first request.
 */
package com.torvevel.tsp.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.SClassAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.student.SAddCourseActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;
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
 * Describe:学生课程列表
 */
public class SCourseListFragment extends BaseRecyclerViewFragment<MyClass>
    implements BaseRecyclerAdapter.OnItemLongClickListener {

  /**
   * Endpoint for the student's class list. requestData posts every page request here.
   */
  private final String mUrl="https://api.edu-platform.example/Api/Class/my_class_stu";
  /**
   * Assigned in getRecyclerAdapter and kept as the concrete adapter type so the callback and the
   * click handler can call getItem, setState and getItemCount on it.
   */
  private SClassAdapter mAdapter;
  /**
   * Built once in onCreate and reused for every page, so all requests share the same parsing and
   * error handling.
   */
  private Callback<ResultBean<List<MyClass>>> mCallBack;
  private  TextView textView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mCallBack=new Callback<ResultBean<List<MyClass>>>() {

      @Override
      public ResultBean<List<MyClass>> parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as a string and lets Gson build the nested ResultBean of MyClass
        // list from the TypeToken type in getType.
        return AppContext.createGson().fromJson(response.body().string(), getType());
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        // Stops the refresh indicator first so it does not keep spinning after a failed load.
        mRefreshLayout.onComplete();
        mAdapter.setState(7, true);
        // The error layout replaces the list only when the adapter reports exactly one item. With
        // any other count only the adapter state changes.
        if(mAdapter.getItemCount() == 1){
          mErrorLayout.setErrorType(1);
        }
      }

      @Override
      public void onResponse(ResultBean<List<MyClass>> response, int id) {
        // A success with null data skips onRequestSuccess but still goes through setListData and
        // onRequestFinish. A failed reply that is not the -6 case reuses onError with a null call
        // and exception, which onError never reads.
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

    };
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_s_course_list;
  }

  @Override
  protected BaseRecyclerAdapter<MyClass> getRecyclerAdapter() {
    // The fragment registers itself for taps and long presses. Taps open the class; long presses
    // reach an empty handler.
    mAdapter=new SClassAdapter(getActivity());
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemLongClickListener(this);
    return mAdapter;
  }

  @Override
  protected Type getType() {
    // The anonymous TypeToken subclass keeps the generic arguments at runtime, which Gson needs to
    // build a list of MyClass rather than raw maps.
    return new TypeToken<ResultBean<List<MyClass>>>(){}.getType();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    // getItem can yield null, and then nothing opens.
    MyClass myClass=mAdapter.getItem(position);
    if(myClass!=null){
      SClassMainActivity.show(mContext,myClass);
    }
  }

  /**
   * Long presses are received but cause no action.
   */
  @Override
  public void onLongClick(int position, long itemId) {

  }

  @Override
  protected void initWidget(View root) {
    super.initWidget(root);
    // The join button opens SAddCourseActivity to add a class.
    textView = (TextView)root.findViewById(R.id.tv_join_class);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 加入课程
        Intent intent = new Intent(getActivity(), SAddCourseActivity.class);
        getActivity().startActivity(intent);
      }
    });
    // Empty-state text meaning "No courses yet, please join a course!"
    mErrorLayout.setNoDataContent("暂无课程, 请加入课程!");
  }

  @Override
  protected void requestData(int pageNum) {
    super.requestData(pageNum);
    Map<String, String> params = new HashMap<String, String>();
    // Token and uid identify the logged-in student. Page comes from the base fragment and page
    // size is fixed at 40, so a second page sends page=2 and pagesize=40.
    params.put("token", AppContext.getInstance().getLoginToken());
    params.put("page", String.valueOf(pageNum));
    params.put("pagesize", String.valueOf(40));
    params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
    OkHttpUtils
        .post()
        .params(params)
        .url(mUrl)
        .build()
        .execute(mCallBack);
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    // Two vertical columns of cards.
    return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
  }

}
