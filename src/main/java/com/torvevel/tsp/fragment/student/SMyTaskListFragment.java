/*
 * Lists the student's assignments in one class as a single column with a header row, and opens the
 * answering screen or the annotation screen for a tapped task. The class comes from the fragment
 * arguments. requestData posts token, uid, paging and class id with a callback built once in
 * onCreate. That callback parses with getType, passes data to setListData on success, and
 * otherwise opens the login screen or the error path. The adapter gets its header view from this
 * fragment through OnLoadingHeaderCallBack.
 */
package com.torvevel.tsp.fragment.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.student.SMyTaskListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STask;
import com.torvevel.tsp.ui.student.SStartAnswerActivity;
import com.torvevel.tsp.ui.student.SStartMarkActivity;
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
 * Describe:学生作业列表
 */
public class SMyTaskListFragment extends BaseRecyclerViewFragment<STask> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{

  /**
   * Endpoint for the student's assignment list.
   */
  private final String mUrl="https://api.edu-platform.example/Api/Book/my_task_list";//我的作业列表
  /**
   * Assigned in getRecyclerAdapter. The callback and the click handler use it for items and state.
   */
  private SMyTaskListAdapter mAdapter;
  /**
   * Shared by every page request, so onCreate must run before requestData.
   */
  private Callback<ResultBean<List<STask>>> mCallBack;
  /**
   * Read from "BUNDLE_KEY_CLASS". It supplies class_id for requests and is passed to the answering
   * screen.
   */
  private MyClass mClass;
  /**
   * Task type value that marks an exercise. onItemClick compares each task's type against it.
   */
  private int mType=1;//习题作业类型标记


  @Override
  protected void initBundle(Bundle bundle) {
    // Unlike the discussion fragments, this one calls the superclass before reading its own key.
    super.initBundle(bundle);
    mClass= (MyClass) bundle.getSerializable("BUNDLE_KEY_CLASS");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Same flow as the course list: parse with getType, then pass the data to setListData or route
    // to the error handling.
    mCallBack=new Callback<ResultBean<List<STask>>>() {

      @Override
      public ResultBean<List<STask>> parseNetworkResponse(Response response, int id) throws Exception {
        return AppContext.createGson().fromJson(response.body().string(), getType());
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        mRefreshLayout.onComplete();
        mAdapter.setState(7, true);
        // The error layout appears only when the adapter reports exactly one item.
        if(mAdapter.getItemCount() == 1){
          mErrorLayout.setErrorType(1);
        }
      }

      @Override
      public void onResponse(ResultBean<List<STask>> response, int id) {
        // Null data on success still reaches setListData. A failed reply that is not -6 reuses
        // onError with null arguments.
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
  protected void initWidget(View root) {
    super.initWidget(root);
    // Empty-state text meaning "Textbook not verified or no assignments yet!"
    mErrorLayout.setNoDataContent("教材未验证或暂无作业!");
  }

  @Override
  public void onDestroy() {
    // Only delegates to the superclass.
    super.onDestroy();
  }

  @Override
  protected BaseRecyclerAdapter<STask> getRecyclerAdapter() {
    // Registers for taps and for the header callback. No long-press listener is set.
    mAdapter=new SMyTaskListAdapter(getActivity());
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnLoadingHeaderCallBack(this);
    return mAdapter;
  }

  @Override
  protected Type getType() {
    return new TypeToken<ResultBean<List<STask>>>(){}.getType();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    STask task=mAdapter.getItem(position);
    if(task!=null){
      // A task of type 1 opens SStartAnswerActivity with its exercise id and the class. Any other
      // type opens SStartMarkActivity with its mark id.
      if(task.getType()==mType){//习题
        SStartAnswerActivity.show(mContext,task.getExercises_id(),mClass);
      }else{//批注
        SStartMarkActivity.show(mContext,task.getMark_id());
      }
    }
  }

  @Override
  protected void requestData(int pageNum) {
    super.requestData(pageNum);
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", AppContext.getInstance().getLoginToken());
    params.put("page", String.valueOf(pageNum));
    params.put("pagesize", String.valueOf(40));
    params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
    // class_id restricts the tasks to the class given in the arguments.
    params.put("class_id", mClass.getClass_id());
    OkHttpUtils
        .post()
        .params(params)
        .url(mUrl)
        .build()
        .execute(mCallBack);
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    // One vertical column, so the staggered grid lays items out as a plain list.
    return new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
  }

  /*******************************加载布局**********************************/
  @Override
  public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
    // The header is inflated against the parent for layout parameters but not attached, leaving
    // attachment to the RecyclerView.
    return new SignStudentViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.include_my_task_head, viewGroup,
            false));
  }

  /**
   * The holder is cast but nothing is bound, so the header shows its layout as inflated.
   */
  @Override
  public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    SignStudentViewHolder signStudentViewHolder =
        (SignStudentViewHolder) holder;
  }

  /**
   * Plain holder for the header view, with no view lookups.
   */
  public static final class SignStudentViewHolder extends RecyclerView.ViewHolder {

    public SignStudentViewHolder(View itemView) {
      super(itemView);
    }
  }
}
