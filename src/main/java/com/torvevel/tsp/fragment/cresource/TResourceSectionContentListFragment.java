/*
 * Shows the content items of one section, fetched from a POST endpoint by class id and section id,
 * and routes a tap by the item's type: video, audio and detail screens open directly, and any
 * other type is offered for download. A confirmed download is written under
 * AppConfig.DEFAULT_SAVE_FILE_PATH and recorded as a Download row through the greenDAO session.
 * Afterwards the cursor over the download table is requeried. initData opens that cursor and
 * onDestroyView closes it, so it lives only while the view exists.
 */
package com.torvevel.tsp.fragment.cresource;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.TResourceSectionContentAdapter;
import com.torvevel.tsp.base.BaseGeneralListFragment;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.ChapterContent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.greendao.DownloadDao;
import com.torvevel.tsp.ui.AudioPlayerActivity;
import com.torvevel.tsp.ui.TestVideoActivity;
import com.torvevel.tsp.ui.cresource.TResourceDetailActivity;
import com.torvevel.tsp.util.DialogHelp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节内容列表Fragment
 *
 */
public class TResourceSectionContentListFragment extends BaseGeneralListFragment<ChapterContent> {

	private String mId;
	private String mClassId;
	private final String mUrl = "https://api.edu-service.example/Api/Book/book_resources_content";
	
	/**
	 * Cursor over every row and column of the download table.
	 */
	private Cursor mCursor;

	@Override
	protected void initBundle(Bundle bundle) {
		super.initBundle(bundle);
		mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
		mId = bundle.getString("BUNDLE_KEY_ID");
	}
	
	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		mErrorLayout.setNoDataContent("暂无资源!");
	}
	
	@Override
	protected void initData() {
		super.initData();
		AppContext context = AppContext.getInstance();
		SQLiteDatabase db = context.getDb();
		//获取数据
		String tableName = getDownloadDao().getTablename();
		String[] allColumns = getDownloadDao().getAllColumns();
		// With no selection, grouping or order, the query returns all rows.
		mCursor = db.query(tableName, allColumns, null, null, null, null, null);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mCursor.close();
	}
	
	private DownloadDao getDownloadDao() {
		return AppContext.getInstance().getDaoSession().getDownloadDao();
	}
	
	@Override
	protected BaseListAdapter<ChapterContent> getListAdapter() {
		return new TResourceSectionContentAdapter(this);
	}
	
	@Override
	protected void requestData(int pageNum) {
		// With either id empty, no request is sent and super.requestData is not called either.
		if (TextUtils.isEmpty(mClassId) || TextUtils.isEmpty(mId))
			return;
		super.requestData(pageNum);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppContext.getInstance().getLoginToken());
		params.put("uid", AppContext.getInstance().getLoginUid());
		params.put("class_id", mClassId);
		params.put("s_id", mId);
		params.put("page", String.valueOf(pageNum));
		params.put("pagesize", String.valueOf(40));
		OkHttpUtils.post().url(mUrl).params(params).build()
				.execute(mCallBack);
	}

	@Override
	protected Type getType() {
		return new TypeToken<ResultBean<List<ChapterContent>>>() {}.getType();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ChapterContent cc = mAdapter.getItem(position);
		if (cc == null) {
			return;
		}
		if (cc.getType() == 1) {
			TestVideoActivity.show(mContext, cc);
		} else if (cc.getType() == 2) {
			AudioPlayerActivity.show(mContext, cc);
		} else if (cc.getType() == 5 || cc.getType() == 6) {
			TResourceDetailActivity.show(mContext, cc, cc.getType());
		} else {
			// Every other type, unknown ones included, asks for confirmation before downloading;
			// the negative button has no listener.
			DialogHelp.getConfirmDialog(mContext, "下载提示", "您是否要下载此文件?", "下载", "取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					downLoad(cc);
				}
			}, null).show();
		}
	}
	
	/**
	 * Resolves the name against the save path and returns true only when the canonical result lies
	 * inside the save directory. For example, "a.pdf" passes, while "../a.pdf" canonicalises to a
	 * path above the base and returns false. A null name or an IOException while resolving also
	 * gives false.
	 */
	private static boolean isInSaveFolder(String name) {
		if (name == null) {
			return false;
		}
		try {
			// Appending a dummy name and taking its parent gives the directory that names appended
			// to the save path land in.
			File base = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "x").getAbsoluteFile()
					.getParentFile().getCanonicalFile();
			File target = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + name).getCanonicalFile();
			// A separator is added to the base before the prefix test, so a sibling directory
			// whose name merely begins with the base name is not accepted.
			return target.getPath().startsWith(base.getPath().endsWith(File.separator)
					? base.getPath() : base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	public void downLoad(final ChapterContent cc) {
		// Names that are null or resolve outside the save folder are dropped with no message to
		// the user.
		if (!isInSaveFolder(cc.getName())) {
			return;
		}
		FileDownloader.getImpl().create(cc.getSrc())
				.setPath(AppConfig.DEFAULT_SAVE_FILE_PATH + cc.getName())
				.setListener(new FileDownloadListener() {

					@Override
					protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void blockComplete(BaseDownloadTask task) {
					}

					@Override
					protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
					}

					@Override
					protected void completed(BaseDownloadTask task) {
						// The switch has only a default branch, so every type is recorded the same
						// way.
						switch (cc.getType()) {
						default:
							//保存到本地数据库
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
							String time = df.format(new Date());
							// The row stores the saved path, the name, today's date as yyyy-MM-dd,
							// the total byte count as a double and the type as text.
							Download dl = new Download(null, AppConfig.DEFAULT_SAVE_FILE_PATH + cc.getName(), null, cc.getName(), time,
									(double) task.getTotalBytes(), String.valueOf(cc.getType()));
							getDownloadDao().insert(dl);
							
							// Requery so mCursor includes the row just inserted.
							mCursor.requery();
							AppContext.showToast("下载完成");
							break;
						}
					}

					@Override
					protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void error(BaseDownloadTask task, Throwable e) {
					}

					@Override
					protected void warn(BaseDownloadTask task) {
					}
		}).start();
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
}
