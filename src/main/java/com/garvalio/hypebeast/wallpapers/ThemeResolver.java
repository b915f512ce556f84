package com.garvalio.hypebeast.wallpapers;

import android.content.Context;

/** Resolves the theme that the app's manifest gives. */
public final class ThemeResolver {
    public static int resolve(Context context) {
        return context.getApplicationInfo().theme;
    }
}
