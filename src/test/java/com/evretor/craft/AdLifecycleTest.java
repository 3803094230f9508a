/*
 * Checks that each of the eight screens passes its own resume and then its pause to IronSource,
 * read back from the log IronSource writes.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.sdkCalls;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLifecycleTest {

    @Test
    public void everyScreenHandsResumeAndPauseToAdSdk() {
        List<Class<? extends Activity>> screens = List.of(ToolsFragment0.class, ToolsFragment1.class,
                ToolsFragment2.class, ToolsFragment2b.class, ToolsFragment2c.class, ToolsFragment2d.class,
                ToolsFragment3.class, ToolsFragment4.class);
        for (Class<? extends Activity> screen : screens) {
            // The log is cleared for each screen, and the list must match exactly, so setup may
            // make no other SDK call; ToolsFragment0 makes its setMetaData and init calls only
            // after Go.
            ShadowLog.reset();
            Robolectric.buildActivity(screen).setup().pause();
            String name = screen.getSimpleName();
            assertEquals(List.of("onResume " + name, "onPause " + name), sdkCalls());
        }
    }
}
