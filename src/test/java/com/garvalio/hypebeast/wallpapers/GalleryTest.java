/*
 * Robolectric tests of the gallery grid and of ImageLoader delivery, plus helpers used by the
 * other test classes. The config's 360x640 dp at xxhdpi equals 1080x1920 px, the size openGallery
 * lays the list out at. Image checks compare decoded bitmaps with a fresh decode of the same
 * asset.
 */
package com.garvalio.hypebeast.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GalleryTest {
    static final String PHOTO_2 = "Gallery158254/gallery_0/photo_2.jpg";

    /**
     * Measuring and laying out by hand makes the RecyclerView create its view holders; without
     * this, findViewHolderForAdapterPosition finds none.
     */
    static Gallery158254 openGallery() {
        Gallery158254 gallery = Robolectric.setupActivity(Gallery158254.class);
        gallery.recyclerView.measure(0, 0);
        gallery.recyclerView.layout(0, 0, 1080, 1920);
        return gallery;
    }

    static ImageView thumbnail(Gallery158254 gallery, int position) {
        // Returns null for positions that were not laid out, so callers use only positions 0 to 2.
        return gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    /** Long-presses the cell and returns its context menu. */
    static AlertDialog contextMenu(Gallery158254 gallery, int position) {
        gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // The cast assumes the long press opened an AlertDialog; any other latest dialog throws
        // ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the cell's context menu: 0 sets the wallpaper, 1 shares. */
    static void choose(Gallery158254 gallery, int position, int item) {
        // The index counts menu rows from the top, so it must follow the order that WallpaperTest
        // checks.
        shadowOf(contextMenu(gallery, position).getListView()).performItemClick(item);
    }

    static Bitmap asset(String path) throws IOException {
        // Decodes independently of ImageLoader, to give a reference bitmap for sameAs.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * ImageLoader decodes on its own thread and posts the result to the main looper, which
     * Robolectric keeps paused. This loop sleeps and idles 50 times, about 500 ms in all; a slower
     * decode fails the test.
     */
    static void awaitDecoding() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensWithTitleAndCellForEveryPhoto() {
        Gallery158254 gallery = openGallery();

        assertEquals("Hypebeast Wallpapers", gallery.getActionBar().getTitle().toString());
        // The gallery is the top screen: no Up.
        assertEquals(0, gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Three child views: one cell for each of the gallery's three photos.
        assertEquals(3, gallery.recyclerView.getChildCount());
        // 1080x1920 px: thumbnails of 360 px, three columns.
        assertEquals(3, ((GridLayoutManager) gallery.recyclerView.getLayoutManager()).getSpanCount());
        // 1080 px over 3 columns gives 360 px per thumbnail.
        assertEquals(360, thumbnail(gallery, 0).getLayoutParams().width);
    }

    @Test
    public void thumbnailReachesItsCell() throws Exception {
        Gallery158254 gallery = openGallery();
        awaitDecoding();

        Bitmap shown = ((BitmapDrawable) thumbnail(gallery, 1).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(asset(PHOTO_2)));
        // A null tag shows that deliver ran and matched this cell's path.
        assertNull(thumbnail(gallery, 1).getTag());
    }

    @Test
    public void decodedImageGoesOnlyToAViewStillWaitingForItThenComesFromCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.getInstance(app);
        ImageView waiting = new ImageView(app);
        waiting.setTag(PHOTO_2);
        ImageView recycled = new ImageView(app);
        // A tag naming another photo, as on a view reused for a different cell.
        recycled.setTag("Gallery158254/gallery_0/photo_3.jpg");

        assertNull(loader.loadDrawable(PHOTO_2, new ImageRequest(waiting, PHOTO_2)));
        // The cache is still empty, so both calls return null and each queues its own decode.
        assertNull(loader.loadDrawable(PHOTO_2, new ImageRequest(recycled, PHOTO_2)));
        awaitDecoding();

        // The tag did not match the path, so deliver left this view empty.
        assertNull(recycled.getDrawable());
        assertTrue(((BitmapDrawable) waiting.getDrawable()).getBitmap().sameAs(asset(PHOTO_2)));
        // The main-thread delivery cached the drawable, so the same path now returns at once
        // without starting a decode.
        assertNotNull(loader.loadDrawable(PHOTO_2, new ImageRequest(recycled, PHOTO_2)));
    }
}
