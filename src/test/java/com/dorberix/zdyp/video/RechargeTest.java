/*
 * Covers recharging the tip balance from the player. openRecharge goes from the first story's tip
 * popup to the recharge popup, and orderFirstAmount picks the first amount, confirms, and returns
 * the Intent then started. The first test marks the order paid with Billing.markPaid and feeds the
 * player the result PayActivity returns. It then checks the toast, the local and server balances
 * and the tip popup's text. The second test logs in by WeChat without a mobile, so ordering first
 * leads to BindMobileActivity, and the order is placed only after the bind result returns.
 * openRecharge sets the player and tip fields that later steps read, so it must run first.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.order.PayActivity;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;
import com.dorberix.zdyp.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import stubserver.Billing;

/** Recharging the tip balance through ChongzhiView, ordersDirect and PayActivity. */
public class RechargeTest extends AppTestCase {

    /**
     * Set by openRecharge; orderFirstAmount waits on the activities it starts.
     */
    private PhemeVideoPlayerActivity player;
    /**
     * Content of the tip popup, kept so the balance text can be checked after the recharge popup
     * closes.
     */
    private View tip;

    /** Opens the player's tip popup and from it the recharge popup; returns that popup. */
    private PopupWindow openRecharge() {
        player = VideoStoriesTest.openFirstStory(TipTest.launchToMainWithConfig());
        player.findViewById(R.id.act_video_money_layout).performClick();
        tip = VideoStoriesTest.latestPopup().getContentView();
        tip.findViewById(R.id.view_shang_num_chongzhi).performClick();
        return VideoStoriesTest.latestPopup();
    }

    /** Picks the first amount (10 for 1.00) and pays by Alipay, the default; returns the pay Intent. */
    private Intent orderFirstAmount(View recharge) {
        GridView amounts = recharge.findViewById(R.id.view_buy_recycler);
        // A click at position 0 with a null view and id 0 selects the first amount; the pay-type
        // section must then be shown.
        amounts.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.view_buy_type_layout).getVisibility());
        recharge.findViewById(R.id.view_buy_sure).performClick();
        // Placing the order is asynchronous, so the test waits until the player has started any
        // activity. In the WeChat test that activity is BindMobileActivity, not PayActivity.
        waitUntil("the recharge order", () -> shadowOf(player).peekNextStartedActivity() != null);
        return startedFrom(player);
    }

    @Test
    public void rechargeOrdersPaysAndRaisesTheBalance() throws Exception {
        loginAs("13800000001", "123456");
        PopupWindow popup = openRecharge();
        // The server balance is read before ordering, so the later checks compare against it.
        int before = TipTest.serverBalance("13800000001");
        Intent pay = orderFirstAmount(popup.getContentView());
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("zhifuType", -1));
        String sn = pay.getStringExtra("order_sn");
        // The server's order map, keyed by the order's sn, records the order as a recharge.
        assertEquals("recharge", server.orders().get(sn).get("type").getAsString());

        // markPaid sets a recharge order to confirmed and adds its reward_money to the user's
        // balance on the server, which is why the server balance below rises by the amount.
        Billing.markPaid(server, sn, "alipay");
        // What PayActivity returns once the server reports the order paid.
        shadowOf(player).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("ResultType", 10000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The local balance is a decimal string, parsed as a float and truncated; for example
        // "15.0" becomes 15.
        assertEquals(before + 10, (int) Float.parseFloat(User.getInstance().getMyRewardMoney()));
        assertEquals(before + 10, TipTest.serverBalance("13800000001"));
        assertEquals("您还有" + (before + 10) + "颗", ((TextView) tip.findViewById(R.id.view_shang_num_des)).getText().toString());
        // After a successful recharge the recharge popup must be closed.
        assertFalse(popup.isShowing());
    }

    @Test
    public void rechargeWithoutAMobileBindsOneFirstThenOrders() throws Exception {
        // A WeChat login without a mobile, so ordering is refused until one is bound.
        wechatLogin("wx_video_1395", "充值微信用户");

        PopupWindow popup = openRecharge();
        Intent bindIntent = orderFirstAmount(popup.getContentView());
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(BindMobileActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
        String mobile = "13950000371";
        bindMobile(bind, mobile);

        // The bind screen's result is passed back to the player, which then places the order
        // itself.
        shadowOf(player).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitUntil("the recharge order", () -> shadowOf(player).peekNextStartedActivity() != null);
        Intent pay = startedFrom(player);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order's user_id must match the id of the user now found by the bound mobile, so the
        // order belongs to the account that just bound it.
        assertEquals(server.userByMobile(mobile).get("id").getAsString(),
                server.orders().get(pay.getStringExtra("order_sn")).get("user_id").getAsString());
    }
}
