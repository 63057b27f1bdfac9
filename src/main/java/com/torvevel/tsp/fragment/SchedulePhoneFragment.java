/*
 * Shows one schedule image taken from a server reply, with an error layout as fallback. initData
 * builds a callback that parses a ResultBean holding a list of Schedule. On a usable reply the
 * callback loads the first entry's image into mIvSchedule and hides the error layout; otherwise it
 * shows the network-error state. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.Schedule;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.widget.EmptyLayout;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SchedulePhoneFragment extends BaseFragment {

    @Bind(R.id.iv_schedule)
    ImageView mIvSchedule;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Holds the handler for a schedule reply. It is built in initData and only handles a reply
     * once it is passed to a request.
     */
    private Callback<ResultBean<List<Schedule>>> mGetScheduleCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedeule_phone;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Clicks on the error layout reach this fragment's onClick, which the @OnClick binding
        // also wires.
        mErrorLayout.setOnLayoutClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        mGetScheduleCallBack = new Callback<ResultBean<List<Schedule>>>() {
            @Override
            public ResultBean<List<Schedule>> parseNetworkResponse(Response response, int i) throws Exception {
                Type type = new TypeToken<ResultBean<List<Schedule>>>() {
                }.getType();
                Gson gson = AppContext.createGson();
                String responseStr = response.body().string();
                return gson.fromJson(responseStr, type);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // network error state
                mErrorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<Schedule>> listResultBean, int i) {
                // A null reply, an unsuccessful flag, or null or empty data all go through
                // onError, so they show the same state as a network failure.
                if (listResultBean == null || !listResultBean.isSuccess() || listResultBean.getData() == null
                        || listResultBean.getData().isEmpty()) {
                    onError(null, null, i);
                    return;
                }
                List<Schedule> scheduleList = listResultBean.getData();
                // Only the first schedule is shown; any further entries are ignored.
                Schedule schedule = scheduleList.get(0);
                // The image URL is loaded with the fragment's image loader, and R.mipmap.ic_phone
                // is passed alongside it.
                ImageLoader.loadImage(getImgLoader(), mIvSchedule, schedule.getImg(), R.mipmap.ic_phone);
                // hide the error layout
                mErrorLayout.setErrorType(4);
                mIvSchedule.setVisibility(View.VISIBLE);
            }
        };


    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs against the view returned by the base class, so the @Bind fields are set
        // only after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view fields so they do not outlive the destroyed view.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.error_layout)
    @Override
    public void onClick(View v) {
        // Only the error layout's id is handled, and it shows a toast.
        switch (v.getId()) {
            case R.id.error_layout:
                AppContext.showToast("触发了");
                break;
        }
    }
}
