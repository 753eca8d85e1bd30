/*
 * AlertDialog whose message and two buttons are set in the constructor, so a caller only creates
 * and shows it; the positive button opens the store page of PRO_PACKAGE through Common.openStore.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.librate.Common;

/**
 * Suggests the pro app: one button opens its store page, the other closes.
 */
public class SuggestProApp extends AlertDialog {
    private static final String PRO_PACKAGE = "com.volumebooster.bassbooster.visualizer.pro";

    public SuggestProApp(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.suggest_pro));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.get_pro), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Common.openStore(activity, PRO_PACKAGE);
            }
        });
        // The cast selects the DialogInterface.OnClickListener overload; with a null listener the
        // button only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.close), (OnClickListener) null);
    }
}
