/*
 * Runs the app from ActivityLoading with a deep-link Intent and checks what ActivityMain does on
 * start. It opens the linked goods detail, clears the pending web URL, and loads the cart count
 * and base config into PhemeRuntimeData. It also switches bottom tabs and finishes only on a
 * second back press. The expected cart count comes from an addCart call made through the app's own
 * API before launch. The stored count is then zeroed, so the wait can pass only after the main
 * screen has loaded it again.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.loading.ActivityLoading;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.utils.PhemeRuntimeData;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The main shell — cart badge count, base config, a pending deep link, tabs, double back. */
public class MainShellTest extends AppTestCase {

    @Test
    public void mainShellLoadsCountAndConfigOpensDeepLinkSwitchesTabsAndExitsOnDoubleBack() throws Exception {
        logout();
        HashMap<String, Integer> line = new HashMap<>();
        line.put("sku_id", 1005);
        line.put("sku_number", 2);
        // toBlocking().first() blocks until the Rx call's first response; its data is JSON holding
        // the new cart total under counts.
        MResponse added = HttpNetWork.getInstance().getPhemeApi().addCart(line).toBlocking().first();
        int counts = new JSONObject(added.getData()).getInt("counts");
        // Zeroing the stored count makes the later wait depend on the main screen fetching it, not
        // on this addCart response.
        PhemeRuntimeData.getInstance().setCartsCount(0);

        grantStartPermissions();
        // Uri.encode keeps the whole goods URL, slashes included, inside the single url parameter
        // of the zdyp link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zdyp://open?url="
                + Uri.encode(server.getUrl() + "spu/SPU1002")));
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class, link).setup().get();
        // Loading is done once it has started a next activity; that Intent is then used to build
        // ActivityMain.
        waitUntil("the main screen", () -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, startedFrom(loading)).setup().get();

        Intent detail = startedFrom(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SPU1002", detail.getStringExtra("spu_sn"));
        // After the detail is started, the pending URL must read as the empty string, so the same
        // link is not opened again.
        assertEquals("", PhemeRuntimeData.getInstance().getFromWebUrl());

        waitUntil("the cart count and base config", () -> PhemeRuntimeData.getInstance().getCartsCount() == counts
                && PhemeRuntimeData.getInstance().getBaseConfig() != null);
        assertTrue(PhemeRuntimeData.getInstance().getBaseConfig().doesCanReward());
        // Item 2 of the reward config must be the string "666" from the mock server's base config.
        assertEquals("666", PhemeRuntimeData.getInstance().getBaseConfig().getReward_config().get(2));

        BottomNavigationView nav = main.findViewById(R.id.nag_act_main_navigation);
        nav.setSelectedItemId(R.id.navigation_notifications);
        waitUntil("the me tab", () -> true);
        assertTrue(nav.getMenu().findItem(R.id.navigation_notifications).isChecked());
        assertFalse(main.findViewById(R.id.home_page_recycle).isShown());
        nav.setSelectedItemId(R.id.navigation_home);
        waitUntil("the home tab", () -> true);
        assertTrue(main.findViewById(R.id.home_page_recycle).isShown());

        main.onBackPressed();
        assertEquals(main.getString(R.string.again_quit), ShadowToast.getTextOfLatestToast());
        // The first back press only shows the again_quit toast; the activity finishes on the
        // second.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
