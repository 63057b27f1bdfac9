/*
 * Shows the loaded answers of one answer session as a paged list built on BaseGeneralListFragment.
 * initBundle takes the answer id from the arguments and closes the host activity when it is empty.
 * requestData posts the login token, that id, the page and a page size of 40, and hands the result
 * to the inherited mCallBack. Tapping a row opens AnswerGroupManageActivity for that AnswerDetail.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TAnswerAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.AnswerDetail;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.AnswerGroupManageActivity;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应答列表
 */
public class TAnsweringListFragment extends BaseGeneralListFragment<AnswerDetail> {

    private String mUrl = "https://api.school-app.example/Api/Answer/class_answer_load";
    private String mAnswerId;

    @Override
    protected void initBundle(Bundle bundle) {
        // The id is read and checked before super.initBundle runs, so the base class sees a
        // fragment whose mAnswerId is already set.
        mAnswerId = bundle.getString("BUNDLE_KEY_ANSWERID");
        // StringUtils.isEmpty catches both a missing key, which gives null, and an empty id.
        if(StringUtils.isEmpty(mAnswerId)){
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected BaseListAdapter<AnswerDetail> getListAdapter() {
        // The adapter receives this fragment itself, not just a context.
        return new TAnswerAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item at the position means no screen is opened.
        AnswerDetail answerDetail = mAdapter.getItem(position);
        if (answerDetail != null) {
            AnswerGroupManageActivity.show(mContext,answerDetail);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unhandled, so they fall through as normal clicks.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<AnswerDetail>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        // The session id read in initBundle is the only filter sent besides the token and paging.
        params.put("answer_id", mAnswerId);
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        OkHttpUtils
                .post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

}
