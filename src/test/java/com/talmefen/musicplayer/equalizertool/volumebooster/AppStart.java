/*
 * open is the single step: it builds an activity through full setup, then creates and starts every
 * service queued so far, then prints the activity, its frame_container fragment and its visible
 * texts. start chains these steps by following each intent an activity started. All activities and
 * services share the one Robolectric application, whose shadow queues started intents until they
 * are taken.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as the host, as a new user would: it launches the launcher
 * activity, creates the services that the app starts, follows the activities that it opens and
 * prints what each screen shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A screen that finishes at once is replaced by what it started, as MainActivity does when
        // it hands over to the guide. It must start something, because open reads the intent's
        // component.
        while (screen.isFinishing()) {
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        // Only a button on the screen finally reached is tapped. Its click must start another
        // activity for the next open.
        View button = screen.findViewById(R.id.btn_start);
        if (button != null) {
            System.out.println("tap: " + ((TextView) button).getText());
            button.performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The intent names its class only by string, so the class is loaded by reflection and
        // cast. A component that is not an activity would fail here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Intent service;
        // Drains the queue until it is empty, so services started while earlier ones were created
        // are also run. Each gets one start command with flags 0 and start id 1.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
        }
        System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment != null)
            System.out.println("fragment: " + fragment.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private void print(View view) {
        // isShown requires the view and all its ancestors to be visible and attached, so hidden
        // texts are left out. The walk is depth first, in child order.
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
