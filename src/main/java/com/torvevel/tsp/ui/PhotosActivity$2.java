package com.torvevel.tsp.ui;

import android.view.View;

class PhotosActivity$2 implements View.OnClickListener {
    final PhotosActivity activity;

    PhotosActivity$2(PhotosActivity photosactivity) {
        activity = photosactivity;
    }

    public void onClick(View view) {
        activity.showOptionMenu();
    }
}
