package com.torvevel.tsp.ui;

import android.view.View;

class PhotosActivity$1 implements View.OnClickListener {
    final PhotosActivity activity;

    PhotosActivity$1(PhotosActivity photosactivity) {
        activity = photosactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
