/*
 * ArrayAdapter that shows each preset name as one item_name row, in list order; for this
 * constructor that layout must be a plain TextView.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;

import java.util.ArrayList;

/**
 * One preset name a row.
 */
public class AdapterListEqualizer extends ArrayAdapter<String> {
    public AdapterListEqualizer(ArrayList<String> presetNames, Context context) {
        super(context, R.layout.item_name, presetNames);
    }
}
