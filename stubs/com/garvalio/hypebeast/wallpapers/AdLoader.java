// Stand-in for the ad service, which is not rebuilt: it loads no ads and leaves the ad area empty.
package com.garvalio.hypebeast.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    public static void loadAds(Activity activity, LinearLayout adLayout) {
    }
}
