/*
 * Mode tab: one slider sets the volume of the stream picked in OptionModePopup, looked up in
 * STREAMS, or of all five streams at once. showLevel loads the slider's range and position from
 * AudioManager whenever the choice changes, and only drags by the user write volumes back.
 * Constant.editing is true while a drag lasts.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.fragment;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.view.popup.OptionModePopup;
import com.talmefen.musicplayer.equalizertool.volumebooster.view.popup.RelativePopupWindow;

/**
 * The mode tab: a volume slider for the stream picked in OptionModePopup, or for all of them.
 */
public class FragmentMode extends Fragment implements OptionModePopup.Commucation {
    /**
     * In the popup's order: Media, System, Notification, Phone, Alarm; position 5 is all of them.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_ALARM};
    /**
     * One past the last STREAMS index, so it must never be used to index STREAMS directly.
     */
    private static final int CHOOSE_ALL = 5;
    private AudioManager mAudioManager;
    /**
     * Popup position of the chosen stream, 0 to 4, or CHOOSE_ALL; it starts on Media.
     */
    private int mSelected = 0;
    private Button btnMode;
    private SeekBar sbMode;
    private OptionModePopup mPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Constant.currentPos = 3;
        View view = inflater.inflate(R.layout.fragment_mode, container, false);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        btnMode = view.findViewById(R.id.btn_mode);
        sbMode = view.findViewById(R.id.sb_mode);
        showLevel();
        sbMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by showLevel also arrives here; skipping changes not made by the
                // user keeps those loads from setting any volume.
                if (!fromUser)
                    return;
                if (mSelected != CHOOSE_ALL) {
                    // Flags 0 change the volume without showing the system volume panel.
                    mAudioManager.setStreamVolume(STREAMS[mSelected], progress, 0);
                    return;
                }
                // Each stream at the same share of its own maximum as the slider.
                for (int stream : STREAMS) {
                    // Here the slider's max is the media maximum; with a media max of 15, progress
                    // 10 and an alarm max of 7, the alarm gets 10 * 7 / 15 = 4, rounded down.
                    mAudioManager.setStreamVolume(stream, progress * mAudioManager.getStreamMaxVolume(stream) / seekBar.getMax(), 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Constant.editing = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Constant.editing = false;
            }
        });
        btnMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup = new OptionModePopup(getActivity());
                mPopup.listener(FragmentMode.this);
                mPopup.showOnAnchor(btnMode, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 0);
            }
        });
        return view;
    }

    /**
     * Shows the picked stream's level; with all picked, the media stream's.
     */
    private void showLevel() {
        int stream = STREAMS[mSelected == CHOOSE_ALL ? 0 : mSelected];
        // The max is set before the progress, because SeekBar clamps progress to its current max.
        sbMode.setMax(mAudioManager.getStreamMaxVolume(stream));
        sbMode.setProgress(mAudioManager.getStreamVolume(stream));
    }

    @Override
    public void clickMode(int numberClicked, String name) {
        // numberClicked is used as given, so the popup's positions must follow STREAMS order, with
        // 5 for all.
        mSelected = numberClicked;
        showLevel();
        btnMode.setText(name);
        mPopup.dismiss();
    }
}
