package com.torvevel.tsp.contract;

/**
 * Contract for a screen that can show or hide its download buttons and switch to edit mode.
 */
public interface DownLoadManageContract {
    interface Operator {
        void showHideButton(boolean isShow);

        void showEditState(boolean isShow);
    }
}
