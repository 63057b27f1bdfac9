/*
 * Lists the exercises published to one class within an optional start and end time, paging 40 rows
 * at a time through the base list fragment's shared callback. Tapping a row with status 2 opens a
 * date picker seeded from the fragment's calendar. The picked date is stored in fields and checked
 * against that same calendar. A valid date is posted with the exercise id to the distribution
 * endpoint, and the list then refreshes. Tapping any other row opens its detail screen.
 */
package com.torvevel.tsp.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TPublishTaskAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Task;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TaskDetailActivity;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已发布作业Fragment
 */
public class TPublishedTaskListFragment extends BaseGeneralListFragment<Task>{

    private static final String mUrl = "https://api.lesson-hub.example/Api/Book/exercises_list";
    private static final String mDeliverUrl = "https://api.lesson-hub.example/Api/Message/distribution";

    private String mClassId;
    private String mStartTime;
    private String mEndTime;
    private String mSetDate;
    /**
     * Read once when the fragment is created, this calendar gives both the picker's initial date
     * and the lower bound in distribution. A fragment kept open past midnight therefore still
     * compares against the earlier day.
     */
    Calendar calendar = Calendar.getInstance();
    private int mYear;
    private int mMonth;
    private int mDayOfMonth;

    @Override
    protected BaseListAdapter<Task> getListAdapter() {
        return new TPublishTaskAdapter(this);
    }


    @Override
    protected void initBundle(Bundle bundle) {
        mClassId = bundle.getString("BUNDLE_KEY_TASK_CLASSID");
        // Missing times default to empty strings, so requestData always sends both keys.
        mStartTime = bundle.getString("BUNDLE_KEY_TASK_STARTTIME", "");
        mEndTime = bundle.getString("BUNDLE_KEY_TASK_ENDTIME", "");

        // Without a class id nothing can be listed, so a toast is shown and the host activity
        // finishes.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final Task task = mAdapter.getItem(position);
            if(task == null){
                return;
            }

            // Only status 2 rows open the picker for distribution; every other status goes to the
            // detail screen.
            if(task.getStatus() == 2){
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                          // The picker's month is 0-based, so the fifth day of month index 2
                          // stores mMonth 3 and a string such as year-3-5, without zero padding.
                          mSetDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                          mYear = year;
                          mMonth = monthOfYear + 1;
                          mDayOfMonth = dayOfMonth;
                          // distribution reads mYear, mMonth, mDayOfMonth and mSetDate, so all
                          // four are set before this call.
                          distribution(task.getExercises_id(), mSetDate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            } else {
                TaskDetailActivity.show(mContext, task);
            }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<Task>>>(){}.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("class_id", mClassId);
        params.put("start_time", mStartTime);
        params.put("end_time", mEndTime);
        params.put("page", String.valueOf(pageNum));
        // Page size is fixed at 40; pageNum is passed through exactly as the base list fragment
        // supplies it.
        params.put("pagesize", String.valueOf(40));
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    /**
     * Rejects a date earlier than the calendar's day by comparing year, then month, then day. With
     * the calendar at month 6 day 10, month 6 day 9 fails the third test, while month 7 day 1
     * passes. A valid date with an empty id sends nothing.
     */
    public void distribution(String id, String date){
        // mMonth is 1-based, Calendar.MONTH is 0-based
        if(mYear < calendar.get(Calendar.YEAR)){
            AppContext.showToast("请选择正确的日期!");
        } else if (mYear == calendar.get(Calendar.YEAR) && mMonth < calendar.get(Calendar.MONTH) + 1){
            AppContext.showToast("请选择正确的日期!");
        } else if (mYear == calendar.get(Calendar.YEAR) && mMonth == calendar.get(Calendar.MONTH) + 1
                && mDayOfMonth < calendar.get(Calendar.DAY_OF_MONTH)){
            AppContext.showToast("请选择正确的日期!");
        } else if(!TextUtils.isEmpty(id)){
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("exercises_id", id);
            // The stored date is sent with a fixed time of 23:00, for example year-3-5 23:00.
            params.put("fenpei_time", mSetDate + " 23:00");
            OkHttpUtils.post().params(params).url(mDeliverUrl).build().execute(new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = AppContext.createGson();
                    String json = response.body().string();
                    return gson.fromJson(json, ResultBean.class);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    AppContext.showToast(R.string.footer_type_error);
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    // Any parsed reply, successful or not, shows its message and reloads the list,
                    // while a failed request only shows a toast.
                    if (response != null){
                        AppContext.showToast(response.getMsg());
                        onRefreshing();
                    }
                }
            });
        }}

    /**
     * Exposes the base class's onRefreshing to callers outside this fragment.
     */
    public void refresh() {
        onRefreshing();
    }
}
