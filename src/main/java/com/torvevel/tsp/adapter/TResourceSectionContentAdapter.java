/*
 * Lists the content items of a chapter section, each with its name and an icon chosen by content
 * type.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.ChapterContent;

/**
 * 章节内容adapter
 */
public class TResourceSectionContentAdapter extends BaseListAdapter<ChapterContent> {

    public TResourceSectionContentAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, ChapterContent item) {
        return R.layout.item_chapter_content;
    }

    @Override
    protected void convert(ViewHolder vh, ChapterContent item, int position) {
        vh.setText(R.id.tv_title, item.getName());
        int type = item.getType();
        // Types map in pairs: 1 and 2 to ic_radio, 3 and 4 to ic_zip, and 5 and 6 to ic_html,
        // while 7 maps to ic_pdf. Any other value, such as 0 or 8, falls back to ic_html, so every
        // row sets an icon.
        switch (type) {
            case 1:
            case 2:
                vh.setImage(R.id.iv_type, R.mipmap.ic_radio);
                break;
            case 3:
            case 4:
                vh.setImage(R.id.iv_type, R.mipmap.ic_zip);
                break;
            case 5:
            case 6:
                vh.setImage(R.id.iv_type, R.mipmap.ic_html);
                break;
            case 7:
                vh.setImage(R.id.iv_type, R.mipmap.ic_pdf);
                break;
            default:
                vh.setImage(R.id.iv_type, R.mipmap.ic_html);
        }
    }
}
