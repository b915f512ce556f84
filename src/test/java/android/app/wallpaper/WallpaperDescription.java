// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its method
// signatures, and SDK 35 lacks it, so WallpaperManager cannot load under the host without this empty stand-in.
package android.app.wallpaper;

public final class WallpaperDescription {
}
