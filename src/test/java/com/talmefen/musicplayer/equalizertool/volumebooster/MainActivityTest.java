/*
 * Drives MainActivity along the paths a user takes: the first-open hand-over to GuideActivity and
 * back, and the rating dialog on back. It also covers tab taps with their marker images, the
 * launch extras that choose the first tab, and volume keys on the mode tab. Each test opens fresh
 * activities with main and checks the fragment in frame_container with shown.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.talmefen.musicplayer.equalizertool.volumebooster.activity.GuideActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MusicPlayerActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentBooster;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentEqualizer;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentMode;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    @Test
    public void theFirstOpenShowsTheGuideAndItsButtonTheMainScreen() {
        // Turning INTRO back on undoes the base setup, so MainActivity finishes and starts
        // GuideActivity instead.
        SharedPreferencesUtil.setTagEnable(app, "INTRO", true);
        MainActivity first = main(new Intent());
        assertTrue(first.isFinishing());
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // The guide's start button finishes the guide and starts MainActivity, which then opens on
        // the booster tab.
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = main(shadowOf(guide).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(shown(main) instanceof FragmentBooster);
    }

    private void answerBackPress(MainActivity main, int button) {
        // Back shows an AlertDialog. The chosen button is clicked, and idle(0) runs what the click
        // posted.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void backAsksForARatingUntilRatedAndThenCloses() {
        MainActivity main = main(new Intent());
        // The negative answer closes the activity without rating.
        answerBackPress(main, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());

        // A new activity asks again, so declining does not count as rating.
        main = main(new Intent());
        // The positive answer keeps the activity open and starts a view of the app's store page,
        // built from the package name.
        answerBackPress(main, AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        // Having rated, the next back on this screen finishes without asking.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Fragment tapTab(MainActivity main, int tab, int marker) {
        // Taps the tab, then checks that only that tab's marker image is visible and every other
        // marker is not.
        main.findViewById(tab).performClick();
        for (int clicker : new int[]{R.id.imv_clicker_booster, R.id.imv_clicker_equalizer, R.id.imv_clicker_mode, R.id.imv_clicker_visualizer}) {
            assertEquals(clicker == marker, main.findViewById(clicker).getVisibility() == View.VISIBLE);
        }
        return shown(main);
    }

    @Test
    public void eachTabShowsItsFragmentOnceAndTheVisualizerOpensThePlayer() {
        MainActivity main = main(new Intent());
        Fragment equalizer = tapTab(main, R.id.layout_equalizer, R.id.imv_clicker_equalizer);
        assertTrue(equalizer instanceof FragmentEqualizer);
        // A second tap on the same tab keeps the same fragment instance instead of building a new
        // one.
        assertSame(equalizer, tapTab(main, R.id.layout_equalizer, R.id.imv_clicker_equalizer));
        assertTrue(tapTab(main, R.id.layout_mode, R.id.imv_clicker_mode) instanceof FragmentMode);
        assertTrue(tapTab(main, R.id.layout_volume, R.id.imv_clicker_booster) instanceof FragmentBooster);
        // The visualizer tab's result is the start of MusicPlayerActivity, not a tab swap.
        tapTab(main, R.id.layout_visualizer, R.id.imv_clicker_visualizer);
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchExtrasPickTheFirstTab() {
        SharedPreferencesUtil.setTagEnable(app, "FIRSTMISS", true);
        // With FROM set to RSActivity, the call extra still picks the mode tab. Opening this way
        // clears the FIRSTMISS set just before.
        assertTrue(shown(main(new Intent().putExtra("FROM_NOTI_CALL", true).putExtra("FROM", "RSActivity"))) instanceof FragmentMode);
        assertFalse(SharedPreferencesUtil.isTagEnable(app, "FIRSTMISS", true));
        // The same FROM with the volume extra gives the booster tab.
        assertTrue(shown(main(new Intent().putExtra("FROM_NOTI_CHANGE_VOLUME", true).putExtra("FROM", "RSActivity"))) instanceof FragmentBooster);
        // A FROM of "rsactivity" with no other extra picks the equalizer tab, and any other FROM
        // falls back to the booster tab.
        assertTrue(shown(main(new Intent().putExtra("FROM", "rsactivity"))) instanceof FragmentEqualizer);
        assertTrue(shown(main(new Intent().putExtra("FROM", "other"))) instanceof FragmentBooster);
    }

    @Test
    public void volumeKeysAreSwallowedOnlyWhileTheModeSliderIsHeld() {
        // The call extra opens the mode tab, where sb_mode lives. idle(0) lets that fragment
        // attach before the lookup.
        MainActivity main = main(new Intent().putExtra("FROM_NOTI_CALL", true));
        idle(0);
        SeekBar slider = main.findViewById(R.id.sb_mode);
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        touch(slider, MotionEvent.ACTION_DOWN, 0.5f);
        // While a finger is down on the slider, volume-up is consumed. After release,
        // dispatchKeyEvent no longer reports it handled.
        assertTrue(main.dispatchKeyEvent(volumeUp));
        touch(slider, MotionEvent.ACTION_UP, 0.5f);
        assertFalse(main.dispatchKeyEvent(volumeUp));
    }
}
