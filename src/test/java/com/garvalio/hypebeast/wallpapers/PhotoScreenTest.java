/*
 * Robolectric test of the photo screen's whole round trip. A tap on a gallery cell must start
 * Gallery158254_Content with the cell's index and CLEAR_TOP. The started screen is built from that
 * same intent and must show that photo with Up, and Up must start the gallery again and finish the
 * photo screen.
 */
package com.garvalio.hypebeast.wallpapers;

import static com.garvalio.hypebeast.wallpapers.GalleryTest.asset;
import static com.garvalio.hypebeast.wallpapers.GalleryTest.awaitDecoding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhotoScreenTest {

    @Test
    public void tapOpensThatPhotoAndUpLeadsBack() throws Exception {
        Gallery158254 gallery = GalleryTest.openGallery();
        // Cell 1 is the second photo, photo_2.jpg.
        gallery.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery158254_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Building from the captured intent passes "index_position" into onCreate.
        Gallery158254_Content content = Robolectric.buildActivity(Gallery158254_Content.class, started).setup().get();
        // The photo comes from ImageLoader's background decode, so the main looper has to run
        // first.
        awaitDecoding();
        assertTrue(((BitmapDrawable) content.photoView.getDrawable()).getBitmap().sameAs(asset(GalleryTest.PHOTO_2)));
        assertEquals("Hypebeast Wallpapers", content.getActionBar().getTitle().toString());
        // Up shows because findParent resolves a class other than Gallery158254_Content.
        assertTrue((content.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Goes through onOptionsItemSelected, which starts the parent with CLEAR_TOP and then
        // calls finish.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertEquals(Gallery158254.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        assertTrue(content.isFinishing());
    }
}
