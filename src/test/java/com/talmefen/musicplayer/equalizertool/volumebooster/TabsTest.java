/*
 * Robolectric tests that open MainActivity, switch to one of its tabs and check that the tab's
 * controls reach the audio objects: the equalizer's band levels and preset, the loudness
 * enhancer's gain, and the AudioManager stream volumes. Every test calls openTab first, because it
 * stores the activity in main, which pick and text read. pick takes the application's latest popup
 * window, so it has to run straight after the tap that opens that popup.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTestBase {
    private MainActivity main;

    /**
     * Builds a fresh activity for each test and clicks the tab's view by id; the returned activity
     * is the same one kept in main.
     */
    private MainActivity openTab(int tab) {
        main = main(new Intent());
        main.findViewById(tab).performClick();
        shown(main);
        return main;
    }

    /**
     * Taps the button that opens a popup list, then the list's row.
     */
    private void pick(int button, int list, int row) {
        main.findViewById(button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView listView = popup.getContentView().findViewById(list);
        // The row number is passed as both position and id, with no row view.
        listView.performItemClick(null, row, row);
        // Choosing a row must also close the popup.
        assertFalse(popup.isShowing());
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aBandSliderAndAPickedPresetReachTheEqualizer() {
        openTab(R.id.layout_equalizer);
        Equalizer equalizer = service.getEqualizer();
        // Child 5 of the bands layout is taken as the slider for band index 2, so this depends on
        // the layout's order of children.
        SeekBar thirdBand = (SeekBar) ((LinearLayout) main.findViewById(R.id.layout_bands)).getChildAt(5);
        drag(thirdBand, 1f);
        assertEquals(1500, equalizer.getBandLevel((short) 2));
        pick(R.id.btn_preset, R.id.lv_equalizer, 0);
        // Row 0 is Custom, and choosing it keeps the band level the slider set.
        assertEquals("Custom", text(R.id.btn_preset));
        assertEquals(1500, equalizer.getBandLevel((short) 2));
        // Rows are offset from preset numbers: row 2 gives preset 1.
        pick(R.id.btn_preset, R.id.lv_equalizer, 2);
        assertEquals(1, equalizer.getCurrentPreset());
    }

    @Test
    public void theBoosterSliderSetsTheLoudnessGain() {
        openTab(R.id.layout_volume);
        drag((SeekBar) main.findViewById(R.id.sb_booster), 1f);
        // A full drag must give a target gain of exactly 2000, since the delta is 0.
        assertEquals(2000, service.getLoudnessEnhancer().getTargetGain(), 0);
        assertEquals("100%", text(R.id.txt_booster));
    }

    @Test
    public void thePickedStreamOrAllOfThemFollowTheModeSlider() {
        openTab(R.id.layout_mode);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar slider = main.findViewById(R.id.sb_mode);
        pick(R.id.btn_mode, R.id.lv_mode, 3);
        assertEquals("Phone", text(R.id.btn_mode));
        // The slider's range follows the picked stream, here the ring stream for row 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), slider.getMax());
        drag(slider, 0f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        pick(R.id.btn_mode, R.id.lv_mode, 5);
        drag(slider, 0.5f);
        // The share is taken from the slider's actual progress, not from the 0.5 passed to drag.
        double share = (double) slider.getProgress() / slider.getMax();
        for (int stream : new int[]{AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_ALARM}) {
            int max = audio.getStreamMaxVolume(stream);
            // The tolerance of one step allows for rounding: with a max of 7 and a share of 0.5, a
            // volume of 3 or 4 gives 0.43 or 0.57, both within 1/7.
            assertEquals(share, (double) audio.getStreamVolume(stream) / max, 1.0 / max);
        }
    }
}
