/*
 * Contract for views with separate widget setup and data loading steps.
 */
package com.torvevel.tsp.interf;

public interface BaseViewInterface {

    void initView();

    void initData();

}
