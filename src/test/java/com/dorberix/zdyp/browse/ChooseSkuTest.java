/*
 * Tests the SKU chooser of the goods detail screen. Tapping the cart, buy or SKU row opens a
 * GoodsDetailsChoseSKUView in a popup; chooser waits for it and its attribute rows, and choose
 * taps a value. Adding to the cart is checked through PhemeRuntimeData's cart count and the
 * server's cart read back with a blocking request; buying now starts MakeSureOrderActivity with a
 * key that checkout resolves against the server's stored checkouts by reflection. The quantity
 * test adds a temporary goods record copied from an existing one, and the last test covers the
 * login and bind-mobile detours before buying.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.PopupWindow;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUView;
import com.dorberix.zdyp.ui.order.MakeSureOrderActivity;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.utils.PhemeRuntimeData;
import com.google.gson.JsonObject;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.http.HttpNetWork;

import java.util.Arrays;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing a SKU in the goods detail's chooser, adding it to the cart and buying it now. */
public class ChooseSkuTest extends AppTestCase {

    /** The chooser the last tap opened in a popup. */
    static GoodsDetailsChoseSKUView chooser() {
        // Defaults to the "口味" attribute row; goods without it pass "规格" instead.
        return chooser("口味");
    }

    static GoodsDetailsChoseSKUView chooser(String attr) {
        // Waits for a popup, then for the attribute's label inside it, so the returned chooser
        // already has its rows bound.
        waitUntil("the chooser", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        waitUntil("the chooser's rows", () -> visibleTexts(popup.getContentView()).contains(attr));
        return (GoodsDetailsChoseSKUView) popup.getContentView();
    }

    static void choose(View sku, String value) {
        Rows.tappable(sku, value).performClick();
        waitUntil("the choice of " + value, () -> true);
    }

    /** The cart lines the server holds, as the app's getCartData request returns them. */
    static String cart() {
        // toBlocking().first() waits on the request synchronously and takes its single response.
        MResponse response = HttpNetWork.getInstance().getPhemeApi().getCartData().toBlocking().first();
        return response.getData();
    }

    @Test
    public void chooseAddToCartAndBuyNow() throws Exception {
        registerAccount("13980000017", "123456");
        loginAs("13980000017", "123456");
        GoodsDetailActivity detail = GoodsDetailTest.openDetail("遂昌长粽");
        // The count before adding, so the check below is relative to whatever the cart held.
        int count = PhemeRuntimeData.getInstance().getCartsCount();

        detail.findViewById(R.id.act_goodsdetail_cart).performClick();
        GoodsDetailsChoseSKUView sku = chooser();
        // With nothing chosen, the header names both attributes still to choose.
        assertTrue(visibleTexts(sku).contains("请选择口味;规格"));
        choose(sku, "蛋黄肉粽");
        // The toast names the attribute still unchosen.
        sku.findViewById(R.id.act_goodsdetail_cart).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        choose(sku, "8只装");
        // Both choices made, the chooser shows this SKU's price and the chosen values.
        assertTrue(visibleTexts(sku).containsAll(Arrays.asList("¥ 69.90", "已选：\"蛋黄肉粽\";\"8只装\"")));
        // The plus tap raises the quantity from 1 to 2, so the cart count rises by 2.
        sku.findViewById(R.id.view_goods_num_jia).performClick();
        sku.findViewById(R.id.act_goodsdetail_cart).performClick();
        waitUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count + 2, PhemeRuntimeData.getInstance().getCartsCount());
        String lines = cart();
        // The server may send sku_id as a string or a number, so either form is accepted.
        assertTrue(lines, lines.contains("\"sku_id\":\"1002\"") || lines.contains("\"sku_id\":1002"));
        // A successful add closes the chooser.
        waitUntil("the chooser closed", () -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Buy now keeps the choice and goes on to confirm the order.
        detail.findViewById(R.id.act_goodsdetail_buy).performClick();
        // The reopened chooser keeps the choice, and the checkout line carries SKU 1002 with the
        // quantity 2 set above.
        GoodsDetailsChoseSKUView buy = chooser();
        assertTrue(visibleTexts(buy).contains("已选：\"蛋黄肉粽\";\"8只装\""));
        buy.findViewById(R.id.act_goodsdetail_buy).performClick();
        waitUntil("the order confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = startedFrom(detail);
        assertEquals(MakeSureOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("[{\"sku_id\":\"1002\",\"number\":2,\"cart_id\":\"0\"}]", checkout(confirm.getStringExtra("key")));
    }

    /** Quantity stays within 1..stock of the chosen SKU, and within 200. */
    @Test
    public void quantityBounds() throws Exception {
        // Logged out, since the quantity checks need no account.
        logout();
        GoodsDetailActivity detail = GoodsDetailTest.openDetail("遂昌长粽");
        detail.findViewById(R.id.act_goodsdetail_info_skulayout).performClick();
        GoodsDetailsChoseSKUView sku = chooser();
        choose(sku, "红豆粽");
        choose(sku, "8只装");
        EditText num = sku.findViewById(R.id.view_goods_num_text);
        // 25 plus taps stop at 20, the chosen SKU's stock.
        for (int i = 0; i < 25; i++) {
            sku.findViewById(R.id.view_goods_num_jia).performClick();
        }
        waitUntil("the count", () -> true);
        assertEquals("20", num.getText().toString());
        // Typing above the stock is clamped to 20, and typing 0 is raised to 1.
        num.setText("300");
        waitUntil("the count", () -> true);
        assertEquals("20", num.getText().toString());
        num.setText("0");
        waitUntil("the count", () -> true);
        assertEquals("1", num.getText().toString());
        // Minus at 1 leaves 1.
        sku.findViewById(R.id.view_goods_num_jian).performClick();
        waitUntil("the count", () -> true);
        assertEquals("1", num.getText().toString());

        try (ServerData goods = new ServerData(server, "goods")) {
            JsonObject many;
            // The record is the server's live object, so it is read under the server data's lock
            // and deep-copied so the edits below leave record 8 unchanged.
            synchronized (server.data()) {
                many = ((JsonObject) goodsRecord("8")).deepCopy();
            }
            many.addProperty("id", "96");
            many.addProperty("spu_sn", "SPU96");
            many.addProperty("name", "大包菊米");
            // Stock 500 is above the 200 cap, so the cap, not stock, limits this SKU's quantity.
            many.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 500);
            goods.put("96", many);
            try {
                GoodsDetailActivity big = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("spu_sn", "SPU96")).setup().get();
                waitUntil("the goods detail", () -> visibleTexts(big.binding.getRoot()).contains("大包菊米"));
                big.findViewById(R.id.act_goodsdetail_cart).performClick();
                // Waits until the latest popup holds a different chooser from the earlier one.
                waitUntil("its chooser", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != sku);
                GoodsDetailsChoseSKUView one = (GoodsDetailsChoseSKUView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                EditText count = one.findViewById(R.id.view_goods_num_text);
                // Typing 250 is clamped to 200, and a plus tap at 200 leaves it there.
                count.setText("250");
                waitUntil("the count", () -> true);
                assertEquals("200", count.getText().toString());
                one.findViewById(R.id.view_goods_num_jia).performClick();
                waitUntil("the count", () -> true);
                assertEquals("200", count.getText().toString());
            } finally {
                // Removed even when an assertion fails, so later tests never see record 96.
                goods.remove("96");
            }
        }
    }

    /** Buying logged out goes through Login and on; a WeChat-only account goes through binding a mobile and on. */
    @Test
    public void buyNowLoginAndBindDetours() throws Exception {
        logout();
        GoodsDetailActivity detail = GoodsDetailTest.openDetail("遂昌菊米");
        detail.findViewById(R.id.act_goodsdetail_buy).performClick();
        GoodsDetailsChoseSKUView sku = chooser("规格");
        // Logged out, buy in the chooser shows a log-in toast and starts Login instead of the
        // order.
        sku.findViewById(R.id.act_goodsdetail_buy).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent loginIntent = startedFrom(detail);
        assertEquals(Login.class.getName(), loginIntent.getComponent().getClassName());
        registerAccount("13980000018", "123456");
        Login login = Robolectric.buildActivity(Login.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.txtMobile)).setText("13980000018");
        ((EditText) login.findViewById(R.id.txtPassWord)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil("the login", login::isFinishing);
        // Handing Login's result back to the detail screen makes it continue to order confirmation
        // with the same choice, SKU 1015 with quantity 1.
        shadowOf(detail).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil("the order confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = startedFrom(detail);
        assertEquals(MakeSureOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("[{\"sku_id\":\"1015\",\"number\":1,\"cart_id\":\"0\"}]", checkout(confirm.getStringExtra("key")));

        logout();
        wechatLogin("wx_13980000019", "菊米微信");
        // A detail screen built for SPU1003 directly, under the WeChat-only login.
        GoodsDetailActivity wechat = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("spu_sn", "SPU1003")).setup().get();
        waitUntil("the goods detail", () -> visibleTexts(wechat.binding.getRoot()).contains("遂昌菊米"));
        wechat.findViewById(R.id.act_goodsdetail_buy).performClick();
        GoodsDetailsChoseSKUView wsku = chooser("规格");
        wsku.findViewById(R.id.act_goodsdetail_buy).performClick();
        // The bind-mobile screen starts before the toast is checked, so waiting for it also waits
        // for the toast.
        waitUntil("the bind detour", () -> shadowOf(wechat).peekNextStartedActivity() != null);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        Intent bindIntent = startedFrom(wechat);
        assertEquals(BindMobileActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
        String mobile = "13980000019";
        bindMobile(bind, mobile);
        // Handing the bind result back resumes the purchase with the same choice.
        shadowOf(wechat).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitUntil("the order confirmation", () -> shadowOf(wechat).peekNextStartedActivity() != null);
        Intent after = startedFrom(wechat);
        assertEquals(MakeSureOrderActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("[{\"sku_id\":\"1015\",\"number\":1,\"cart_id\":\"0\"}]", checkout(after.getStringExtra("key")));
    }

    @SuppressWarnings("unchecked")
    private static Object goodsRecord(String id) throws Exception {
        // The server keeps goods in a private field reached by reflection; the returned record is
        // live, so callers read it under the server data's lock as quantityBounds does.
        java.lang.reflect.Field field = server.data().getClass().getDeclaredField("goods");
        field.setAccessible(true);
        return ((java.util.Map<String, Object>) field.get(server.data())).get(id);
    }

    /** The lines of the checkout the server keeps under this key. */
    @SuppressWarnings("unchecked")
    static String checkout(String key) throws Exception {
        java.lang.reflect.Field field = server.data().getClass().getDeclaredField("checkouts");
        field.setAccessible(true);
        // Reads under the server data's lock; returns null when no checkout is stored under the
        // key, otherwise its "lines" array as JSON text.
        synchronized (server.data()) {
            JsonObject co = ((java.util.Map<String, JsonObject>) field.get(server.data())).get(key);
            return co == null ? null : co.get("lines").toString();
        }
    }
}
