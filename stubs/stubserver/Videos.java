// A small replacement of the app's server for local runs and tests: video stories, video info, likes,
// tips and balances, publishing, my videos, likes received, fans, income, gifts, and the OSS upload
// (config plus an upload target on this server that keeps the files) and the Aliyun STS/music configs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.Db.*;

/**
 * Serves the video, like, tip, publish, fan, income and gift routes from the Db collections, and
 * stands in for Aliyun OSS with an upload target and file reads on this same server instead of a
 * bucket.
 */
class Videos {
    private final Db db;

    Videos(Db db) { this.db = db; }

    void routes(StubServer s) {
        s.on("GET", "api/video/story", r -> story(r, "-1"));
        s.on("GET", "api/video/story/{id}", r -> story(r, r.g(0)));
        s.on("GET", "api/video/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject v : db.videos.values())
                if (s(v, "user_id").equals(s(u, "id"))) mine.add(0, obj("id", s(v, "id"), "cover_url", s(v, "cover_url"), "content", s(v, "content"),
                        "created_at", s(v, "created_at"), "show_date", s(v, "created_at").substring(0, 10), "likes_count", likeCount(db, v),
                        "show_likes_count", String.valueOf(likeCount(db, v)), "state", s(v, "state")));
            return obj("videos", r.page(mine, 10));
        });
        s.on("GET", "api/video/info/{id}", r -> {
            JsonObject v = video(r.g(0), 4001), me = r.optUser(), owner = db.user(s(v, "user_id")), g = db.geniusOfUser(s(v, "user_id"));
            List<JsonObject> spus = new ArrayList<>();
            for (JsonElement id : v.getAsJsonArray("spu_ids")) {
                JsonObject x = db.goods.get(id.getAsString());
                if (x != null) spus.add(obj("spu_id", n(x, "id"), "name", s(x, "name"), "img_url", s(x, "cover_img"),
                        "price", money(Shop.price(x, true)), "spu_sn", s(x, "spu_sn")));
            }
            return obj("have_like", me != null && like(s(me, "id"), s(v, "id")) != null ? 1 : 0, "reward_money", me == null ? "0" : s(me, "reward_money"),
                    "video", obj("id", n(v, "id"), "out_id", s(v, "out_id"), "cover_url", s(v, "cover_url"), "content", s(v, "content"),
                            "show_date", s(v, "created_at").substring(0, 10), "likes_count", likeCount(db, v), "comments_count", 0),
                    "genius", obj("id", g == null ? null : n(g, "id"), "user_id", n(owner, "id"), "nickname", s(owner, "nickname"), "head_img", s(owner, "head_img")),
                    "spu_list", spus, "reward_goods", db.rewardGoods);
        });
        s.on("POST", "api/operate/like", r -> {
            JsonObject u = r.user(), v = video(r.need("id", "视频"), 1002), old = like(s(u, "id"), s(v, "id"));
            if (r.p("state").equals("0")) {
                if (old == null) throw new StubServer.Refuse("您还没有赞过");
                db.likes.remove(old);
                r.msg = "已取消点赞";
            } else {
                if (old != null) throw new StubServer.Refuse("您已经赞过了");
                db.likes.add(obj("id", db.id(), "user_id", s(u, "id"), "video_id", s(v, "id"), "created_at", now()));
                r.msg = "点赞成功";
            }
            return obj("likes_count", likeCount(db, v));
        });
        s.on("POST", "api/operate/reward", r -> {
            JsonObject u = r.user(), v = video(r.need("video_id", "视频"), 1002), owner = db.user(s(v, "user_id"));
            int amount = r.num("amount", 0);
            if (amount <= 0) throw new StubServer.Refuse("请选择打赏数量");
            if (owner == u) throw new StubServer.Refuse("不能打赏自己的视频");
            if (n(u, "reward_money") < amount) throw new StubServer.Refuse(1, "余额不足，请先充值", 4001, obj("reward_money", s(u, "reward_money")), 200);
            u.addProperty("reward_money", String.valueOf(n(u, "reward_money") - amount));
            owner.addProperty("reward_money", String.valueOf(n(owner, "reward_money") + amount));
            db.gifts.add(obj("id", db.id(), "user_id", s(u, "id"), "title", "打赏视频", "amount", "-" + amount, "source", "2", "video_id", s(v, "id"), "created_at", now()));
            db.gifts.add(obj("id", db.id(), "user_id", s(owner, "id"), "title", "收到" + s(u, "nickname") + "的打赏", "amount", String.valueOf(amount),
                    "source", "3", "video_id", s(v, "id"), "created_at", now()));
            r.msg = "打赏成功";
            return obj("reward_money", s(u, "reward_money"));
        });
        s.on("POST", "api/video/create", r -> {
            JsonObject u = r.user(), g = db.geniusOfUser(s(u, "id"));
            if (g == null) throw new StubServer.Refuse("只有能人可以发布视频");
            JsonArray spus = new JsonArray();
            if (!r.p("spu_ids").isEmpty()) {
                try {
                    for (JsonElement e : new JsonParser().parse(r.p("spu_ids")).getAsJsonArray()) spus.add(s(e.getAsJsonObject(), "spu_id"));
                } catch (Exception e) {
                    throw new StubServer.Refuse("商品信息有误");
                }
                for (JsonElement id : spus) if (!db.goods.containsKey(id.getAsString())) throw new StubServer.Refuse("商品不存在");
            }
            String id = db.id();
            db.videos.put(id, obj("id", id, "user_id", s(u, "id"), "county_id", s(g, "county_id"), "out_id", r.need("out_id", "视频"),
                    "cover_url", r.p("cover_url"), "content", r.p("content"), "is_recommend", 0, "state", "active", "created_at", now(), "spu_ids", spus));
            r.msg = "发布成功";
            return obj("id", id);
        });
        s.on("GET", "api/operate/like/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : db.likes) {
                JsonObject v = db.videos.get(s(l, "video_id")), who = db.user(s(l, "user_id"));
                if (v == null || who == null || !s(v, "user_id").equals(s(u, "id")) || !r.p("relation_id").isEmpty() && !r.p("relation_id").equals(s(v, "id"))) continue;
                out.add(0, obj("relation_id", s(v, "id"), "show_date", s(l, "created_at"), "operate_user", obj("nickname", s(who, "nickname"),
                        "head_img", s(who, "head_img")), "operate_video", obj("id", s(v, "id"), "cover_url", s(v, "cover_url"))));
            }
            return r.page(out, 15);
        });
        s.on("GET", "api/user/myfans", r -> {
            JsonObject g = db.geniusOfUser(s(r.user(), "id"));
            List<JsonObject> out = new ArrayList<>();
            if (g != null) for (JsonObject f : fans(db, s(g, "id")))
                out.add(obj("id", s(f, "id"), "nickname", s(f, "nickname"), "head_img", s(f, "head_img"), "binding_time", s(f, "binding_time")));
            out.sort(Comparator.comparing((JsonObject f) -> s(f, "binding_time")).reversed());
            return r.page(out, 15);
        });
        s.on("GET", "api/user/profit", r -> {
            JsonObject u = r.user();
            String month = r.p("month").isEmpty() ? new SimpleDateFormat("yyyyMM").format(new Date()) : r.p("month");
            BigDecimal all = BigDecimal.ZERO, inMonth = BigDecimal.ZERO;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject in : db.incomes) {
                if (!s(in, "user_id").equals(s(u, "id"))) continue;
                all = all.add(dec(in, "amount"));
                if (!s(in, "effective_time").replace("-", "").startsWith(month)) continue;
                inMonth = inMonth.add(dec(in, "amount"));
                out.add(0, obj("title", s(in, "title"), "desc", s(in, "desc"), "amount", s(in, "amount"), "effective_time", s(in, "effective_time"),
                        "user", obj("head_img", s(db.user(s(in, "from_user_id")), "head_img"))));
            }
            return obj("profit", money(all), "same_month", money(inMonth), "list", r.page(out, 15));
        });
        s.on("GET", "api/user/reward", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : db.gifts)
                if (s(x, "user_id").equals(s(u, "id"))) out.add(0, obj("title", s(x, "title"), "amount", s(x, "amount"),
                        "created_at", s(x, "created_at"), "source", s(x, "source"), "video_id", s(x, "video_id")));
            return obj("balance", s(u, "reward_money"), "reward_goods", db.rewardGoods, "list", r.page(out, 10));
        });
        s.on("GET", "api/oss/config", r -> {
            String dir = "avatar/" + s(r.user(), "id") + "/";
            long expire = epoch() + 1800;
            String exp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(expire * 1000));
            String policy = Base64.getEncoder().encodeToString(obj("expiration", exp, "expire", expire,
                    "conditions", Collections.singletonList(Arrays.asList("starts-with", "$key", dir))).toString().getBytes(StandardCharsets.UTF_8));
            r.msg = "";
            return obj("host", "{base}/oss/", "accessid", "stub-access-id", "policy", policy, "signature", sign(policy), "dir", dir, "expire", expire);
        });
        s.on("POST", "oss/", this::upload);
        s.on("POST", "oss", this::upload);
        s.on("GET", "oss/{key*}", r -> {
            byte[] f = db.files.get(r.g(0));
            // A missing key gives an empty text 404 rather than OSS's XML NoSuchKey error, and the
            // content type is guessed from a .png suffix (else JPEG) instead of the type stored
            // with the object.
            return f == null ? new StubServer.Raw(404, "text/plain", new byte[0])
                    : new StubServer.Raw(200, r.g(0).endsWith(".png") ? "image/png" : "image/jpeg", f);
        });
        s.on("GET", "api/aliyun_sts/config", r -> obj("accessKeyId", "STS.stub", "accessKeySecret", sign("sts" + epoch() / 3600),
                "securityToken", token(), "expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date((epoch() + 3600) * 1000))));
        s.on("GET", "api/video/music", r -> obj("music", db.music));
    }

    /** The OSS stand-in: checks the signed policy like OSS does, keeps the file under its key, answers 201 XML. */
    private Object upload(StubServer.Req r) {
        String policy = r.p("policy"), key = r.p("key");
        JsonObject pol;
        try {
            pol = new JsonParser().parse(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return ossError("InvalidPolicyDocument");
        }
        // Only the third element of the first condition is read, as the key prefix; OSS checks
        // every condition in the policy.
        String dir = pol.getAsJsonArray("conditions").get(0).getAsJsonArray().get(2).getAsString();
        if (!"stub-access-id".equals(r.p("OSSAccessKeyId")) || !sign(policy).equals(r.p("Signature"))) return ossError("SignatureDoesNotMatch");
        // Expiry comes from the numeric "expire" field in the policy, whereas OSS reads the
        // "expiration" date; keys containing ".." are refused here too.
        if (n(pol, "expire") < epoch() || !key.startsWith(dir) || key.contains("..")) return ossError("AccessDenied");
        byte[] file = r.files.get("file");
        // When no part is named "file", any uploaded part is taken; OSS needs the form field to be
        // named file.
        if (file == null && !r.files.isEmpty()) file = r.files.values().iterator().next();
        if (file == null) return ossError("FileMissing");
        db.files.put(key, file);
        String loc = r.base() + "/oss/" + key;
        // Any success_action_status but 201 gets an empty 204, while OSS answers 200 with an empty
        // body when 200 is asked for.
        if (!"201".equals(r.p("success_action_status"))) return new StubServer.Raw(204, "text/plain", new byte[0]);
        // The ETag is derived from the Base64 text of the file, unlike OSS, which gives the MD5 of
        // the object's bytes.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>" + loc + "</Location><Bucket>zdyp</Bucket><Key>"
                + key + "</Key><ETag>\"" + hash(Base64.getEncoder().encodeToString(file)).substring(0, 32).toUpperCase(Locale.ROOT) + "\"</ETag></PostResponse>";
        return new StubServer.Raw(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Raw ossError(String code) {
        return new StubServer.Raw(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(db.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject story(StubServer.Req r, String county) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : sorted(db, null, county.equals("-1") ? null : county, false))
            out.add(obj("id", s(v, "id"), "cover_url", s(v, "cover_url"), "content", s(v, "content"), "is_recommend", n(v, "is_recommend"),
                    "show_date", s(v, "created_at").substring(0, 10)));
        List<JsonObject> counties = new ArrayList<>();
        for (JsonObject c : db.counties.values()) counties.add(obj("id", n(c, "id"), "name", s(c, "name")));
        return obj("videos", r.page(out, 10), "counties", counties);
    }

    /** A video that can be shown, else a refusal with the return_status the caller checks. */
    private JsonObject video(String id, int status) {
        JsonObject v = db.videos.get(id);
        if (v == null || !"active".equals(s(v, "state"))) throw new StubServer.Refuse(1, "该视频已下架", status, null, 200);
        return v;
    }

    private JsonObject like(String userId, String videoId) {
        for (JsonObject l : db.likes) if (s(l, "user_id").equals(userId) && s(l, "video_id").equals(videoId)) return l;
        return null;
    }

    static int likeCount(Db db, JsonObject v) {
        int c = 0;
        for (JsonObject l : db.likes) if (s(l, "video_id").equals(s(v, "id"))) c++;
        return c;
    }

    /** Active videos, by owner and/or county when given; newest first, or recommended first. */
    static List<JsonObject> sorted(Db db, String userId, String countyId, boolean newestOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : db.videos.values())
            if ("active".equals(s(v, "state")) && (userId == null || s(v, "user_id").equals(userId)) && (countyId == null || s(v, "county_id").equals(countyId)))
                l.add(v);
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject v) -> s(v, "created_at")).reversed();
        l.sort(newestOnly ? byDate : Comparator.comparingInt((JsonObject v) -> -n(v, "is_recommend")).thenComparing(byDate));
        return l;
    }

    /** Users bound to this spokesperson as fans. */
    static List<JsonObject> fans(Db db, String geniusId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : db.users.values()) if (s(u, "binding_genius_id").equals(geniusId)) l.add(u);
        return l;
    }
}
