/*
 * Lists praxis items, each with a checkbox, and tracks which ones are chosen, keyed by question
 * id. Checkbox clicks toggle single entries. onSelectedClick, reached through the
 * TCreateTaskActivity listener interface, either selects every loaded item or clears them all,
 * then refreshes. getPraxises hands the chosen items back as a list.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Praxis;
import com.torvevel.tsp.ui.TCreateTaskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraxisAdapter extends BaseListAdapter<Praxis>
		implements TCreateTaskActivity.OnSelectedClickListener {

	/**
	 * Keyed by question id, so two items that share an id count as one selection.
	 */
	private Map<String, Praxis> mSelectedMap = new HashMap<>();

	public PraxisAdapter(Callback listener) {
		super(listener);
	}

	/**
	 * Returns null, not an empty list, when nothing is selected; the list follows HashMap
	 * iteration order, not the order of the rows.
	 */
	public List<Praxis> getPraxises() {
		List<Praxis> selectedPraxises = null;
		if (mSelectedMap != null && mSelectedMap.size() > 0) {
			selectedPraxises = new ArrayList<>();
			for (Map.Entry<String, Praxis> entry : mSelectedMap.entrySet()) {
				selectedPraxises.add(entry.getValue());
			}
		}
		return selectedPraxises;
	}

	@Override
	protected int getLayoutId(int position, Praxis item) {
		return R.layout.item_praxis_list;
	}

	@Override
	protected void convert(ViewHolder vh, Praxis item,int position) {
		final Praxis praxis = item;
		vh.getView(R.id.cb_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelectedMap.containsKey(praxis.getQuestionId())) {
					mSelectedMap.remove(praxis.getQuestionId());
				} else {
					mSelectedMap.put(praxis.getQuestionId(), praxis);
				}
			}
		});
		// Row views are reused, so the checked state is set from the map on every bind.
		if (mSelectedMap.containsKey(praxis.getQuestionId())) {
			((CheckBox) vh.getView(R.id.cb_select)).setChecked(true);
		} else {
			((CheckBox) vh.getView(R.id.cb_select)).setChecked(false);
		}
		vh.setText(R.id.tv_title,item.getContent());
	}


	@Override
	public void onSelectedClick(boolean isSelected) {
		// Clearing first means select-all replaces the current picks instead of merging with them,
		// and deselect leaves the map empty.
		mSelectedMap.clear();
		if (isSelected) {
			for (Praxis s : getDatas()) {
				mSelectedMap.put(s.getQuestionId(), s);
			}
		}
		// Redraws the rows so every visible checkbox shows the new state.
		notifyDataSetChanged();

	}

}
