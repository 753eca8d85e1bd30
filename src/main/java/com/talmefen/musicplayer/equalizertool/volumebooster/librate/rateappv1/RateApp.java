/*
 * Decides what a back press does from the RATED tag: finish at once when it is set, otherwise show
 * a rating dialog with rate and exit buttons.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.librate.rateappv1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.Common;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;

public class RateApp {
    private static final String RATED = "RATED";

    /**
     * The back press of the main screen: until the app is rated it asks for a rating, and rating
     * opens the store page; exiting, or any back press once rated, finishes the activity.
     */
    public static void đánhgiácóluwu(final Activity activity) {
        // RATED is read with default false, so a fresh install always gets the dialog.
        if (SharedPreferencesUtil.isTagEnable(activity, RATED, false)) {
            activity.finish();
            return;
        }
        // The dialog is cancelable, so dismissing it with back or an outside tap leaves the
        // activity open and RATED unchanged.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RATED is stored before the store opens, so the next back press finishes
                        // without asking; this button leaves the activity running.
                        SharedPreferencesUtil.setTagEnable(activity, RATED, true);
                        Common.openStore(activity, activity.getPackageName());
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
