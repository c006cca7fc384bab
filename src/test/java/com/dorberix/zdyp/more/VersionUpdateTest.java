/*
 * Checks the update popup that the main screen shows when the test server publishes a newer
 * version. Each test publishes a version pair, launches, waits for the popup, and then taps,
 * presses back or waits on the loading view. With 1.2.0 and 0.9.0 the popup can be closed, and
 * with 1.2.0 and 1.1.0 it cannot. restoreVersion publishes 1.0.0 and 0.9.0 after every test so
 * later launches see that pair. find and clickText locate controls by their shown text rather than
 * by id.
 */
package com.dorberix.zdyp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.calretix.library.loadingview.LoadingView;
import com.calretix.library.utils.BaseComFunc;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.main.upload.ViewVersionUpdate;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/** The version check of the main screen, its update popup and the download before install. */
public class VersionUpdateTest extends AppTestCase {

    @After
    public void restoreVersion() {
        server.publishVersion("1.0.0", "0.9.0");
    }

    private static ViewVersionUpdate popup(ActivityMain main) {
        // The popup field stays null until the version check has finished, so this polls for it.
        waitUntil("the update popup", () -> main.getPopupWindowVersion() != null);
        return (ViewVersionUpdate) main.getPopupWindowVersion().getContentView();
    }

    @Test
    public void optionalUpdateDownloadsWithProgressAndHandsTheCheckedPackageToTheInstaller() {
        logout();
        server.publishVersion("1.2.0", "0.9.0");
        ActivityMain main = launchToMain();
        ViewVersionUpdate view = popup(main);
        assertTrue(visibleTexts(view).contains("1. 新增视频打赏\n2. 修复已知问题"));

        // The phone's package manager reads the downloaded archive as this app, signed alike.
        PackageManager pm = main.getPackageManager();
        // The installed app and the fake archive carry the same signature object, so a comparison
        // of their signers finds them equal.
        Signature signer = new Signature("30820122300d06092a864886f70d0101");
        shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{signer};
        // The download is saved under a name ending in the time of the tap.
        String prefix = Environment.getExternalStorageDirectory().getPath() + "/zdyp" + BaseComFunc.getAppVersionName(main);
        // The millisecond used in the file name is not known to the test. Archive info is
        // therefore registered for every millisecond from just before the tap to just after it: a
        // tap taking 3 ms covers four paths, and one of them is the download's.
        long before = System.currentTimeMillis();
        clickText(view, "立即更新");
        for (long t = before; t <= System.currentTimeMillis(); t++) {
            shadowOf(pm).setPackageArchiveInfo(prefix + t, archive);
        }
        LoadingView loading = view.findViewById(R.id.view_version_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The download finishes asynchronously, so the test waits until some activity has been
        // started and only then reads that intent.
        waitUntil("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = startedFrom(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data uri uses the app's file provider authority rather than a plain file path.
        assertEquals("com.dorberix.zdyp.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().contains("zdyp"));
        // Once the installer is started, the loading view is hidden and the main activity is
        // finishing.
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeClosedAndAForeignPackageIsNotInstalled() {
        logout();
        server.publishVersion("1.2.0", "1.1.0");
        ActivityMain main = launchToMain();
        ViewVersionUpdate view = popup(main);
        // In the forced case the close mark is INVISIBLE. The overlay click and the back press
        // that follow must both leave the popup showing.
        assertEquals(View.INVISIBLE, find(view, "×").getVisibility());
        main.findViewById(R.id.act_main_mengban).performClick();
        main.onBackPressed();
        assertTrue(main.getPopupWindowVersion().isShowing());

        // No archive info: the downloaded file is no package of this app.
        clickText(view, "立即更新");
        LoadingView loading = view.findViewById(R.id.view_version_loading);
        // With no archive info registered, the loading view still goes away, but no installer may
        // be started.
        waitUntil("the download to end", () -> loading.getVisibility() == View.GONE);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateClosesOnBack() {
        logout();
        server.publishVersion("1.2.0", "0.9.0");
        ActivityMain main = launchToMain();
        popup(main);
        // Back on the closable popup clears the popup field to null and leaves the main activity
        // running.
        main.onBackPressed();
        assertNull(main.getPopupWindowVersion());
        assertFalse(main.isFinishing());
    }

    /**
     * Fails with a message naming the text if no view shows it.
     */
    static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
    }

    /**
     * Depth-first search from v, in child order, for a TextView whose text equals text exactly. It
     * returns the first match or null. Buttons are TextViews, so they match too.
     */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
