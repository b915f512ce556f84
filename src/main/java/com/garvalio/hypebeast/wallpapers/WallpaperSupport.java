package com.garvalio.hypebeast.wallpapers;

import android.app.Activity;
import android.content.Intent;

/** What this build offers for setting a wallpaper, as Gallery158254 asks it. */
public final class WallpaperSupport {

    /** Whether a wallpaper must be offered through the "set as" chooser; WallpaperManager takes it directly here. */
    public static boolean requiresChooser() {
        return false;
    }

    /** Whether showFallback stands in for a missing "set as" handler; here the app sets the wallpaper itself instead. */
    public static boolean hasFallback() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
