/*
 * Keeps the player's settings in the private "player" preferences file behind static calls. init
 * must run first, because preferences stays null until it does. setTuts writes with apply, so
 * getTuts sees the change at once while the write reaches disk later.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings; the application hands over its context at start.
 */
public class SharedPreferencesUtil {
    private static final String TUTS = "TUTS";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    /**
     * Whether the visualizer tutorial still shows; true until "understand" is pressed.
     */
    public static boolean getTuts() {
        return preferences.getBoolean(TUTS, true);
    }

    public static void setTuts(boolean enable) {
        preferences.edit().putBoolean(TUTS, enable).apply();
    }
}
