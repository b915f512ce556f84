/*
 * Shows one gallery photo full screen. onCreate reads the "index_position" extra, picks that entry
 * of the Gallery158254_photo_files array and asks ImageLoader for the asset. A cached drawable is
 * shown at once; otherwise the path stays in the view's tag, and the ImageRequest fills the view
 * later on the main thread only while that tag still matches. Up leads to the first class in
 * activity_000_classes that is not this one.
 */
package com.garvalio.hypebeast.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the photo of Gallery158254 at the extra "index_position", with Up back to the gallery. */
public class Gallery158254_Content extends AndromoActivity {

    /**
     * Static and shared by every instance; isReachable ignores its navigation style argument.
     */
    private static AndromoActivity.ParentNavigator parentNavigator = new AndromoActivity.ParentNavigator();

    ImageView photoView;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery158254_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentNavigator.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        // Runs inside AndromoActivity.onCreate, so photoView exists before this class's onCreate
        // goes on to use it.
        photoView = new ImageView(this);
        setContentView(photoView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery158254_activity_title);

        // A missing extra gives 0, the first photo; an index past the end of the array throws. In
        // the tests, index 1 gives photo_2.jpg.
        int index = getIntent().getIntExtra("index_position", 0);
        String path = "Gallery158254/gallery_0/" + getResources().getStringArray(R.array.Gallery158254_photo_files)[index];
        // The tag must be set before the load, because ImageRequest.deliver compares it with the
        // path.
        photoView.setTag(path);
        BitmapDrawable drawable = ImageLoader.getInstance(this).loadDrawable(path, new ImageRequest(photoView, path));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            // A null tag is the state deliver also leaves, so the view waits for nothing.
            photoView.setTag(null);
        }
    }
}
