/*
 * Runs the app's single MediaPlayer and, in onCreate, attaches an Equalizer and a LoudnessEnhancer
 * to its audio session, so settings made in the tabs act on whatever it plays. Other classes reach
 * it through the static instance, which is set in onCreate and cleared in onDestroy. Playback
 * steps through the shared Constant playlist and position, including on its own when a song ends.
 * Progress is posted every second on the main thread, and the seek bar messages it subscribes to
 * pause and resume those posts.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.object.MessageEvent;
import com.talmefen.musicplayer.equalizertool.volumebooster.object.SongStruct;
import com.talmefen.musicplayer.equalizertool.volumebooster.utils.Utilities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;

/**
 * Owns the one MediaPlayer and, on its audio session, the Equalizer and the LoudnessEnhancer of
 * the equalizer and booster tabs. State goes out as EventBus string messages.
 */
public class MusicPlayerService extends Service {
    /**
     * Null before onCreate and after onDestroy, so callers must check it.
     */
    private static MusicPlayerService instance;
    /**
     * Static, so that any instance, even one never started, answers for the one player.
     */
    private static MediaPlayer mediaPlayer;
    private Equalizer equalizer;
    private LoudnessEnhancer loudnessEnhancer;
    /**
     * Set and cleared only by the seek bar messages in onMessageEvent.
     */
    private boolean changingSeekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts the progress about once a second while a song plays, unless the user drags the seek bar.
     */
    private final Runnable updateCurrentTime = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying() && !changingSeekBar) {
                int current = mediaPlayer.getCurrentPosition();
                // 100L makes the product a long, so long songs cannot overflow int; 90,000 ms into
                // a 180,000 ms song gives 50. Math.max keeps a zero duration from dividing by
                // zero.
                int progress = (int) (100L * current / Math.max(1, mediaPlayer.getDuration()));
                EventBus.getDefault().post(new MessageEvent("volum_booster_update_currentime", progress,
                        Utilities.milliSecondsToTimer(current)));
            }
            // Rescheduled even while paused, so posts resume as soon as playback does.
            handler.postDelayed(this, 1000);
        }
    };

    public static MusicPlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                clickNextMusic();
            }
        });
        // Both effects are bound to this player's session id, so they act only on its output.
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
        loudnessEnhancer.setEnabled(true);
        // Registering requires the @Subscribe method below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        handler.post(updateCurrentTime);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are removed first, so the runnable cannot touch the player after it is
        // released and set to null.
        handler.removeCallbacks(updateCurrentTime);
        EventBus.getDefault().unregister(this);
        equalizer.release();
        loudnessEnhancer.release();
        mediaPlayer.release();
        mediaPlayer = null;
        instance = null;
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public LoudnessEnhancer getLoudnessEnhancer() {
        return loudnessEnhancer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        // Returns false after onDestroy, when the player is null.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Plays the file from the start.
     */
    public void playSong(String path, String name, String artist) {
        try {
            // reset brings the player back to idle from any state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // A synchronous prepare, so the calling thread waits until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // On failure no event is posted and the player is not playing.
            e.printStackTrace();
            return;
        }
        EventBus.getDefault().post(new MessageEvent("volum_booster_update_song_info"));
        EventBus.getDefault().post(new MessageEvent("volume_booster_play"));
    }

    /**
     * Pauses a playing song or resumes a paused one.
     */
    public void clickPlayMusic() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            EventBus.getDefault().post(new MessageEvent("volume_booster_pause"));
        } else {
            mediaPlayer.start();
            EventBus.getDefault().post(new MessageEvent("volume_booster_play"));
        }
    }

    public void clickNextMusic() {
        playInPlaylist(1);
    }

    public void clickPreMusic() {
        playInPlaylist(-1);
    }

    /**
     * Moves Constant.positionInAlbum by step through the playlist, wrapping at its ends, and plays
     * that song.
     */
    private void playInPlaylist(int step) {
        int size = Constant.mListSongPlaylist.size();
        // An empty playlist leaves both the position and the player untouched.
        if (size == 0)
            return;
        // Adding size keeps the sum non-negative before the modulo: with 5 songs, 4 plus 1 gives
        // 0, and 0 minus 1 gives 4.
        Constant.positionInAlbum = (Constant.positionInAlbum + step + size) % size;
        SongStruct song = Constant.mListSongPlaylist.get(Constant.positionInAlbum);
        playSong(song.getSongpath(), song.getNameSong(), song.getNameArtist());
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Uses the default EventBus thread mode, so it runs on the poster's thread.
        if (event.getMessage().equals("volum_booster_start_change_seekbar"))
            changingSeekBar = true;
        else if (event.getMessage().equals("volum_booster_stop_change_seekbar"))
            changingSeekBar = false;
    }
}
