/*
 * Builds a task for a class from exercises filtered by chapter, knowledge point and question type.
 * Chapters come from Book/book_resources_chapter, and a chapter's points from
 * Book/book_resources_section; each pick updates a TCreatePraxisListFragment. Picking a point or a
 * type refreshes the list. Select-all toggles every row through the fragment's adapter, and adding
 * posts the selected question ids as a comma list. On success the list is swapped for a
 * TCreatePraxisListFragment2 holding the server response, and the filter bar is hidden.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Praxis;
import com.torvevel.tsp.bean.Praxised;
import com.torvevel.tsp.bean.ResourceChapter;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.fragment.TCreatePraxisListFragment;
import com.torvevel.tsp.fragment.TCreatePraxisListFragment2;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

/**
 * [教师]布置任务：按章、知识点、题型筛选习题，全选后添加为任务
 */
public class TCreateTaskActivity extends BaseActivity {

    /**
     * 全选 / 取消全选
     */
    public interface OnSelectedClickListener {
        /**
         * Receives true to select every row and false to clear them; the list fragment's adapter
         * is the receiver.
         */
        void onSelectedClick(boolean isSelected);
    }

    /**
     * The same key is used for the Intent extra and the fragment's arguments.
     */
    private static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";
    /**
     * Index 0 means all types, so an index maps to the type value index - 1 (see the type dialog).
     */
    private static final String[] TYPES = {"全部题型", "填空题", "单选题", "多选题", "判断题", "解答题", "实操题", "综合题"};

    TextView mTvChapter;
    TextView mTvPoint;
    TextView mTvType;
    FrameLayout mContainer;

    private String mClassId;
    private TCreatePraxisListFragment mFragment;
    private ResourceChapter mChapter;
    /**
     * This flag flips on each select-all press; it starts false, so the first press selects all.
     */
    private boolean mSelectAll;

    public static void show(Context context, String classId) {
        Intent intent = new Intent(context, TCreateTaskActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_create_task;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.create_task);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = new TCreatePraxisListFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CLASSID, mClassId);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chapter:
                // A null chapter id requests chapters rather than points.
                loadChapters("Book/book_resources_chapter", null);
                break;
            case R.id.tv_point:
                // Points are loaded per chapter, so a chapter must be chosen first.
                if (mChapter == null) {
                    AppContext.showToast("请先选择章");
                } else {
                    loadChapters("Book/book_resources_section", mChapter.getID());
                }
                break;
            case R.id.tv_type:
                DialogHelp.getSelectDialog(this, getString(R.string.praxis_type), TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvType.setText(TYPES[which]);
                        // Example: "单选题" at index 2 becomes type 1, and "全部题型" becomes -1.
                        mFragment.setmType(which - 1);
                        mFragment.onRefreshing();
                    }
                }).show();
                break;
            case R.id.bt_select:
                mSelectAll = !mSelectAll;
                // The fragment's adapter implements OnSelectedClickListener, so the toggle reaches
                // every row through it.
                OnSelectedClickListener listener = mFragment.getAdapter();
                listener.onSelectedClick(mSelectAll);
                break;
            case R.id.bt_add:
                addTask();
                break;
            default:
                break;
        }
    }

    /**
     * 读取章（chapterId 为 null）或某章下的知识点，选中后更新筛选条件
     */
    private void loadChapters(String path, final String chapterId) {
        // Only the first page of 40 entries is requested, so the dialog offers at most 40 chapters
        // or points.
        PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.API_URL + path)
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mClassId)
                .addParams("page", "1")
                .addParams("pagesize", "40");
        // c_id is sent only for the section request, to name the parent chapter.
        if (chapterId != null) {
            builder.addParams("c_id", chapterId);
        }
        builder.build().execute(new ResultCallback<List<ResourceChapter>>() {
            @Override
            public void onResponse(ResultBean<List<ResourceChapter>> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // A null chapterId means this call loaded chapters, which tells choose() which
                    // dialog title and branch to use.
                    choose(response.getData(), chapterId == null);
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(TCreateTaskActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    private void choose(final List<ResourceChapter> items, final boolean chapter) {
        // Dialog row i matches items.get(i), so the chosen index maps straight back to the entry.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        DialogHelp.getSelectDialog(this, getString(chapter ? R.string.chapter : R.string.point), names,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResourceChapter item = items.get(which);
                        // A new chapter resets the point label and shows a prompt in the list
                        // without refreshing. Exercises are only reloaded once a point is picked.
                        if (chapter) {
                            mChapter = item;
                            mTvChapter.setText(item.getName());
                            mTvPoint.setText(R.string.point);
                            mFragment.setErrorLayout("请选择知识点!");
                        } else {
                            mTvPoint.setText(item.getName());
                            // The point's id becomes the fragment's filter, and the list reloads
                            // with it.
                            mFragment.setmSid(item.getID());
                            mFragment.onRefreshing();
                        }
                    }
                }).show();
    }

    private void addTask() {
        List<Praxis> praxises = mFragment.getAdapter().getPraxises();
        // Only a null selection is stopped here.
        if (praxises == null) {
            AppContext.showToast("请选择习题");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Praxis praxis : praxises) {
            // The ids are joined with commas and no leading comma; example: 12, 15 and 20 give
            // "12,15,20".
            ids.append(ids.length() == 0 ? "" : ",").append(praxis.getQuestionId());
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "book/exercises_add_list")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mClassId)
                .addParams("question_ids", ids.toString())
                .build().execute(new ResultCallback<List<Praxised>>() {
            @Override
            public void onResponse(ResultBean<List<Praxised>> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    AppContext.showToast(response.getMsg());
                    TCreatePraxisListFragment2 added = new TCreatePraxisListFragment2();
                    Bundle args = new Bundle();
                    // The whole response, not just its data, goes to the second fragment under
                    // BUNDLE_KEY_PRAXISES.
                    args.putSerializable("BUNDLE_KEY_PRAXISES", response);
                    added.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, added).commit();
                    // The filters no longer apply once the added list replaces the selection list,
                    // so their bar is hidden.
                    findViewById(R.id.ll_filter).setVisibility(View.GONE);
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(TCreateTaskActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
