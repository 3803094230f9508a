/*
 * Robolectric tests of ToolsFragment3. Its four part views each run the download dialog, and its
 * tap works with the interstitial: with none ready, the dialog opens at once; with one ready, it
 * opens after the ad closes. R.id.ueerery7 needs all four parts before it starts ToolsFragment4.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.adsShown;
import static com.evretor.craft.Screens.assertBack;
import static com.evretor.craft.Screens.assertDeveloperLink;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.noAdReady;
import static com.evretor.craft.Screens.runPart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private static final int[] PARTS = {R.id.ewrrewewr1, R.id.tryrtewr2, R.id.iuiouoi3, R.id.tyiuoiuoi4};

    private final ToolsFragment3 screen = Robolectric.buildActivity(ToolsFragment3.class).setup().get();

    @Test
    public void partOpensAtOnceWhenNoAdIsReady() {
        noAdReady();
        download(R.id.ewrrewewr1);

        // This uses up whatever interstitial the first run left ready, and clears the log.
        noAdReady();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.tryrtewr2).performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The interstitial is ready again although none was shown, so the tap loaded a new one.
        assertTrue(IronSource.isInterstitialReady());
        assertEquals(0, adsShown());
    }

    @Test
    public void closedAdOpensPartDialog() {
        noAdReady();
        IronSource.loadInterstitial();
        download(R.id.tryrtewr2);
        // The test loaded only once, yet there were two shows, so the screen loaded and showed
        // another somewhere in the dialog run.
        assertEquals(2, adsShown());
    }

    @Test
    public void installNeedsAllFourParts() {
        assertNull(click(screen, R.id.ueerery7));
        assertEquals("Import all parts required", ShadowToast.getTextOfLatestToast());
        for (int part : PARTS) {
            download(part);
        }
        // After all four parts, the same view starts ToolsFragment4 and finishes this screen.
        assertEquals(ToolsFragment4.class.getName(), click(screen, R.id.ueerery7).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOpensGuideAndLinkOpensDeveloperPage() {
        // Here R.id.wuopypypi is the developer link, unlike on ToolsFragment4.
        assertDeveloperLink(screen);
        assertBack(ToolsFragment3.class, ToolsFragment2c.class, true);
    }

    private void download(int part) {
        runPart(screen, part, "Download", "Download the mod", "Downloading Mod...", "The download has been completed!");
    }
}
