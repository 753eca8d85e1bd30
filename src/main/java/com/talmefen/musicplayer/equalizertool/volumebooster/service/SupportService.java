/*
 * Shows the media volume as a percentage in a foreground notification, rebuilding it from
 * AudioManager on every start command so each new start refreshes the text. The builder helper is
 * public and static, so other callers get builders on the same channel. onDestroy sends a
 * broadcast that a receiver answers by starting the service again.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;

/**
 * Keeps an ongoing notification of the media volume, refreshed on each start; tapping it opens the
 * booster tab. When destroyed it asks RestartServiceReceiver to start it again.
 */
public class SupportService extends Service {
    /**
     * One fixed id, so each start replaces the same foreground notification rather than adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "volume_booster";

    /**
     * A notification builder on the app's channel, where the SDK has channels.
     */
    public static Notification.Builder notificationBuilder(Context context) {
        // Channels exist only from Android O, so older builders take no channel id. Creating a
        // channel whose id already exists adds no second one, which lets this run on every call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return new Notification.Builder(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(context, CHANNEL_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // An integer percent of the music stream, truncated: volume 6 of a maximum of 15 gives 600
        // / 15 = 40.
        int percent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The extra tells MainActivity to open on the booster tab.
        Intent openBooster = new Intent(this, MainActivity.class).putExtra("FROM_NOTI_CHANGE_VOLUME", true);
        // FLAG_UPDATE_CURRENT with request code 0 keeps one PendingIntent and replaces its extras
        // with this intent's.
        Notification notification = notificationBuilder(this)
                .setSmallIcon(R.drawable.booster)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.media_volume, percent))
                .setContentIntent(PendingIntent.getActivity(this, 0, openBooster, PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true)
                .build();
        // Posts the notification and makes the service foreground. START_STICKY asks the system to
        // recreate the service after it is killed.
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The restart receiver listens for this action. BackgroundTest expects a new start of this
        // service once it is delivered.
        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }
}
