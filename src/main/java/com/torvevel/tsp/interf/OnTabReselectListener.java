/*
 * Listener notified when a tab is selected again.
 */
package com.torvevel.tsp.interf;

public interface OnTabReselectListener {
    void onTabReselect();
}
