/*
 * Checks the action buttons of OrderDetailActivity against order states kept by the stub server.
 * Each test places orders through the API and opens the newest one by clicking the first row of an
 * OrderListActivity. It then presses pay, cancel, refund, logistics or receipt and checks both the
 * server's state string and which buttons the reloaded screen shows. state and shown are small
 * readers for the server record and for a view's visibility.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.ActivityPackage;
import com.dorberix.zdyp.ui.order.OrderDetailActivity;
import com.dorberix.zdyp.ui.order.OrderListActivity;
import com.dorberix.zdyp.ui.order.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Billing;

/** Order detail, opened from the order list, pays, cancels or refunds, and confirms receipt. */
@Config(qualifiers = "w480dp-h2000dp")
public class OrderDetailTest extends OrderTestCase {

    /** Opens the detail of the newest order as the order list's row does. */
    private static OrderDetailActivity openNewestFromList() {
        // With orderType all, every order is listed, and the first child is the one opened.
        Intent listIntent = new Intent().putExtra("orderType", "all");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, listIntent).setup().get();
        RecyclerView list = orders.findViewById(R.id.home_page_recycle);
        waitUntil("the order rows", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.layoutItem).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, startedFrom(orders)).setup().get();
        // The detail counts as loaded once its operations bar is visible.
        waitUntil("the order detail", () -> detail.findViewById(R.id.rlOrderOpert).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Throws NullPointerException if no order has this sn.
     */
    private static String state(String sn) {
        synchronized (server.data()) {
            JsonObject o = server.orders().get(sn);
            return o.get("state").getAsString();
        }
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void paysAnUnpaidOrderThenAsksForARefund() throws Exception {
        freshUser();
        String[] order = placeOrder("1009", 1, createAddress("吴九"));
        OrderDetailActivity detail = openNewestFromList();
        // An unpaid order offers both pay and cancel.
        assertEquals(true, shown(detail, R.id.btnFukuan) && shown(detail, R.id.btnQuXiao));

        detail.findViewById(R.id.btnFukuan).performClick();
        Intent pay = startedFrom(detail);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order[0], pay.getStringExtra("order_id"));
        assertEquals(order[1], pay.getStringExtra("order_sn"));
        // Pay is opened with type 1, the Alipay code, for this order's id and sn.
        assertEquals(1, pay.getIntExtra("zhifuType", -1));
        // Marked paid on the server before the result is fed back, so the detail's reload sees the
        // paid state.
        Billing.markPaid(server, order[1], "alipay");
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("ResultType", 10000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Once paid, the refund button appears and the pay button goes.
        waitUntil("the paid order's actions", () -> shown(detail, R.id.btnTuiKuan) && !shown(detail, R.id.btnFukuan));

        detail.findViewById(R.id.btnTuiKuan).performClick();
        confirmDialog();
        waitUntil("the refund asked", () -> "已申请退款".equals(ShadowToast.getTextOfLatestToast()));
        // A refund request leaves the server state at "refunding".
        assertEquals("refunding", state(order[1]));
        waitUntil("the reloaded actions", () -> !shown(detail, R.id.btnTuiKuan));
    }

    @Test
    public void cancelsAnUnpaidOrderAndConfirmsReceiptOfAShippedOne() throws Exception {
        freshUser();
        String address = createAddress("郑十");
        String[] unpaid = placeOrder("1009", 1, address);
        OrderDetailActivity detail = openNewestFromList();
        // The newest order is unpaid, so cancel is offered; it asks for confirmation first.
        detail.findViewById(R.id.btnQuXiao).performClick();
        confirmDialog();
        waitUntil("the cancel", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancel", state(unpaid[1]));

        // The second order is paid and shipped, so it offers logistics and receipt, and being
        // newest it is the one openNewestFromList opens.
        String[] shipped = placeOrder("1009", 1, address);
        Billing.markPaid(server, shipped[1], "wxpay");
        server.ship(shipped[1], "中通快递", "ZT2001");
        OrderDetailActivity second = openNewestFromList();
        // Logistics opens ActivityPackage with the order's sn.
        second.findViewById(R.id.btnWuliu).performClick();
        Intent packages = startedFrom(second);
        assertEquals(ActivityPackage.class.getName(), packages.getComponent().getClassName());
        assertEquals(shipped[1], packages.getStringExtra("order_sn"));
        second.findViewById(R.id.btnShouhuo).performClick();
        confirmDialog();
        // Confirming receipt moves the server state to "confirmed"; the next wait lets the reload
        // hide the receipt button.
        waitUntil("the receipt", () -> "confirmed".equals(state(shipped[1])));
        waitUntil("the reloaded actions", () -> !shown(second, R.id.btnShouhuo));
    }
}
