/*
 * Lists the exercises a teacher can choose from when setting homework, filtered by class, a
 * section id and a type. initBundle reads all three from the bundle, and the hosting screen can
 * later change the section and type through setmSid and setmType. requestData posts these values
 * with the token, user id and page number, and the base class callback parses the reply as a list
 * of Praxis. getAdapter gives callers the adapter as its concrete PraxisAdapter type. Taps and
 * long presses do nothing here.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.PraxisAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Praxis;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：老师布置作业选择习题列表
 */
public class TCreatePraxisListFragment extends BaseGeneralListFragment<Praxis> {


    private String mClassId;
    private String mSid;
    private String mUrl="https://api.school-platform.example/Api/Book/book_exercises_content";
    /**
     * -1 is kept when the bundle has no type, and is then sent to the server as "-1".
     */
    private int mType=-1;

    /**
     * The cast holds because getListAdapter always creates a PraxisAdapter.
     */
    public PraxisAdapter getAdapter(){
        return (PraxisAdapter) mAdapter;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Replaces the default empty-list text with a prompt to choose a chapter.
        mErrorLayout.setNoDataContent("请选择章!");
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        mSid = bundle.getString("BUNDLE_KEY_SID","");
        mType = bundle.getInt("BUNDLE_KEY_TYPE",-1);
        // A missing class id closes the host activity, since every request needs class_id.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    public void setErrorLayout(String content){
        mErrorLayout.setNoDataContent(content);
    }

    /**
     * Only stores the value; the new section is used the next time requestData runs.
     */
    public void setmSid(String mSid) {
        this.mSid = mSid;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    protected BaseListAdapter<Praxis> getListAdapter() {
        return new PraxisAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<Praxis>>>(){}.getType();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so the list keeps its normal handling.
        return false;
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String,String> params=new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(40));
        params.put("class_id",mClassId);
        params.put("uid",AppContext.getInstance().getLoginUid());
        params.put("s_id",mSid);
        // Sent as a decimal string, which is "-1" when no type was given.
        params.put("type",String.valueOf(mType));
        OkHttpUtils.post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }


}
