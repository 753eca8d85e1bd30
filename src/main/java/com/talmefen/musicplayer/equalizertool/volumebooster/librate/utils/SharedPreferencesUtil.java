/*
 * Boolean flags kept in the private SharedPreferences file NAME, one key per tag.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils;

import android.content.Context;

/**
 * Boolean flags by tag, such as INTRO and FIRSTMISS.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "tags";

    public static boolean isTagEnable(Context context, String tag, boolean defaultValue) {
        // A tag that was never written returns defaultValue.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(tag, defaultValue);
    }

    public static void setTagEnable(Context context, String tag, boolean enable) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(tag, enable).apply();
    }
}
