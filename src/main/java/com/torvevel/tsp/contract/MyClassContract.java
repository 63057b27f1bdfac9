/*
 * Groups an Operator interface that declares no methods yet.
 */
package com.torvevel.tsp.contract;

public interface MyClassContract {
    interface Operator {
    }
}
