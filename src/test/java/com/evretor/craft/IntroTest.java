/*
 * Walks the forward chain from ToolsFragment1 to ToolsFragment3, building each page from the
 * intent the previous one started. It also checks every page's way back and the developer links.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertBack;
import static com.evretor.craft.Screens.assertDeveloperLink;
import static com.evretor.craft.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void forwardChainFromIntroToDownloadScreen() {
        // The last three pages share R.id.ueerery7 as their next view.
        int[] nextIds = {R.id.uuewyrtytu, R.id.iwiwtiuooiqrqrrq, R.id.ueerery7, R.id.ueerery7, R.id.ueerery7};
        Class<?>[] expected = {ToolsFragment2.class, ToolsFragment2b.class, ToolsFragment2c.class,
                ToolsFragment2d.class, ToolsFragment3.class};
        Activity screen = Robolectric.buildActivity(ToolsFragment1.class).setup().get();
        for (int i = 0; i < nextIds.length; i++) {
            Intent next = click(screen, nextIds[i]);
            assertEquals(expected[i].getName(), next.getComponent().getClassName());
            assertTrue(screen.isFinishing());
            // The last page is checked only through its intent and is never built.
            if (i < nextIds.length - 1) {
                // Building the page from the started intent keeps whatever extras the previous
                // page put into it.
                screen = Robolectric.buildActivity(expected[i].asSubclass(Activity.class), next).setup().get();
            }
        }
    }

    @Test
    public void backOpensThePageBefore() {
        // ToolsFragment2 has no R.id.yuiereryyiere button, so only system back is checked there.
        assertBack(ToolsFragment2.class, ToolsFragment1.class, false);
        assertBack(ToolsFragment2b.class, ToolsFragment2.class, true);
        assertBack(ToolsFragment2c.class, ToolsFragment2b.class, true);
        assertBack(ToolsFragment2d.class, ToolsFragment2c.class, true);
    }

    @Test
    public void linkOpensDeveloperPageAndStays() {
        for (Class<? extends Activity> page : List.of(ToolsFragment2b.class, ToolsFragment2c.class, ToolsFragment2d.class)) {
            assertDeveloperLink(Robolectric.buildActivity(page).setup().get());
        }
    }
}
