package com.garvalio.hypebeast.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** An ImageView waiting for the image at an asset path. */
public class ImageRequest {
    final ImageView imageView;
    final String path;

    public ImageRequest(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    /** Shows the drawable only while the view's tag still names this path, then clears the tag. */
    void deliver(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
