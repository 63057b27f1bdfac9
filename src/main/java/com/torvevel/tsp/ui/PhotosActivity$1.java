package com.torvevel.tsp.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhotosActivity$1 implements View.OnClickListener {
    final PhotosActivity activity;

    PhotosActivity$1(PhotosActivity photosactivity) {
        activity = photosactivity;
    }

    /**
     * Closes the activity. The NBS enter and exit calls bracket the click so the trace engine
     * records it.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
