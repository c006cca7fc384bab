/*
 * Checks OrderListActivity's counts, paging and per-state tabs against the stub server. The first
 * test reaches the list from the Me tab of ActivityMain. It pages through 17 orders 15 at a time,
 * switches to the awaiting-receipt tab and confirms receipt there. The second test checks that
 * after a pause and resume the list still pages on to its last order. Orders are placed in bulk
 * with placeOrder, and one is moved to shipped with Billing.markPaid and server.ship.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.order.OrderListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Billing;

/** The order list from Me, by state, paged 15 at a time, with confirm receipt. */
@Config(qualifiers = "w480dp-h2000dp")
public class OrderListTest extends OrderTestCase {

    @Test
    public void listsOrdersByStatePagesAndConfirmsReceipt() throws Exception {
        freshUser();
        String address = createAddress("周八");
        // 16 unpaid orders plus the shipped one below make 17.
        for (int i = 0; i < 16; i++) {
            placeOrder("1010", 1, address);
        }
        String[] shipped = placeOrder("1010", 1, address);
        Billing.markPaid(server, shipped[1], "alipay");
        server.ship(shipped[1], "顺丰速运", "SF1001");

        ActivityMain main = launchToMain();
        BottomNavigationView nav = main.findViewById(R.id.nag_act_main_navigation);
        // The Me tab is the notifications item; the wait lets its layout appear.
        nav.setSelectedItemId(R.id.navigation_notifications);
        waitUntil("the Me tab", () -> main.findViewById(R.id.self_center_all_orders_layout) != null);
        main.findViewById(R.id.self_center_all_orders_layout).performClick();
        Intent intent = startedFrom(main);
        assertEquals("all", intent.getStringExtra("orderType"));

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.home_page_recycle);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        // txtIndex2 shows the 16 unpaid orders and txtIndex4 the one shipped order.
        assertEquals("16", ((TextView) orders.findViewById(R.id.txtIndex2)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.txtIndex4)).getText().toString());

        // Calls the load-more callback directly instead of scrolling.
        orders.onLoadMore();
        // 17 orders and the end-of-list footer.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 18);

        // rl4 is the tab counted by txtIndex4; it lists the one shipped order plus the end-of-list
        // footer, so 2 items.
        orders.findViewById(R.id.rl4).performClick();
        waitUntil("the orders awaiting receipt", () -> list.getAdapter().getItemCount() == 2
                && visibleTexts(list).contains(shipped[1]));
        View row = list.getChildAt(0);
        // Only one order matches, so child 0 is the shipped one.
        row.findViewById(R.id.btnShouhuo).performClick();
        confirmDialog();
        waitUntil("the receipt confirmed", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.data()) {
            JsonObject o = server.orders().get(shipped[1]);
            assertEquals("confirmed", o.get("state").getAsString());
        }
        // With its only order confirmed, the tab shows its empty view and its count drops to 0.
        waitUntil("the emptied list", () -> orders.findViewById(R.id.linEmpty).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) orders.findViewById(R.id.txtIndex4)).getText().toString());
    }

    @Test
    public void afterReturningToTheListLoadMoreReachesTheLastOrder() throws Exception {
        freshUser();
        String address = createAddress("吴九");
        // 31 orders: two full pages of 15 and one left over for a third page.
        for (int i = 0; i < 31; i++) {
            placeOrder("1010", 1, address);
        }
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("orderType", "all")).setup();
        OrderListActivity orders = controller.get();
        RecyclerView list = orders.findViewById(R.id.home_page_recycle);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        orders.onLoadMore();
        // Exactly 30 rows with no footer, since one order is still left to load.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 30);

        // Back from an order's screen the list reloads its 30 rows in one request.
        controller.pause().resume();
        // The reload shows a dialog while it runs; the latest dialog no longer showing marks it
        // done.
        waitUntil("the reloaded rows", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Load more must now ask for what comes after the 30 reloaded rows, which brings in the
        // 31st order.
        orders.onLoadMore();
        // 31 orders and the end-of-list footer.
        waitUntil("the third page", () -> list.getAdapter().getItemCount() == 32);
    }
}
