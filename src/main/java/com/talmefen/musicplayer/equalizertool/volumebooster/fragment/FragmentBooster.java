/*
 * Booster tab: maps a 0 to 100 slider linearly onto the service's LoudnessEnhancer target gain,
 * from 0 to MAX_GAIN millibels, and shows the percent beside it. Building its view marks it as tab
 * 2 in Constant.currentPos.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.fragment;

import android.app.Fragment;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;

/**
 * The booster tab: a slider from 0 to 100 % that sets the target gain of the service's
 * LoudnessEnhancer.
 */
public class FragmentBooster extends Fragment {
    /**
     * The gain, in millibels, at 100 %.
     */
    private static final int MAX_GAIN = 2000;
    private TextView txtBooster;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Constant.currentPos = 2;
        View view = inflater.inflate(R.layout.fragment_booster, container, false);
        txtBooster = view.findViewById(R.id.txt_booster);
        SeekBar sbBooster = view.findViewById(R.id.sb_booster);
        // On a cold start this tab shows before the service is created.
        if (MusicPlayerService.getInstance() != null)
            sbBooster.setProgress((int) (MusicPlayerService.getInstance().getLoudnessEnhancer().getTargetGain() * 100 / MAX_GAIN));
        // The text comes from the slider rather than from the gain, so with no service it shows
        // the layout's own starting progress.
        txtBooster.setText(getString(R.string.percent, sbBooster.getProgress()));
        // The listener is attached after the first setProgress, so loading the current gain never
        // writes it back.
        sbBooster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoudnessEnhancer loudnessEnhancer = MusicPlayerService.getInstance().getLoudnessEnhancer();
                // Integer maths: 50 % gives 50 * 2000 / 100 = 1000 millibels, and 100 % gives
                // 2000, which is 20 dB.
                loudnessEnhancer.setTargetGain(progress * MAX_GAIN / 100);
                txtBooster.setText(getString(R.string.percent, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }
}
