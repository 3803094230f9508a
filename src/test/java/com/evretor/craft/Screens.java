/*
 * Static helpers shared by the screen tests. Tap checks read Robolectric's queue of started
 * intents, and idle moves the main looper's clock so that delayed steps run. The ad helpers read
 * the lines IronSource logs under its tag and count them from the last ShadowLog.reset.
 */
package com.evretor.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Drives the app's screens as a user does. */
final class Screens {

    private Screens() {
    }

    /** Taps a view and returns the activity it started, if any. */
    static Intent click(Activity screen, int id) {
        // performClick runs the listener at once, but posted work needs idle.
        // getNextStartedActivity takes the intent off the queue, so each intent is returned once,
        // and null is returned when nothing was started.
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * System back on a new {@code page}, and its back button where it has one, each open
     * {@code before} and finish the page.
     */
    static void assertBack(Class<? extends AppCompatActivity> page, Class<?> before, boolean hasButton) {
        AppCompatActivity screen = Robolectric.buildActivity(page).setup().get();
        // Going through the dispatcher runs the screen's registered back callbacks, as system back
        // does.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(before.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        if (hasButton) {
            // A fresh instance is needed because the first one is already finishing.
            screen = Robolectric.buildActivity(page).setup().get();
            assertEquals(before.getName(), click(screen, R.id.yuiereryyiere).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    /** The link sends ACTION_VIEW of the developer page, and the screen stays open. */
    static void assertDeveloperLink(Activity screen) {
        Intent link = click(screen, R.id.wuopypypi);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the prefix is checked; the id that follows it is not.
        assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        assertFalse(screen.isFinishing());
    }

    static void idle(long millis) {
        // This moves the looper clock forward by millis and runs every task due by then; idle(0)
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Uses up a ready interstitial, unseen, so that none is ready, and clears the log. */
    static void noAdReady() {
        // The listener is cleared first so that the show reaches no callback of the screen. It is
        // not put back here, so a later show reaches a listener only if the screen sets one again.
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.showInterstitial();
        // This also drops the showInterstitial line just logged, so the counts start from zero.
        ShadowLog.reset();
    }

    /** Each call the ad SDK's stand-in has logged since the log was cleared. */
    static List<String> sdkCalls() {
        return ShadowLog.getLogsForTag("IronSource").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** How many interstitials the ad SDK's stand-in has shown since the log was cleared. */
    static int adsShown() {
        // Counts exact showInterstitial entries; each one marks an ad that was ready when it was
        // shown.
        return Collections.frequency(sdkCalls(), "showInterstitial");
    }

    /**
     * Takes a part through its dialog, checking each step: the spinner, then {@code offer} and the
     * {@code action} button, then {@code working}, then {@code done} and Ok, which closes it.
     */
    static void runPart(Activity screen, int partId, String action, String offer, String working, String done) {
        // The dialog is read straight after the tap, so the tap must open it without any idle.
        screen.findViewById(partId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View spinner = dialog.findViewById(R.id.qqoorrrr);
        TextView message = dialog.findViewById(R.id.pppuuiiiiuyyuio);
        Button button = dialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        // The spinner phase must end within 1500 ms.
        idle(1500);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(offer, message.getText().toString());
        assertEquals(action, button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        // The action button switches to the working state at once, before any idle.
        button.performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(working, message.getText().toString());
        assertEquals(View.GONE, button.getVisibility());

        // The working phase must end within 2400 ms.
        idle(2400);
        assertEquals(done, message.getText().toString());
        assertEquals("Ok", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());

        Button part = screen.findViewById(partId);
        assertEquals("Completed", part.getText().toString());
        // The part's background must be a ColorDrawable, or this cast throws.
        assertEquals(Color.parseColor("#FFF769"), ((ColorDrawable) part.getBackground()).getColor());
    }
}
