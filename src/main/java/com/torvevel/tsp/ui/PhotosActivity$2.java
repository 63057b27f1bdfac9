package com.torvevel.tsp.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhotosActivity$2 implements View.OnClickListener {
    final PhotosActivity activity;

    PhotosActivity$2(PhotosActivity photosactivity) {
        activity = photosactivity;
    }

    /**
     * Opens the option menu. Keep any added work between the NBS enter and exit calls so it stays
     * inside the traced click.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.showOptionMenu();
        NBSEventTraceEngine.onClickEventExit();
    }
}
