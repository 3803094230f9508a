/*
 * Tests ToolsFragment0's launch dialog, a year picker that cannot be cancelled. Pressing Go must
 * set IronSource's child-directed flag from the chosen year, call init, and start ToolsFragment1
 * after a delay while finishing itself.
 */
package com.evretor.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {

    /**
     * This is read from the device clock once, when the class loads, and the picker bounds below
     * are checked against it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void launchShowsYearDialogThatOnlyGoCloses() {
        ToolsFragment0 activity = Robolectric.buildActivity(ToolsFragment0.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Year", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Born Year", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Go", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        NumberPicker picker = dialog.findViewById(R.id.iwoqoqtipou);
        // The range runs from 75 years back up to the current year, which gives 76 values.
        assertEquals(YEAR - 75, picker.getMinValue());
        assertEquals(YEAR, picker.getMaxValue());
        // The starting value is fixed and does not move with YEAR.
        assertEquals(1999, picker.getValue());
        assertEquals(View.GONE, activity.findViewById(R.id.tet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gdshkkjg).getVisibility());
    }

    @Test
    public void goSetsChildDirectedFlagThenOpensIntro() {
        // Age is counted as YEAR minus the picked year: 18 gives true and 19 gives false, so the
        // boundary lies between them.
        pressGo(YEAR - 18);
        Screens.idle(500);
        // The list also checks order: the flag is set before init.
        assertEquals(List.of("setMetaData is_child_directed=true", "init app-key-placeholder"), setupCalls());

        // The log is cleared so that only the second launch's calls are compared.
        ShadowLog.reset();
        ToolsFragment0 activity = pressGo(YEAR - 19);
        Screens.idle(500);
        assertEquals(List.of("setMetaData is_child_directed=false", "init app-key-placeholder"), setupCalls());
        // Nothing is started 500 ms after Go, but ToolsFragment1 has started after another 1500
        // ms.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Screens.idle(1500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsFragment1.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call builds a new screen, so each press of Go meets a freshly shown dialog.
     */
    private static ToolsFragment0 pressGo(int year) {
        ToolsFragment0 activity = Robolectric.buildActivity(ToolsFragment0.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.iwoqoqtipou)).setValue(year);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return activity;
    }

    /** What the app handed the ad SDK's stand-in, but for the lifecycle calls. */
    private static List<String> setupCalls() {
        // This drops the onResume and onPause lines that every screen logs.
        return Screens.sdkCalls().stream().filter(call -> !call.startsWith("on")).collect(Collectors.toList());
    }
}
