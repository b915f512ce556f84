/*
 * Checks that the Share item of a cell's context menu starts a chooser around ACTION_SEND of type
 * image/jpeg. The test then opens the EXTRA_STREAM URI through the ContentResolver, whose bytes
 * must equal the asset's. A URI naming no asset must fail with FileNotFoundException.
 */
package com.garvalio.hypebeast.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static byte[] read(InputStream in) throws Exception {
        // The try closes the stream even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void shareOffersAUriThatYieldsThePhotosBytes() throws Exception {
        Gallery158254 gallery = GalleryTest.openGallery();
        // Cell 1, menu row 1: Share for photo_2.jpg.
        GalleryTest.choose(gallery, 1, 1);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        ContentResolver resolver = gallery.getContentResolver();
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(read(gallery.getAssets().open(GalleryTest.PHOTO_2)), read(resolver.openInputStream(uri)));
        try {
            // Appending a segment gives a path that names no asset, so opening it must throw
            // rather than return a stream.
            resolver.openInputStream(Uri.withAppendedPath(uri, "missing.jpg"));
            fail("an asset that is not there opened");
        } catch (FileNotFoundException expected) {
        }
    }
}
