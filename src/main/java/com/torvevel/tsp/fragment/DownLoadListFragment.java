/*
 * Lists stored download records 40 per page and opens a tapped file in an outside app chosen by
 * its type code. requestData runs search on the UI thread. search reads one page through greenDAO,
 * wraps it in a code-200 ResultBean and feeds the base list. The host must be DownLoadActivity,
 * which is told whether to show its buttons and when to enter edit mode. A raw cursor opened in
 * initData is requeried after deletes and closed in onDestroyView.
 */
package com.torvevel.tsp.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.DownLoadAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.DownLoadBean;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.greendao.DownloadDao;
import com.torvevel.tsp.ui.DownLoadActivity;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DownLoadListFragment extends BaseGeneralListFragment<Download> {

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException.
     */
    DownLoadActivity mDownLoadActivity;
    /**
     * Cursor over every column of the download table; here it is only requeried after deletes and
     * then closed.
     */
    private Cursor mCursor;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDownLoadActivity=(DownLoadActivity)context;
    }

    @Override
    protected BaseListAdapter<Download> getListAdapter() {
        return new DownLoadAdapter(this);
    }

    @Override
    protected void requestData(final int pageNum) {
        super.requestData(pageNum);
        // Runs search through the activity's UI thread, so getActivity must be non-null whenever a
        // page is requested.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                search(pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        SQLiteDatabase db = AppContext.getInstance().getDb();
        String tablename = getDownloadDao().getTablename();
        String[] allColumns = getDownloadDao().getAllColumns();
        mCursor = db.query(tablename, allColumns, null, null, null, null, null);
        super.initData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCursor.close();
    }

    private DownloadDao getDownloadDao() {
        return AppContext.getInstance().getDaoSession().getDownloadDao();
    }

    private void search(int pageNum){
        // Page numbers start at 1: page 1 reads rows 0 to 39, while page 3 skips 80 rows and reads
        // up to 40 more.
        Query<Download> query=getDownloadDao().queryBuilder()
                .offset((pageNum-1)*40).limit(40).build();
        List<Download> downloads=query.list();

        // The local result is wrapped like a server reply, with code 200 and a success message, so
        // the base class's usual success path applies.
        ResultBean<List<Download>> bean=new ResultBean<List<Download>>();
        bean.setData(downloads);
        bean.setCode(200);
        bean.setMsg("获取成功");
        onRequestSuccess(bean.getCode());
        setListData(bean);
        onRequestFinish();
        // The activity's buttons are shown only when the adapter holds at least one record after
        // this load.
        mDownLoadActivity.showHideButton(mAdapter.getCount()==0?false:true);
        // These static flags turn on greenDAO's SQL and value logging for all later queries, not
        // only this fragment's; they are set after this query has run.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Download item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Type codes are compared as strings: 3 and 4 share the archive opener, 5 and 6 do
        // nothing, and any unlisted code shows an unsupported-file toast.
        switch (item.getType()) {
            case "1":
                //视频播放
                openVideo(item.getFilepath());
                break;
            case "2":
                //音乐播放
                openAudio(item.getFilepath());
                break;
            case "3":
            case "4":
                //压缩包
                openZip(item.getFilepath());
                break;
            case "5":
            case "6":
                //暂时不支持
                break;
            case "7":
                //PDF 阅读
                openPDF(item.getFilepath());
                break;
            case "8":
                OpenExcel(item.getFilepath());
                break;

            default:
                AppContext.showToast("此文件不支持!");
                break;
        }

    }

    public void openPDF(String path){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each opener wraps the stored path in a file URI with a fixed MIME type; startActivity
        // throws ActivityNotFoundException if no app matches.
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/pdf");
        startActivity(intent);
    }

    public void OpenExcel(String path){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        startActivity(intent);
    }

    public void openAudio(String path){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    public void openVideo(String path){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    public void openZip(String path){

        File file=new File(path);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Both archive codes are opened with the gzip MIME type, whatever the file's actual
        // format.
        intent.setDataAndType(Uri.fromFile(file),"application/x-gzip");
        startActivity(intent);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<DownLoadBean>>>() {
        }.getType();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mDownLoadActivity.showEditState(true);
        // Returning true consumes the long press, so a normal item click does not follow it.
        return true;
    }

    public void clearAll() {
        // Deletes every record, requeries the cursor, then reloads the list through onRefreshing.
        getDownloadDao().deleteAll();
        mCursor.requery();
        onRefreshing();
    }

    public void showEditState(boolean isShow){
        ((DownLoadAdapter)mAdapter).setShow(isShow);
    }

    public void deleteDownloads(){

        Map<Long,Download> downloads= ((DownLoadAdapter)mAdapter).getmSelectedMap();

        for (Map.Entry<Long,Download> entry:downloads.entrySet()) {
            getDownloadDao().delete(entry.getValue());
            // The cursor is requeried after each single delete, while the list refreshes only once
            // after the loop.
            mCursor.requery();
        }
        onRefreshing();
    }

}
