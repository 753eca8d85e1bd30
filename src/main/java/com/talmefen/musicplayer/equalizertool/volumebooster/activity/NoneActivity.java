/*
 * Stores false under the "FIRSTMISS" key through SharedPreferencesUtil and closes itself at once,
 * without setting any layout.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;

public class NoneActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("test_noti", "dimiss noty");
        SharedPreferencesUtil.setTagEnable(NoneActivity.this, "FIRSTMISS", false);
        // Finishing inside onCreate means the activity is never shown as a screen.
        finish();
    }
}
