/*
 * Shows downloaded files of one type, read from the local Download table rather than the network,
 * and opens a tapped file in another app. requestData wraps the query result in a successful
 * ResultBean, so the base list fragment's normal success path can consume it.
 */
package com.torvevel.tsp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.DownLoadAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.greendao.DownloadDao;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的文件：本地下载记录中某一类型的文件，点击用其他应用打开
 */
public class MyFileListFragment extends BaseGeneralListFragment<Download> {

    private String mFileType;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // This type string filters the database query in requestData.
        mFileType = bundle.getString("BUNDLE_KEY_FILE_TYPE");
    }

    @Override
    protected BaseListAdapter<Download> getListAdapter() {
        return new DownLoadAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<Download>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        // The ResultBean is built by hand with code SUCCESS, so local rows go through the same
        // setListData path as server replies.
        ResultBean<List<Download>> bean = new ResultBean<List<Download>>();
        bean.setCode(ResultBean.SUCCESS);
        // The offset is (pageNum - 1) * 40: page 1 reads rows 0 to 39, and page 3 starts at row
        // 80.
        bean.setData(AppContext.getInstance().getDaoSession().getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.Type.eq(mFileType))
                .offset((pageNum - 1) * 40).limit(40).list());
        onRequestSuccess(bean.getCode());
        setListData(bean);
        onRequestFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Download item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        File file = new File(item.getFilepath());
        // Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the whole name
        // becomes the extension and usually finds no MIME type.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
