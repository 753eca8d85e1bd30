// Stand-in for the ad service behind the gift button: it shows no ad and lets the app run.
package com.common;

import android.app.Activity;

public class CommonAds {
    public static void loadAndShows(Activity activity, String placement) {
    }
}
