package stubserver;

import static stubserver.Db.*;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Test code alone marks an order paid: the server replacement, as a billing stand-in, answers every
 * pay-status poll as unpaid until a test calls this.
 */
public final class Billing {

    private Billing() {
    }

    /** Marks an unpaid order paid with "alipay" or "wxpay", with what a real payment would change. */
    public static void markPaid(StubServer server, String sn, String payType) {
        Db db = server.db;
        synchronized (db) {
            server.orders.expire();
            JsonObject o = db.orders.get(sn);
            if (o == null || !s(o, "state").equals("wait_pay")) throw new IllegalStateException("not an unpaid order: " + sn);
            o.addProperty("pay_type", payType);
            o.addProperty("pay_time", now());
            JsonObject u = db.user(s(o, "user_id"));
            if (s(o, "type").equals("recharge")) {
                o.addProperty("state", "confirmed");
                u.addProperty("reward_money", String.valueOf(n(u, "reward_money") + n(o, "reward_money")));
                db.gifts.add(obj("id", db.id(), "user_id", s(u, "id"), "title", "充值", "amount", s(o, "reward_money"), "source", "1", "created_at", now()));
                return;
            }
            o.addProperty("state", "wait_deliver");
            JsonObject bound = db.geniuses.get(s(u, "binding_genius_id"));
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                JsonObject g = db.skus.get(s(l, "sku_id"))[0];
                g.addProperty("sale_count", n(g, "sale_count") + n(l, "number"));
                BigDecimal rebate = dec(l, "rebate").multiply(BigDecimal.valueOf(n(l, "number")));
                if (bound != null && rebate.signum() > 0)
                    db.incomes.add(obj("id", db.id(), "user_id", s(bound, "user_id"), "from_user_id", s(u, "id"), "title", "粉丝购物返利",
                            "desc", s(l, "sku_name") + " x" + n(l, "number"), "amount", money(rebate), "effective_time", now()));
            }
        }
    }
}
