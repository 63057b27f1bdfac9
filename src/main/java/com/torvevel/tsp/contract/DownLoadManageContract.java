package com.torvevel.tsp.contract;

/**
 * Contract for a screen that can show or hide its download buttons.
 */
public interface DownLoadManageContract {
    interface Operator {
        void showHideButton();
    }
}
