/*
 * Shows a teacher the notices of one class as a paged list, and lets them open a notice or delete
 * it. The class id comes from the fragment arguments in onCreate. requestData posts it with the
 * login token and the page number, and hands the reply to the base class callback, which parses it
 * with the type from getType. A tap opens the detail screen. A long press asks for confirmation,
 * then deleteNotice posts the removal and reloads the list through onRefreshing if the server
 * reports success.
 */
package com.torvevel.tsp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TClassNoticeAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Notice;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TNoticeDetailActivity;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：老师班级通知列表
 */
public class TClassNoticeListFragment extends BaseGeneralListFragment<Notice> {

    /**
     * Class id read from the arguments and sent as class_id on every list request.
     */
    private String mClassId;
    private final static String mUrl="https://api.school-platform.example/Api/Notice/class_notice_list";
    private final static String mDeleteUrl="https://api.school-platform.example/Api/Notice/tea_del_message";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mClassId = args.getString("BUNDLE_KEY_CLASS_ID");
        }
        // Without a class id no list can be requested, so the host activity is closed after a
        // toast.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    @Override
    protected BaseListAdapter<Notice> getListAdapter() {
        return new TClassNoticeAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter can give null for a position; such taps do nothing.
        Notice notice = mAdapter.getItem(position);
        if (notice != null) {
            // The values 2 and 0 are passed unchanged to the detail screen together with the
            // notice id.
            TNoticeDetailActivity.show(getActivity(), notice.getNotice_id(), 2, 0);
        }
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic List<Notice> argument, so Gson can
        // build the nested ResultBean instead of a raw map.
        return new TypeToken<ResultBean<List<Notice>>>() {
        }.getType();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final Notice item= mAdapter.getItem(position);
        if (item!= null) {
            DialogHelp.getConfirmDialog(mContext, "您是否要删除该通知?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteNotice(item.getNotice_id());
                }
            }).show();
        }
        return true;
    }

    /**
     * Posts the token and notice id. The server message is always shown as a toast, and only a
     * successful result triggers onRefreshing, so a failed delete leaves the list as it was.
     * Network or parse errors go to onError with a generic error toast instead.
     */
    public void deleteNotice(String notice_id){
        Map<String,String> params=new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("notice_id",notice_id);
        OkHttpUtils.post().url(mDeleteUrl).params(params).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                // Parsed as a plain ResultBean with no data type, because only the success flag
                // and the message are read.
                return gson.fromJson(json, ResultBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_error);
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                // A null parse result shows no toast and does not refresh.
                if(response!=null){
                    AppContext.showToast(response.getMsg());
                    if(response.isSuccess()){
                        onRefreshing();
                    }
                }
            }
        });
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Fixed page size of 40 items; the page number is supplied by the base class.
        params.put("pagesize", String.valueOf(40));
        params.put("class_id", mClassId);
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }


}
