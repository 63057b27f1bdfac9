/*
 * Lists the chapters of a class's teaching resources in a two-column staggered grid, loaded page
 * by page from a POST endpoint. initBundle must run before requestData, because the request reads
 * the class id from the MyClass it stores. Every response goes through the one Callback built in
 * onCreate, which parses the JSON with the type from getType and passes the list to the base
 * fragment. Tapping a chapter opens TResourceChapterActivity with the class id and that chapter.
 */
package com.torvevel.tsp.fragment.cresource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.TResouceAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.ResourceChapter;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.cresource.TResourceChapterActivity;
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
 * 目录列表Fragment
 *
 */
public class TResourceChapterListFragment extends BaseRecyclerViewFragment<ResourceChapter> {
	
	private String mUrl = "https://api.edu-service.example/Api/Book/book_resources_chapter";
	/**
	 * Built once in onCreate and reused for every page request made by requestData.
	 */
	private Callback<ResultBean<List<ResourceChapter>>> mCallBack;
	private TResouceAdapter mAdapter;
	private MyClass myClass;
	
	@Override
	protected void initBundle(Bundle bundle) {
		super.initBundle(bundle);
		// Without a bundle there is no class to query, so the user gets a toast and the host
		// activity is closed.
		if (bundle != null) {
			myClass = (MyClass) bundle.getSerializable("BUNDLE_KEY_CLASS");
		} else {
			AppContext.showToast("对象没找到");
			getActivity().finish();
		}
		
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCallBack = new Callback<ResultBean<List<ResourceChapter>>>() {

			@Override
			public ResultBean<List<ResourceChapter>> parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = AppContext.createGson();
				// The body is read whole as a string and parsed with getType, so the callback's
				// result type and getType must stay in step.
				return gson.fromJson(response.body().string(), getType());
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// 通知刷新布局请求结束
				mRefreshLayout.onComplete();
				mAdapter.setState(7, true);
				// The error layout is switched only when the adapter holds exactly one item; with
				// more items it is left alone.
				if (mAdapter.getItemCount() == 1) {
					mErrorLayout.setErrorType(1);
				}
			}

			@Override
			public void onResponse(ResultBean<List<ResourceChapter>> response, int id) {
				if (response != null && response.isSuccess()) {
					// onRequestSuccess is skipped for null data, but setListData and
					// onRequestFinish still run and receive the null list.
					if (response.getData() != null)
						onRequestSuccess(1);
					setListData(response.getData());
					onRequestFinish();
				} else {
					// Code -6 sends the user to the login screen; any other failure, a null
					// response included, goes through onError with a null call and exception.
					if (response != null && response.getCode() == -6) {
						UIHelper.showLoginActivity(mContext);
					} else {
						onError(null, null, id);
					}
				}
			}
		};
	}
	
	@Override
	protected BaseRecyclerAdapter<ResourceChapter> getRecyclerAdapter() {
		mAdapter = new TResouceAdapter(getActivity());
		mAdapter.setOnItemClickListener(this);
		return mAdapter;
	}
	
	@Override
	protected Type getType() {
		return new TypeToken<ResultBean<List<ResourceChapter>>>() {}.getType();
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		mErrorLayout.setNoDataContent("暂无资源，请先验证教材!");
	}
	
	@Override
	protected void requestData(int pageNum) {
		super.requestData(pageNum);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppContext.getInstance().getLoginToken());
		params.put("uid", AppContext.getInstance().getLoginUid());
		params.put("page", String.valueOf(pageNum));
		// Each page asks for 40 chapters.
		params.put("pagesize", String.valueOf(40));
		params.put("class_id", myClass.getClass_id());
		OkHttpUtils.post().params(params).url(mUrl).build()
				.execute(mCallBack);
	}
	
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

	@Override
	public void onItemClick(int position, long itemId) {
		super.onItemClick(position, itemId);
		ResourceChapter rc = mAdapter.getItem(position);
		// A null item is ignored.
		if (rc != null) {
			TResourceChapterActivity.show(mContext, myClass.getClass_id(), rc);
		}
	}
}
