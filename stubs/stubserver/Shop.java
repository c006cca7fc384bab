// A small replacement of the app's server for local runs and tests: the catalogue (home pages, counties,
// spokespeople, goods), share and base configs, version check, addresses with the region tree, and carts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

import static stubserver.Db.*;

class Shop {
    private final Db db;

    Shop(Db db) { this.db = db; }

    void routes(StubServer s) {
        s.on("GET", "api/home/{id}", r -> home(r.g(0)));
        s.on("GET", "api/v2/home", r -> home(""));
        s.on("GET", "api/county/intro/{id}", r -> {
            JsonObject c = county(r.g(0));
            return obj("county_id", s(c, "id"), "county_name", s(c, "name"), "detailed_position", s(c, "detailed_position"),
                    "avatar", s(c, "avatar"), "details_url", "{base}/county/" + s(c, "id") + "/details", "medium", c.get("medium"),
                    "page_data", obj("tab", Arrays.asList("县域介绍", "代言人")));
        });
        s.on("GET", "api/county/genius/{id}", r -> {
            JsonObject c = county(r.g(0)), me = r.optUser();
            List<JsonObject> list = new ArrayList<>();
            JsonObject binding = obj("id", "0");
            for (JsonObject g : db.geniuses.values()) {
                if (!s(g, "county_id").equals(s(c, "id"))) continue;
                list.add(genius(g));
                if (me != null && s(me, "binding_genius_id").equals(s(g, "id"))) binding = genius(g);
            }
            return obj("genius_list", list, "binding", binding);
        });
        s.on("GET", "api/county/genius/index/{id}", r -> {
            JsonObject g = db.geniuses.get(r.g(0));
            if (g == null) throw new StubServer.Refuse("能人不存在");
            List<JsonObject> vs = new ArrayList<>();
            for (JsonObject v : Videos.sorted(db, s(g, "user_id"), null, true))
                vs.add(obj("id", s(v, "id"), "cover_url", s(v, "cover_url"), "content", s(v, "content"),
                        "likes_count", String.valueOf(Videos.likeCount(db, v)), "show_date", s(v, "created_at").substring(0, 10)));
            JsonObject head = genius(g);
            head.addProperty("intro", s(g, "intro"));
            head.addProperty("county_name", s(db.counties.get(s(g, "county_id")), "name"));
            head.addProperty("fans_count", Videos.fans(db, s(g, "id")).size());
            head.addProperty("video_count", vs.size());
            return obj("genius", head, "video", r.page(vs, 15));
        });
        s.on("GET", "api/goods/search", r -> {
            String name = r.p("search_name"), order = r.p("order_type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : db.goods.values())
                if ("active".equals(s(g, "state")) && s(g, "name").contains(name)) found.add(g);
            Comparator<JsonObject> by = order.equals("sale_number") ? Comparator.comparingInt(g -> -n(g, "sale_count"))
                    : order.equals("price_up") ? Comparator.comparing(g -> price(g, true))
                    : order.equals("price_down") ? Comparator.comparing((JsonObject g) -> price(g, true)).reversed()
                    : Comparator.comparing((JsonObject g) -> s(g, "active_time")).reversed();
            found.sort(by);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : found) out.add(spu(g));
            return obj("list", r.page(out, 15));
        });
        s.on("GET", "api/goods/{sn}", r -> {
            JsonObject g = goodsBySn(r.g(0));
            JsonObject c = db.counties.get(s(g, "county_id"));
            int count = 0;
            for (JsonObject x : db.goods.values()) if (s(x, "county_id").equals(s(g, "county_id")) && "active".equals(s(x, "state"))) count++;
            return obj("spu", spu(g), "group", obj("name", s(c, "name"), "avatar", s(c, "avatar"), "goods_num", count,
                    "county_id", n(c, "id")), "act", g.has("act") ? g.get("act") : obj("id", 0, "title", "", "content", "", "state", 0));
        });
        s.on("GET", "api/share/info", this::share);
        s.on("GET", "api/base/config", r -> obj("recharge_switch", s(db.config, "recharge_switch"), "reward_switch", s(db.config, "reward_switch"),
                "music_switch", s(db.config, "music_switch"), "reward_config", db.config.get("reward_config")));
        s.on("GET", "api/version", r -> {
            JsonObject v = db.config.getAsJsonObject("version");
            String mine = r.header("X-Version");
            boolean old = !mine.isEmpty() && compare(mine, s(v, "version_num")) < 0;
            boolean force = old && compare(mine, s(v, "min_version")) < 0;
            return obj("need_update", old ? "1" : "0", "force_update", force ? "1" : "0", "version", v);
        });
        s.on("GET", "api/address/region", r -> obj("regions", db.regions));
        s.on("GET", "api/address/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : mine(r.user())) list.add(address(a));
            list.sort(Comparator.comparing(a -> s(a, "is_default").equals("1") ? 0 : 1));
            return obj("addresses", list);
        });
        s.on("POST", "api/address/create", r -> {
            JsonObject u = r.user();
            if (mine(u).size() >= 20) throw new StubServer.Refuse("最多保存20个收货地址");
            JsonObject a = obj("id", db.id(), "user_id", s(u, "id"));
            r.msg = "添加成功";
            return address(saveAddress(r, u, a));
        });
        s.on("POST", "api/address/update/{id}", r -> {
            r.msg = "修改成功";
            return address(saveAddress(r, r.user(), ownAddress(r)));
        });
        s.on("GET", "api/address/delete/{id}", r -> {
            JsonObject a = ownAddress(r);
            db.addresses.remove(s(a, "id"));
            List<JsonObject> rest = mine(r.user());
            if (s(a, "is_default").equals("1") && !rest.isEmpty()) rest.get(0).addProperty("is_default", "1");
            r.msg = "删除成功";
            return null;
        });
        s.on("POST", "api/carts", r -> {
            JsonObject[] gs = sku(r.p("sku_id"));
            int number = r.num("sku_number", 0);
            if (number < 1) throw new StubServer.Refuse("请选择购买数量");
            if (!"active".equals(s(gs[0], "state"))) throw new StubServer.Refuse("商品已下架");
            JsonObject line = null;
            for (JsonObject c : db.carts.values())
                if (s(c, "owner").equals(r.cartOwner()) && s(c, "sku_id").equals(r.p("sku_id"))) line = c;
            int total = number + (line == null ? 0 : n(line, "number"));
            if (total > n(gs[1], "stock")) throw new StubServer.Refuse("库存不足");
            if (line == null) {
                line = obj("id", db.id(), "owner", r.cartOwner(), "sku_id", r.p("sku_id"));
                db.carts.put(s(line, "id"), line);
            }
            line.addProperty("number", total);
            r.msg = "添加成功";
            return obj("counts", cartCount(r.cartOwner()));
        });
        s.on("GET", "api/carts/count", r -> obj("counts", cartCount(r.cartOwner())));
        s.on("GET", "api/carts", this::cart);
        s.on("PUT", "api/carts/{id}", r -> {
            JsonObject line = ownLine(r);
            int number = r.num("sku_number", 0);
            if (number < 1) throw new StubServer.Refuse("购买数量不能小于1");
            if (number > n(sku(s(line, "sku_id"))[1], "stock")) throw new StubServer.Refuse("库存不足");
            line.addProperty("number", number);
            return cart(r);
        });
        s.on("DELETE", "api/carts/{id}", r -> {
            db.carts.remove(s(ownLine(r), "id"));
            r.msg = "删除成功";
            return cart(r);
        });
    }

    // ---- catalogue ----
    private JsonObject home(String countyId) {
        List<JsonObject> sections = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>(), goods = new ArrayList<>(), counties = new ArrayList<>(), banners = new ArrayList<>();
        JsonObject c = countyId.isEmpty() ? null : county(countyId);
        for (JsonObject b : list(db.banners)) if (s(b, "county_id").equals(countyId)) banners.add(b);
        for (JsonObject v : Videos.sorted(db, null, c == null ? null : countyId, false)) if (videos.size() < 4) videos.add(videoItem(v));
        List<JsonObject> gl = new ArrayList<>(db.goods.values());
        gl.sort(Comparator.comparingInt(g -> -n(g, "sale_count")));
        for (JsonObject g : gl)
            if ("active".equals(s(g, "state")) && (c == null || s(g, "county_id").equals(countyId)) && goods.size() < 6) goods.add(goodsItem(g));
        for (JsonObject x : db.counties.values()) counties.add(countyItem(x));
        if (c != null) sections.add(section("info", s(c, "name"), Collections.singletonList(countyItem(c))));
        sections.add(section("focus", "", banners));
        if (c == null) {
            sections.add(section("information", "资讯", list(db.news)));
            sections.add(section("venue_scrollbar", "县域场馆", counties));
        }
        sections.add(section("video", "精彩视频", videos));
        sections.add(section("goods_list", "热卖商品", goods));
        if (c == null) sections.add(section("venue", "全部场馆", counties));
        else sections.add(section("goods_scrollbar", "县域好货", goods));
        return obj("title", c == null ? s(db.config, "home_title") : s(c, "name"), "page_configs", sections);
    }

    private static JsonObject section(String type, String name, List<JsonObject> items) {
        return obj("config_type", type, "name", name, "page_config_items", items);
    }

    private JsonObject countyItem(JsonObject c) {
        int fans = 0, nengren = 0;
        for (JsonObject g : db.geniuses.values())
            if (s(g, "county_id").equals(s(c, "id"))) { nengren++; fans += Videos.fans(db, s(g, "id")).size(); }
        return obj("county_id", s(c, "id"), "county_name", s(c, "name"), "name", s(c, "name"), "img_url", s(c, "avatar"),
                "avatar", s(c, "avatar"), "detailed_position", s(c, "detailed_position"), "nengren_count", nengren,
                "fans_count", fans, "link_url", "{base}/county/" + s(c, "id"));
    }

    private JsonObject videoItem(JsonObject v) {
        JsonObject u = db.user(s(v, "user_id"));
        return obj("video_id", s(v, "id"), "img_url", s(v, "cover_url"), "head_img", s(u, "head_img"), "user", s(u, "nickname"),
                "like", String.valueOf(Videos.likeCount(db, v)), "name", s(v, "content"), "content", s(v, "content"), "county_id", s(v, "county_id"));
    }

    private JsonObject goodsItem(JsonObject g) {
        return obj("spu_id", s(g, "id"), "spu_sn", s(g, "spu_sn"), "name", s(g, "name"), "img_url", s(g, "cover_img"),
                "price", money(price(g, true)), "sale_number", s(g, "sale_count"), "stock_total", stock(g),
                "county_id", s(g, "county_id"), "link_url", "{base}/spu/" + s(g, "spu_sn"));
    }

    private JsonObject genius(JsonObject g) {
        JsonObject u = db.user(s(g, "user_id"));
        return obj("id", s(g, "id"), "user_id", s(g, "user_id"), "nickname", s(u, "nickname"), "head_img", s(u, "head_img"), "county_id", s(g, "county_id"));
    }

    private JsonObject county(String id) {
        JsonObject c = db.counties.get(id);
        if (c == null) throw new StubServer.Refuse("县域不存在");
        return c;
    }

    JsonObject goodsBySn(String sn) {
        for (JsonObject g : db.goods.values()) if (s(g, "spu_sn").equals(sn)) return g;
        throw new StubServer.Refuse("商品不存在");
    }

    /** {goods, sku} by sku id. */
    JsonObject[] sku(String id) {
        JsonObject[] gs = db.skus.get(id);
        if (gs == null) throw new StubServer.Refuse("商品规格不存在");
        return gs;
    }

    static BigDecimal price(JsonObject g, boolean min) {
        BigDecimal best = null;
        for (JsonObject k : list(g.getAsJsonArray("skus")))
            if (best == null || (min ? dec(k, "price").compareTo(best) < 0 : dec(k, "price").compareTo(best) > 0)) best = dec(k, "price");
        return best == null ? BigDecimal.ZERO : best;
    }

    static int stock(JsonObject g) {
        int t = 0;
        for (JsonObject k : list(g.getAsJsonArray("skus"))) t += n(k, "stock");
        return t;
    }

    /** The value names of a SKU, e.g. "500g 礼盒装". */
    static String skuAttr(JsonObject g, JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (JsonObject a : list(g.getAsJsonArray("attrs")))
            for (JsonObject v : list(a.getAsJsonArray("values")))
                for (JsonElement id : sku.getAsJsonArray("vals")) if (id.getAsString().equals(s(v, "id"))) b.append(b.length() > 0 ? " " : "").append(s(v, "name"));
        return b.toString();
    }

    /** The goods as MGoodsItem: attrs with attr_key ";attr:value;", attr_imgs and attrs_skus keyed ";a1:v1;a2:v2;" by attr id. */
    JsonObject spu(JsonObject g) {
        JsonArray attrs = new JsonArray();
        JsonObject imgs = new JsonObject(), skus = new JsonObject();
        Map<String, String> attrOf = new TreeMap<>();
        BigDecimal rebate = BigDecimal.ZERO;
        for (JsonObject a : list(g.getAsJsonArray("attrs"))) {
            List<JsonObject> values = new ArrayList<>();
            for (JsonObject v : list(a.getAsJsonArray("values"))) {
                String key = ";" + s(a, "id") + ":" + s(v, "id") + ";";
                attrOf.put(s(v, "id"), s(a, "id"));
                if (!s(v, "img").isEmpty()) imgs.addProperty(key, s(v, "img"));
                values.add(obj("id", n(v, "id"), "name", s(v, "name"), "attr_key", key, "parent_id", n(a, "id"),
                        "parent_name", s(a, "name"), "is_img", !s(v, "img").isEmpty()));
            }
            attrs.add(obj("id", n(a, "id"), "name", s(a, "name"), "values", values));
        }
        for (JsonObject k : list(g.getAsJsonArray("skus"))) {
            TreeMap<Integer, String> parts = new TreeMap<>();
            for (JsonElement v : k.getAsJsonArray("vals")) parts.put(Integer.parseInt(attrOf.get(v.getAsString())), v.getAsString());
            StringBuilder key = new StringBuilder(";");
            for (Map.Entry<Integer, String> e : parts.entrySet()) key.append(e.getKey()).append(':').append(e.getValue()).append(';');
            if (dec(k, "rebate").compareTo(rebate) > 0) rebate = dec(k, "rebate");
            skus.add(key.toString(), obj("id", n(k, "id"), "sku_sn", s(k, "sku_sn"), "stock", n(k, "stock"), "sku_price", s(k, "price"),
                    "rebate", money(dec(k, "rebate")), "img_url", s(k, "img_url").isEmpty() ? s(g, "cover_img") : s(k, "img_url"), "name", skuAttr(g, k)));
        }
        return obj("id", n(g, "id"), "name", s(g, "name"), "cover_img", s(g, "cover_img"), "carousel_imgs", g.get("carousel_imgs"),
                "stock_total", stock(g), "sale_count", s(g, "sale_count"), "state", s(g, "state"), "min_price", money(price(g, true)),
                "max_price", money(price(g, false)), "max_rebate", money(rebate), "spu_sn", s(g, "spu_sn"), "county_id", s(g, "county_id"),
                "details_url", "{base}/spu/" + s(g, "spu_sn") + "/details", "details", s(g, "details"),
                "attrs", attrs, "attr_imgs", imgs, "attrs_skus", skus);
    }

    private Object share(StubServer.Req r) {
        String type = r.p("type"), id = r.p("id");
        switch (type) {
            case "home":
                return shareOf(s(db.config, "home_title"), s(db.config, "share_desc"), "{base}/", s(db.config, "share_img"));
            case "county_home": case "county_intro": case "county_video_story": {
                JsonObject c = county(id);
                String url = type.equals("county_video_story") ? "{base}/video_story?county_id=" + id : "{base}/county/" + id;
                return shareOf(s(c, "name"), s(c, "detailed_position"), url, s(c, "avatar"));
            }
            case "nengren": {
                JsonObject g = db.geniuses.get(id);
                if (g == null) throw new StubServer.Refuse("能人不存在");
                JsonObject u = db.user(s(g, "user_id"));
                return shareOf(s(u, "nickname"), s(g, "intro"), "{base}/nengren/" + id, s(u, "head_img"));
            }
            case "goods": {
                JsonObject g = goodsBySn(id);
                return shareOf(s(g, "name"), "¥" + money(price(g, true)), "{base}/spu/" + id, s(g, "cover_img"));
            }
            case "video_story":
                return shareOf("视频故事", s(db.config, "share_desc"), "{base}/video_story", s(db.config, "share_img"));
            case "video": {
                JsonObject v = db.videos.get(id);
                if (v == null) throw new StubServer.Refuse("视频不存在");
                return shareOf(s(v, "content"), s(db.user(s(v, "user_id")), "nickname"), "{base}/video?id=" + id, s(v, "cover_url"));
            }
            default:
                throw new StubServer.Refuse("不支持的分享类型");
        }
    }

    private static JsonObject shareOf(String title, String desc, String url, String img) {
        return obj("title", title, "desc", desc, "url", url, "img", img);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String v) { try { return Integer.parseInt(v.replaceAll("\\D.*", "")); } catch (Exception e) { return 0; } }

    // ---- addresses ----
    private List<JsonObject> mine(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : db.addresses.values()) if (s(a, "user_id").equals(s(u, "id"))) l.add(a);
        return l;
    }

    private JsonObject ownAddress(StubServer.Req r) {
        JsonObject a = db.addresses.get(r.g(0));
        if (a == null || !s(a, "user_id").equals(s(r.user(), "id"))) throw new StubServer.Refuse("地址不存在");
        return a;
    }

    private JsonObject saveAddress(StubServer.Req r, JsonObject u, JsonObject a) {
        String consignee = r.need("consignee", "收货人姓名"), mobile = r.need("mobile", "收货人手机号"), detail = r.need("address", "详细地址");
        JsonObject province = region(db.regions, r.p("province_id")), city = province == null ? null : region(province.getAsJsonArray("child"), r.p("city_id"));
        JsonObject district = city == null ? null : region(city.getAsJsonArray("child"), r.p("district_id"));
        if (province == null) throw new StubServer.Refuse("请选择地区");
        boolean isDefault = r.p("is_default").equals("1") || mine(u).stream().allMatch(x -> x == a);
        if (isDefault) for (JsonObject x : mine(u)) x.addProperty("is_default", "0");
        for (Object[] kv : new Object[][]{{"consignee", consignee}, {"mobile", mobile}, {"address", detail}, {"is_default", isDefault ? "1" : "0"},
                {"province_id", s(province, "id")}, {"province_name", s(province, "name")}, {"city_id", city == null ? "0" : s(city, "id")},
                {"city_name", s(city, "name")}, {"district_id", district == null ? "0" : s(district, "id")}, {"district_name", s(district, "name")}})
            a.addProperty((String) kv[0], (String) kv[1]);
        db.addresses.put(s(a, "id"), a);
        return a;
    }

    private static JsonObject region(JsonArray level, String id) {
        for (JsonObject x : list(level)) if (s(x, "id").equals(id)) return x;
        return null;
    }

    static JsonObject address(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "consignee", "mobile", "province_id", "province_name", "city_id", "city_name",
                "district_id", "district_name", "address", "is_default"}) o.addProperty(k, s(a, k));
        return o;
    }

    // ---- cart ----
    private int cartCount(String owner) {
        int t = 0;
        for (JsonObject c : db.carts.values()) if (s(c, "owner").equals(owner)) t += n(c, "number");
        return t;
    }

    private JsonObject ownLine(StubServer.Req r) {
        JsonObject line = db.carts.get(r.g(0));
        if (line == null || !s(line, "owner").equals(r.cartOwner())) throw new StubServer.Refuse("购物车商品不存在");
        return line;
    }

    /** The cart grouped by county; lines whose goods are off sale go to the group with county_id "-1". */
    private JsonObject cart(StubServer.Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : db.carts.values()) {
            if (!s(line, "owner").equals(r.cartOwner())) continue;
            JsonObject[] gs = sku(s(line, "sku_id"));
            boolean onSale = "active".equals(s(gs[0], "state"));
            String county = onSale ? s(gs[0], "county_id") : "-1";
            JsonObject c = db.counties.get(county);
            JsonObject group = groups.computeIfAbsent(county, k -> obj("county_id", k, "name", c == null ? "失效商品" : s(c, "name"),
                    "avatar", s(c, "avatar"), "carts", new JsonArray()));
            group.getAsJsonArray("carts").add(obj("id", s(line, "id"), "sku_id", s(gs[1], "id"), "sku_sn", s(gs[1], "sku_sn"),
                    "spu_id", s(gs[0], "id"), "spu_sn", s(gs[0], "spu_sn"), "county_id", county, "sku_name", s(gs[0], "name"),
                    "sku_attrs", skuAttr(gs[0], gs[1]), "sku_img_url", s(gs[1], "img_url").isEmpty() ? s(gs[0], "cover_img") : s(gs[1], "img_url"),
                    "sku_price", s(gs[1], "price"), "sku_number", n(line, "number"), "sku_stock", n(gs[1], "stock"),
                    "is_on_sale", onSale, "has_stock", n(gs[1], "stock") > 0 ? 1 : 0));
        }
        return obj("carts", new ArrayList<>(groups.values()), "counts", cartCount(r.cartOwner()),
                "baoyou", dec(db.config, "baoyou"), "shipping_fee", s(db.config, "shipping_fee"));
    }
}
