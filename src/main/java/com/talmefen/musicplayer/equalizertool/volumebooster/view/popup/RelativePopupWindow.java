/*
 * Shows a PopupWindow as a dropdown under an anchor. When centring is asked for, the x offset is
 * adjusted before showAsDropDown.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown at a position relative to an anchor view.
 */
public class RelativePopupWindow extends PopupWindow {
    /**
     * Vertical position: the popup's top at the anchor's bottom.
     */
    public static final int BELOW = 0;
    /**
     * Horizontal position: the popup's centre over the anchor's centre.
     */
    public static final int CENTER = 0;

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup at vertPos and horizPos of the anchor, offset by x and y.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        // Centring shifts x by half the width difference: an anchor of 300 and a popup of 100 give
        // x += 100. A popup wider than the anchor gets a negative shift.
        if (horizPos == CENTER)
            x += (anchor.getWidth() - getWidth()) / 2;
        showAsDropDown(anchor, x, y);
    }
}
