/*
 * Shows a list of exercises that were already chosen, passed in through a bundle instead of loaded
 * from the network. initBundle reads the serialized ResultBean before it calls the base class.
 * initData then gives the data to setListData and turns off pull-to-refresh. requestData is empty,
 * so loading or paging from the base class fetches nothing.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.adapter.CreatePraxisAdapter2;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Praxised;
import com.torvevel.tsp.bean.base.ResultBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description：展示通过Bundle传入的习题列表，不从网络加载
 */
public class TCreatePraxisListFragment2 extends BaseGeneralListFragment<Praxised> {


    private final String mUrl="https://api.school-platform.example/Api/book/exercises_add_list";
    private ResultBean<List<Praxised>> mData;

    @Override
    protected void initBundle(Bundle bundle) {
        // Unchecked cast: the entry must really be a ResultBean of Praxised items, or a
        // ClassCastException is thrown here.
        mData= (ResultBean<List<Praxised>>) bundle.getSerializable("BUNDLE_KEY_PRAXISES");
        // A missing wrapper or a missing list closes the host activity.
        if(mData==null||mData.getData()==null){
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return new CreatePraxisAdapter2(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<Praxised>>>(){}.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Refresh is turned off because there is no remote source to reload from.
        mRefreshLayout.setEnabled(false);
        // The bundled result is shown as the complete list content.
        setListData(mData);
    }

    @Override
    protected void requestData(int pageNum) {

    }
}
