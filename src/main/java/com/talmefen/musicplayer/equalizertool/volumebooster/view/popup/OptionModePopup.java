/*
 * Shows a popup list of six fixed volume modes: Media, System, Notification, Phone, Alarm and
 * Choose All. Tapping a row passes the row position and name to the callback registered through
 * listener. showOnAnchor places the popup like its parent class, but moves the vertical offset up
 * by half the anchor's height.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.popup;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.adapter.AdapterListMode;

import java.util.ArrayList;

public class OptionModePopup extends RelativePopupWindow {
    private Context context;
    private ListView lvMode;
    private Commucation mCommucation;
    /**
     * The popup is sized, made focusable and dismissable from outside, and filled with its list
     * before it is returned.
     */
    public OptionModePopup(Context context){
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_mode,null);
        setContentView(contentView);
        setWidth((int) context.getResources().getDimension(R.dimen._150sdp));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable lets touches outside the popup dismiss it without
        // drawing a frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lvMode = contentView.findViewById(R.id.lv_mode);
        initView();

    }
    public void initView(){
        // Row positions follow this order, so position 0 is Media and position 5 is Choose All.
        // Any code that maps the reported position to a mode depends on this order.
        final ArrayList<String> modeNames = new ArrayList<>();
        modeNames.add("Media");
        modeNames.add("System");
        modeNames.add("Notification");
        modeNames.add("Phone");
        modeNames.add("Alarm");
        modeNames.add("Choose All");

        AdapterListMode adapterListMode = new AdapterListMode(context,modeNames);
        lvMode.setAdapter(adapterListMode);
        lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports the position together with the name. The callback must have been set
                // through listener before the first tap.
                mCommucation.clickMode(i,modeNames.get(i));
            }
        });
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        // For an anchor 48 pixels tall and a y of 0, the parent receives a y of -24, which lifts
        // the popup by half the anchor's height.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y 	- anchor.getHeight() / 2);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor){
        final View contentView = getContentView();

        contentView.post(new Runnable() {
            @Override
            public void run() {

                int[] popupLoc = new int[2];
                int[] anchorLoc = new int[2];

                contentView.getLocationOnScreen(popupLoc);
                anchor.getLocationOnScreen(anchorLoc);

                int cx = anchorLoc[0] - popupLoc[0] + anchor.getWidth() / 2;
                int cy = anchorLoc[1] - popupLoc[1] + anchor.getHeight() / 2;
                contentView.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);

                int dx = Math.max(cx, contentView.getMeasuredWidth() - cx);
                int dy = Math.max(cy, contentView.getMeasuredHeight() - cy);

                float finalRadius = (float) Math.hypot(dx, dy);

                Animator animator =
                        ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, finalRadius);
                animator.setDuration(300);
                animator.start();
            }
        });
    }
    /**
     * Replaces any earlier callback, because only one receiver is kept.
     */
    public void listener(Commucation commucation){
        mCommucation = commucation;
    }
    public interface Commucation {
        void clickMode(int numberClicked,String name);
    }
}
