/*
 * A BaseFragment that inflates the score layout and adds nothing to the base data initialization.
 */
package com.torvevel.tsp.fragment;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;

public class ClassFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
