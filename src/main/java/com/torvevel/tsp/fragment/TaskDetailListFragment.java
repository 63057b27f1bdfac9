/*
 * Lists the subjects of one exercise set in pages of 40 and opens a subject's detail screen when a
 * row is tapped. The task id comes from the arguments, and requestData posts it with the login
 * token and page number. The base list fragment's callback parses the reply using getType and
 * fills the TSubjectAdapter.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TSubjectAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Subject;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TObjectiveSubjectDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailListFragment extends BaseGeneralListFragment<Subject> {

    @Override
    protected void initBundle(Bundle bundle) {
        mTaskId = bundle.getString("BUNDLE_KEY_TASKID");
        // An empty or missing id shows a toast and finishes the activity. requestData also checks
        // the id, so no request goes out without it.
        if (TextUtils.isEmpty(mTaskId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    private String mTaskId;
    private final String mUrl = "https://api.edu-platform.example/Api/Book/exercises_subject_list";

    @Override
    protected BaseListAdapter<Subject> getListAdapter() {
        return new TSubjectAdapter(this);
    }

    @Override
    protected Type getType() {
        // The full generic type lets the base class parse the reply into a list of Subject wrapped
        // in ResultBean.
        return new TypeToken<ResultBean<List<Subject>>>() {}.getType();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Subject subject = mAdapter.getItem(position);
        // A null item is ignored; otherwise the subject id and its type are passed to the detail
        // activity.
        if (subject == null) {
            return;
        }
        int type = subject.getType();
        TObjectiveSubjectDetailActivity.show(mContext, subject.getSubject_id(), type);
    }

    /**
     * 获取数据
     *
     * @param pageNum page
     */
    @Override
    protected void requestData(int pageNum) {
        // The base class runs first, and the request is built only afterwards. The page number and
        // the fixed page size of 40 are sent as strings.
        super.requestData(pageNum);
        if (TextUtils.isEmpty(mTaskId))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        params.put("exercises_id", mTaskId);
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }
}
