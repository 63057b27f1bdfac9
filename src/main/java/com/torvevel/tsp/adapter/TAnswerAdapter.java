/*
 * Shows how many people chose each answer option. For every AnswerDetail row, BaseListAdapter's
 * convert hook fills in the option name, a head count and a progress bar scaled to the total, then
 * sets one of seven backgrounds by position. Every position uses the same item_t_answer_list
 * layout.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.AnswerDetail;
import com.torvevel.tsp.widget.PersentProgressBar;

public class TAnswerAdapter extends BaseListAdapter<AnswerDetail> {

    public TAnswerAdapter(BaseListAdapter.Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, AnswerDetail item) {
        return R.layout.item_t_answer_list;
    }

    @Override
    protected void convert(ViewHolder vh, AnswerDetail item, int position) {
        // The answer name "N" is shown as a fixed label instead of the raw letter. Any other name
        // is shown as it is.
        if ("N".equals(item.getAnswer_name())) {
            vh.setText(R.id.tv_options, "未参与");
        } else {
            vh.setText(R.id.tv_options, item.getAnswer_name());
        }
        // The count is shown with a suffix appended, so 12 appears as "12人".
        vh.setText(R.id.tv_count, item.getNum() + "人");
        PersentProgressBar progressBar = vh.getView(R.id.progress);
        // Max is this row's total and progress its count: 10 people out of 40 sets max 40 and
        // progress 10, a quarter of the bar.
        progressBar.setMax(item.getTotal());
        progressBar.setProgress(item.getNum());

        //条目背景色
        switch (position % 7) {
            // Backgrounds cycle with a period of seven: position 8 gives 8 % 7 = 1 and bg_02. The
            // default arm only catches a negative position.
            case 0:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                vh.getConvertView().setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }

    }
}
