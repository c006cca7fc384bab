package com.dorberix.zdyp.order;

import static org.junit.Assert.fail;

import android.app.Dialog;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import rx.Observable;

/** Set-up shared by the cart, order, pay and address tests: fresh accounts and their cart and orders. */
public abstract class OrderTestCase extends AppTestCase {

    private static int nextMobile = 0;

    /** Registers a fresh account (mobile 1393...) through the register endpoints and logs it in. */
    protected static String freshUser() throws Exception {
        String mobile = String.format("1393%07d", ++nextMobile);
        registerAccount(mobile, "123456");
        loginAs(mobile, "123456");
        return mobile;
    }

    /** The answer of a request that must succeed. */
    protected static MResponse call(Observable<MResponse> request) {
        MResponse response = request.toBlocking().first();
        if (!response.doesSuccess()) {
            fail("refused: " + response.getBiz_msg());
        }
        return response;
    }

    protected static JsonObject data(MResponse response) {
        return new JsonParser().parse(response.getData()).getAsJsonObject();
    }

    /** Puts a line in the logged-in user's cart as the goods screens do. */
    protected static void addCart(String skuId, int number) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("sku_id", Integer.valueOf(skuId));
        map.put("sku_number", number);
        call(HttpNetWork.getInstance().getPhemeApi().addCart(map));
    }

    /**
     * Puts a line straight into the server's cart store, for goods the add-to-cart endpoint refuses
     * (off sale, out of stock), as lines added before such a change would be.
     */
    @SuppressWarnings("unchecked")
    protected static void putCartLine(String mobile, String skuId, int number) throws Exception {
        Object db = server.data();
        synchronized (db) {
            Field carts = db.getClass().getDeclaredField("carts");
            carts.setAccessible(true);
            String id = String.valueOf(900000 + ((Map<String, JsonObject>) carts.get(db)).size() + nextMobile * 100);
            JsonObject line = new JsonObject();
            line.addProperty("id", id);
            line.addProperty("owner", "u" + server.userByMobile(mobile).get("id").getAsString());
            line.addProperty("sku_id", skuId);
            line.addProperty("number", number);
            ((Map<String, JsonObject>) carts.get(db)).put(id, line);
        }
    }

    /** Orders the SKU for the logged-in user (buy now, default address) and returns {order_id, order_sn}. */
    protected static String[] placeOrder(String skuId, int number, String addressId) {
        HashMap<String, String> buy = new HashMap<>();
        buy.put("skus", "[{\"sku_id\":\"" + skuId + "\",\"number\":" + number + ",\"cart_id\":0}]");
        String key = data(call(HttpNetWork.getInstance().getPhemeApi().ordersNew(buy))).get("key").getAsString();
        HashMap<String, String> store = new HashMap<>();
        store.put("key", key);
        store.put("address_id", addressId);
        JsonObject created = data(call(HttpNetWork.getInstance().getPhemeApi().CreateOrder(store)));
        return new String[]{created.get("order_id").getAsString(), created.get("order_sn").getAsString()};
    }

    /** Creates an address for the logged-in user and returns its id. */
    protected static String createAddress(String consignee) {
        HashMap<String, String> map = new HashMap<>();
        map.put("consignee", consignee);
        map.put("mobile", "13900000000");
        map.put("province_id", "1");
        map.put("city_id", "12");
        map.put("district_id", "122");
        map.put("address", "北街1号");
        map.put("is_default", "1");
        return data(call(HttpNetWork.getInstance().getPhemeApi().createAddress(map))).get("id").getAsString();
    }

    /** Presses the confirm button of the shown KLMAlertDialog. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            fail("no dialog shown");
        }
        dialog.findViewById(R.id.library_alert_confirm).performClick();
    }
}
