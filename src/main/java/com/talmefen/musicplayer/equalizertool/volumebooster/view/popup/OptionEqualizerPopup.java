/*
 * Shows a popup list whose first row is "Custom", followed by each preset name of the equalizer
 * held by the running music service. Tapping a row passes the row position and name to the
 * listener set through setListener. Because "Custom" sits at position 0, a preset's equalizer
 * index is its position minus one. The list is built once in the constructor, so the service and
 * its equalizer must already exist when the popup is created.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Equalizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.adapter.AdapterListEqualizer;
import com.talmefen.musicplayer.equalizertool.volumebooster.service.MusicPlayerService;

import java.util.ArrayList;

public class OptionEqualizerPopup extends RelativePopupWindow {
    private Context context;
    CommucationEqualizerPopup mListener;
    private ListView lvEqualizerPreset;
    public OptionEqualizerPopup(Context context){
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_equalizer,null);
        setContentView(contentView);
        // The width is a fixed dimension and the height wraps, so the popup grows with the number
        // of presets.
        setWidth((int) context.getResources().getDimension(R.dimen._150sdp));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup, and a transparent one
        // keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lvEqualizerPreset = contentView.findViewById(R.id.lv_equalizer);
        initView();

    }
    public void initView(){
        // Declared final so that the click handler can read row names later.
        final ArrayList<String> presetNames = new ArrayList<>();
        presetNames.add("Custom");
        Equalizer mEqualizer = MusicPlayerService.getInstance().getEqualizer();
        // The index is a short because the Equalizer preset methods take and return shorts. With
        // 10 presets, the list holds 11 names.
        for(short i = 0 ; i < mEqualizer.getNumberOfPresets();i++){
            presetNames.add(mEqualizer.getPresetName(i));
        }
        Log.d("test"," "+presetNames.size());
        AdapterListEqualizer equalizerAdapter = new AdapterListEqualizer(presetNames,context);
        lvEqualizerPreset.setAdapter(equalizerAdapter);
        lvEqualizerPreset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row 3 reports name index 3, which is equalizer preset 2. setListener must
                    // have been called before the first tap.
                    mListener.clickPreset(i,presetNames.get(i));
            }
        });
    }

    public void setListener(CommucationEqualizerPopup listener) {
        mListener = listener;
    }

    public interface CommucationEqualizerPopup {
        void clickPreset(int numberClicked,String name);
    }
}
