/*
 * Lists the logged-in user's courses in a two-column staggered grid, loaded 40 per page by HTTP
 * POST. requestData sends the token, uid and page to one callback built in onCreate. That callback
 * parses the JSON with the type from getType, then fills the list, opens the login screen or shows
 * the error state. Tapping a course opens the class screen with that course bundled.
 */
package com.torvevel.tsp.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.CourseAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.Course;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.CreateCourseActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CourseListFragment extends BaseRecyclerViewFragment<Course>
        implements BaseRecyclerAdapter.OnItemLongClickListener {
    private TextView textView;
    private ActionBar mActionBar;
    private CourseAdapter mAdapter;
    /**
     * Created once in onCreate and reused by every page request, so requestData relies on onCreate
     * having already run.
     */
    private Callback<ResultBean<List<Course>>> mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<Course>>>() {
            @Override
            public ResultBean<List<Course>> parseNetworkResponse(Response response, int id) throws
                    Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                // The target type comes from getType, so parsing follows that override rather than
                // a type fixed in this callback.
                Type type = CourseListFragment.this.getType();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh before changing the adapter state, so a failed request does not
                // leave the refresh layout waiting.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);

                // Error type 1 is set only when the adapter reports exactly one item; with more
                // items only the adapter state changes.
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<Course>> response, int id) {
                if (response != null && response.isSuccess()) {
                    // onRequestSuccess runs only when data is present, but setListData and
                    // onRequestFinish run even when data is null.
                    if (response.getData() != null) onRequestSuccess(1);
                    setListData(response.getData());
                    onRequestFinish();
                }
                else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                }
                else {
                    // Null replies and any other code reuse onError with a null call and
                    // exception, which onError tolerates because it reads neither.
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        textView = (TextView) root.findViewById(R.id.tv_create_class);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CreateCourseActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Message shown when the list is empty; it reads: no courses yet, please create a course.
        mErrorLayout.setNoDataContent("暂无课程, 请创建课程!");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected BaseRecyclerAdapter<Course> getRecyclerAdapter() {
        mAdapter = new CourseAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private final String mUrl = "https://api.school.example/Api/Course/my_course_teacher";

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Course
        // objects for the list elements.
        return new TypeToken<ResultBean<List<Course>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // getItem may yield null, and in that case the tap does nothing.
        final Course item = mAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            // The whole Course goes into the bundle as a Serializable under BUNDLE_KEY_CLASS.
            bundle.putSerializable("BUNDLE_KEY_CLASS", item);
            UIHelper.showClassActivity(mContext, bundle);
        }
    }

    @Override
    public void onLongClick(int position, long itemId) {
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        // Page size is fixed at 40 and every value is sent as a string; page 3, for example, posts
        // page=3 and pagesize=40 with the current token and uid.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }
}
