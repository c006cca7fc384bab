// A small replacement of the app's server for local runs and tests: its in-memory data, seeded from
// stubs/stubserver/seed.json, and the small helpers the handlers share (JSON, money, dates, PNG).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Db {
    final JsonObject config;
    final JsonArray regions, rewardGoods, banners, news, music;
    final Map<String, JsonObject> users = new LinkedHashMap<>(), counties = new LinkedHashMap<>(),
            geniuses = new LinkedHashMap<>(), goods = new LinkedHashMap<>(), videos = new LinkedHashMap<>(),
            addresses = new LinkedHashMap<>(), carts = new LinkedHashMap<>(), checkouts = new HashMap<>();
    /** Orders by order_sn. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** sku id -> {goods, sku}. */
    final Map<String, JsonObject[]> skus = new HashMap<>();
    final List<JsonObject> likes = new ArrayList<>(), gifts = new ArrayList<>(), incomes = new ArrayList<>();
    /** token -> user id; captcha key -> answer; purpose:mobile -> {code, expiry}; mobile -> last code. */
    final Map<String, String> tokens = new HashMap<>(), captchas = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, Object[]> sms = new HashMap<>();
    /** WeChat codes: code -> {openid, nickname}; codes already exchanged. */
    final Map<String, String[]> wechatCodes = new HashMap<>();
    final Set<String> usedWechatCodes = new HashSet<>();
    /** Files uploaded to the OSS stand-in, by key. */
    final Map<String, byte[]> files = new HashMap<>();
    final String secret = token();
    private long seq = 100000;

    Db(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        regions = seed.getAsJsonArray("regions");
        rewardGoods = seed.getAsJsonArray("reward_goods");
        banners = seed.getAsJsonArray("banners");
        news = seed.getAsJsonArray("news");
        music = seed.getAsJsonArray("music");
        fill(users, seed, "users");
        fill(counties, seed, "counties");
        fill(geniuses, seed, "geniuses");
        fill(goods, seed, "goods");
        fill(videos, seed, "videos");
        fill(addresses, seed, "addresses");
        for (JsonElement e : seed.getAsJsonArray("likes")) likes.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("gifts")) gifts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("incomes")) incomes.add(e.getAsJsonObject());
        for (JsonObject u : users.values()) {
            if (u.has("password")) u.addProperty("pw", hash(s(u, "password")));
            u.remove("password");
        }
        for (JsonObject g : goods.values())
            for (JsonElement k : g.getAsJsonArray("skus")) skus.put(s(k.getAsJsonObject(), "id"), new JsonObject[]{g, k.getAsJsonObject()});
    }

    private static void fill(Map<String, JsonObject> m, JsonObject seed, String name) {
        for (JsonElement e : seed.getAsJsonArray(name)) m.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    /** Reads the seed file: system property stubserver.seed (default stubs/stubserver/seed.json), else the classpath. */
    static JsonObject loadSeed() {
        try {
            File f = new File(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json"));
            InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : Db.class.getResourceAsStream("/stubserver/seed.json");
            if (in == null) throw new IllegalStateException("seed not found: " + f.getAbsolutePath());
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed: " + e, e);
        }
    }

    synchronized String id() { return String.valueOf(++seq); }

    JsonObject user(String id) { return id == null ? null : users.get(id); }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (!mobile.isEmpty() && mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    JsonObject geniusOfUser(String userId) {
        for (JsonObject g : geniuses.values()) if (s(g, "user_id").equals(userId)) return g;
        return null;
    }

    String issueToken(JsonObject u) {
        String t = token();
        tokens.put(t, s(u, "id"));
        return t;
    }

    void revokeTokens(JsonObject u) { tokens.values().removeIf(s(u, "id")::equals); }

    // ---- JSON helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
    }

    static BigDecimal dec(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    /** Builds an object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- time, tokens, hashes ----
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Epoch seconds; read through Date so Robolectric's clock shadow (which rewrites System.currentTimeMillis) leaves it real. */
    static long epoch() { return new Date().getTime() / 1000; }

    static long epochOf(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static final SecureRandom RND = new SecureRandom();

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    static String digits(int len) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    static String hash(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(("zdyp:" + text).getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- PNG ----
    private static final int[] FONT = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A captcha picture of the digits, 3x5 pixel glyphs scaled up, with some noise. */
    static byte[] captchaPng(String text) {
        int sc = 6, w = text.length() * 4 * sc + sc * 2, h = 5 * sc + sc * 2;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xF0F0E0);
        for (int i = 0; i < w * h / 12; i++) px[RND.nextInt(w * h)] = 0x9090C0;
        for (int c = 0; c < text.length(); c++) {
            int g = FONT[text.charAt(c) - '0'], dy = RND.nextInt(sc);
            for (int y = 0; y < 5; y++)
                for (int x = 0; x < 3; x++)
                    if ((g >> (14 - (y * 3 + x)) & 1) != 0)
                        for (int yy = 0; yy < sc; yy++)
                            for (int xx = 0; xx < sc; xx++)
                                px[(sc / 2 + dy + y * sc + yy) * w + sc + c * 4 * sc + x * sc + xx] = 0x203080;
        }
        return png(w, h, px);
    }

    /** A solid picture whose colour comes from the name, for the seed's image URLs. */
    static byte[] solidPng(String name) {
        int[] px = new int[120 * 120];
        Arrays.fill(px, (name.hashCode() & 0x7F7F7F) + 0x404040);
        return png(120, 120, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int p = rgb[y * w + x];
                        z.write(p >> 16);
                        z.write(p >> 8);
                        z.write(p);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
