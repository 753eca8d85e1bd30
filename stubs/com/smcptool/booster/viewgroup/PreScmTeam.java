// Stand-in for the ad service's start-up call: it shows no ad and lets the app run.
package com.smcptool.booster.viewgroup;

import android.app.Activity;

public class PreScmTeam {
    public static void startApp(Activity activity) {
    }
}
