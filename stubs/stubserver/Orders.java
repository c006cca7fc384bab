// A small replacement of the app's server for local runs and tests: orders (buy now, from the cart,
// recharge), confirmation, list, detail, cancel, receipt, packages, and Alipay/WeChat pay data. As a
// billing stand-in it never marks an order paid: only test code does (src/test/java/stubserver/Billing.java).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.Db.*;

class Orders {
    private static final String[] TIMES = {"created_at", "pay_time", "shipping_time", "confirm_time", "cancel_time", "refunding_time", "refunded_time"};
    private final Db db;

    Orders(Db db) { this.db = db; }

    void routes(StubServer s) {
        s.on("POST", "api/orders/new", r -> {
            JsonObject u = buyer(r);
            List<JsonObject> lines = lines(r.p("skus"));
            for (JsonObject l : lines) check(l);
            String key = token();
            db.checkouts.put(key, obj("user_id", s(u, "id"), "lines", lines));
            return obj("key", key);
        });
        s.on("POST", "api/orders/confirm", r -> {
            JsonObject u = r.user(), co = checkout(r, u);
            JsonObject a = db.addresses.get(r.p("address_id"));
            if (a == null || !s(a, "user_id").equals(s(u, "id"))) a = null;
            for (JsonObject x : db.addresses.values())
                if (a == null && s(x, "user_id").equals(s(u, "id")) && s(x, "is_default").equals("1")) a = x;
            for (JsonObject x : db.addresses.values()) if (a == null && s(x, "user_id").equals(s(u, "id"))) a = x;
            JsonObject o = build(u, list(co.getAsJsonArray("lines")), a);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : groups(o)) {
                g.add("skus_amount", g.remove("sku_amount"));
                groups.add(g);
            }
            return obj("address", a == null ? null : Shop.address(a), "groups", groups,
                    "orders", obj("shipping_fee", s(o, "shipping_fee"), "total_amount", s(o, "pay_amount"), "skus_amount", s(o, "skus_amount")),
                    "pay_types", db.config.get("pay_types"));
        });
        s.on("POST", "api/orders/store", r -> {
            JsonObject u = r.user(), co = checkout(r, u), a = db.addresses.get(r.p("address_id"));
            if (a == null || !s(a, "user_id").equals(s(u, "id"))) throw new StubServer.Refuse("收货地址信息不完整，请填写收货地址");
            List<JsonObject> lines = list(co.getAsJsonArray("lines"));
            for (JsonObject l : lines) check(l);
            JsonObject o = build(u, lines, a);
            for (JsonObject l : lines) {
                JsonObject sku = db.skus.get(s(l, "sku_id"))[1];
                sku.addProperty("stock", n(sku, "stock") - n(l, "number"));
                JsonObject cart = db.carts.get(s(l, "cart_id"));
                if (cart != null && s(cart, "owner").equals("u" + s(u, "id"))) db.carts.remove(s(cart, "id"));
            }
            db.checkouts.remove(r.p("key"));
            db.orders.put(s(o, "order_sn"), o);
            r.msg = "下单成功";
            return obj("order_id", s(o, "id"), "order_sn", s(o, "order_sn"));
        });
        s.on("POST", "api/orders/direct", r -> {
            JsonObject u = buyer(r);
            List<JsonObject> lines = lines(r.p("skus"));
            JsonObject item = null;
            for (JsonObject g : list(db.rewardGoods)) if (!lines.isEmpty() && s(g, "sku_id").equals(s(lines.get(0), "sku_id"))) item = g;
            if (item == null) throw new StubServer.Refuse("充值商品不存在");
            JsonObject o = newOrder(u, "recharge");
            o.addProperty("skus_amount", money(dec(item, "sku_price")));
            o.addProperty("shipping_fee", "0.00");
            o.addProperty("pay_amount", money(dec(item, "sku_price")));
            o.addProperty("reward_money", s(item, "reward_money"));
            o.add("lines", el(Collections.singletonList(obj("id", db.id(), "sku_id", s(item, "sku_id"), "sku_sn", s(item, "sku_sn"),
                    "sku_name", "充值" + s(item, "reward_money") + "颗", "sku_attr", "", "pay_price", s(item, "sku_price"), "number", 1))));
            db.orders.put(s(o, "order_sn"), o);
            return obj("order_id", s(o, "id"), "order_sn", s(o, "order_sn"));
        });
        s.on("GET", "api/user/order-list", r -> {
            JsonObject u = r.user();
            expire();
            String want = r.p("state");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : db.orders.values()) {
                if (!s(o, "user_id").equals(s(u, "id")) || !s(o, "type").equals("goods")) continue;
                String st = s(o, "state");
                if (want.isEmpty() || want.equals("all") || want.equals("wait_paid") && st.equals("wait_pay")
                        || want.equals("wait_deliver") && (st.equals("wait_deliver") || st.equals("prepare_goods"))
                        || want.equals("wait_confirm") && st.equals("delivered"))
                    list.add(0, obj("id", s(o, "id"), "order_sn", s(o, "order_sn"), "pay_amount", s(o, "pay_amount"), "state", st,
                            "created_at", s(o, "created_at"), "order_skus", lineViews(o)));
            }
            JsonObject page = r.page(list, 15);
            int[] c = stateCount(db, s(u, "id"));
            page.add("state_count", obj("wait_paid", c[0], "wait_deliver", c[1], "wait_confirm", c[2]));
            return page;
        });
        s.on("GET", "api/user/order-info/{id}", r -> {
            JsonObject o = own(r, r.g(0)), d = obj("id", n(o, "id"), "order_sn", s(o, "order_sn"), "state", s(o, "state"),
                    "create_time", s(o, "created_at"), "colse_time", n(o, "close_at"), "pay_type", s(o, "pay_type"),
                    "pay_type_choice", db.config.get("pay_types"), "shipping_fee", s(o, "shipping_fee"), "skus_amount", s(o, "skus_amount"),
                    "pay_amount", s(o, "pay_amount"), "order_skus", groups(o));
            for (String t : TIMES) if (!s(o, t).isEmpty()) d.addProperty(t, s(o, t));
            JsonObject a = o.getAsJsonObject("address");
            if (a != null) for (String k : new String[]{"consignee", "mobile", "province_name", "city_name", "district_name", "address"})
                d.addProperty(k, s(a, k));
            return d;
        });
        s.on("POST", "api/orders/cancel", r -> {
            JsonObject o = own(r, r.need("order_sn", "订单号"));
            String st = s(o, "state");
            if (!st.equals("wait_pay") && !st.equals("wait_deliver")) throw new StubServer.Refuse("当前订单状态不能取消");
            release(o, st.equals("wait_pay") ? "cancel" : "refunding");
            r.msg = st.equals("wait_pay") ? "订单已取消" : "已申请退款";
            return null;
        });
        s.on("PATCH", "api/user/order-complete/{sn}", r -> {
            JsonObject o = own(r, r.g(0));
            if (!s(o, "state").equals("delivered")) throw new StubServer.Refuse("当前订单状态不能确认收货");
            o.addProperty("state", "confirmed");
            o.addProperty("confirm_time", now());
            r.msg = "已确认收货";
            return null;
        });
        s.on("GET", "api/user/order-package/{sn}", r -> obj("package_list", own(r, r.g(0)).get("packages")));
        s.on("GET", "waybill/{no}", r -> {
            for (JsonObject o : db.orders.values())
                for (JsonObject p : list(o.getAsJsonArray("packages")))
                    for (JsonObject w : list(p.getAsJsonArray("package_way_bills")))
                        if (s(w, "waybill_no").equals(r.g(0)))
                            return StubServer.Raw.html(s(w, "shipping_name") + " " + r.g(0), "<p>" + s(o, "shipping_time") + " 已发货</p>");
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        });
        s.on("POST", "api/order/alipay", r -> {
            JsonObject o = payable(r, "alipay");
            String biz = obj("out_trade_no", s(o, "order_sn"), "total_amount", s(o, "pay_amount"), "subject", "订单" + s(o, "order_sn"),
                    "product_code", "QUICK_MSECURITY_PAY").toString();
            TreeMap<String, String> p = new TreeMap<>();
            p.put("app_id", s(db.config, "alipay_app_id"));
            p.put("biz_content", biz);
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("notify_url", r.base() + "/api/order/alipay/notify");
            p.put("sign_type", "RSA2");
            p.put("timestamp", now());
            p.put("version", "1.0");
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) b.append(e.getKey()).append('=').append(enc(e.getValue())).append('&');
            // For Alipay, sign_type RSA2 means an RSA signature over SHA-256, made with the
            // merchant's private key. This stub's sign is instead the Base64 of a hex SHA-256
            // digest, produced by hash(). That digest covers the query string, including its
            // trailing '&', followed by the per-run db.secret.
            b.append("sign=").append(enc(Base64.getEncoder().encodeToString(hash(b + db.secret).getBytes(StandardCharsets.UTF_8))));
            return obj("alipay_data", b.toString());
        });
        s.on("POST", "api/order/wxpay", r -> {
            JsonObject o = payable(r, "wxpay");
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", s(db.config, "wx_app_id"));
            p.put("partnerid", s(db.config, "wx_partner_id"));
            // In WeChat Pay, prepay ids come from the unified order API. This stub builds one from
            // the current time and a hash of the order number, so it names no WeChat transaction.
            // The sign below follows WeChat's pattern: MD5 over the sorted pairs plus "key=",
            // uppercased. It uses the random db.secret where WeChat uses the merchant's API key.
            p.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hash(s(o, "order_sn")).substring(0, 16));
            p.put("noncestr", token());
            p.put("timestamp", String.valueOf(epoch()));
            p.put("package", "Sign=WXPay");
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            p.put("sign", md5(b + "key=" + db.secret).toUpperCase(Locale.ROOT));
            return el(p);
        });
        s.on("GET", "api/orders/{sn}/is_paid", r -> {
            JsonObject o = own(r, r.g(0));
            if (s(o, "pay_time").isEmpty()) throw new StubServer.Refuse("订单未支付");
            r.msg = "支付成功";
            return obj("order_sn", s(o, "order_sn"), "state", s(o, "state"));
        });
    }

    /** Counts of the user's goods orders: wait_pay, wait_deliver, delivered. */
    static int[] stateCount(Db db, String userId) {
        int[] c = new int[3];
        for (JsonObject o : db.orders.values()) {
            if (!s(o, "user_id").equals(userId) || !s(o, "type").equals("goods")) continue;
            String st = s(o, "state");
            if (st.equals("wait_pay") && n(o, "close_at") > epoch()) c[0]++;
            if (st.equals("wait_deliver") || st.equals("prepare_goods")) c[1]++;
            if (st.equals("delivered")) c[2]++;
        }
        return c;
    }

    void ship(String sn, String shippingName, String waybillNo) {
        JsonObject o = db.orders.get(sn);
        if (o == null || !s(o, "state").equals("wait_deliver")) throw new IllegalStateException("not a paid, unshipped order: " + sn);
        o.addProperty("state", "delivered");
        o.addProperty("shipping_time", now());
        List<JsonObject> skus = new ArrayList<>();
        String pid = db.id();
        for (JsonObject l : list(o.getAsJsonArray("lines")))
            skus.add(obj("sku_id", s(l, "sku_id"), "sku_sn", s(l, "sku_sn"), "sku_name", s(l, "sku_name"), "sku_number", s(l, "number"),
                    "sku_price", s(l, "pay_price"), "sku_attr", s(l, "sku_attr"), "sku_img_url", s(l, "sku_img_url"), "package_id", Integer.parseInt(pid)));
        JsonObject bill = obj("url", "{base}/waybill/" + waybillNo, "waybill_no", waybillNo, "shipping_code", hash(shippingName).substring(0, 6),
                "shipping_name", shippingName, "package_id", pid);
        o.getAsJsonArray("packages").add(obj("id", pid, "package_sn", "PK" + pid, "package_skus", skus, "package_way_bills", Collections.singletonList(bill)));
    }

    // ---- helpers ----
    private JsonObject buyer(StubServer.Req r) {
        JsonObject u = r.user();
        if (s(u, "mobile").isEmpty()) throw new StubServer.Refuse(3, "请先绑定手机号", 0, null, 200);
        return u;
    }

    private static List<JsonObject> lines(String skus) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(skus).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                out.add(obj("sku_id", s(x, "sku_id"), "number", n(x, "number"), "cart_id", s(x, "cart_id")));
            }
        } catch (Exception e) {
            throw new StubServer.Refuse("商品信息有误");
        }
        if (out.isEmpty()) throw new StubServer.Refuse("请选择商品");
        return out;
    }

    private void check(JsonObject line) {
        JsonObject[] gs = db.skus.get(s(line, "sku_id"));
        if (gs == null) throw new StubServer.Refuse("商品规格不存在");
        if (!"active".equals(s(gs[0], "state"))) throw new StubServer.Refuse(s(gs[0], "name") + " 已下架");
        if (n(line, "number") < 1) throw new StubServer.Refuse("请选择购买数量");
        if (n(line, "number") > n(gs[1], "stock")) throw new StubServer.Refuse(s(gs[0], "name") + " 库存不足");
    }

    private JsonObject checkout(StubServer.Req r, JsonObject u) {
        JsonObject co = db.checkouts.get(r.p("key"));
        if (co == null || !s(co, "user_id").equals(s(u, "id"))) throw new StubServer.Refuse("订单已失效，请重新下单");
        return co;
    }

    private JsonObject newOrder(JsonObject u, String type) {
        String id = db.id();
        return obj("id", id, "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "user_id", s(u, "id"), "type", type,
                "state", "wait_pay", "created_at", now(), "close_at", epoch() + n(db.config, "pay_timeout_minutes") * 60L, "packages", new JsonArray());
    }

    /** An order from checkout lines (not stored): lines priced now, shipping free from the config's baoyou amount. */
    private JsonObject build(JsonObject u, List<JsonObject> lines, JsonObject address) {
        JsonObject o = newOrder(u, "goods");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject[] gs = db.skus.get(s(l, "sku_id"));
            total = total.add(dec(gs[1], "price").multiply(BigDecimal.valueOf(n(l, "number"))));
            out.add(obj("id", db.id(), "sku_id", s(gs[1], "id"), "sku_sn", s(gs[1], "sku_sn"), "spu_id", s(gs[0], "id"), "spu_sn", s(gs[0], "spu_sn"),
                    "county_id", s(gs[0], "county_id"), "sku_name", s(gs[0], "name"), "sku_attr", Shop.skuAttr(gs[0], gs[1]),
                    "sku_img_url", s(gs[1], "img_url").isEmpty() ? s(gs[0], "cover_img") : s(gs[1], "img_url"),
                    "pay_price", s(gs[1], "price"), "rebate", s(gs[1], "rebate"), "number", n(l, "number")));
        }
        BigDecimal fee = total.compareTo(dec(db.config, "baoyou")) >= 0 ? BigDecimal.ZERO : dec(db.config, "shipping_fee");
        o.add("lines", out);
        o.addProperty("skus_amount", money(total));
        o.addProperty("shipping_fee", money(fee));
        o.addProperty("pay_amount", money(total.add(fee)));
        if (address != null) o.add("address", Shop.address(address));
        return o;
    }

    private static List<JsonObject> lineViews(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : list(o.getAsJsonArray("lines")))
            l.add(obj("id", s(x, "id"), "order_id", s(o, "id"), "sku_name", s(x, "sku_name"), "sku_attr", s(x, "sku_attr"),
                    "sku_img_url", s(x, "sku_img_url"), "pay_price", s(x, "pay_price"), "number", n(x, "number"),
                    "spu_id", s(x, "spu_id"), "spu_sn", s(x, "spu_sn"), "county_id", s(x, "county_id")));
        return l;
    }

    /** The order's lines grouped by county, as order detail and confirmation show them. */
    private List<JsonObject> groups(JsonObject o) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject l : lineViews(o)) {
            JsonObject c = db.counties.get(s(l, "county_id"));
            JsonObject g = groups.computeIfAbsent(s(l, "county_id"), k -> obj("county_id", k, "county_name", s(c, "name"),
                    "county_avatar", s(c, "avatar"), "sku_amount", "0", "order_skus", new JsonArray()));
            l.addProperty("county_name", s(c, "name"));
            l.addProperty("county_avatar", s(c, "avatar"));
            g.getAsJsonArray("order_skus").add(l);
            g.addProperty("sku_amount", money(dec(g, "sku_amount").add(dec(l, "pay_price").multiply(BigDecimal.valueOf(n(l, "number"))))));
        }
        return new ArrayList<>(groups.values());
    }

    /** The caller's order by id or order_sn (the detail screen passes the id in the order_sn slot). */
    private JsonObject own(StubServer.Req r, String idOrSn) {
        JsonObject u = r.user();
        expire();
        for (JsonObject o : db.orders.values())
            if ((s(o, "id").equals(idOrSn) || s(o, "order_sn").equals(idOrSn)) && s(o, "user_id").equals(s(u, "id"))) return o;
        throw new StubServer.Refuse("订单不存在");
    }

    private JsonObject payable(StubServer.Req r, String type) {
        JsonObject o = own(r, r.need("order_id", "订单"));
        if (!s(o, "state").equals("wait_pay")) throw new StubServer.Refuse("订单状态已变更，无法支付");
        o.addProperty("pay_type", type);
        return o;
    }

    /** Unpaid orders past their close time are cancelled and their stock returned. */
    void expire() {
        for (JsonObject o : db.orders.values())
            if (s(o, "state").equals("wait_pay") && n(o, "close_at") <= epoch()) release(o, "cancel");
    }

    private void release(JsonObject o, String state) {
        o.addProperty("state", state);
        o.addProperty(state + "_time", now());
        if (s(o, "type").equals("goods"))
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                JsonObject sku = db.skus.get(s(l, "sku_id"))[1];
                sku.addProperty("stock", n(sku, "stock") + n(l, "number"));
            }
    }

    private static String enc(String v) {
        try { return URLEncoder.encode(v, "UTF-8"); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
