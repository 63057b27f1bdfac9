/*
 * Declares one callback for swapping in a fragment with its argument bundle.
 */
package com.torvevel.tsp.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface SignManageContract {
    interface Operator {
        void replace(Fragment fragment, Bundle bundle);
    }
}
