/*
 * Shows the student's paged list of notices and, when one is tapped, opens the screen that matches
 * its type and then marks it read on the server. requestData posts the login token, uid, page
 * number and a page size of 40 to the list endpoint, and the inherited mCallBack parses the reply
 * with the type from getType into SNotice items for SNoticeAdapter. onItemClick copies the tapped
 * notice's class into the myClass field, which the SMyTaskActivity launches use and which the
 * beforeAnswer callback reads later. When the read flag is set successfully, onRefreshing reloads
 * the list.
 */
package com.torvevel.tsp.fragment.student;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.SNoticeAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.AnswerBefore;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.SNotice;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TNoticeDetailActivity;
import com.torvevel.tsp.ui.student.SAnswerRecordActivity;
import com.torvevel.tsp.ui.student.SAnsweringActivity;
import com.torvevel.tsp.ui.student.SMyTaskActivity;
import com.torvevel.tsp.ui.student.SStudentSignListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：消息提醒列表页面
 *
 */
public class SNoticeListFragment extends BaseGeneralListFragment<SNotice> {

    private static final String mUrl = "https://api.school.example/Api/Message/message_list"; //消息列表数据
    private static final String mReadUrl = "https://api.school.example/Api/Message/update_message";       //设置已读
    private static final String mAnswerUrl = "https://api.school.example/Api/Answer/before_answer_stu";  //进入答题
    /**
     * Built from the last tapped notice in onItemClick and read asynchronously in the beforeAnswer
     * reply, so a second tap before that reply arrives replaces the class it uses.
     */
    private MyClass myClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("page", String.valueOf(pageNum));
        // Page size is fixed at 40 while pageNum is sent exactly as the base list fragment passes
        // it.
        params.put("pagesize", String.valueOf(40));
        // The reply goes to the inherited mCallBack instead of a local callback, which is why the
        // parse type must come from getType below.
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    protected BaseListAdapter<SNotice> getListAdapter() {
        return new SNoticeAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic List<SNotice> inside ResultBean at
        // runtime, so Gson builds typed SNotice items instead of maps.
        return new TypeToken<ResultBean<List<SNotice>>>() {
        }.getType();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SNotice sNotice = mAdapter.getItem(position);
        myClass = new MyClass();
        myClass.setClass_id(sNotice.getClass_id());
        myClass.setClassname(sNotice.getClassname());
        myClass.setCoursename(sNotice.getCoursename());
        if (sNotice != null) {
            // Type codes handled: 1 sign-in records, 2 preview notice, 3 answer reminder, 4 and 5
            // task list, 7 general notice; 6 or any other value opens nothing but still reaches
            // the read call below.
            switch (sNotice.getType()) {
                case 1:
                    //签到记录
                    SStudentSignListActivity.show(mContext, sNotice.getClass_id());
                    break;
                case 2:

                    // A preview notice needs an obj_id; without one a toast says the message no
                    // longer exists instead of opening the detail page.
                    if (sNotice != null && sNotice.getObj_id() != null) {
                        //预习通知
                        TNoticeDetailActivity.show(mContext, sNotice.getObj_id(), 2, 1);
                    } else {
                        Toast.makeText(mContext, "该消息不存在或已被删除!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    //答题提醒
                    beforeAnswer(sNotice.getClass_id());

                    break;
                case 4:
                    //已完成任务
                    SMyTaskActivity.show(mContext, myClass);
                    break;
                case 5:
                    //未提交的任务
                    SMyTaskActivity.show(mContext, myClass);
                    break;
                case 7:
                    //通知
                    TNoticeDetailActivity.show(mContext, sNotice.getMessage_id(), 7, 1);
                    break;
                default:
                    break;
            }
            // Runs for every tapped item whatever its type, including unknown types and the
            // missing-object toast, so each tap sends one read request.
            setReadedStatus(sNotice.getId());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed, so they trigger nothing here.
        return false;
    }

    /**
     * 设置已读
     */
    public void setReadedStatus(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("message_id", id);
        OkHttpUtils.post().params(params).url(mReadUrl).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String string = response.body().string();
                // Parsed as a raw ResultBean because only the success flag is checked.
                return gson.fromJson(string, ResultBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                // Only a confirmed success reloads the list so the item shows as read; a failure
                // flag changes nothing and a network error only shows a toast.
                if (response != null && response.isSuccess()) {
                    //设置成功
                    onRefreshing();
                }
            }
        });
    }

    /**
     * 进入答题
     */
    public void beforeAnswer(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("class_id", id);
        OkHttpUtils.post().params(params).url(mAnswerUrl).build().execute(new Callback<ResultBean<AnswerBefore>>() {
            @Override
            public ResultBean<AnswerBefore> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<AnswerBefore>>() {
                }.getType();
                Gson gson = AppContext.createGson();
                String string = response.body().string();
                return gson.fromJson(string, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean<AnswerBefore> response, int id) {

                if (response != null && response.isSuccess()) {

                    AnswerBefore beforeInfo = response.getData();
                    // Status 1 means answering has started, so the class and the AnswerBefore data
                    // go to SAnsweringActivity; status 2 opens the answer records; null data or
                    // any other status does nothing.
                    if (beforeInfo != null && beforeInfo.getStatus() == 1) {
                        //已开始
                        //这里需要传递一些参数,在答题界面递给答题提交接口
                        SAnsweringActivity.show(mContext, myClass, beforeInfo);
                    } else if (beforeInfo != null && beforeInfo.getStatus() == 2) {
                        //进入答题记录
                        SAnswerRecordActivity.show(mContext, myClass.getClass_id());
                    }
                } else if (response != null) {
                    // A reply that parsed but reported failure shows the server's message; a null
                    // reply shows nothing.
                    AppContext.showToast(response.getMsg());
                }

            }
        });
    }
}
