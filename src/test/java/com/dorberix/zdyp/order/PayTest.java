/*
 * Runs PayActivity from the intents the order screens build and checks the ResultType code it
 * finishes with. The WeChat test installs a WeChat package and sends a PayResp back through the
 * SDK's channel. It then lets the resumed screen poll until the server shows the order paid. The
 * other test covers a failed Alipay answer, a missing WeChat app and an intent with no order.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorberix.zdyp.account.WeChat;
import com.dorberix.zdyp.ui.order.PayActivity;
import com.dorberix.zdyp.utils.User;
import com.dorberix.zdyp.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Billing;

/** PayActivity fetches the pay data, hands it to the SDK, polls the status and returns a code. */
public class PayTest extends OrderTestCase {

    /**
     * Type 0 is WeChat and 1 is Alipay, going by the pay_type each one records on the server.
     */
    private static Intent payIntent(int type, String[] order) {
        Intent intent = new Intent();
        intent.putExtra("zhifuType", type);
        intent.putExtra("order_id", order[0]);
        intent.putExtra("order_sn", order[1]);
        return intent;
    }

    /**
     * Waits for the screen to finish, then reads its result code, or 0 if the result has no
     * ResultType.
     */
    private static int resultOf(PayActivity pay) {
        waitUntil("the pay screen to finish", pay::isFinishing);
        return shadowOf(pay).getResultIntent().getIntExtra("ResultType", 0);
    }

    /**
     * A missing field reads as "", so the wait conditions that call equals on it never hit null.
     */
    private static String field(String sn, String name) {
        synchronized (server.data()) {
            JsonObject o = server.orders().get(sn);
            return o.has(name) ? o.get(name).getAsString() : "";
        }
    }

    @Test
    public void wechatPayReturnsThroughTheEntryScreenAndIsPolledUntilPaid() throws Exception {
        freshUser();
        String[] order = placeOrder("1005", 1, createAddress("王五"));
        Application app = RuntimeEnvironment.getApplication();
        // Makes the WeChat package look installed; the finally removes it again, so the other test
        // finds WeChat missing.
        WeChat.install();
        try {
            ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent(0, order)).setup();
            PayActivity pay = controller.get();
            // Fetching the WeChat pay data records pay_type wxpay on the server, which shows the
            // fetch is done.
            waitUntil("the WeChat pay data", () -> field(order[1], "pay_type").equals("wxpay"));

            // WeChat answers through the SDK's own channel to the app's WXPayEntryActivity.
            PayResp resp = new PayResp();
            resp.errCode = 0;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://pay";
            args.bundle = bundle;
            MMessageActV2.send(app, args);
            // send only records the start of WXPayEntryActivity, so the test builds that activity
            // by hand from the recorded intent.
            Intent back = shadowOf(app).getNextStartedActivity();
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
            assertTrue(entry.isFinishing());
            // The entry screen stores the errCode as a string in User and finishes at once.
            assertEquals("0", User.getInstance().getWx_zhifu_code());

            // Pausing and resuming acts like coming back from WeChat; the server does not show the
            // order paid yet, so the screen stays open.
            controller.pause().resume();
            assertFalse(pay.isFinishing());
            Billing.markPaid(server, order[1], "wxpay");
            // Once the server shows it paid, polling ends with 10000, the success code.
            assertEquals(10000, resultOf(pay));
        } finally {
            shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        }
    }

    @Test
    public void alipayFailureMissingWechatAndMissingOrderEachEndTheirOwnWay() throws Exception {
        freshUser();
        String[] order = placeOrder("1005", 1, createAddress("赵六"));

        // The Alipay SDK cannot reach Alipay here, so its answer is not 9000: payment failed.
        PayActivity alipay = Robolectric.buildActivity(PayActivity.class, payIntent(1, order)).setup().get();
        // 1002 is the failure code; the pay data request still recorded alipay, and the order
        // stays wait_pay.
        assertEquals(1002, resultOf(alipay));
        assertEquals("alipay", field(order[1], "pay_type"));
        assertEquals("wait_pay", field(order[1], "state"));

        PayActivity wechat = Robolectric.buildActivity(PayActivity.class, payIntent(0, order)).setup().get();
        // With no WeChat package, the screen finishes with 1005 after showing a toast.
        assertEquals(1005, resultOf(wechat));
        assertEquals("微信客户端尚未安装，请确认", ShadowToast.getTextOfLatestToast());

        // An intent with no order extras gets a toast, and the screen stays open without
        // finishing.
        PayActivity none = Robolectric.buildActivity(PayActivity.class, new Intent()).setup().get();
        assertEquals("订单为空", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
    }
}
