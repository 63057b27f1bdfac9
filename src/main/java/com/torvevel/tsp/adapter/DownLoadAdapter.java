/*
 * Lists downloaded files, each row showing the file name, formatted size, time and a type icon,
 * with an optional selection mode. setShow turns the row checkboxes on or off and wipes the
 * selection. A checkbox click adds or removes that row's Download in mSelectedMap by id, and each
 * bind sets the checked state again from that map. Callers read the chosen items through
 * getmSelectedMap.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class DownLoadAdapter extends BaseListAdapter<Download>{

    /**
     * When true, every row shows its checkbox; only setShow changes it.
     */
    private boolean isShow=false;
    /**
     * Selected downloads keyed by id; a second click on the same row removes the entry, so an id
     * is never held twice.
     */
    private Map<Long, Download> mSelectedMap = new HashMap<Long, Download>();


    public Map<Long, Download> getmSelectedMap() {
        return mSelectedMap;
    }

    public DownLoadAdapter(Callback listener) {
        super(listener);

    }

    @Override
    protected int getLayoutId(int position, Download item) {
        return R.layout.item_downoad_list;
    }


    public void setShow(boolean show) {

        isShow = show;
        // Clearing here means entering or leaving selection mode always starts with nothing
        // selected, and the refresh redraws every row's checkbox.
        mSelectedMap.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder vh, Download item,int position) {
        final Download bean=item;
        vh.setText(R.id.tv_name_item,item.getFilename());
        vh.setText(R.id.tv_size_item, FileUtil.formatFileSize(item.getSize().longValue()));
        vh.setText(R.id.tv_time_item, item.getTime());
        if (isShow) {
            vh.getView(R.id.cb_download_item).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.cb_download_item).setVisibility(View.GONE);
        }
        // The listener only toggles the map and does no refresh, since the CheckBox flips its own
        // checked state when clicked.
        vh.getView(R.id.cb_download_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedMap.containsKey(bean.getId())) {
                    mSelectedMap.remove(bean.getId());
                } else {
                    mSelectedMap.put(bean.getId(), bean);
                }
            }
        });
        // Row views are reused, so the checked state is set from the map on every bind rather than
        // kept from the last item shown.
        if (mSelectedMap.containsKey(bean.getId())) {
            ((CheckBox) vh.getView(R.id.cb_download_item)).setChecked(true);
        } else {
            ((CheckBox) vh.getView(R.id.cb_download_item)).setChecked(false);
        }

        // getType must hold a decimal integer: 1 and 2 pick the radio icon, 3 and 4 zip, 7 pdf, 8
        // excel, and 5, 6 or any unlisted value html.
        int type= Integer.parseInt(item.getType());
        switch (type){
            case 5:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_html);
                break;
            case 6:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_html);
                break;
            case 7:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_pdf);
                break;
            case 1:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_radio);
                break;
            case 2:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_radio);
                break;
            case 3:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_zip);
                break;
            case 4:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_zip);
                break;
            case 8:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_excel);
                break;
            default:
                vh.setImage(R.id.iv_download_item,R.mipmap.ic_html);
                break;

        }
    }

}
