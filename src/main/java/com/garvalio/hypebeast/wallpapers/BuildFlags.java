package com.garvalio.hypebeast.wallpapers;

/** Features switched on or off when the app is built. */
public final class BuildFlags {
    private static final boolean WALLPAPER_DISABLED = false;

    public static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }
}
