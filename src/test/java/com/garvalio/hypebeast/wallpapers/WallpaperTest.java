/*
 * Robolectric tests of the context menu's "Set as wallpaper" path. With the write permission, each
 * choice exports the photo under Pictures/"Hypebeast Wallpapers" and starts a chooser for
 * ATTACH_DATA on a MediaStore image URI. Without it, a permission request or a rationale dialog
 * comes first, and only a grant result resumes the pending photo. When no app resolves the intent,
 * the wallpaper is set through WallpaperManager, and only the wallpaper change that follows gets a
 * toast.
 */
package com.garvalio.hypebeast.wallpapers;

import static com.garvalio.hypebeast.wallpapers.GalleryTest.choose;
import static com.garvalio.hypebeast.wallpapers.GalleryTest.openGallery;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * The folder where the tests expect each exported photo.
     */
    static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hypebeast Wallpapers/" + name);
    }

    static byte[] asset(Gallery158254 gallery, int index) throws Exception {
        // Asset file numbers start at 1, so index 0 is photo_1.jpg and index 1 is photo_2.jpg.
        return ShareTest.read(gallery.getAssets().open("Gallery158254/gallery_0/photo_" + (index + 1) + ".jpg"));
    }

    @Test
    public void longPressShowsTheMenuOfThatPhoto() {
        AlertDialog menu = GalleryTest.contextMenu(openGallery(), 2);

        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        ListView items = menu.getListView();
        // Both items share item id 2; only their group ids, 1 and 3, tell them apart.
        assertEquals(2, items.getAdapter().getCount());
        MenuItem wallpaper = (MenuItem) items.getAdapter().getItem(0);
        MenuItem share = (MenuItem) items.getAdapter().getItem(1);
        assertEquals("Set as wallpaper", wallpaper.getTitle().toString());
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(2, wallpaper.getItemId());
        assertEquals("Share", share.getTitle().toString());
        assertEquals(3, share.getGroupId());
        assertEquals(2, share.getItemId());
    }

    @Test
    public void withPermissionEachPhotoIsExportedNumberedAndOfferedToSetAs() throws Exception {
        Gallery158254 gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);

        choose(gallery, 1, 0);
        // A second export must not overwrite the first.
        choose(gallery, 2, 0);

        assertArrayEquals(asset(gallery, 1), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        // The second file gets a 1 appended to its name rather than replacing wallpaper.jpg.
        assertArrayEquals(asset(gallery, 2), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Both read and write grants must be set, so the app that receives the URI can use it.
        assertEquals(grants, attach.getFlags() & grants);
        // The second choice also starts an activity.
        assertTrue(shadowOf(gallery).getNextStartedActivity() != null);
    }

    @Test
    public void withoutPermissionTheRationaleOrARequestComesFirstAndOnlyAGrantResumes() throws Exception {
        Gallery158254 gallery = openGallery();
        ShadowActivity shadow = shadowOf(gallery);

        choose(gallery, 1, 0);
        // Request code 2 is the one that onRequestPermissionsResult must answer to.
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Takes the permission screen off the queue, so the later null check sees only starts by
        // the gallery itself.
        shadow.getNextStartedActivity(); // the system's permission screen

        // Neither a denial nor an empty result (as after a cancelled request) may export a file or
        // start anything.
        gallery.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        gallery.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertFalse(exported("wallpaper.jpg").exists());
        assertNull(shadow.getNextStartedActivity());

        // With a rationale due, choosing shows an explanation dialog instead of requesting at
        // once.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        choose(gallery, 2, 0);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        // The positive button leads to a new request with the same code 2.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);

        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        // The grant resumes photo 2, the one chosen last; it takes the name wallpaper.jpg because
        // earlier attempts wrote nothing.
        gallery.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asset(gallery, 2), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndOnlyThatChangeIsToasted() throws Exception {
        Gallery158254 gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        // Makes starting an intent fail when no activity resolves it, as on a device with no "set
        // as" app.
        shadowOf(gallery.getApplication()).checkActivities(true);

        // A change that the app did not cause must give no toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        choose(gallery, 0, 0);
        // Reads back what WallpaperManager stored, to compare with photo_1.jpg.
        ParcelFileDescriptor wallpaper = WallpaperManager.getInstance(gallery).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        assertTrue(BitmapFactory.decodeFileDescriptor(wallpaper.getFileDescriptor())
                .sameAs(GalleryTest.asset("Gallery158254/gallery_0/photo_1.jpg")));

        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two change broadcasts after one set give one toast, so only the change that the app
        // caused is announced.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }
}
