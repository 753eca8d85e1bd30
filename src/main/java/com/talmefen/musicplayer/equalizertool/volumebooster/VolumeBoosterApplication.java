/*
 * Application subclass whose onCreate runs before any activity, service or receiver of the process
 * is created, so SharedPreferencesUtil is set up ahead of every other component.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.app.Application;

import com.talmefen.musicplayer.equalizertool.volumebooster.utils.SharedPreferencesUtil;

/**
 * Hands the application context to SharedPreferencesUtil once, at start.
 */
public class VolumeBoosterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtil.init(this);
    }
}
