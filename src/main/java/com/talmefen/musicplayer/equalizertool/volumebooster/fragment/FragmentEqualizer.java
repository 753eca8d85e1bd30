/*
 * Equalizer tab: when the view is created it builds one label and one slider for each band of
 * MusicPlayerService's Equalizer, so the service must exist by then. Each slider's progress is the
 * band level minus the lowest level, and every move writes the level straight back. The preset
 * button opens OptionEqualizerPopup; its clickPreset callback applies the choice, reloads every
 * slider and closes the popup.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.fragment;

import android.app.Fragment;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;
import com.talmefen.musicplayer.equalizertool.volumebooster.view.popup.OptionEqualizerPopup;
import com.talmefen.musicplayer.equalizertool.volumebooster.view.popup.RelativePopupWindow;

import java.util.ArrayList;

/**
 * The equalizer tab: a slider a band of the service's Equalizer, and a button that picks a preset.
 */
public class FragmentEqualizer extends Fragment implements OptionEqualizerPopup.CommucationEqualizerPopup {
    private Equalizer mEqualizer;
    /**
     * The lowest band level in millibels; subtracting it turns levels into slider progress, which
     * cannot be negative.
     */
    private short mMinLevel;
    /**
     * The slider of band i sits at index i; clickPreset uses them to reload the levels.
     */
    private ArrayList<SeekBar> mBandBars = new ArrayList<>();
    private Button btnPreset;
    private OptionEqualizerPopup mPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Constant.currentPos = 1;
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        LinearLayout layoutBands = view.findViewById(R.id.layout_bands);
        mEqualizer = MusicPlayerService.getInstance().getEqualizer();
        short[] levelRange = mEqualizer.getBandLevelRange();
        mMinLevel = levelRange[0];
        for (short band = 0; band < mEqualizer.getNumberOfBands(); band++) {
            TextView txtFrequency = new TextView(getActivity());
            // getCenterFreq returns milliHertz, so integer division by 1000 gives whole hertz; for
            // example, 60000 mHz reads as 60 Hz.
            txtFrequency.setText(mEqualizer.getCenterFreq(band) / 1000 + " Hz");
            layoutBands.addView(txtFrequency);
            SeekBar sbBand = new SeekBar(getActivity());
            // For a level range of -1500 to 1500 the slider runs from 0 to 3000, and level 0 sits
            // at progress 1500.
            sbBand.setMax(levelRange[1] - mMinLevel);
            sbBand.setProgress(mEqualizer.getBandLevel(band) - mMinLevel);
            // A final copy of the loop variable, so the anonymous listener can capture it.
            final short bandIndex = band;
            sbBand.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Reverses the offset: progress 2000 with a minimum of -1500 sets the band to
                    // 500 millibels.
                    mEqualizer.setBandLevel(bandIndex, (short) (progress + mMinLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            layoutBands.addView(sbBand);
            mBandBars.add(sbBand);
        }
        btnPreset = view.findViewById(R.id.btn_preset);
        btnPreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup = new OptionEqualizerPopup(getActivity());
                mPopup.setListener(FragmentEqualizer.this);
                mPopup.showOnAnchor(btnPreset, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 0);
            }
        });
        return view;
    }

    /**
     * Position 0 is Custom, which keeps the levels; position i is preset i - 1.
     */
    @Override
    public void clickPreset(int numberClicked, String name) {
        // Only positions above 0 change the equalizer; Custom just reloads the sliders from the
        // current levels.
        if (numberClicked > 0)
            mEqualizer.usePreset((short) (numberClicked - 1));
        for (short band = 0; band < mBandBars.size(); band++) {
            // A slider whose progress changes also fires its listener, which writes the same level
            // back to the equalizer.
            mBandBars.get(band).setProgress(mEqualizer.getBandLevel(band) - mMinLevel);
        }
        btnPreset.setText(name);
        mPopup.dismiss();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
