/*
 * Robolectric tests of ToolsFragment4. Its four part views each run the activation dialog that
 * Screens.runPart checks. R.id.yttyewwq7 answers with a toast until all four parts are Completed,
 * and after that it copies the bundled addon into the cache and hands it on as a content URI. The
 * rate view and the ways back are also checked.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertBack;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.idle;
import static com.evretor.craft.Screens.noAdReady;
import static com.evretor.craft.Screens.runPart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivateTest {

    private static final int[] PARTS = {R.id.eryeue1, R.id.terurt2, R.id.yiti3, R.id.uititi4};

    /**
     * JUnit builds a new instance for every test, so each test starts from a freshly set-up screen
     * with no part completed.
     */
    private final ToolsFragment4 screen = Robolectric.buildActivity(ToolsFragment4.class).setup().get();

    @Test
    public void partRunsThroughActivationDialog() {
        noAdReady();
        activate(R.id.eryeue1);
    }

    /**
     * One test for every install: FileProvider keeps the paths of the first test's cache folder
     * for the rest of the run, and each Robolectric test has a folder of its own.
     */
    @Test
    public void installHandsTheAddonToTheGame() throws IOException {
        // Null means nothing was started: with no part done, the toast is the only answer.
        assertNull(click(screen, R.id.yttyewwq7));
        assertEquals("Install all parts required", ShadowToast.getTextOfLatestToast());

        for (int part : PARTS) {
            activate(part);
        }
        byte[] asset;
        try (InputStream in = screen.getAssets().open("editiongamesystem.mcaddon")) {
            asset = in.readAllBytes();
        }
        // This is the file behind the URI checked below: the path after the provider authority
        // names this folder and file under the cache directory.
        File cached = new File(screen.getCacheDir(), "editiongamesystem/editiongamesystem.mcaddon");
        // Pass 0 writes the copy, pass 1 repeats with the copy in place, and pass 2 runs after the
        // file and its folder are gone; every pass must end with the same bytes.
        for (int install = 0; install < 3; install++) {
            // The file goes first because File.delete on a folder fails unless the folder is
            // empty, and either failure fails the test.
            if (install == 2) {
                // The system clears the cache, while the files-directory copy stays.
                assertTrue(cached.delete() && cached.getParentFile().delete());
            }
            // The click itself starts nothing; idle(0) runs the work it posted to the main looper,
            // and only then can the started intent be read.
            assertNull(click(screen, R.id.yttyewwq7));
            idle(0);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/mcaddon", view.getType());
            assertEquals("content://com.evretor.craft.provider/editiongamesystem/editiongamesystem.mcaddon", view.getDataString());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(asset, Files.readAllBytes(cached.toPath()));
        }

        // From here on, Robolectric throws ActivityNotFoundException for any intent that nothing
        // resolves, so the view intent fails and the screen must answer with its toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        click(screen, R.id.yttyewwq7);
        idle(0);
        assertEquals("Cannot activate, Minecraft is not found on device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreOrItsWebPage() {
        Intent market = click(screen, R.id.rtyewry6);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.evretor.craft", market.getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.evretor.craft";
        // Only the web URI gets a handler, so once checking is on, the market URI no longer
        // resolves and the screen must fall back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(screen.getApplication()).checkActivities(true);
        assertEquals(web, click(screen, R.id.rtyewry6).getDataString());
    }

    @Test
    public void backOpensDownloadScreenAndLinkOpensGuide() {
        // On this screen R.id.wuopypypi starts ToolsFragment2b and finishes, unlike on the screens
        // checked by assertDeveloperLink.
        assertEquals(ToolsFragment2b.class.getName(), click(screen, R.id.wuopypypi).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertBack(ToolsFragment4.class, ToolsFragment3.class, true);
    }

    private void activate(int part) {
        runPart(screen, part, "Activate", "Activate the mod", "Activating Mod...", "The activation has been completed!");
    }
}
