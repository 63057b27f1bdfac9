/*
 * Declares one callback, showHead, which receives a SubjectDetail to display.
 */
package com.torvevel.tsp.contract;

import com.torvevel.tsp.bean.SubjectDetail;

public interface SubjectDetailContract {
    interface Operator {
        void showHead(SubjectDetail detail);
    }
}
