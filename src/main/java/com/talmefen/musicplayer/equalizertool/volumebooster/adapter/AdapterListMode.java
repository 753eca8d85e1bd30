/*
 * ArrayAdapter that shows each mode name as one item_name row, in list order; unlike the preset
 * adapter, it takes the context first.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;

import java.util.ArrayList;

/**
 * One mode name a row.
 */
public class AdapterListMode extends ArrayAdapter<String> {
    public AdapterListMode(Context context, ArrayList<String> modeNames) {
        super(context, R.layout.item_name, modeNames);
    }
}
