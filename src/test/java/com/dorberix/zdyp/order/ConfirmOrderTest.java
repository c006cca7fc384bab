/*
 * Walks MakeSureOrderActivity from a fresh user with no address to a paid order. An order key is
 * made directly through the ordersNew endpoint, and the screen is built from the intent
 * IntentTools starts. The test confirms without an address, adds one through the edit-address
 * result, confirms again and feeds back a pay result. Along the way it checks the stub server's
 * order record and the screens started in turn.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.address.ActivityEditAddress;
import com.dorberix.zdyp.ui.order.MakeSureOrderActivity;
import com.dorberix.zdyp.ui.order.OrderDetailActivity;
import com.dorberix.zdyp.ui.order.PayActivity;
import com.dorberix.zdyp.utils.IntentTools;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Billing;

/** The confirm screen refuses without an address, takes a new one, creates the order and pays. */
@Config(qualifiers = "w480dp-h2000dp")
public class ConfirmOrderTest extends OrderTestCase {

    @Test
    public void confirmNeedsAnAddressThenCreatesTheOrderAndOpensPayThenDetail() throws Exception {
        freshUser();
        HashMap<String, String> buy = new HashMap<>();
        // Buy-now payload for two of SKU 1005; the ￥60.00 preview and pay amount below follow from
        // it.
        buy.put("skus", "[{\"sku_id\":\"1005\",\"number\":2,\"sku_sn\":\"\",\"cart_id\":0}]");
        String key = data(call(HttpNetWork.getInstance().getPhemeApi().ordersNew(buy))).get("key").getAsString();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentTools.Companion.gotoOrderMakesure(from, key);
        MakeSureOrderActivity confirm = Robolectric.buildActivity(MakeSureOrderActivity.class, startedFrom(from)).setup().get();
        RecyclerView list = confirm.findViewById(R.id.home_page_recycle);
        // The preview is ready once the amount shows; with no address yet, the first row prompts
        // to add one.
        waitUntil("the order preview", () -> list.getChildCount() > 0 && visibleTexts(list).contains("￥60.00"));
        assertTrue(visibleTexts(list).contains("请添加收货地址"));

        // With no address, confirm is refused with a toast and starts nothing.
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertEquals("收货地址信息不完整，请先完善省/市/区信息.", ShadowToast.getTextOfLatestToast());

        // The first row is the address row; clicking it asks ActivityEditAddress to create an
        // address (isCreate true).
        list.getChildAt(0).performClick();
        Intent edit = startedFrom(confirm);
        assertEquals(ActivityEditAddress.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isCreate", false));
        // The address is made through the API rather than the edit screen, and its id is returned
        // as that screen's result.
        String addressId = createAddress("孙七");
        shadowOf(confirm).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("address_id", addressId));
        waitUntil("the chosen address", () -> visibleTexts(list).contains("孙七"));

        confirm.findViewById(R.id.btnConfirm).performClick();
        // Confirm creates the order on the server and then starts PayActivity, so the test waits
        // for the request.
        waitUntil("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = startedFrom(confirm);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // Type 1 is the code PayTest uses for Alipay.
        assertEquals(1, payIntent.getIntExtra("zhifuType", -1));
        String sn = payIntent.getStringExtra("order_sn");
        // Reads under the lock on server.data(), the same object OrderTestCase locks when it
        // touches the store.
        synchronized (server.data()) {
            JsonObject order = server.orders().get(sn);
            assertEquals("60.00", order.get("pay_amount").getAsString());
            assertEquals("孙七", order.getAsJsonObject("address").get("consignee").getAsString());
        }

        // The order is marked paid on the server before the result comes back, so what the screen
        // loads next sees it paid.
        Billing.markPaid(server, sn, "alipay");
        // ResultType 10000 is the code PayActivity returns once paid; the confirm screen then
        // toasts, opens the detail for the same order_id and finishes.
        shadowOf(confirm).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("ResultType", 10000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent detail = startedFrom(confirm);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(payIntent.getStringExtra("order_id"), detail.getStringExtra("order_id"));
        assertTrue(confirm.isFinishing());
    }
}
