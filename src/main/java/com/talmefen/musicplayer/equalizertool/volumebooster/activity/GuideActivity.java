/*
 * Shows the guide layout; its start button records that the guide has been seen and replaces this
 * screen with MainActivity.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;

/**
 * The guide of the first open; its button turns INTRO off and opens the main screen.
 */
public class GuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored with apply, so later reads of INTRO in this process see false at once.
                SharedPreferencesUtil.setTagEnable(GuideActivity.this, "INTRO", false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so back from MainActivity does
                // not return here.
                finish();
            }
        });
    }
}
