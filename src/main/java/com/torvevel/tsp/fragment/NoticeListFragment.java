/*
 * Shows the logged-in user's notices as a paged list and acts on taps and long presses.
 * requestData posts the token, uid, page number and a fixed page size to the list endpoint and
 * hands the reply to the base class's mCallBack, with getType describing the expected shape. A tap
 * rebuilds the shared myClass field from the notice, opens a screen chosen by the notice type,
 * then marks the notice read. Deleting and marking read both call onRefreshing after a successful
 * reply, so the list reloads. beforeAnswer reads myClass, so it depends on an earlier tap having
 * set it.
 */
package com.torvevel.tsp.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TNoticeAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.AnswerBefore;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.TNotice;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TNoticeDetailActivity;
import com.torvevel.tsp.ui.TPublishTaskActivity;
import com.torvevel.tsp.ui.student.SAnswerRecordActivity;
import com.torvevel.tsp.ui.student.SAnsweringActivity;
import com.torvevel.tsp.util.DialogHelp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeListFragment extends BaseGeneralListFragment<TNotice> {

    private static final String mUrl = "https://api.edu-platform.example/Api/message/tea_message_list";
    private static final String mAnswerUrl = "https://api.edu-platform.example/Api/Answer/before_answer_stu";
    private static final String mReadUrl = "https://api.edu-platform.example/Api/Message/update_message";
    private static final String mDeleteUrl = "https://api.edu-platform.example/Api/Notice/tea_del_message";
    private static final String mDeliverUrl = "https://api.edu-platform.example/Api/Message/distribution";
    /**
     * Rebuilt on every item tap from the tapped notice's class id, class name and course name;
     * beforeAnswer passes it on to the answering screens.
     */
    private MyClass myClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("page", String.valueOf(pageNum));
        // Each page asks for 40 notices; pageNum comes from the base class's paging.
        params.put("pagesize", String.valueOf(40));
        // The reply goes to the base class's shared mCallBack rather than a local callback.
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    protected BaseListAdapter<TNotice> getListAdapter() {
        return new TNoticeAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic arguments, a ResultBean wrapping a
        // List of TNotice, at runtime; a plain class literal would lose them.
        return new TypeToken<ResultBean<List<TNotice>>>() {
        }.getType();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item ends handling at once, so nothing is opened and nothing is marked read.
        final TNotice notice = mAdapter.getItem(position);
        if (notice == null) {
            return;
        }
        // Overwritten on each tap, so a later beforeAnswer call uses the class of the most
        // recently tapped notice.
        myClass = new MyClass();
        myClass.setClass_id(notice.getClass_id());
        myClass.setClassname(notice.getClassname());
        myClass.setCoursename(notice.getCoursename());

        if (notice != null) {
            // Type 6 opens the task-publishing screen for the notice's class id, and type 7 opens
            // the detail screen with the message id, the type and 0. Every other type opens
            // nothing but still falls through to be marked read.
            switch (notice.getType()) {
                case 6:
                    MyClass dMyClass = new MyClass();
                    dMyClass.setClassname(notice.getClassname());
                    dMyClass.setClass_id(notice.getClass_id());
                    dMyClass.setCoursename(notice.getCoursename());
                    dMyClass.setClassname(notice.getClassname());
                    TPublishTaskActivity.show(getContext(), dMyClass.getClass_id());
                    break;
                case 7:
                    TNoticeDetailActivity.show(mContext, notice.getMessage_id(), notice.getType(), 0);
                    Log.i("MessageID", notice.getMessage_id());
                    break;
                default:
                    break;
            }
            // Marks the notice read by its id, not its message_id; a successful reply refreshes
            // the list.
            setReadedStatus(notice.getId());
        } else {
            Toast.makeText(getContext(), "该通知已被删除!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final TNotice notice = mAdapter.getItem(position);
        // Only type 7 notices offer deletion, behind a confirm dialog. Returning true for every
        // long press consumes the event, so a normal tap is not delivered after it.
        if (notice != null && notice.getType() == 7) {
            DialogHelp.getConfirmDialog(mContext, "您是否要删除该通知?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The notice's message_id is what the server receives as notice_id.
                    deleteNotice(notice.getMessage_id());
                }
            }).show();
        }
        return true;
    }

    /**
     * 删除通知
     */
    public void deleteNotice(String id) {

        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", AppContext.getInstance().getLoginToken());
        parmas.put("notice_id", id);
        // The reply is parsed as a raw ResultBean because only its message and success flag are
        // read.
        OkHttpUtils.post().url(mDeleteUrl).params(parmas).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(final Response response, final int id) throws Exception {
                final Gson gson = AppContext.createGson();
                final String json = response.body().string();
                return gson.fromJson(json, ResultBean.class);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                // Any network or parse failure shows the same generic error string.
                AppContext.showToast(R.string.footer_type_error);
            }

            @Override
            public void onResponse(final ResultBean response, final int id) {
                if (response != null) {
                    AppContext.showToast(response.getMsg());
                    if (response.isSuccess()) {
                        // The list reloads only on success; a failure still shows the server's
                        // message but leaves the list as it is.
                        onRefreshing();
                    }
                }
            }
        });
    }

    /**
     * 一键下发
     */
    public void distribution(String id) {
        // A null or empty exercise id returns before any request is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", AppContext.getInstance().getLoginToken());
        parmas.put("exercises_id", id);
        // Only the server's message is shown; unlike deletion, success does not refresh the list.
        OkHttpUtils.post().params(parmas).url(mDeliverUrl).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(final Response response, final int id) throws Exception {
                final Gson gson = AppContext.createGson();
                final String json = response.body().string();
                return gson.fromJson(json, ResultBean.class);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                AppContext.showToast(R.string.footer_type_error);
            }

            @Override
            public void onResponse(final ResultBean response, final int id) {
                if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 标记通知为已读状态
     */
    public void setReadedStatus(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("message_id", id);
        // A successful reply refreshes the list so the read state is redrawn; an unsuccessful
        // reply is ignored without a message.
        OkHttpUtils.post().params(params).url(mReadUrl).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(final Response response, final int id) throws Exception {
                final Gson gson = AppContext.createGson();
                final String json = response.body().string();
                return gson.fromJson(json, ResultBean.class);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(final ResultBean response, final int id) {
                if (response != null && response.isSuccess()) {
                    onRefreshing();
                }
            }
        });
    }

    /**
     * 作业通知
     */
    public void beforeAnswer(String id) {
        // The argument is sent as class_id, alongside the logged-in user's token and uid.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("class_id", id);
        OkHttpUtils.post().params(params).url(mAnswerUrl).build().execute(new Callback<ResultBean<AnswerBefore>>() {
            @Override
            public ResultBean<AnswerBefore> parseNetworkResponse(final Response response, final int id) throws Exception {
                final Type type = new TypeToken<ResultBean<AnswerBefore>>() {
                }.getType();
                final Gson gson = AppContext.createGson();
                final String json = response.body().string();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(final ResultBean<AnswerBefore> response, final int id) {
                if (response != null && response.isSuccess()) {
                    AnswerBefore answerBefore = response.getData();
                    // Status 1 opens the answering screen with myClass and the returned
                    // AnswerBefore, and status 2 opens the answer-record screen for myClass's
                    // class id. Any other status or missing data does nothing, while an
                    // unsuccessful reply shows the server's message.
                    if (answerBefore != null && answerBefore.getStatus() == 1) {
                        SAnsweringActivity.show(mContext, myClass, answerBefore);
                    } else if (answerBefore != null && answerBefore.getStatus() == 2) {
                        SAnswerRecordActivity.show(mContext, myClass.getClass_id());
                    }
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
