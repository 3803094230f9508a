/*
 * Resolves the launcher activity from the package manager, builds it with the launch intent, and
 * runs the main looper until idle. It then prints the dialog's title, message and picker range
 * instead of asserting them, and it fails with an exception if no dialog was shown.
 */
package com.evretor.craft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from its launcher intent and prints what the first screen
 * shows. Runs only when named: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the package declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // This runs posted tasks, so that a dialog shown from one exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        NumberPicker picker = dialog.findViewById(R.id.iwoqoqtipou);
        System.out.println("Screen:  " + activity.getClass().getName());
        System.out.println("Dialog:  " + title.getText() + " / " + message.getText());
        System.out.println("Picker:  " + picker.getMinValue() + " to " + picker.getMaxValue()
                + ", set on " + picker.getValue());
    }
}
