/*
 * Opens the gifts screen from the Me tab for a new account and recharges through its buy view. The
 * order is paid on the stub server, and the test then checks that the returned result shows a
 * success toast and reloads the list.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.ActivityGift;
import com.dorberix.zdyp.ui.order.PayActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Billing;

/** Gifts received, and the recharge the screen offers. */
public class GiftTest extends MeTestCase {

    @Test
    public void rechargeFromTheGiftsScreenIsPaidAndTheListReloads() throws Exception {
        registerAccount("13940000051", "123456");
        loginAs("13940000051", "123456");
        ActivityGift gift = Robolectric.buildActivity(ActivityGift.class,
                openFromMeTab(R.id.self_center_gift_layout)).setup().get();
        RecyclerView list = gift.findViewById(R.id.act_gift_rv);
        waitUntil("the header", () -> list.findViewById(R.id.recharge_gift) != null);
        // A new account has no gifts, so the empty view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.gift_empty).getVisibility());

        list.findViewById(R.id.recharge_gift).performClick();
        View recharge = gift.getMChongzhiView();
        GridView goods = recharge.findViewById(R.id.view_buy_recycler);
        waitUntil("the recharge goods", () -> goods.getChildCount() > 0);
        // Picks the first recharge goods, then confirms.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        recharge.findViewById(R.id.view_buy_sure).performClick();
        // A one-element array lets the lambda hand out the Intent it finds.
        Intent[] started = new Intent[1];
        waitUntil("the pay screen", () -> {
            ShadowActivity.IntentForResult next;
            // Each call takes the next Intent from the queue, so Intents for other screens are
            // dropped until the pay screen's appears.
            while ((next = shadowOf(gift).getNextStartedActivityForResult()) != null) {
                if (PayActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        Intent pay = started[0];

        // The order is marked paid on the server before the result comes back, so the reload finds
        // the recharge.
        Billing.markPaid(server, pay.getStringExtra("order_sn"), "alipay");
        shadowOf(gift).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("ResultType", 10000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        waitUntil("the new balance", () -> visibleTexts(list).contains("10"));
        List<String> shown = visibleTexts(list);
        // 充值 must appear at least twice, since indexOf and lastIndexOf differ only when it does.
        assertTrue(shown.toString(), !shown.contains("暂无打赏记录") && shown.indexOf("充值") != shown.lastIndexOf("充值"));
    }
}
