/*
 * Lists the teacher's classes in a two-column grid, loads them page by page from the server, and
 * opens the class main screen on a tap. requestData posts the token, uid, page number and a page
 * size of 40 to whatever endpoint request() returns. ClassCallback then hands the parsed list back
 * to the base fragment's list handling. CourseClassFragment overrides request() to change the
 * endpoint while keeping these shared parameters.
 */
package com.torvevel.tsp.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.ClassAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * [教师]我的全部班级，点击进入班级主页
 */
public class ClassListFragment extends BaseRecyclerViewFragment<MyClass> {

    @Override
    protected BaseRecyclerAdapter<MyClass> getRecyclerAdapter() {
        return new ClassAdapter(getActivity(), 2);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so a full page of 40 items fills 20 rows.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<MyClass>>>() {
        }.getType();
    }

    /**
     * 班级列表请求，不含页数
     */
    protected PostFormBuilder request() {
        return OkHttpUtils.post().url(AppConfig.API_URL + "Class/my_class_teacher");
    }

    @Override
    protected void requestData(int pageNum) {
        // The base call runs first, and the post below is asynchronous, so its result arrives
        // later in ClassCallback.
        super.requestData(pageNum);
        // Token and uid come from the logged-in session, and the page size is fixed at 40 for
        // every page.
        request().addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("page", String.valueOf(pageNum))
                .addParams("pagesize", "40")
                .build().execute(new ClassCallback());
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // A null item at this position opens nothing.
        MyClass item = mAdapter.getItem(position);
        if (item != null) {
            ClassMainActivity.show(mContext, item);
        }
    }

    /**
     * An inner class, so it can reach the fragment's adapter, refresh layout and error layout; its
     * type argument makes ResultCallback parse the data as List<MyClass>.
     */
    private class ClassCallback extends ResultCallback<List<MyClass>> {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The refresh indicator is stopped first so a failure never leaves it spinning.
            mRefreshLayout.onComplete();
            mAdapter.setState(7, true);
            // When the adapter holds just one row, the error layout is switched as well; with more
            // rows only the adapter state changes.
            if (mAdapter.getItemCount() == 1) {
                mErrorLayout.setErrorType(1);
            }
        }

        @Override
        public void onResponse(ResultBean<List<MyClass>> response, int id) {
            if (response != null && response.isSuccess()) {
                // onRequestSuccess(1) runs only for non-null data, but setListData and
                // onRequestFinish run even when the data is null.
                if (response.getData() != null) onRequestSuccess(1);
                setListData(response.getData());
                onRequestFinish();
            } else if (response != null && response.getCode() == -6) {
                UIHelper.showLoginActivity(mContext);
            } else {
                // Any other failure, including a null response, goes down the error path; call and
                // exception are passed as null, and onError here does not read them.
                onError(null, null, id);
            }
        }
    }
}
