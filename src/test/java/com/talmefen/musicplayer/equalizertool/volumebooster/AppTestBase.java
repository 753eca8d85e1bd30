/*
 * Every test class extends this base. Before each test it resets the static Constant fields, marks
 * the intro as done and creates MusicPlayerService with a usable equalizer. Subclasses then open
 * MainActivity with main and read the current tab with shown. They advance the paused main looper
 * with idle and send slider gestures with touch and drag.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * A returning user's app: the guide is done and the player service runs. The app's static state
 * outlives a test, so each starts it afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created but never sent a start command. Tests read playback state, the equalizer and the
     * media player from it.
     */
    protected MusicPlayerService service;

    @Before
    public void startApp() {
        Constant.currentPos = 0;
        Constant.editing = false;
        Constant.isPlayingFirst = false;
        Constant.positionInAlbum = 0;
        Constant.mListSongPlaylist = new ArrayList<>();
        // With INTRO off, MainActivity stays open instead of handing over to GuideActivity.
        // MainActivityTest's first-open case turns it back on.
        SharedPreferencesUtil.setTagEnable(app, "INTRO", false);
        service = Robolectric.buildService(MusicPlayerService.class).create().get();
        // Robolectric's Equalizer has a level range of 0..0, no presets, and reads no band level
        // before one is set: give it a device's.
        Equalizer equalizer = service.getEqualizer();
        // A range of -1500 to 1500 millibels, with zero in the middle, which the loop below sets
        // on every band.
        equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        equalizer.setParameter(Equalizer.PARAM_GET_NUM_OF_PRESETS, (short) 2);
        // Every band gets a level once, so later reads of band levels have a value.
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            equalizer.setBandLevel(band, (short) 0);
        }
    }

    /**
     * setup takes the activity through create, start and resume, so its views and first fragment
     * are in place.
     */
    protected static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    protected static Fragment shown(MainActivity main) {
        // Runs tasks already due on the main looper, so pending fragment transactions commit
        // before the lookup.
        idle(0);
        return main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static void idle(long millis) {
        // Moves the paused looper's clock forward and runs whatever falls due. For example,
        // idle(1000) lets an update posted one second ahead run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A finger's action on the slider at that share of its width.
     */
    protected static void touch(SeekBar seekBar, int action, float share) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is the given share of the width and y the
        // middle. A width of 400 and a share of 0.5 touch at (200, height / 2).
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seekBar.getWidth() * share, seekBar.getHeight() / 2f, 0));
    }

    protected static void drag(SeekBar seekBar, float share) {
        // Down, move and up at one point leave the slider at that share, as a tap and release
        // would.
        touch(seekBar, MotionEvent.ACTION_DOWN, share);
        touch(seekBar, MotionEvent.ACTION_MOVE, share);
        touch(seekBar, MotionEvent.ACTION_UP, share);
    }
}
