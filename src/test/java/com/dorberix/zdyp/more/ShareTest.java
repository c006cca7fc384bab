/*
 * Checks the home page's share panel. openShare clicks the home top bar's right button and waits
 * until the latest popup is showing with a ViewShare as its content. tap then clicks one grid item
 * of that panel by position: position 2 is copy link, and positions 0 and 1 are the two WeChat
 * targets. The WeChat test fakes an installed client by adding a signed package to the shadow
 * package manager. It removes that package and clears the shared share flag in a finally block.
 */
package com.dorberix.zdyp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.share.ViewShare;
import com.dorberix.zdyp.utils.PhemeRuntimeData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share panel of the home page, with the share config from the server. */
public class ShareTest extends AppTestCase {

    /** The signer the WeChat SDK accepts as the WeChat app's. */
    private static final String WECHAT_SIGNER = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * The wait for the home top bar comes first because launchToMain may return before it exists.
     * A popup only counts once it is showing and holds a ViewShare, so an earlier popup cannot end
     * the wait.
     */
    private static PopupWindow openShare(ActivityMain main) {
        waitUntil("the home page", () -> main.findViewById(R.id.act_home_topview) != null);
        main.findViewById(R.id.act_home_topview).findViewById(R.id.library_topbar_right).performClick();
        waitUntil("the share panel", () -> latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView() instanceof ViewShare);
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps the most recently shown popup on the shadow application. It is null
        // until some popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(PopupWindow popup, int position) {
        // The grid is reached through the panel's public binding field.
        GridView grid = ((ViewShare) popup.getContentView()).binding.viewShareRecycler;
        // populateItems makes the shadow grid build its child views from the adapter. Without it,
        // getChildAt can return null because no layout pass has run.
        shadowOf(grid).populateItems();
        // The position is passed as both the item position and its id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void copyLinkPutsTheSharedUrlOnTheClipboard() {
        logout();
        ActivityMain main = launchToMain();
        PopupWindow popup = openShare(main);
        assertTrue(visibleTexts(popup.getContentView()).containsAll(java.util.Arrays.asList("微信好友", "朋友圈", "复制链接")));
        // After copy link, the clipboard must hold the server's url, the success toast must show,
        // and the panel must be closed.
        tap(popup, 2);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.getUrl(), cm.getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void wechatTargetsNeedWechatAndGoToTheShareService() {
        logout();
        ActivityMain main = launchToMain();
        PopupWindow popup = openShare(main);
        // Clearing the flag first means the check after the tap shows that tapping did not set it
        // while no client is installed.
        PhemeRuntimeData.getInstance().setDoesForShare(false);
        tap(popup, 0);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(PhemeRuntimeData.getInstance().isDoesForShare());

        // Installing a package with the client's package name and WECHAT_SIGNER lets the app's
        // installed-client check pass.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_SIGNER)};
        shadowOf(main.getPackageManager()).installPackage(wechat);
        try {
            // Each target is tried in turn, and the toast is reset before each tap so the
            // assertion reads only that tap's own toast.
            for (int target = 0; target < 2; target++) {
                ShadowToast.reset();
                tap(popup, target);
                assertTrue(PhemeRuntimeData.getInstance().isDoesForShare());
                // The share service of this build answers with an error: the panel stays for a retry.
                assertEquals("分享失败，请重试", ShadowToast.getTextOfLatestToast());
                assertTrue(popup.isShowing());
            }
        } finally {
            // PhemeRuntimeData is a shared instance, so the flag and the fake package are reset
            // here whether or not the loop's assertions passed.
            shadowOf(main.getPackageManager()).removePackage("com.tencent.mm");
            PhemeRuntimeData.getInstance().setDoesForShare(false);
        }
    }
}
