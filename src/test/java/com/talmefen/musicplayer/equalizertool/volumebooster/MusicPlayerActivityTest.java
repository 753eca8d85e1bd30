/*
 * Exercises MusicPlayerActivity against songs seeded into the MediaStore and a ShadowMediaPlayer
 * that reports 65 s for any source. open prepares the device and waits past the screen's tap
 * guards. tap clicks and then advances the main looper one second so posted updates land. Playback
 * state is read from the MusicPlayerService the base class created, and screen state from view
 * texts, visibility and drawables.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MusicPlayerActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.dialog.SuggestProApp;
import com.talmefen.musicplayer.equalizertool.volumebooster.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicPlayerActivityTest extends AppTestBase {
    /**
     * Durations go into the MediaStore rows: 65000 ms labels as 1:05 and 3725000 ms as 1:02:05.
     */
    private static final Object[] ALPHA = {"Alpha", "Ann", 65000L};
    private static final Object[] BETA = {"Beta", "Bob", 3725000L};
    private MusicPlayerActivity player;

    /**
     * Opens the player on a device with these songs (title, artist, duration); each plays for 65 s.
     */
    private void open(Object[]... songs) throws InterruptedException {
        for (Object[] song : songs) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, song[0] + ".mp3");
            values.put(MediaStore.Audio.Media.TITLE, (String) song[0]);
            values.put(MediaStore.Audio.Media.ARTIST, (String) song[1]);
            values.put(MediaStore.Audio.Media.DURATION, (Long) song[2]);
            // IS_MUSIC of 1 marks the row as music in the MediaStore.
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Every data source reports 65000 ms with no preparation delay, whatever duration its row
        // stores.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        // Any AsyncTask the screen starts runs inline and finishes before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        // One second of looper time lets posted startup work run.
        idle(1000);
        // The screen ignores play taps for 500 ms and list-area taps for 800 ms, by the wall clock.
        Thread.sleep(800);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
        idle(1000);
    }

    @Test
    public void aTappedSongPlaysAndTheListAreaSwapsWithTheVisualizer() throws InterruptedException {
        open(ALPHA, BETA);
        RecyclerView list = player.findViewById(R.id.recycle_view);
        // Adapter position 1 is the Beta row, as the checks below confirm.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1000);
        assertTrue(service.isPlaying());
        assertEquals("Beta", text(R.id.text_name_song));
        assertEquals("Bob", text(R.id.text_singer));
        // The total comes from the stored duration, not the player's 65 s: Beta's 3725000 ms gives
        // 1:02:05.
        assertEquals("1:02:05", text(R.id.time_total));
        // While a song plays, the list area gives way to the visualizer, with the tutorial overlay
        // shown on first use.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.visualizer_view).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_tuts).getVisibility());

        tap(R.id.btn_understand);
        // The understand button stores the tutorial as done in the player's settings.
        assertFalse(SharedPreferencesUtil.getTuts());
        // Tapping the list area swaps the visualizer back for the list.
        tap(R.id.layout_list_song);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.visualizer_view).getVisibility());
        tap(R.id.next);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1000);
        assertEquals("Beta", text(R.id.text_name_song));
        tap(R.id.btn_back_music_player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playPausesAndNextPreviousAndAFinishedSongMoveThroughThePlaylist() throws InterruptedException {
        open(ALPHA, BETA);
        // Play with no song chosen starts the first song, Alpha, with its total of 1:05.
        tap(R.id.play_or_pause);
        assertTrue(service.isPlaying());
        assertEquals("Alpha", text(R.id.text_name_song));
        assertEquals("1:05", text(R.id.time_total));
        // Waits out the 500 ms wall-clock guard on play taps, which idle does not advance.
        Thread.sleep(500);
        tap(R.id.play_or_pause);
        assertFalse(service.isPlaying());
        // Once paused, the button shows the play_song image.
        assertEquals(R.drawable.play_song, shadowOf(((ImageView) player.findViewById(R.id.play_or_pause)).getDrawable()).getCreatedFromResId());
        tap(R.id.next);
        assertTrue(service.isPlaying());
        assertEquals("Beta", text(R.id.text_name_song));
        // With two songs, next from the last wraps to the first, and previous from the first wraps
        // to the last.
        tap(R.id.next);
        assertEquals("Alpha", text(R.id.text_name_song));
        tap(R.id.previous);
        assertEquals("Beta", text(R.id.text_name_song));
        // 65 s of looper time lets Beta play to its end, and completion moves on, wrapping to
        // Alpha.
        idle(65000);
        assertEquals("Alpha", text(R.id.text_name_song));
    }

    @Test
    public void anEmptyDeviceShowsNoContentAndPlayHasNoMedia() throws InterruptedException {
        // With no songs, the empty text shows, the loader hides, and play gives a "No Media"
        // toast.
        open();
        assertEquals(View.VISIBLE, player.findViewById(R.id.text_no_content).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.loading_view).getVisibility());
        tap(R.id.play_or_pause);
        assertEquals("No Media", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draggingTheSeekBarSeeksAndProgressFollowsThePlayer() throws InterruptedException {
        open(ALPHA, BETA);
        SeekBar seekBar = player.findViewById(R.id.sb_media);
        drag(seekBar, 0.5f);
        // Seeking before anything plays does not start playback.
        idle(0);
        assertFalse(service.isPlaying());
        tap(R.id.play_or_pause);
        drag(seekBar, 0.5f);
        idle(0);
        // The expected position follows the same rule as progressToTimer: progress 50 gives 50 ×
        // 65000 / 100 = 32500 ms.
        int position = seekBar.getProgress() * 65000 / 100;
        assertEquals(position, service.getMediaPlayer().getCurrentPosition());
        // Two more seconds of playback must move the position forward, and the bar and start time
        // must follow. At 34500 ms the progress is 53 and the start time reads 0:34.
        idle(2000);
        int now = service.getMediaPlayer().getCurrentPosition();
        assertTrue(now > position);
        assertEquals(now * 100 / 65000, seekBar.getProgress());
        assertEquals(String.format("0:%02d", now / 1000), text(R.id.time_start));
    }

    @Test
    public void theGiftButtonSuggestsTheProAppSixTimesInTen() throws InterruptedException {
        open(ALPHA, BETA);
        for (int i = 0; i < 10; i++) {
            player.findViewById(R.id.fr_gift).performClick();
        }
        int suggestions = 0;
        // Of the dialogs shown by ten gift taps, only SuggestProApp ones are counted, and exactly
        // six must be among them.
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SuggestProApp)
                suggestions++;
        }
        assertEquals(6, suggestions);
    }
}
