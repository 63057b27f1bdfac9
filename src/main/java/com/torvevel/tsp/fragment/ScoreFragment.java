/*
 * A fragment that only supplies R.layout.fragment_score and adds no behaviour.
 */
package com.torvevel.tsp.fragment;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;

public class ScoreFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }
}
