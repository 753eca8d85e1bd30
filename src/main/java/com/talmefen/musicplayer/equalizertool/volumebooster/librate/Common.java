/*
 * Package and store helpers: checkInstalled asks PackageManager for a package by name, and
 * openStore opens a store page through a VIEW intent.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.librate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Common {
    /**
     * Returns true when the package is installed; NameNotFoundException is how a missing package
     * is reported.
     */
    public static boolean checkInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of that package.
     */
    public static void openStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
