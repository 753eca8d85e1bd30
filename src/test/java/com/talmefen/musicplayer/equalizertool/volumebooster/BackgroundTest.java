/*
 * Checks what the app does in the background. Phone-state broadcasts that add up to a missed call
 * post one notification. A volume-change broadcast starts SupportService with a fresh percentage.
 * A destroyed SupportService is started again. Broadcasts are sent on the application and
 * delivered by idling the main looper, and started services are taken from the application's queue
 * and driven as the system would drive them.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.NoneActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentBooster;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentMode;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.SupportService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundTest extends AppTestBase {
    private void broadcast(String action, String phoneState) {
        // The state travels in the same extra a real phone-state broadcast uses. idle(0) lets
        // registered receivers run before the next step.
        app.sendBroadcast(new Intent(action).putExtra(TelephonyManager.EXTRA_STATE, phoneState));
        idle(0);
    }

    private void call(String... states) {
        // States are sent one at a time in the given order. Only their sequence tells an answered
        // call from a missed one, as the missed-call test shows.
        for (String state : states) {
            broadcast("android.intent.action.PHONE_STATE", state);
        }
    }

    /**
     * The host's part: creates and starts the service that the app last asked for.
     */
    private ServiceController<SupportService> startedSupportService() {
        // Keeps only the last queued start and empties the queue, so a later call sees only starts
        // made after this one. It fails if nothing was started or if the last start was for
        // another service.
        Intent intent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            intent = next;
        }
        assertEquals(SupportService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(SupportService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aMissedCallPostsOneNotificationThatOpensTheModeTabOrIsDismissed() {
        main(new Intent());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ringing, then off hook, then idle is an answered call, so nothing is posted.
        call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(0, shadowOf(notifications).size());
        // Two rings that each end idle without going off hook are missed calls, yet only one
        // notification stands afterwards.
        call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE,
                TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, shadowOf(notifications).size());
        Notification missed = shadowOf(notifications).getAllNotifications().get(0);

        NoneActivity none = Robolectric.buildActivity(NoneActivity.class,
                shadowOf(missed.actions[0].actionIntent).getSavedIntent()).setup().get();
        assertTrue(none.isFinishing());
        assertFalse(SharedPreferencesUtil.isTagEnable(app, "FIRSTMISS", true));
        call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
        // Another missed call turns FIRSTMISS on again. Checking with a default of false shows
        // true was stored.
        assertTrue(SharedPreferencesUtil.isTagEnable(app, "FIRSTMISS", false));
        // Tapping the notification itself opens MainActivity on the mode tab, and opening it this
        // way clears FIRSTMISS.
        MainActivity main = main(shadowOf(missed.contentIntent).getSavedIntent());
        assertTrue(shown(main) instanceof FragmentMode);
        assertFalse(SharedPreferencesUtil.isTagEnable(app, "FIRSTMISS", true));
    }

    @Test
    public void aVolumeChangeRefreshesTheNotificationThatOpensTheBoosterTab() {
        main(new Intent());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Sets the media volume to two fifths of the maximum, for example 6 of 15, which
        // SupportService shows as 40%.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 5, 0);
        broadcast("android.media.VOLUME_CHANGED_ACTION", null);
        // The volume broadcast is what asked for SupportService; here the test plays the system's
        // part in starting it.
        Notification notification = shadowOf(startedSupportService().get()).getLastForegroundNotification();
        assertEquals("Media volume: 40%", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent carries the booster extra, and opening MainActivity with it shows the
        // booster tab.
        assertTrue(tap.getBooleanExtra("FROM_NOTI_CHANGE_VOLUME", false));
        assertTrue(shown(main(tap)) instanceof FragmentBooster);
    }

    @Test
    public void aDestroyedSupportServiceIsStartedAgain() {
        main(new Intent());
        ServiceController<SupportService> support = startedSupportService();
        // destroy sends the restart broadcast and idle(0) delivers it. startedSupportService then
        // asserts that SupportService was asked for again.
        support.destroy();
        idle(0);
        startedSupportService();
    }
}
