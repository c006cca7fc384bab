/*
 * Follows a shipped order from the awaiting-receipt list to its packages, waybills and tracking
 * page. The order is placed, paid and shipped on the stub server, and each screen is then built
 * from the intent the one before it started. ActivityPackage is built twice from the same intent.
 * The first time, requests fail through offline, to check its logistics button before any data
 * arrives; the second time it loads normally.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.ActivityLogistical;
import com.dorberix.zdyp.ui.order.ActivityPackage;
import com.dorberix.zdyp.ui.order.OrderListActivity;
import com.dorberix.zdyp.ui.webview.PhemeWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.Billing;

/** A shipped order's packages, from the order list, then its waybills and the tracking page. */
@Config(qualifiers = "w480dp-h2000dp")
public class PackageTest extends OrderTestCase {

    @Test
    public void showsPackagesThenWaybillsThenOpensTheTrackingPage() throws Exception {
        freshUser();
        // Two of SKU 1008 in one order make a single package with one goods row.
        String[] order = placeOrder("1008", 2, createAddress("钱一"));
        Billing.markPaid(server, order[1], "alipay");
        server.ship(order[1], "圆通速递", "YT3001");

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("orderType", "wait_confirm")).setup().get();
        RecyclerView rows = orders.findViewById(R.id.home_page_recycle);
        waitUntil("the shipped order", () -> rows.getChildCount() > 0);
        // wait_confirm lists only this shipped order here, so the first row is it.
        rows.getChildAt(0).findViewById(R.id.btnWuliu).performClick();

        Intent packagesIntent = startedFrom(orders);
        // Before its packages load, here because the request fails, the logistics button does nothing.
        ActivityPackage offlinePackages = offline(() -> Robolectric.buildActivity(ActivityPackage.class, packagesIntent).setup().get());
        offlinePackages.findViewById(R.id.look_at_logistics).performClick();
        // No activity was started, so the button did nothing without package data.
        assertNull(shadowOf(offlinePackages).getNextStartedActivity());

        ActivityPackage packages = Robolectric.buildActivity(ActivityPackage.class, packagesIntent).setup().get();
        TabLayout tabs = packages.findViewById(R.id.act_package_tablayout);
        RecyclerView goods = packages.findViewById(R.id.act_package_rv);
        // One package tab and its single goods row.
        waitUntil("the package tab", () -> tabs.getTabCount() == 1 && goods.getChildCount() == 1);
        assertEquals("包裹1", tabs.getTabAt(0).getText().toString());
        assertTrue(visibleTexts(goods).toString(), visibleTexts(goods).contains("景迈山普洱生茶"));

        packages.findViewById(R.id.look_at_logistics).performClick();
        // Logistics opens ActivityLogistical with the waybill list.
        Intent waybills = startedFrom(packages);
        assertEquals(ActivityLogistical.class.getName(), waybills.getComponent().getClassName());
        ActivityLogistical logistical = Robolectric.buildActivity(ActivityLogistical.class, waybills).setup().get();
        RecyclerView bills = logistical.findViewById(R.id.act_logistical_rv);
        waitUntil("the waybill row", () -> bills.getChildCount() == 1);
        // The waybill row shows the carrier passed to server.ship.
        assertTrue(visibleTexts(bills).toString(), visibleTexts(bills).contains("快递公司：圆通速递"));

        bills.getChildAt(0).performClick();
        Intent web = startedFrom(logistical);
        assertEquals(PhemeWebActivity.class.getName(), web.getComponent().getClassName());
        // The tracking URL is the stub server's base URL plus waybill/ and the number passed to
        // server.ship.
        assertEquals(server.getUrl() + "waybill/YT3001", web.getStringExtra("url"));
    }
}
