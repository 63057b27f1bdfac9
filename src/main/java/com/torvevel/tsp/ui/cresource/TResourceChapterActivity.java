/*
 * Hosts a chapter screen with two fragment panes. show passes a class id and a ResourceChapter,
 * and initBundle requires both before anything is built. initWidget puts a section list fragment
 * into the chapter pane, giving it the class id and the chapter's ID. The public initRightFragment
 * fills the content pane with a section content fragment for a given id and the same class id;
 * each call replaces whatever content fragment was shown before. Both fragments read their values
 * under BUNDLE_KEY_CLASSID and BUNDLE_KEY_ID.
 */
package com.torvevel.tsp.ui.cresource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.ResourceChapter;
import com.torvevel.tsp.fragment.cresource.TResourceSectionContentListFragment;
import com.torvevel.tsp.fragment.cresource.TResourceSectionListFragment;
import com.torvevel.tsp.ui.BaseActivity;

/**
 * 资源章节界面
 */
public class TResourceChapterActivity extends BaseActivity {
    public final static String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";
    /**
     * This one key carries different ids: the chapter ID into the section list, and the id passed
     * to initRightFragment into the content list.
     */
    public final static String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    public final static String BUNDLE_KEY_CHAPTER = "BUNDLE_KEY_CHAPTER";
    private String mClassId;
    private ResourceChapter mChapter;

    public static void show(Context context, String classId, ResourceChapter chapter) {
        Intent intent = new Intent(context, TResourceChapterActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        intent.putExtra(BUNDLE_KEY_CHAPTER, chapter);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_resoure_chapter;
    }

    @Override
    protected String getActionBarTitle() {
        // The title comes from mChapter, so it is only valid once initBundle has stored a non-null
        // chapter.
        return mChapter.getName();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        mChapter = (ResourceChapter) getIntent().getSerializableExtra(BUNDLE_KEY_CHAPTER);
        // TextUtils.isEmpty treats both null and "" as missing, so a blank class id aborts with
        // the toast just like a missing chapter.
        if (TextUtils.isEmpty(mClassId) || mChapter == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TResourceSectionListFragment fragment = new TResourceSectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLASSID, mClassId);
        bundle.putString(BUNDLE_KEY_ID, mChapter.getID());
        fragment.setArguments(bundle);

        // The section list goes into the chapter pane; the content pane stays empty until
        // initRightFragment is called.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chapter, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Only the id changes between calls while mClassId stays the one from the intent, so calling
     * again with another id swaps the content pane to that id.
     */
    public void initRightFragment(String id) {
        TResourceSectionContentListFragment fragment = new TResourceSectionContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLASSID, mClassId);
        bundle.putString(BUNDLE_KEY_ID, id);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commitAllowingStateLoss();
    }
}
