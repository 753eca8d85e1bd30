/*
 * Shows the device's song list next to an audio visualizer and drives playback through the
 * MusicPlayerService singleton. onCreate sets up the views, then a background task loads the songs
 * and gives the same list both to the row adapter and to the shared Constant.mListSongPlaylist,
 * which every play, info and seek path indexes with Constant.positionInAlbum. Row taps, the play
 * button and the list toggle swap the list and the visualizer with scale and alpha animations.
 * Player state comes back as EventBus string messages that update the play icon, the song name and
 * the seek bar. A gift button picks between a suggestion dialog and an ad by drawing random
 * numbers without repeats.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import basslib.boostertool.views.VisualizerSurfaceView;

import com.common.CommonAds;
import com.common.MyCenter;
import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.adapter.SongListAdapterRcv;
import com.talmefen.musicplayer.equalizertool.volumebooster.animation.BaseCreative;
import com.talmefen.musicplayer.equalizertool.volumebooster.animation.BaseObjectAnimator;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.dialog.SuggestProApp;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.Common;
import com.talmefen.musicplayer.equalizertool.volumebooster.object.MessageEvent;
import com.talmefen.musicplayer.equalizertool.volumebooster.object.SongStruct;
import com.talmefen.musicplayer.equalizertool.volumebooster.query.ImusicQueryFromMediaStore;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;
import com.talmefen.musicplayer.equalizertool.volumebooster.utils.SharedPreferencesUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.utils.ToastUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.utils.Utilities;
import com.talmefen.musicplayer.equalizertool.volumebooster.view.GifMovieView;
import com.smcptool.booster.viewgroup.ScpMasterAd;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick serves every registered view, and the seek-bar callbacks post drag messages and then
 * seek the player.
 */
@SuppressWarnings("all")
public class MusicPlayerActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private MusicPlayerService musicPlayerService; // service handle playmuic, pause,...
    /**
     * Stays empty until the load task gets a non-empty result, and while it is empty the play
     * button only shows a No Media toast.
     */
    private ArrayList<SongStruct> mSongsStructArrayList; // arr list Song searched in last
    /**
     * Holds values from 0 to 9 and is cleared as soon as it reaches ten entries, so the no-repeat
     * draw always has a free value left.
     */
    private ArrayList<Integer> arrRandomNum; // random numbers already drawn for the gift button
    private SongListAdapterRcv mMusicFragmentAdapter;
    private RecyclerView recycleView;
    private ProgressBar loadingView;
    private TextView textNoContent;
    /**
     * Index of the song picked from this screen, -1 until the first pick. A repeated pick of the
     * same index, while it is still the current song, only swaps views and does not restart it.
     */
    private int currentPlaying = -1;
    private LinearLayout controlMedia;
    private LinearLayout layoutNameSong;
    private LinearLayout layoutTutsVisualizer;
    private RelativeLayout toolbar;
    private TextView textNameSong;
    private TextView textSinger;
    private SeekBar sbMedia;
    private TextView timeStart;
    private TextView timeTotal;
    private FrameLayout layoutListSong;
    private FrameLayout frGiftAds;
    private View viewTust;
    private ImageView previous;
    private ImageView next;
    private ImageView playOrPause;
    private RelativeLayout layoutVisualizer;
    private FrameLayout visualizerView;
    /**
     * Created only when a non-empty list arrives; the list-toggle branch of onClick uses it to
     * scroll to the current song.
     */
    LinearLayoutManager linearLayoutManager;
    private Random rndm;
    /**
     * Time of the last accepted list/visualizer toggle. It starts at construction time, so even
     * the first toggle needs 800 ms to have passed.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Time of the last play/pause tap, accepted or ignored. A tap less than 500 ms after it is
     * dropped, including one made within 500 ms of the screen's creation.
     */
    private long timeClickPause = System.currentTimeMillis();
    public static boolean loadAdOK = false;
    private TextView txt_title_music_player;
    private ImageButton btn_back_music_player;
    private ImageButton btnUnderstand;
    /**
     * Assigned in findViews; because it is static, it points at the most recently set-up instance
     * of this screen.
     */
    public static Activity activityForAds;
    private WebView wvAds;
    private VisualizerSurfaceView mVisualizerView;
    /**
     * Read once in findViews. When true, the tutorial overlay is shown every time the visualizer
     * is revealed.
     */
    private boolean enableTuts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation and status bar colours need API 21, hence the version checks. Clearing
        // translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_nagava));

        Window window = this.getWindow();
//clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
//finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        setContentView(R.layout.activity_music_player);
        ScpMasterAd.showAdInDetail(this);
        // findViews has to run before the lines below touch playOrPause and layoutNameSong, which
        // stay null until then.
        findViews();
        mSongsStructArrayList = new ArrayList<>();
        musicPlayerService = new MusicPlayerService();
        // The icon starts from the service's current isPlaying state, and later changes arrive as
        // play and pause events.
        if (musicPlayerService.isPlaying())
            playOrPause.setImageResource(R.drawable.pause_song);
        else
            playOrPause.setImageResource(R.drawable.play_song);

        // Constant.isPlayingFirst is the shared flag that a song has been started; without it
        // there is no current song to name.
        if(!Constant.isPlayingFirst)
            layoutNameSong.setVisibility(View.GONE);
        else {
            layoutNameSong.setVisibility(View.VISIBLE);
            updateSongInfor();
        }
        // On THREAD_POOL_EXECUTOR the load runs alongside other AsyncTasks instead of queueing
        // behind them. onPreExecute runs right here, after updateSongInfor has already read the
        // shared playlist.
        new GetListAllListSongTask(MusicPlayerActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called when a song row is tapped. It always hides the list and reveals the visualizer, but
     * starts playback unless the tapped position is both the last one picked here and the current
     * song.
     */
    public void XuLyTuongTacItem(int position) {
        // The list shrinks to zero scale on both axes while the visualizer fades in from
        // transparent, all started together; no duration is set here.
        final BaseCreative baseCreativeHide = new BaseCreative();
        ObjectAnimator objectAnimatorHideX = ObjectAnimator.ofFloat(recycleView, BaseObjectAnimator.SCALE_X, 1, 0);
        ObjectAnimator objectAnimatorHideY = ObjectAnimator.ofFloat(recycleView, BaseObjectAnimator.SCALE_Y, 1, 0);
        ObjectAnimator objectAnimatorVisual = ObjectAnimator.ofFloat(mVisualizerView, BaseObjectAnimator.ALPHA, 0, 1);

        baseCreativeHide.addAnimator(objectAnimatorHideX);
        baseCreativeHide.addAnimator(objectAnimatorHideY);
        baseCreativeHide.addAnimator(objectAnimatorVisual);
        baseCreativeHide.startAnimationTogether();

        // The listener is attached after the start call. Its end callback is what completes the
        // swap, by hiding the list and showing the visualizer.
        baseCreativeHide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    mVisualizerView.b();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recycleView.setVisibility(View.INVISIBLE);
                mVisualizerView.setVisibility(View.VISIBLE);
                if (enableTuts)
                    layoutTutsVisualizer.setVisibility(View.VISIBLE);
                // Each reveal from a row tap picks a new random effect.
                initForVisulizer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Playback restarts unless both indexes match the tapped row. With currentPlaying 2 and
        // positionInAlbum 2, tapping row 2 only swaps views; tapping row 5 plays song 5 and sets
        // both to 5. If positionInAlbum has moved to 3, tapping row 2 plays it again.
        if (position != currentPlaying || position != Constant.positionInAlbum) {
            currentPlaying = position;
            Constant.positionInAlbum = position;
            Constant.isPlayingFirst = true;
            layoutNameSong.setVisibility(View.VISIBLE);
            // The singleton replaces the instance created in onCreate before any playback call.
            musicPlayerService = MusicPlayerService.getInstance();
            // Path, title and artist all come from the shared playlist at the new index. That list
            // is the adapter's list once loading ends, so a row position is a valid index into it.
            musicPlayerService.playSong(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getSongpath(),
                    Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameSong(),
                    Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameArtist());
        }
    }

    private void findViews() {
        // Set before any view lookup, so it is already assigned even if a later line throws.
        activityForAds = MusicPlayerActivity.this;
        txt_title_music_player = findViewById(R.id.txt_title_music_player);
        btn_back_music_player = findViewById(R.id.btn_back_music_player);
        toolbar = findViewById(R.id.toolbar);
        layoutVisualizer = findViewById(R.id.layout_visualizer);
        recycleView = findViewById(R.id.recycle_view);
        loadingView = findViewById(R.id.loading_view);
        textNoContent = findViewById(R.id.text_no_content);
        controlMedia = findViewById(R.id.control_media);
        arrRandomNum = new ArrayList<>();
        rndm = new Random();
        layoutNameSong = findViewById(R.id.layout_name_song);
        textNameSong = findViewById(R.id.text_name_song);
        textSinger = findViewById(R.id.text_singer);
        sbMedia = findViewById(R.id.sb_media);
        // The bar works on a 0 to 100 scale, and both incoming progress and seek positions are
        // read against it.
        sbMedia.setMax(100);
        sbMedia.setOnSeekBarChangeListener(this);
        timeStart = findViewById(R.id.time_start);
        timeTotal = findViewById(R.id.time_total);
        layoutListSong = findViewById(R.id.layout_list_song);
        frGiftAds = findViewById(R.id.fr_gift);
        viewTust = findViewById(R.id.hand_tuts);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        playOrPause = findViewById(R.id.play_or_pause);
        mVisualizerView = findViewById(R.id.visualizer_view);
        layoutTutsVisualizer = findViewById(R.id.rl_tuts);
        btnUnderstand = findViewById(R.id.btn_understand);
        btnUnderstand.setOnClickListener(this);
        // The visualizer and the tutorial start hidden and appear only after a row tap or a list
        // toggle.
        mVisualizerView.setVisibility(View.INVISIBLE);
        layoutTutsVisualizer.setVisibility(View.INVISIBLE);
        // The tutorial flag is read once here and keeps its value for the life of this screen.
        enableTuts = SharedPreferencesUtil.getTuts();
        View player = findViewById(R.id.player_visualizerspace);

        mVisualizerView.a(player, true);

        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        playOrPause.setOnClickListener(this);
        btn_back_music_player.setOnClickListener(this);
        layoutListSong.setOnClickListener(this);
        frGiftAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //kiểm tra app đã install
                if (Common.checkInstalled("com.volumebooster.bassbooster.visualizer.pro", MusicPlayerActivity.this)
                        && Common.checkInstalled("com.pdfviewer.adobereader.pdf", MusicPlayerActivity.this)
                        && Common.checkInstalled("com.horoscopedailyapp.horoscope.astrology", MusicPlayerActivity.this))
                    CommonAds.loadAndShows(MusicPlayerActivity.this, "gift_ads");
                else {
                    // The loop redraws until x is a value unused in this cycle. The list never
                    // holds all ten values at this point, because it is cleared at ten, so the
                    // loop always ends.
                    int x = rndm.nextInt(10);
                    while (arrRandomNum.contains(x)) {
                        x = rndm.nextInt(10);
                    }
                    Log.e("test_gift", "x = " + x);

                    // Values 0 to 5 (six of ten) open the dialog and 6 to 9 load the ad, so each
                    // full cycle of ten taps gives exactly six dialogs and four ad loads.
                    if (x <= 5) {
                        new SuggestProApp(MusicPlayerActivity.this).show();
                    } else
                        CommonAds.loadAndShows(MusicPlayerActivity.this, "gift_ads");
                    arrRandomNum.add(x);
                    // After ten draws every value has been used once, so the cycle starts over.
                    if (arrRandomNum.size() == 10)
                        arrRandomNum.clear();
                }
            }
        });
        GifMovieView gifGift = findViewById(R.id.gift);
        gifGift.setMovieResource(R.drawable.ic_ad);
        MyCenter.start();

        // A first random effect is picked even before the visualizer is visible.
        initForVisulizer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the visualizer call is logged and swallowed so that the lifecycle
        // call completes.
        try {
            if (mVisualizerView != null)
               mVisualizerView.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The isRegistered check makes the repeated onStart after each stop harmless.
            // Registration lasts until onDestroy, so events also reach this screen while it is
            // stopped.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The check mirrors onStart, so unregistering never runs for a subscriber that is not
            // registered.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        try {
            mVisualizerView.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls c() on the visualizer, then sets an effect id drawn uniformly from 0 to 5. It is
     * called from findViews, onResume and after a row tap, so the effect can change at each of
     * them. Failures are only logged.
     */
    public void  initForVisulizer() {
        try {
            mVisualizerView.c();
            int rndEffect = new Random().nextInt(6);
            Log.e("musicplayer", "effect : " + rndEffect);
            mVisualizerView.setEffectById(rndEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages are matched by exact string, so each spelling, including "volum_booster", must
     * equal what the sender posts. With no thread mode given, EventBus calls this on the posting
     * thread.
     */
    @Subscribe
    public void getEventBus(MessageEvent entity) {
        switch (entity.getMessage()) {
            case "volume_booster_play":
                // A play event reveals the song-name area even when no row was picked on this
                // screen.
                layoutNameSong.setVisibility(View.VISIBLE);
                playOrPause.setImageResource(R.drawable.pause_song);
                break;
            case "volume_booster_pause":
                playOrPause.setImageResource(R.drawable.play_song);
                break;
            case "volum_booster_update_song_info":
                // The adapter is only created in onPostExecute, so it is null while the list loads.
                if (mMusicFragmentAdapter != null)
                    mMusicFragmentAdapter.notifyDataSetChanged();
                // A song update sets the pause icon and refreshes the name, artist and total time
                // from the shared playlist.
                playOrPause.setImageResource(R.drawable.pause_song);
                updateSongInfor();
                break;
            case "volum_booster_update_currentime":
                updateSeekBar(entity);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the title, artist and formatted duration at Constant.positionInAlbum. An empty list or
     * an out-of-range index throws; the exception is logged and the previous texts stay in place.
     */
    public void updateSongInfor() {
        try {
            textNameSong.setText(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameSong());
            textSinger.setText(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameArtist());
            timeTotal.setText("" + Utilities.milliSecondsToTimer(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getDurationSong().longValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateSeekBar(MessageEvent entity) {
        // Progress is applied against a max of 100, and the elapsed time is shown exactly as the
        // event's text.
        sbMedia.setProgress(entity.getmProgress());
        timeStart.setText(entity.getmCurrentTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen re-picks the effect as well.
        initForVisulizer();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by reference. The outer try logs and swallows any failure, so a tap
        // never ends the screen.
        try {
            if (v == btn_back_music_player) {
                finish();
            } else if (v == playOrPause) {
                try {
                    // Rapid taps keep pushing the guard forward. With a tap accepted at t=0, a tap
                    // at 300 ms is dropped and resets the time to 300, so a tap at 700 ms (delta
                    // 400) is dropped too.
                    long delta = System.currentTimeMillis() - timeClickPause;
                    Log.e("test_click","delta : " + delta + "   start time = " + timeClickPause);

                    if (delta < 500) {
                        timeClickPause = System.currentTimeMillis();
                    } else {
                        // The list is empty until a non-empty load finishes, so this also catches
                        // taps made while loading.
                        if (mSongsStructArrayList.isEmpty())
                            ToastUtil.showToast(MusicPlayerActivity.this, "No Media");
                        else {
                            musicPlayerService = MusicPlayerService.getInstance();
                            // With no song started yet, the first tap plays index 0 instead of
                            // toggling.
                            if (!Constant.isPlayingFirst) {
                                Constant.isPlayingFirst = true;
                                Constant.positionInAlbum = 0;
                                layoutNameSong.setVisibility(View.VISIBLE);
                                musicPlayerService.playSong(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getSongpath(),
                                        Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameSong(),
                                        Constant.mListSongPlaylist.get(Constant.positionInAlbum).getNameArtist());
                            } else {
                                // Otherwise the service toggles its current player, but only when
                                // it has a MediaPlayer.
                                if(musicPlayerService.getMediaPlayer() != null) {
                                    Constant.isPlayingFirst = true;
                                    musicPlayerService.clickPlayMusic();
                                }
                            }
                        }

                        // Only an accepted tap stamps the time here; a dropped tap stamps it in
                        // the branch above.
                        timeClickPause = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (v == previous) {
                // Previous and next first announce the change on the bus and then ask the service
                // to move.
                EventBus.getDefault().post(new MessageEvent("volume_booster_pre"));
                musicPlayerService = MusicPlayerService.getInstance();
                musicPlayerService.clickPreMusic();

            } else if (v == next) {
                EventBus.getDefault().post(new MessageEvent("volume_booster_next"));
                musicPlayerService = MusicPlayerService.getInstance();
                musicPlayerService.clickNextMusic();

            } else if (v == layoutListSong) {
                // The 800 ms guard equals the show-animation length, so a second toggle cannot
                // start mid-animation.
                long delta = System.currentTimeMillis() - startTime;
                Log.e("test_click","delta : " + delta + "   start time = " + startTime);

                if (delta >= 800) {
                    // An INVISIBLE list means the visualizer is showing, so this branch brings the
                    // list back.
                    if (recycleView.getVisibility() == View.INVISIBLE) {

                        layoutTutsVisualizer.setVisibility(View.INVISIBLE);

                        recycleView.setVisibility(View.VISIBLE);
                        // Both calls bring the current song into view; the second places it 10 px
                        // below the top.
                        recycleView.scrollToPosition(Constant.positionInAlbum);
                        linearLayoutManager.scrollToPositionWithOffset(Constant.positionInAlbum, 10);
                        // The visualizer hides at once, and b() runs only after the list has grown
                        // back over 800 ms.
                        mVisualizerView.setVisibility(View.INVISIBLE);

                        final BaseCreative baseCreative = new BaseCreative();
                        ObjectAnimator objectAnimatorShowX = ObjectAnimator.ofFloat(recycleView, BaseObjectAnimator.SCALE_X, 0, 1).setDuration(800);
                        ObjectAnimator objectAnimatorShowY = ObjectAnimator.ofFloat(recycleView, BaseObjectAnimator.SCALE_Y, 0, 1).setDuration(800);
                        baseCreative.addAnimator(objectAnimatorShowX);
                        baseCreative.addAnimator(objectAnimatorShowY);
                        baseCreative.startAnimationTogether();
                        baseCreative.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    mVisualizerView.b();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        // In the reverse direction the list hides at once, the visualizer grows
                        // from zero scale over 800 ms, and c() runs when that ends.
                        recycleView.setVisibility(View.INVISIBLE);
                        if (enableTuts)
                            layoutTutsVisualizer.setVisibility(View.VISIBLE);
                        mVisualizerView.setVisibility(View.VISIBLE);
                        final BaseCreative baseCreative = new BaseCreative();
                        ObjectAnimator objectAnimatorShowX = ObjectAnimator.ofFloat(mVisualizerView, BaseObjectAnimator.SCALE_X, 0, 1).setDuration(800);
                        ObjectAnimator objectAnimatorShowY = ObjectAnimator.ofFloat(mVisualizerView, BaseObjectAnimator.SCALE_Y, 0, 1).setDuration(800);
                        baseCreative.addAnimator(objectAnimatorShowX);
                        baseCreative.addAnimator(objectAnimatorShowY);
                        baseCreative.startAnimationTogether();
                        baseCreative.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    mVisualizerView.c();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    // The time is stamped only when a toggle runs, so ignored taps do not extend
                    // the wait.
                    startTime = System.currentTimeMillis();
                }
            } else if (v == btnUnderstand) {
                // The preference is set to false, so the flag read in findViews is off the next
                // time the screen is set up.
                hideTuts();
                SharedPreferencesUtil.setTuts(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the tutorial overlay's alpha from 1 to 0 over 1000 ms.
     */
    private void hideTuts() {
        try {
            final BaseCreative baseCreativeHide = new BaseCreative();
            ObjectAnimator objectAnimatorAlphaHide = ObjectAnimator.ofFloat(layoutTutsVisualizer, BaseObjectAnimator.ALPHA, 1, 0);
            baseCreativeHide.addAnimator(objectAnimatorAlphaHide);
            baseCreativeHide.setDuration(1000);
            baseCreativeHide.startAnimationTogether();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private View createTipsView() {
        // Inflating with a null parent means the layout's root params are not applied.
        return LayoutInflater.from(MusicPlayerActivity.this).inflate(R.layout.tips_view, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("seekbar1", "onProgressChanged");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("seekbar1", "onStartTrackingTouch");
        // The drag start is announced on the bus, and the matching stop message is sent on
        // release.
        EventBus.getDefault().post(new MessageEvent("volum_booster_start_change_seekbar"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("seekbar1", "onStopTrackingTouch");
        EventBus.getDefault().post(new MessageEvent("volum_booster_stop_change_seekbar"));
        // Until a song has been picked the player holds no track, so there is nothing to seek in.
        if (!Constant.isPlayingFirst)
            return;
        // Utilities.progressToTimer converts the bar's 0-100 position into a time within the
        // player's duration, and the player then seeks to it.
        int totalDuration = MusicPlayerService.getInstance().getMediaPlayer().getDuration();
        int currentPosition = Utilities.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        musicPlayerService = MusicPlayerService.getInstance();
        musicPlayerService.getMediaPlayer().seekTo(currentPosition);
    }

    @Override
    public void onBackPressed() {
        // By default super finishes the activity, and b() is still called afterwards.
        super.onBackPressed();
        try {
            mVisualizerView.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it reaches the activity's views and fields directly; loading happens off
     * the UI thread, while list setup runs on it.
     */
    public class GetListAllListSongTask extends AsyncTask<Void, Void, ArrayList<SongStruct>> {
        ArrayList<SongStruct> arrayList;
        Context mContext;

        public GetListAllListSongTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the load. It empties the shared playlist, so play paths
            // that index it find no songs until loading ends.
            arrayList = new ArrayList<>();
            loadingView.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.GONE);
            Constant.mListSongPlaylist.clear();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<SongStruct> doInBackground(Void... params) {
            // Only loads the songs and touches no views, as required off the UI thread.
            arrayList = ImusicQueryFromMediaStore.getAllListSong(mContext);
            return arrayList;
        }

        @Override
        protected void onPostExecute(final ArrayList<SongStruct> listAlbumItems) {
            super.onPostExecute(listAlbumItems);
            // A null or empty result shows the no-content text and hides the spinner.
            if (listAlbumItems == null) {
                textNoContent.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                if (listAlbumItems.isEmpty()) {
                    textNoContent.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    Constant.mListSongPlaylist = mSongsStructArrayList;
                    loadingView.setVisibility(View.GONE);
                    Log.e("test_ads", "không có ads cho list nhạc");
                    // The adapter's list is the very object doInBackground returned, and lines
                    // below store the same object as mSongsStructArrayList and the shared
                    // playlist, so row positions index the playlist directly.
                    mMusicFragmentAdapter = new SongListAdapterRcv(mContext, listAlbumItems, MusicPlayerActivity.this);
                    linearLayoutManager = new LinearLayoutManager(MusicPlayerActivity.this);
                    recycleView.setLayoutManager(linearLayoutManager);
                    // Starts at the first row, 10 px from the top.
                    linearLayoutManager.scrollToPositionWithOffset(0, 10);
                    recycleView.setHasFixedSize(true);
                    mSongsStructArrayList = arrayList;
                    Constant.mListSongPlaylist = arrayList;
                    // A row tap reports its position to XuLyTuongTacItem, which plays that index
                    // from the shared playlist.
                    mMusicFragmentAdapter.setListener(new SongListAdapterRcv.CommucationListSong() {
                        @Override
                        public void clickSong(int pos) {
                            XuLyTuongTacItem(pos);
                        }
                    });
                    recycleView.setAdapter(mMusicFragmentAdapter);
                    mMusicFragmentAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
