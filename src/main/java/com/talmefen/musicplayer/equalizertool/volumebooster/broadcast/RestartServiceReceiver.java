/*
 * Restarts SupportService as a foreground service on any broadcast this receiver gets, whatever
 * its action.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.talmefen.musicplayer.equalizertool.volumebooster.service.SupportService;

/**
 * Starts SupportService again when it was destroyed.
 */
public class RestartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // ContextCompat uses startForegroundService on API 26 and up, and startService below that.
        ContextCompat.startForegroundService(context, new Intent(context, SupportService.class));
    }
}
