/*
 * Receives phone state broadcasts and keeps a ringing flag across them: RINGING sets it, OFFHOOK
 * clears it so that an answered call is never counted, and IDLE after RINGING counts as missed.
 * onMissedCall checks and then sets the stored FIRSTMISS tag, so only one notification is posted
 * until that tag is cleared; the notification is built on SupportService's builder.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.broadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.NoneActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.SupportService;

/**
 * Follows the phone state: a call that rang and went idle without being answered is missed. The
 * first missed call, until FIRSTMISS is cleared, posts a notification that opens the mode tab.
 */
public class MyCallReceiver extends BroadcastReceiver {
    /**
     * A fixed id, so posting again replaces the same notification rather than adding another.
     */
    private static final int NOTIFICATION_ID = 2;
    private boolean ringing;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing state gives null, which matches none of the branches and is ignored.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringing = true;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            ringing = false;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            if (ringing)
                onMissedCall(context);
            // Cleared on every IDLE, so the next call starts from a clean state.
            ringing = false;
        }
    }

    private void onMissedCall(Context context) {
        // FIRSTMISS is read with default false, so a device that never stored it gets the
        // notification.
        if (SharedPreferencesUtil.isTagEnable(context, "FIRSTMISS", false))
            return;
        SharedPreferencesUtil.setTagEnable(context, "FIRSTMISS", true);
        Intent openMode = new Intent(context, MainActivity.class).putExtra("FROM_NOTI_CALL", true);
        Intent dismiss = new Intent(context, NoneActivity.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras,
        // such as FROM_NOTI_CALL; auto-cancel removes the notification once its content is tapped.
        manager.notify(NOTIFICATION_ID, SupportService.notificationBuilder(context)
                .setSmallIcon(R.drawable.media)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.missed_call))
                .setContentIntent(PendingIntent.getActivity(context, 1, openMode, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(R.drawable.media, context.getString(R.string.dismiss),
                        PendingIntent.getActivity(context, 2, dismiss, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }
}
