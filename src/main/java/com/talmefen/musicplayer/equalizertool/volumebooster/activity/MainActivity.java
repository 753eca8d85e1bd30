/*
 * Main screen that starts the player and support services, keeps three broadcast receivers
 * registered for its lifetime, and shows one of three fragments in frame_container beneath a
 * four-item menu. onCreate sets up the window, services, views and receivers, then checkOpenMain
 * picks the first fragment from the launching intent's extras. After that, the menu click
 * listeners swap fragments and update the icons and the single visible highlight view. Static
 * flags in Constant steer the flow: canClickMenu gates three of the menu items, currentPos
 * prevents re-committing a fragment, and editing makes the key handlers swallow volume keys. Back
 * presses go to RateApp instead of the default handling.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.broadcast.MyCallReceiver;
import com.talmefen.musicplayer.equalizertool.volumebooster.broadcast.RestartServiceReceiver;
import com.talmefen.musicplayer.equalizertool.volumebooster.broadcast.VolumeBroadcast;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentBooster;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentEqualizer;
import com.talmefen.musicplayer.equalizertool.volumebooster.fragment.FragmentMode;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.rateappv1.RateApp;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.utils.SharedPreferencesUtil;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.SupportService;
import com.smcptool.booster.viewgroup.PreScmTeam;
import com.smcptool.booster.viewgroup.ScpMasterAd;

/**
 * Implements the equalizer fragment's listener interface, whose only callback is left empty here.
 */
public class MainActivity extends Activity implements FragmentEqualizer.OnFragmentInteractionListener {
    private FrameLayout frMode, frBooster, frVisual, rlEqualizer;
    private ImageView clickerBooster, clickerEqualizer,clickerVisualizer, clickerMode;
    private ImageView iconMode, iconBooster, iconEqualizer, iconMusic;
    private FragmentEqualizer fragmentEqualizer;
    private FragmentBooster fragmentBooster;
    private FragmentMode fragmentMode;
    /**
     * unregisterReceiver must get the same instances that were registered, so the receivers are
     * kept in fields rather than created inline.
     */
    private RestartServiceReceiver restartServiceReceiver = new RestartServiceReceiver();
    private VolumeBroadcast volumeBroadcast = new VolumeBroadcast();
    private MyCallReceiver myCallReceiver = new MyCallReceiver();
    /**
     * Static, so one count is shared by every instance of this screen and by any class that reads
     * it; onCreate resets it to zero.
     */
    public static int countToAds = 0;
    public static boolean loadOK = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreScmTeam.startApp(this);
        ScpMasterAd.showAdsStartApp(this);
        countToAds = 0;
        // setNavigationBarColor and setStatusBarColor exist only from Lollipop (API 21), hence
        // both version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(
                    ContextCompat.getColor(this, R.color.color_nagava)
            );
        }
        Window window = getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // paint the status bar background itself, which setStatusBarColor needs in order to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        }
        // The player service is started before the layout is set; calling startService on an
        // already running service just delivers another start intent to it.
        Intent playerService = new Intent(this, MusicPlayerService.class);
        this.startService(playerService);
        setContentView(R.layout.activity_main);

        // show the guide on first open
        if (SharedPreferencesUtil.isTagEnable(MainActivity.this,"INTRO",true)){
            // isTagEnable is read with true as its default, so when nothing has been stored under
            // INTRO yet the guide is shown.
            Intent intent = new Intent(MainActivity.this,
                    GuideActivity.class);
            this.startActivity(intent);
            // finish() only marks the activity to close and does not return from onCreate, so the
            // views, listeners and receivers below are still set up, and onDestroy later
            // unregisters them.
            finish();
        }

        // The booster and mode fragments are built once and reused by the menu and checkOpenMain;
        // the equalizer instance is replaced with a new one whenever its menu item switches to it.
        fragmentEqualizer = new FragmentEqualizer();
        fragmentBooster = new FragmentBooster();
        fragmentMode = new FragmentMode();
        frMode = findViewById(R.id.layout_mode);
        frBooster = findViewById(R.id.layout_volume);
        frVisual = findViewById(R.id.layout_visualizer);
        rlEqualizer = findViewById(R.id.layout_equalizer);
        iconMode = findViewById(R.id.mode_icon);
        iconBooster = findViewById(R.id.volume_image);
        iconEqualizer = findViewById(R.id.equalizer_image);
        iconMusic = findViewById(R.id.imv_music);
        clickerBooster = findViewById(R.id.imv_clicker_booster);
        clickerEqualizer = findViewById(R.id.imv_clicker_equalizer);
        clickerMode = findViewById(R.id.imv_clicker_mode);
        clickerVisualizer = findViewById(R.id.imv_clicker_visualizer);
        // Reset to true each time this screen is created; the mode, booster and equalizer items do
        // nothing while it is false, whereas the visualizer item ignores it.
        Constant.canClickMenu = true;
        startService(new Intent(this,SupportService.class));
        // The receivers live as long as this screen; onDestroy unregisters them.
        registerReceiver(restartServiceReceiver,new IntentFilter("YouWillNeverKillMe"));
        registerReceiver(volumeBroadcast,new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        registerReceiver(myCallReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        // Must run after the three fragments exist, because it commits one of them into
        // frame_container.
        checkOpenMain();
        frMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.canClickMenu) {
                    iconEqualizer.setImageResource(R.drawable.equalizer);
                    iconBooster.setImageResource(R.drawable.booster);
                    iconMode.setImageResource(R.drawable.media_un);
                    iconMusic.setImageResource(R.drawable.music);
                    clickerBooster.setVisibility(View.GONE);
                    clickerEqualizer.setVisibility(View.GONE);
                    clickerMode.setVisibility(View.VISIBLE);
                    clickerVisualizer.setVisibility(View.GONE);
                    // This class never writes Constant.currentPos; the fragment is replaced for
                    // any value other than 3, otherwise only the icons and highlight change. The
                    // booster and equalizer items apply the same rule with 2 and 1.
                    if (Constant.currentPos != 3) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, fragmentMode);
                        transaction.commit();
                    }
                }
            }
        });

        frBooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.canClickMenu) {
                    iconEqualizer.setImageResource(R.drawable.equalizer);
                    iconBooster.setImageResource(R.drawable.booster_un);
                    iconMode.setImageResource(R.drawable.media);
                    iconMusic.setImageResource(R.drawable.music);
                    clickerBooster.setVisibility(View.VISIBLE);
                    clickerEqualizer.setVisibility(View.GONE);
                    clickerMode.setVisibility(View.GONE);
                    clickerVisualizer.setVisibility(View.GONE);
                    if (Constant.currentPos != 2) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, fragmentBooster);
                        transaction.commit();
                    }
                }
            }
        });
        frVisual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other items, this one ignores canClickMenu and leaves the icons
                // unchanged; it shows its own highlight and opens MusicPlayerActivity instead of
                // swapping a fragment.
                clickerBooster.setVisibility(View.GONE);
                clickerEqualizer.setVisibility(View.GONE);
                clickerMode.setVisibility(View.GONE);
                clickerVisualizer.setVisibility(View.VISIBLE);
                Intent intent = new Intent(MainActivity.this, MusicPlayerActivity.class);
                startActivity(intent);
            }
        });
        rlEqualizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.canClickMenu) {
                    clickerBooster.setVisibility(View.GONE);
                    clickerEqualizer.setVisibility(View.VISIBLE);
                    clickerMode.setVisibility(View.GONE);
                    clickerVisualizer.setVisibility(View.GONE);
                    iconEqualizer.setImageResource(R.drawable.equalizer_un);
                    iconBooster.setImageResource(R.drawable.booster);
                    iconMode.setImageResource(R.drawable.media);
                    iconMusic.setImageResource(R.drawable.music);
                    if (Constant.currentPos != 1) {
                        // A fresh FragmentEqualizer is created on every switch, so the one built
                        // in onCreate is only used by checkOpenMain.
                        fragmentEqualizer = new FragmentEqualizer();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, fragmentEqualizer);
                        transaction.commit();
                    }
                }
            }
        });
        initData();
    }

    /**
     * Empty; it is called as the last step of onCreate.
     */
    public void initData() {

    }

    /**
     * Required by the listener interface; the callback does nothing.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Chooses the first fragment from the launching intent's extras, checked in this order.
     * FROM_NOTI_CALL true shows the mode fragment and stores FIRSTMISS as false. Failing that,
     * FROM_NOTI_CHANGE_VOLUME true shows the booster. Failing that, a FROM value equal to
     * RSActivity ignoring case, e.g. "rsactivity", shows the equalizer. Any other FROM value, or
     * none, shows the booster.
     */
    public void checkOpenMain(){
        Intent intent = getIntent();
        if (intent != null) {
            boolean fromNotiMissCall = intent.getBooleanExtra("FROM_NOTI_CALL", false);
            if (fromNotiMissCall){
                // FIRSTMISS is written only on this path.
                SharedPreferencesUtil.setTagEnable(MainActivity.this,"FIRSTMISS",false);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragmentMode);
                transaction.commit();
            } else {
                boolean fromNotiChangeVoulume = intent.getBooleanExtra("FROM_NOTI_CHANGE_VOLUME", false);
                if (fromNotiChangeVoulume){
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_container, fragmentBooster);
                    transaction.commit();
                } else {
                    String data = intent.getStringExtra("FROM");
                    if (data != null) {
                        if (data.equalsIgnoreCase("RSActivity")) {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_container, fragmentEqualizer);
                            transaction.commit();
                        } else {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_container, fragmentBooster);
                            transaction.commit();
                        }
                    } else {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, fragmentBooster);
                        transaction.commit();
                    }
                }


            }
        } else {
            // With no intent, a new FragmentBooster is committed instead of the fragmentBooster
            // field, so a later booster menu tap replaces it with the field's instance.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, new FragmentBooster());
            transaction.commit();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While Constant.editing is false, every key takes the default dispatch path.
        if (!Constant.editing) {
            return super.dispatchKeyEvent(event);
        } else {
            int keyCode = event.getKeyCode();
            // volume keys are swallowed while editing
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // Returning true without calling super marks the event handled, so neither
                    // onKeyDown nor the window's default volume handling receives it.
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When editing, any key that reaches this point other than the volume keys is reported
        // handled, so Activity's default key handling is skipped. Volume keys return false, but
        // dispatchKeyEvent already consumes them while editing.
        if (!Constant.editing) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Each unregister call pairs with one registerReceiver call in onCreate, which registers
        // all three unconditionally, even on the path that opens the guide and finishes.
        super.onDestroy();
        unregisterReceiver(restartServiceReceiver);
        unregisterReceiver(volumeBroadcast);
        unregisterReceiver(myCallReceiver);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not closed here; the back press is
        // handed to RateApp together with this activity.
        RateApp.đánhgiácóluwu(this);

    }
}
