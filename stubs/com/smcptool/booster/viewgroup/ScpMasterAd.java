// Stand-in for the ad service's interstitials: it shows no ad and lets the app run.
package com.smcptool.booster.viewgroup;

import android.app.Activity;

public class ScpMasterAd {
    public static void showAdsStartApp(Activity activity) {
    }

    public static void showAdInDetail(Activity activity) {
    }
}
