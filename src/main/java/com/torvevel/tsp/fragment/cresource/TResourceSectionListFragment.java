/*
 * Lists the sections of one chapter, fetched in a single POST by class id and chapter id, and
 * drives the chapter screen's right-hand pane. The host must be a TResourceChapterActivity, since
 * onAttach casts the context to it. After each load with at least one row, the first section is
 * selected and shown. Tapping a row moves the selection and reloads the pane for that section.
 */
package com.torvevel.tsp.fragment.cresource;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.TResourceSectionAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.ResourceChapter;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.cresource.TResourceChapterActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节列表Fragment
 *
 */
public class TResourceSectionListFragment extends BaseGeneralListFragment<ResourceChapter> {

	private String mId;
	private String mClassId;
	private final String mUrl = "https://api.edu-service.example/Api/Book/book_resources_section";
	private TResourceChapterActivity mActivity;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host of any other type makes this cast throw ClassCastException.
		mActivity = (TResourceChapterActivity) context;
	}

	@Override
	protected void initBundle(Bundle bundle) {
		super.initBundle(bundle);
		mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
		mId = bundle.getString("BUNDLE_KEY_ID");
	}
	
	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected BaseListAdapter<ResourceChapter> getListAdapter() {
		return new TResourceSectionAdapter(this);
	}
	
	@Override
	protected void requestData(int pageNum) {
		// Without both ids no request is sent and the base request step is skipped.
		if (TextUtils.isEmpty(mClassId) || TextUtils.isEmpty(mId))
			return;
		super.requestData(pageNum);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppContext.getInstance().getLoginToken());
		params.put("uid", AppContext.getInstance().getLoginUid());
		params.put("class_id", mClassId);
		// No page or pagesize parameter is sent, unlike the chapter and content lists.
		params.put("c_id", mId);
		OkHttpUtils.post().url(mUrl).params(params).build()
				.execute(mCallBack);
	}

	@Override
	protected Type getType() {
		return new TypeToken<ResultBean<List<ResourceChapter>>>(){}.getType();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ResourceChapter rc = mAdapter.getItem(position);
		if (rc != null && mActivity != null) {
			// The activity loads the tapped section's id into its right pane, and the adapter is
			// given the position.
			mActivity.initRightFragment(rc.getID());
			((TResourceSectionAdapter)mAdapter).setmPosition(position);
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
	
	@Override
	protected void onRequestFinish() {
		super.onRequestFinish();
		// Selects the first section after a load so the right pane fills without a tap; an empty
		// result leaves the pane unchanged.
		if (mAdapter != null && mAdapter.getCount() > 0) {
			ResourceChapter rc = mAdapter.getItem(0);
			((TResourceSectionAdapter)mAdapter).setmPosition(0);
			if (rc != null && mActivity != null) {
				mActivity.initRightFragment(rc.getID());
			}
		}
	}
}
