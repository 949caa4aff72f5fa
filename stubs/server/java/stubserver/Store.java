/*
 * Stand-in for the app's backend server, for tests and local runs: the in-memory state (a fresh
 * copy of /stubserver/data.json per server start) and the behaviour of every path of the app's
 * ApiService. Written from the app's callers and models, not from any published server source.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the backend's whole state as one Gson tree parsed from a template, and answers each api
 * call by routing its path in call to a handler that reads and changes that tree in place.
 * Handlers find the caller through the tokens that login issues. They report errors by throwing
 * Fail, whose code and message make up the error, and a handler that succeeds may set Req.info as
 * the reply text. call, suggest and setLatestVersion are synchronized on the store, so those entry
 * points run one at a time. Products are shaped for the app by view, and lists are cut by page or
 * paged. The static helpers s, d and i read loose JSON fields, giving empty or zero when a field
 * is missing.
 */
final class Store {
    /**
     * Api result codes carried by Fail; NO_TIMES is raised by useTime when the account has no
     * activity times left.
     */
    static final int OK = 0, BAD = 400, EXPIRED = 401, NOT_FOUND = 404, ERROR = 500, NO_TIMES = 4031;
    /** Internal: unknown path, sent with HTTP 404. */
    static final int NO_PATH = -404;

    /**
     * Thrown by handlers to abort a call, with code taken from the constants above and the
     * user-facing text as message; changes a handler made before throwing are not rolled back.
     */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One api call: path without leading "/", query, JSON body, token; info is the reply text. */
    static final class Req {
        final String path;
        final Map<String, String> q;
        final JsonObject body;
        final String token;
        /**
         * Handlers overwrite this with their own success text.
         */
        String info = "ok";

        Req(String path, Map<String, String> q, JsonObject body, String token) {
            this.path = path;
            this.q = q;
            this.body = body;
            this.token = token;
        }

        /**
         * A missing key reads as an empty string and values are trimmed, so callers test isEmpty
         * instead of null.
         */
        String q(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * A missing, empty or non-numeric value gives def, so page=abc with def 1 gives 1.
         */
        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Reads the JSON body: absent or null gives an empty string, primitives give trimmed
         * strings, and arrays or objects give their JSON text; body must not be null.
         */
        String b(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
    }

    /**
     * Cards and tlj dates use DOT, sign days use DAY, and logs, messages and the red packet start
     * time use TIME.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Lower bounds of the price zones; priceZone picks the largest bound below the requested top
     * price.
     */
    private static final int[] ZONES = {0, 4, 10, 20};

    /**
     * The whole mutable state, parsed once per store from the expanded template.
     */
    private final JsonObject db;
    /**
     * URL prefix put in front of the image, item, coupon and download links.
     */
    private final String base;
    /**
     * Seeded from config.seed, which is 0 when absent, so card draws and red packet amounts repeat
     * for the same sequence of calls after each start.
     */
    private final Random rnd;
    private final SecureRandom tokenRnd = new SecureRandom();
    /**
     * Maps each issued token to the user id it was issued for; only logoff removes entries.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * One counter shared by new user ids and by card, view and tlj ids, so no two ids drawn from
     * it are equal within a run.
     */
    private int seq = 1000;

    Store(String template, String base) {
        this.base = base;
        // Placeholders are expanded before parsing, so the dates in the data are relative to the
        // day the store is built.
        this.db = JsonParser.parseString(expand(template, base)).getAsJsonObject();
        this.rnd = new Random(i(cfg(), "seed"));
        // Products are normalized once here, and handlers later count on the defaulted fields
        // being present.
        for (JsonElement e : db.getAsJsonArray("products")) normalize(e.getAsJsonObject());
    }

    /** {{base}}, {{date:N}} (yyyy-MM-dd) and {{dot:N}} (yyyy.MM.dd), N days from today. */
    private static String expand(String text, String base) {
        // {{base}} is replaced first, then each date token; {{dot:7}} becomes the date seven days
        // ahead in yyyy.MM.dd and {{date:-1}} becomes yesterday in yyyy-MM-dd.
        Matcher m = Pattern.compile("\\{\\{(date|dot):(-?\\d+)}}").matcher(text.replace("{{base}}", base));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(2)));
            m.appendReplacement(sb, (m.group(1).equals("date") ? DAY : DOT).format(d));
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Fills the fields the app reads but the data may leave out, deriving links and images from
     * item_id; values already present win, except redpacket_used and clicks, which always start at
     * 0.
     */
    private void normalize(JsonObject p) {
        String id = s(p, "item_id");
        String cover = base + "img/" + id + ".jpg";
        def(p, "cover", cover);
        if (!p.has("small_images")) p.add("small_images", arrOf(cover, base + "img/" + id + "_2.jpg"));
        def(p, "cover_white", cover);
        def(p, "click_url", base + "h5/item/" + id);
        // A coupon counts only when coupon_amount is positive; coupon_info then reads 满99元减10元 for
        // a start fee of 99 and an amount of 10.
        boolean coupon = d(p, "coupon_amount") > 0;
        def(p, "coupon_share_url", coupon ? base + "h5/coupon/" + id : "");
        def(p, "coupon_info", coupon ? "满" + s(p, "coupon_start_fee") + "元减" + s(p, "coupon_amount") + "元" : "");
        def(p, "tag", "");
        def(p, "pdd_auth_url", "");
        if (!p.has("banner")) p.add("banner", JsonNull.INSTANCE);
        // Only platform 1 products get an app object; the others get JSON null.
        if (!p.has("app")) p.add("app", s(p, "platform").equals("1")
                ? obj("key", "stub-appkey", "pid", "mm_10001_0_0", "zone_id", "0") : JsonNull.INSTANCE);
        if (!p.has("pddBiJia")) p.addProperty("pddBiJia", false);
        p.addProperty("redpacket_used", 0);
        p.addProperty("clicks", 0);
    }

    /**
     * Changes what version() reports as latest, so later version checks can offer an update.
     */
    synchronized void setLatestVersion(String version) {
        cfg().addProperty("latest_version", version);
    }

    /**
     * Not synchronized; a plain read of the config's apk_name, empty when it is absent.
     */
    String apkName() {
        return s(cfg(), "apk_name");
    }

    /**
     * Every api call comes through here under the store's lock. Trailing slashes are dropped
     * before matching, so api/my/ routes like api/my. Exact paths are tried first, then the three
     * product prefixes.
     */
    synchronized JsonElement call(Req r) {
        String p = r.path.replaceAll("/+$", "");
        switch (p) {
            case "api": return home();
            case "api/login": return login(r);
            case "api/logoff": return logoff(r);
            case "api/version": return version(r);
            case "api/my": return my(auth(r));
            case "api/my/push": return push(r);
            case "api/my/order": return paged(list(auth(r), "orders"), r, "page_size");
            case "api/my/order/miss": return missingOrder(r);
            case "api/my/message": return paged(list(auth(r), "messages"), r, "log_page_size");
            case "api/my/logs/bp": return logs(r, "bp");
            case "api/my/logs/estimate": return logs(r, "estimate");
            case "api/my/logs/soon": return logs(r, "soon");
            case "api/my/view": return views(r);
            case "api/product/view/del": return deleteViews(r);
            case "api/my/drawcash": return withdraw(r);
            case "api/bind/alipay/sign": return alipaySign(r);
            case "api/bind/alipay": return bindAlipay(r);
            case "api/bind/taobao": return bindTaobao(r);
            case "api/index/rec": return dataObject(page(filter(x -> i(x, "rec") == 1), r, "page_size"), r);
            case "api/guess/taobao": return page(filter(x -> i(x, "platform") == 1), r, "page_size");
            case "api/guess/pdd": return page(filter(x -> i(x, "platform") == 2), r, "page_size");
            case "api/guess/vip": return page(filter(x -> i(x, "platform") == 3), r, "page_size");
            case "api/search": return search(r);
            case "api/search/rec": return searchRec(r);
            case "api/search/hot": return searchHot(r);
            case "api/search/decode": return decode(r);
            case "api/product/price": return priceZone(r);
            case "api/product/douyin": return douyin();
            case "api/activity": return playHome(auth(r));
            case "api/activity/flag/readme": return readme(r);
            case "api/activity/log": return redpacketLog(r);
            case "api/card": return cardHome(auth(r));
            case "api/card/my": return obj("data", usableCards(auth(r)), "err", "");
            case "api/card/draw": return drawCard(r);
            case "api/card/up": return upgradeCard(r);
            case "api/card/bind": return bindCard(r);
            case "api/redpacket": return redDetail(auth(r));
            case "api/redpacket/draw": return grabRedpacket(r);
            case "api/tlj": return tlj(auth(r));
            case "api/tlj/get": return grabTlj(r);
            case "api/tlj/use": return useTlj(r);
            case "api/sign": return signInfo(auth(r));
            case "api/sign/in": return signIn(r);
            default:
        }
        // The substring offsets 16 and 18 are the lengths of the prefixes, so what remains of the
        // path is the item id.
        if (p.startsWith("api/product/rec/")) return productRec(r, p.substring(16));
        if (p.startsWith("api/product/share/")) return share(r, p.substring(18));
        // Only a single path segment after api/product/ is taken as a product id; deeper unknown
        // paths fall through to NO_PATH.
        if (p.startsWith("api/product/") && p.indexOf('/', 12) < 0) return product(r, p.substring(12));
        // Reports the path as it was sent, trailing slashes included.
        throw new Fail(NO_PATH, "接口不存在: /" + r.path);
    }

    // ---- account and token ----

    private JsonObject account(Req r) {
        // An empty token is never looked up. A token stays in the map when the account is
        // replaced, so its id must also match the current user's id; after logoff the account is
        // JSON null and every token fails.
        String id = r.token.isEmpty() ? null : tokens.get(r.token);
        JsonElement a = db.get("account");
        if (id == null || a == null || !a.isJsonObject()) return null;
        return id.equals(s(user(a.getAsJsonObject()), "id")) ? a.getAsJsonObject() : null;
    }

    /** The caller's account; a missing or unknown token fails with EXPIRED. */
    private JsonObject auth(Req r) {
        JsonObject a = account(r);
        if (a == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
        return a;
    }

    private static JsonObject user(JsonObject acc) {
        return acc.getAsJsonObject("user");
    }

    private JsonElement login(Req r) {
        String code = r.b("code");
        // Any non-empty code is accepted; its value is not checked further.
        if (code.isEmpty()) throw new Fail(BAD, "微信授权失败，请重试");
        JsonElement a = db.get("account");
        // The new account's user id is 20000 plus the next seq, which gives 21001 when no other id
        // has been drawn yet.
        if (a == null || !a.isJsonObject()) {
            // the account was logged off: this WeChat user signs up afresh
            JsonObject fresh = db.getAsJsonObject("new_account").deepCopy();
            user(fresh).addProperty("id", String.valueOf(20000 + (++seq)));
            db.add("account", fresh);
            a = fresh;
        }
        JsonObject u = user(a.getAsJsonObject());
        if (!r.b("channel").isEmpty()) u.addProperty("channel", r.b("channel"));
        // The token is tk followed by 32 lowercase hex digits from 16 secure random bytes. Every
        // login issues a new one, and earlier tokens stay valid.
        byte[] b = new byte[16];
        tokenRnd.nextBytes(b);
        StringBuilder t = new StringBuilder("tk");
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), s(u, "id"));
        r.info = "登录成功";
        // The reply carries the new token together with the user's activity times and Taobao
        // nickname.
        return obj("token", t.toString(), "times", i(u, "redpacket_times"), "taobao", s(u, "taobao"), "err", "");
    }

    private JsonElement logoff(Req r) {
        String id = s(user(auth(r)), "id");
        // Drops every token issued to this user before clearing the account.
        tokens.values().removeIf(id::equals);
        db.add("account", JsonNull.INSTANCE);
        r.info = "账号已注销";
        return JsonNull.INSTANCE;
    }

    private JsonElement push(Req r) {
        JsonObject u = user(auth(r));
        // Both push fields must be non-empty; the stored record replaces any earlier one and is
        // sent back.
        if (r.b("push").isEmpty() || r.b("token").isEmpty()) throw new Fail(BAD, "推送参数不完整");
        JsonObject p = obj("push", r.b("push"), "token", r.b("token"), "updated_at", now());
        u.add("push", p);
        return p;
    }

    /**
     * message is the count of stored messages; service and nav are deep copies, so the reply never
     * shares objects with the store.
     */
    private JsonElement my(JsonObject acc) {
        JsonObject u = user(acc);
        JsonObject my = obj("nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                "redpacket_times", s(u, "redpacket_times"), "message", list(acc, "messages").size());
        JsonObject wallet = obj("money", d(u, "money"), "money_soon", d(u, "money_soon"),
                "money_estimated", d(u, "money_estimated"), "money_soon_time", s(u, "money_soon_time"),
                "money_estimated_time", s(u, "money_estimated_time"));
        return obj("my", my, "taobao", s(u, "taobao"), "alipay", s(u, "alipay"), "wallet", wallet,
                "service", db.get("service").deepCopy(), "nav", db.get("my_nav").deepCopy(), "err", "");
    }

    // ---- home, products, search ----

    private JsonElement home() {
        // Deep-copied so the fields added below do not stay in the stored home object.
        JsonObject h = db.getAsJsonObject("home").deepCopy();
        JsonObject round = db.getAsJsonObject("redpacket_round");
        // remain is 1 while the round still has packets left; today repeats the round index.
        h.add("redpacket", obj("start", s(round, "start"), "on", i(round, "on"), "index", i(round, "index"),
                "remain", i(round, "left") > 0 ? 1 : 0, "today", i(round, "index")));
        h.addProperty("err", "");
        return h;
    }

    /**
     * Returns the stored product objects themselves rather than copies, so changes made by callers
     * persist.
     */
    private List<JsonObject> filter(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("products")) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Product as the app sees it: the caller's tlj red packet (never null) and its use flag. */
    private JsonObject view(JsonObject p, JsonObject acc) {
        JsonObject v = p.deepCopy();
        // Fields used only for ranking and matching are stripped from the copy.
        for (String k : new String[]{"keywords", "rec", "clicks", "like_count", "share_count"}) v.remove(k);
        // Starts as an all-zero red packet, so the app always receives an object.
        JsonObject red = obj("id", 0, "money", "0", "start_at", "", "expired_at", "", "expire_soon", 0);
        int used = 0;
        // Only logged-in callers looking at platform 1 products see tlj data.
        if (acc != null && i(p, "platform") == 1) {
            for (JsonObject t : objects(list(acc, "tlj"))) {
                if (i(t, "used") == 1 && s(t, "item_id").equals(s(p, "item_id"))) used = 1;
                // tlj is kept newest first, so the first unused, unexpired entry is the one shown;
                // used becomes 1 if any used tlj was spent on this item.
                if (i(t, "used") == 0 && daysLeft(s(t, "expired_at")) >= 0 && i(red, "id") == 0) red = tljView(t);
            }
        }
        v.add("redpacket", red);
        v.addProperty("redpacket_used", used);
        return v;
    }

    private JsonArray page(List<JsonObject> items, Req r, String sizeKey) {
        // Page numbers below 1 become 1, and a missing page size gives 1. With a page size of 10,
        // page 2 holds items 10 to 19, and a page past the end is empty.
        int size = Math.max(1, i(cfg(), sizeKey)), page = Math.max(1, r.qi("page", 1));
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(items.size(), page * size); k++) out.add(view(items.get(k), acc));
        return out;
    }

    private static JsonObject dataObject(JsonArray a, Req r) {
        return obj("data", a, "err", "");
    }

    /**
     * With platform 0 or below, the first product with the id is returned. Otherwise a product on
     * that platform is preferred, and if there is none, the last one with the id on another
     * platform is returned. No product with the id fails with NOT_FOUND.
     */
    private JsonObject findProduct(String id, int platform) {
        JsonObject any = null;
        for (JsonObject p : filter(x -> s(x, "item_id").equals(id))) {
            if (platform <= 0 || i(p, "platform") == platform) return p;
            any = p;
        }
        if (any == null) throw new Fail(NOT_FOUND, "商品不存在或已下架");
        return any;
    }

    private JsonElement product(Req r, String id) {
        JsonObject p = findProduct(id, r.qi("platform", 0));
        // The stored click count rises on each view, and searchHot ranks by it.
        p.addProperty("clicks", i(p, "clicks") + 1);
        JsonObject acc = account(r);
        if (acc != null) {
            // Moves this item to the front of the caller's history and drops older entries for it;
            // the loop runs backwards so that removals skip no entries.
            JsonArray views = list(acc, "views");
            for (int k = views.size() - 1; k >= 0; k--)
                if (s(views.get(k).getAsJsonObject(), "item_id").equals(id)) views.remove(k);
            prepend(views, obj("id", "v_" + (++seq), "item_id", id, "viewed_at", now()));
        }
        return view(p, acc);
    }

    private JsonElement productRec(Req r, String id) {
        JsonObject self = findProduct(id, r.qi("platform", 0));
        // A title query replaces the product's own title as the text to match.
        String title = r.q("title").isEmpty() ? s(self, "title") : r.q("title");
        List<JsonObject> l = filter(x -> i(x, "platform") == i(self, "platform") && !s(x, "item_id").equals(id));
        // Ranks by the number of shared two-character pieces, most first, then by volume.
        // List.sort is stable, so ties keep data order. At most 6 products are returned.
        l.sort(Comparator.comparingInt((JsonObject x) -> -overlap(title, s(x, "title") + s(x, "keywords")))
                .thenComparingDouble(x -> -d(x, "volume")));
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        for (int k = 0; k < Math.min(6, l.size()); k++) out.add(view(l.get(k), acc));
        return dataObject(out, r);
    }

    /**
     * Counts the two-character substrings of a that occur in b. A 4-character a has 3 pieces, and
     * if 2 of them appear in b the score is 2; an a shorter than 2 characters scores 0.
     */
    private static int overlap(String a, String b) {
        int n = 0;
        for (int k = 0; k + 2 <= a.length(); k++) if (b.contains(a.substring(k, k + 2))) n++;
        return n;
    }

    private JsonElement share(Req r, String id) {
        JsonObject p = findProduct(id, 0);
        JsonObject acc = account(r);
        // Guests all share the code of user 0.
        String who = acc == null ? "0" : s(user(acc), "id");
        // The hash of id/user is folded into 0 to 36^6-1 (36^6 is 2176782336), so the base-36 code
        // between the ￥ marks has one to six characters. It is the same for the same item and
        // user.
        String code = "￥" + Long.toString(Math.floorMod((long) (id + "/" + who).hashCode() * 31 + 7, 2176782336L), 36) + "￥";
        // A product with a coupon shares its coupon link; the others share their item link.
        String link = d(p, "coupon_amount") > 0 ? s(p, "coupon_share_url") : s(p, "click_url");
        String text = "【" + s(p, "title") + "】\n原价¥" + s(p, "reserve_price") + "，现价¥" + s(p, "zk_final_price")
                + (d(p, "coupon_amount") > 0 ? "，领券再减" + s(p, "coupon_amount") + "元" : "")
                + "\n复制这条信息" + code + "，打开【" + platformName(i(p, "platform")) + "】即可查看\n" + link;
        return obj("code", text, "err", "");
    }

    /**
     * Any platform other than 2 and 3, unknown values included, gets the Taobao name.
     */
    private static String platformName(int platform) {
        return platform == 2 ? "拼多多" : platform == 3 ? "唯品会" : "手机淘宝";
    }

    /** Price after the coupon, when the coupon applies. */
    private static double price(JsonObject p) {
        // The coupon is taken off only when the price reaches its start fee. A price of 50 with a
        // coupon of 10 and a start fee of 49 gives 40; with a start fee of 99 the price stays 50.
        double price = d(p, "zk_final_price"), coupon = d(p, "coupon_amount");
        return coupon > 0 && price >= d(p, "coupon_start_fee") ? price - coupon : price;
    }

    /**
     * Sorts in place; List.sort is stable, so equal keys keep data order.
     */
    private static void sort(List<JsonObject> l, String order) {
        switch (order) {
            case "total_sales_des": l.sort(Comparator.comparingDouble(x -> -d(x, "volume"))); break;
            case "total_sales_asc": l.sort(Comparator.comparingDouble(x -> d(x, "volume"))); break;
            case "price_des": l.sort(Comparator.comparingDouble(x -> -price(x))); break;
            case "price_asc": l.sort(Comparator.comparingDouble(Store::price)); break;
            default: // "" or unknown: data order
        }
    }

    private JsonElement search(Req r) {
        // Every lower-cased word, split on whitespace, must appear in the product text. An empty
        // query splits into one empty word, which every text contains, so it matches all products.
        String[] words = r.q("q").toLowerCase(Locale.ROOT).split("\\s+");
        int platform = r.qi("platform", 0), coupon = r.qi("coupon", 0);
        List<JsonObject> l = filter(x -> {
            String text = (s(x, "title") + " " + s(x, "short_title") + " " + s(x, "shop_title") + " " + s(x, "keywords")).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return (platform <= 0 || i(x, "platform") == platform) && (coupon == 0 || d(x, "coupon_amount") > 0);
        });
        sort(l, r.q("order"));
        JsonObject acc = account(r);
        // Only a non-empty query by a logged-in user whose searched flag is 0 earns the time;
        // after that the flag stays 1.
        if (acc != null && !r.q("q").isEmpty() && i(user(acc), "searched") == 0) {
            // the daily search task: the first search earns one activity time
            user(acc).addProperty("searched", 1);
            addTimes(acc, 1);
        }
        return dataObject(page(l, r, "page_size"), r);
    }

    private JsonElement searchRec(Req r) {
        List<JsonObject> l = filter(x -> true);
        // Ranks by commission per unit of price, and the 0.01 floor keeps a zero price from
        // dividing by zero. Only the top 6 are kept before paging, so with a page size of 6 or
        // more, page 2 is empty.
        l.sort(Comparator.comparingDouble(x -> -d(x, "commission") / Math.max(0.01, d(x, "zk_final_price"))));
        return dataObject(page(l.subList(0, Math.min(6, l.size())), r, "page_size"), r);
    }

    private JsonElement searchHot(Req r) {
        List<JsonObject> l = filter(x -> true);
        // One click weighs as much as 1000 units of volume, so volume 500 with 2 clicks scores
        // 2500 and beats volume 2000 with no clicks.
        l.sort(Comparator.comparingDouble(x -> -(d(x, "volume") + 1000 * d(x, "clicks"))));
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        for (int k = 0; k < Math.min(10, l.size()); k++) out.add(view(l.get(k), acc));
        return dataObject(out, r);
    }

    /** Clipboard text: products whose id, link, title or short title it contains. */
    private JsonElement decode(Req r) {
        String text = r.q("q");
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        // Short titles under four characters are ignored, so short common words do not match
        // arbitrary text. Empty text returns an empty list.
        if (!text.isEmpty()) for (JsonObject p : filter(x -> text.contains(s(x, "item_id")) || text.contains(s(x, "click_url"))
                || text.contains(s(x, "title")) || (s(x, "short_title").length() >= 4 && text.contains(s(x, "short_title")))))
            out.add(view(p, acc));
        return dataObject(out, r);
    }

    private JsonElement priceZone(Req r) {
        // A top price that is 0, negative or not a number fails BAD.
        int top = r.qi("price", 0), coupon = r.qi("coupon", 0), low = 0;
        if (top <= 0) throw new Fail(BAD, "价格区间错误");
        // low is the largest zone below top. Top 10 gives 4, which keeps prices above 4 up to 10;
        // top 3 gives 0 and top 50 gives 20. Prices are compared after the coupon.
        for (int z : ZONES) if (z < top) low = z;
        final int lo = low;
        List<JsonObject> l = filter(x -> price(x) > lo && price(x) <= top && (coupon == 0 || d(x, "coupon_amount") > 0));
        sort(l, r.q("order"));
        return dataObject(page(l, r, "page_size"), r);
    }

    private JsonElement douyin() {
        JsonArray out = new JsonArray();
        // Only products with a video_url are listed, and each field is sent as a string, empty
        // when absent.
        for (JsonObject p : filter(x -> !s(x, "video_url").isEmpty())) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"item_id", "title", "short_title", "volume", "reserve_price", "zk_final_price", "cover",
                    "user_type", "seller_id", "shop_title", "like_count", "share_count", "video_url", "coupon_total_count",
                    "coupon_remain_count", "coupon_amount"}) v.addProperty(k, s(p, k));
            out.add(v);
        }
        return obj("data", out, "err", "");
    }

    /** Taobao-style suggestions {"result":[[word,count],..]} from hot words and product words. */
    synchronized JsonArray suggest(String word) {
        // A null word counts as empty. Candidates come in this order: hot words, then each
        // product's short title and keywords, with repeats dropped by the LinkedHashSet.
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("hot_words")) words.add(e.getAsString());
        for (JsonObject p : filter(x -> true)) {
            words.add(s(p, "short_title"));
            for (String k : s(p, "keywords").split("\\s+")) if (!k.isEmpty()) words.add(k);
        }
        JsonArray out = new JsonArray();
        if (w.isEmpty()) return out;
        for (String s : words) {
            // Matching is case-insensitive and stops after 10 results. The count is the summed
            // volume of products whose text contains the word, matched case-sensitively, written
            // as a whole-number string.
            if (out.size() >= 10 || !s.toLowerCase(Locale.ROOT).contains(w)) continue;
            double n = 0;
            for (JsonObject p : filter(x -> (s(x, "title") + s(x, "short_title") + s(x, "keywords")).contains(s))) n += d(p, "volume");
            out.add(arrOf(s, String.valueOf((long) n)));
        }
        return out;
    }

    // ---- activities: times, sign-in, cards, red packets, tlj ----

    private static void addTimes(JsonObject acc, int n) {
        // n may be negative; useTime passes -1 only after checking that a time is left.
        user(acc).addProperty("redpacket_times", i(user(acc), "redpacket_times") + n);
    }

    private static void useTime(JsonObject acc, String what) {
        // Fails NO_TIMES before the count changes, so a draw, upgrade or grab that fails here
        // spends nothing.
        if (i(user(acc), "redpacket_times") <= 0) throw new Fail(NO_TIMES, "您的活动次数为0，无法" + what + "，购物、签到、邀请好友可增加次数");
        addTimes(acc, -1);
    }

    private JsonElement playHome(JsonObject acc) {
        JsonObject u = user(acc);
        double tlj = 0;
        // tlj is the summed money of unused, unexpired tlj; card is the count of usable cards,
        // sent as a string.
        for (JsonObject t : usableTlj(acc)) tlj += d(t, "money");
        return obj("avatar", s(u, "avatar"), "redpacket_times", i(u, "redpacket_times"), "money", money(d(u, "money")),
                "card", String.valueOf(usableCards(acc).size()), "searched", i(u, "searched"), "readme", i(u, "readme"),
                "signed", signedToday(u) ? 1 : 0, "tlj", money(tlj));
    }

    private JsonElement readme(Req r) {
        JsonObject acc = auth(r), u = user(acc);
        // The readme reward is given only once; later calls return the same shape without adding a
        // time.
        if (i(u, "readme") == 0) {
            u.addProperty("readme", 1);
            addTimes(acc, 1);
            r.info = "阅读完成，活动次数+1";
        }
        return obj("readme", 1, "redpacket_times", i(u, "redpacket_times"));
    }

    private static boolean signedToday(JsonObject u) {
        for (JsonElement e : arr(u, "sign_days")) if (e.getAsString().equals(today())) return true;
        return false;
    }

    /**
     * Counts consecutive signed days ending today, or ending yesterday while today is not yet
     * signed, so a streak does not show as broken before today's sign-in. Signing today, yesterday
     * and the day before gives 3; a gap stops the count.
     */
    private static int continued(JsonObject u) {
        Set<String> days = new LinkedHashSet<>();
        for (JsonElement e : arr(u, "sign_days")) days.add(e.getAsString());
        LocalDate d = LocalDate.now();
        if (!days.contains(DAY.format(d))) d = d.minusDays(1);
        int n = 0;
        while (days.contains(DAY.format(d))) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private JsonElement signInfo(JsonObject acc) {
        JsonObject u = user(acc);
        return obj("today", signedToday(u) ? 1 : 0, "continued", continued(u), "continued_total", arr(u, "sign_days").size(), "err", "");
    }

    private JsonElement signIn(Req r) {
        JsonObject acc = auth(r), u = user(acc);
        if (signedToday(u)) throw new Fail(BAD, "今天已经签到过了");
        arr(u, "sign_days").add(today());
        // continued includes today's new entry. Every seventh consecutive day (7, 14 and so on)
        // awards 3 times, and other days award 1.
        int continued = continued(u), award = continued % 7 == 0 ? 3 : 1;
        addTimes(acc, award);
        r.info = "签到成功，活动次数+" + award;
        return obj("times", award, "continued", continued, "err", "");
    }

    /**
     * Also refreshes expire_soon and updateable on the stored cards. It returns the stored
     * objects, so callers of findCard change them in place. Used cards and cards past their end
     * are left out, while a card ending today (0 days left) still counts.
     */
    private List<JsonObject> usableCards(JsonObject acc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(list(acc, "cards"))) {
            int left = daysLeft(s(c, "end_at"));
            c.addProperty("expire_soon", left >= 0 && left <= 1 ? 1 : 0);
            c.addProperty("updateable", nextPrize(i(c, "commision")) > 0 ? 1 : 0);
            if (i(c, "used") == 0 && left >= 0) out.add(c);
        }
        return out;
    }

    private JsonElement cardHome(JsonObject acc) {
        return obj("redpacket_times", i(user(acc), "redpacket_times"), "my", usableCards(acc),
                "all", db.get("card_broadcasts").deepCopy());
    }

    /** The app offers upgrades below 20% only: each adds 5, up to 20. 0 when none is left. */
    private static int nextPrize(int commission) {
        // 5 gives 10, 18 gives 20, and 20 or more gives 0.
        return commission < 20 ? Math.min(commission + 5, 20) : 0;
    }

    private JsonElement drawCard(Req r) {
        JsonObject acc = auth(r);
        // The time is spent before the draw; with no time left, nothing else changes.
        useTime(acc, "抽奖");
        JsonArray prizes = db.getAsJsonArray("card_prizes");
        // pos is the prize's index in card_prizes, which must not be empty. The prize value
        // becomes the card's commision, and the card is valid from today for 7 days.
        int pos = rnd.nextInt(prizes.size()), commission = prizes.get(pos).getAsInt();
        JsonObject card = obj("id", ++seq, "commision", commission, "start_at", dot(0), "end_at", dot(7),
                "updateable", nextPrize(commission) > 0 ? 1 : 0, "expire_soon", 0, "used", 0);
        prepend(list(acc, "cards"), card);
        // The win is also added to the shared broadcast list that cardHome shows.
        prepend(db.getAsJsonArray("card_broadcasts"), new JsonPrimitive(s(user(acc), "nickname") + "抽中了 " + commission + "% 返利卡"));
        r.info = "恭喜抽中" + commission + "%返利卡";
        return obj("id", i(card, "id"), "commission", commission, "pos", pos, "end_at", s(card, "end_at"),
                "redpacket_times", i(user(acc), "redpacket_times"));
    }

    private JsonObject findCard(JsonObject acc, String id) {
        // Only usable cards can be found, so a used or expired card fails NOT_FOUND.
        for (JsonObject c : usableCards(acc)) if (s(c, "id").equals(id)) return c;
        throw new Fail(NOT_FOUND, "返利卡不存在或已失效");
    }

    private JsonElement upgradeCard(Req r) {
        JsonObject acc = auth(r), card = findCard(acc, r.q("id"));
        int next = nextPrize(i(card, "commision"));
        // Checked before useTime, so a card already at the top costs no time.
        if (next == 0) throw new Fail(BAD, "该返利卡已是最高等级");
        useTime(acc, "升级");
        card.addProperty("commision", next);
        // Each upgrade also extends the card by 3 days: commision 10 becomes 15 and the end date
        // moves 3 days later.
        card.addProperty("end_at", DOT.format(LocalDate.parse(s(card, "end_at"), DOT).plusDays(3)));
        card.addProperty("updateable", nextPrize(next) > 0 ? 1 : 0);
        r.info = "升级成功";
        return obj("commission", next, "end_at", s(card, "end_at"), "redpacket_times", i(user(acc), "redpacket_times"));
    }

    private JsonElement bindCard(Req r) {
        JsonObject acc = auth(r), order = null;
        String oid = r.b("order_id");
        // The body's order_id may match either the order's id or its order_id.
        for (JsonObject o : objects(list(acc, "orders"))) if (s(o, "id").equals(oid) || s(o, "order_id").equals(oid)) order = o;
        if (order == null) throw new Fail(NOT_FOUND, "订单不存在");
        // Only an order whose status is exactly 等待收货 can take a card, and each order takes one
        // card.
        if (!s(order, "status").equals("等待收货")) throw new Fail(BAD, "该订单不可使用返利卡");
        if (i(order.getAsJsonObject("card"), "used") == 1) throw new Fail(BAD, "已经绑定过了返利卡！");
        JsonObject card = findCard(acc, r.b("card_id"));
        int rate = i(card, "commision");
        // The bonus is the card's rate applied to the order's commission, rounded to cents.
        // Commission 8.00 with a 15% card gives 1.20, so the order shows 9.20 and money_estimated
        // rises by 1.20.
        double extra = round2(d(order, "commission") * rate / 100.0);
        card.addProperty("used", 1);
        order.add("card", obj("used", 1, "info", "已使用" + rate + "%返利卡"));
        order.addProperty("commission", money(d(order, "commission") + extra));
        JsonObject u = user(acc);
        u.addProperty("money_estimated", round2(d(u, "money_estimated") + extra));
        log(acc, "estimate", "返利卡加成", s(order, "order_id"), extra, 0, d(u, "money_estimated"));
        r.info = "绑定成功，返利增加" + money(extra) + "元";
        // A deep copy, so the reply does not share the stored order.
        return order.deepCopy();
    }

    private JsonElement redDetail(JsonObject acc) {
        JsonObject round = db.getAsJsonObject("redpacket_round"), u = user(acc);
        JsonArray mine = new JsonArray();
        // my lists only the caller's grab entries, while list holds the round's public winner
        // lines.
        for (JsonObject l : objects(list(acc, "redpacket_logs")))
            if (s(l, "type").equals("抢红包")) mine.add(obj("log", "抢到红包 " + s(l, "in") + " 元", "created_at", s(l, "created_at")));
        return obj("redpacket", obj("start", s(round, "start"), "on", i(round, "on"), "remain", i(round, "left") > 0 ? 1 : 0),
                "my", obj("drew", d(u, "redpacket_drew"), "times", i(u, "redpacket_times"), "list", mine),
                "list", round.get("list").deepCopy(), "err", "");
    }

    private JsonElement grabRedpacket(Req r) {
        JsonObject acc = auth(r), u = user(acc), round = db.getAsJsonObject("redpacket_round");
        // The checks run in order: the round is on, its start time has passed, packets are left,
        // and this user has not grabbed yet; only then is a time spent.
        if (i(round, "on") != 1) throw new Fail(BAD, "红包活动未开启");
        if (LocalDateTime.parse(s(round, "start"), TIME).isAfter(LocalDateTime.now())) throw new Fail(BAD, "红包还未开抢，请稍后再来");
        if (i(round, "left") <= 0) throw new Fail(BAD, "红包已抢完，下次再来吧~");
        if (d(u, "redpacket_drew") > 0) throw new Fail(BAD, "本场红包您已经抢过了");
        useTime(acc, "抢红包");
        // got is uniform in [min, max), rounded to cents; min 0.50, max 2.00 and a draw of 0.4
        // give 1.10.
        double lo = d(round, "min"), hi = d(round, "max"), got = round2(lo + rnd.nextDouble() * (hi - lo));
        round.addProperty("left", i(round, "left") - 1);
        u.addProperty("redpacket_drew", got);
        u.addProperty("money", round2(d(u, "money") + got));
        // The amount goes straight to the spendable balance and is recorded in the bp log.
        log(acc, "bp", "抢红包", "", got, 0, d(u, "money"));
        prepend(list(acc, "redpacket_logs"), obj("type", "抢红包", "in", money(got), "out", "", "created_at", now()));
        prepend(round.getAsJsonArray("list"), new JsonPrimitive("用户" + s(u, "nickname") + "抢到了 " + money(got) + " 元"));
        r.info = "恭喜抢到" + money(got) + "元";
        return obj("money", money(got), "times", i(u, "redpacket_times"), "remain", i(round, "left") > 0 ? 1 : 0, "err", "");
    }

    private JsonElement redpacketLog(Req r) {
        JsonObject groups = new JsonObject();
        // Entries are grouped by the month of created_at and keep their newest-first order within
        // each month.
        for (JsonObject l : objects(list(auth(r), "redpacket_logs"))) group(groups, s(l, "created_at")).add(l.deepCopy());
        return obj("data", groups);
    }

    private static JsonObject tljView(JsonObject t) {
        // expire_soon is 1 when 0 or 1 days are left.
        int left = daysLeft(s(t, "expired_at"));
        return obj("id", i(t, "id"), "money", s(t, "money"), "start_at", s(t, "start_at"), "expired_at", s(t, "expired_at"),
                "expire_soon", left >= 0 && left <= 1 ? 1 : 0);
    }

    private List<JsonObject> usableTlj(JsonObject acc) {
        List<JsonObject> out = new ArrayList<>();
        // An unparsable expired_at reads as 0 days left, so such a tlj stays usable.
        for (JsonObject t : objects(list(acc, "tlj"))) if (i(t, "used") == 0 && daysLeft(s(t, "expired_at")) >= 0) out.add(t);
        return out;
    }

    private JsonElement tlj(JsonObject acc) {
        JsonObject act = db.getAsJsonObject("tlj_activity");
        JsonArray reds = new JsonArray();
        for (JsonObject t : usableTlj(acc)) reds.add(tljView(t));
        return obj("is_end", i(act, "is_end"), "share", act.get("share").deepCopy(), "redpacket", reds);
    }

    private JsonElement grabTlj(Req r) {
        JsonObject acc = auth(r), u = user(acc), act = db.getAsJsonObject("tlj_activity");
        if (i(act, "is_end") == 1) throw new Fail(BAD, "淘礼金活动已结束");
        // One tlj per calendar day per user, tracked by the date stored in tlj_taken_on.
        if (s(u, "tlj_taken_on").equals(today())) throw new Fail(BAD, "今天已经领过淘礼金了，明天再来吧");
        JsonArray pool = act.getAsJsonArray("pool");
        // An empty pool also marks the activity ended before failing, so later calls stop at the
        // is_end check.
        if (pool.size() == 0) {
            act.addProperty("is_end", 1);
            throw new Fail(BAD, "淘礼金已被领完");
        }
        // Pool entries are handed out first in, first out, and taking the last one ends the
        // activity.
        JsonObject from = pool.remove(0).getAsJsonObject();
        if (pool.size() == 0) act.addProperty("is_end", 1);
        // The tlj expires after the number of days given by its pool entry; item_id is filled in
        // when it is used.
        JsonObject t = obj("id", ++seq, "money", s(from, "money"), "start_at", dot(0), "expired_at", dot(i(from, "days")),
                "expire_soon", 0, "used", 0, "item_id", "");
        prepend(list(acc, "tlj"), t);
        u.addProperty("tlj_taken_on", today());
        act.getAsJsonObject("share").addProperty("activated", 1);
        r.info = "领取成功";
        return tljView(t);
    }

    private JsonElement useTlj(Req r) {
        // Prefers a platform-1 product but may get one from another platform, which then fails the
        // platform check below; the tlj lookup comes first.
        JsonObject acc = auth(r), p = findProduct(r.b("item_id"), 1), t = null;
        for (JsonObject x : usableTlj(acc)) if (s(x, "id").equals(r.b("tlj_id"))) t = x;
        if (t == null) throw new Fail(NOT_FOUND, "红包不存在或已使用");
        if (i(p, "platform") != 1) throw new Fail(BAD, "该商品不支持淘礼金");
        // The product's price before the coupon must reach config.tlj_min_price.
        if (d(p, "zk_final_price") < d(cfg(), "tlj_min_price")) throw new Fail(BAD, "不可用（满" + s(cfg(), "tlj_min_price") + "元可用）");
        t.addProperty("used", 1);
        // Binding the item lets view() report redpacket_used for that product.
        t.addProperty("item_id", s(p, "item_id"));
        r.info = "已兑换，下单自动抵扣";
        return obj("url", s(p, "click_url") + "?tlj_id=" + s(t, "id") + "&rights=" + s(t, "money"));
    }

    // ---- orders, wallet, logs, history ----

    private JsonElement missingOrder(Req r) {
        JsonObject acc = auth(r);
        String trade = r.b("trade_id");
        if (trade.isEmpty()) throw new Fail(BAD, "请填写订单号");
        // An order already in the caller's list is rejected before the pool is searched.
        for (JsonObject o : objects(list(acc, "orders")))
            if (s(o, "order_id").equals(trade)) throw new Fail(BAD, "该订单已在您的订单列表中");
        JsonArray pool = db.getAsJsonArray("unclaimed_orders");
        for (int k = 0; k < pool.size(); k++) {
            JsonObject o = pool.get(k).getAsJsonObject();
            if (!s(o, "order_id").equals(trade)) continue;
            // A date that does not match fails without moving the order, so the user can try
            // again.
            if (!sameDay(r.b("date"), s(o, "create_at"))) throw new Fail(BAD, "下单日期与订单不符，请核对后重试");
            // The order moves from the shared unclaimed pool to the caller, so each pooled order
            // can be claimed only once.
            pool.remove(k);
            prepend(list(acc, "orders"), o);
            JsonObject u = user(acc);
            u.addProperty("money_estimated", round2(d(u, "money_estimated") + d(o, "commission")));
            log(acc, "estimate", "预估返利", trade, d(o, "commission"), 0, d(u, "money_estimated"));
            message(acc, "订单找回成功", "订单 " + trade + " 已找回", "订单 " + trade + " 已找回，预估返利 " + s(o, "commission") + " 元。");
            r.info = "订单找回成功，预估返利" + s(o, "commission") + "元";
            return o.deepCopy();
        }
        throw new Fail(NOT_FOUND, "未查询到该订单，请核对订单号和下单日期");
    }

    private static boolean sameDay(String sent, String createdAt) {
        // Year, month and day are compared as numbers, so parts without zero padding and any of
        // the separators - . / or space still match the yyyy-MM-dd start of created_at. An empty
        // date skips the check, and fewer than three parts or non-numeric parts fail BAD.
        String[] a = sent.split("[-./ ]"), b = createdAt.substring(0, 10).split("-");
        if (sent.isEmpty()) return true;
        try {
            for (int k = 0; k < 3; k++) if (Integer.parseInt(a[k]) != Integer.parseInt(b[k])) return false;
            return true;
        } catch (RuntimeException e) {
            throw new Fail(BAD, "日期格式错误");
        }
    }

    private JsonElement withdraw(Req r) {
        JsonObject acc = auth(r), u = user(acc);
        // An Alipay account must be bound before withdrawing.
        if (s(u, "alipay").isEmpty()) throw new Fail(BAD, "请先绑定支付宝账号");
        // The amount may arrive as money or as amount; money wins when both are set.
        String sent = r.b("money").isEmpty() ? r.b("amount") : r.b("money");
        double amount;
        try {
            // Rounded to cents before the minimum and balance checks.
            amount = round2(Double.parseDouble(sent));
        } catch (NumberFormatException e) {
            throw new Fail(BAD, "请填写提现金额");
        }
        if (amount < d(cfg(), "min_withdraw")) throw new Fail(BAD, "提现金额不能低于" + s(cfg(), "min_withdraw") + "元");
        if (amount > d(u, "money")) throw new Fail(BAD, "余额不足");
        // Deducted at once; the withdrawal is recorded as an outgoing bp entry and as a message.
        u.addProperty("money", round2(d(u, "money") - amount));
        log(acc, "bp", "提现", "", 0, amount, d(u, "money"));
        message(acc, "提现申请已受理", "提现 " + money(amount) + " 元", "提现 " + money(amount) + " 元到支付宝 " + s(u, "alipay") + "，预计 1-3 个工作日到账。");
        r.info = "提现申请已提交";
        return obj("money", money(amount), "remain", money(d(u, "money")));
    }

    /**
     * kind picks the logs sub-array (bp, estimate or soon). Entries are prepended, so each list is
     * newest first, and remain is rounded to cents.
     */
    private void log(JsonObject acc, String kind, String type, String orderId, double in, double out, double remain) {
        prepend(arr(acc.getAsJsonObject("logs"), kind), obj("type", type, "order_id", orderId, "bp_in", in, "bp_out", out,
                "bp_remain", round2(remain), "created_at", now()));
    }

    private void message(JsonObject acc, String title, String description, String text) {
        prepend(list(acc, "messages"), obj("title", title, "description", description, "message", text, "created_at", now()));
    }

    /** Balance-type logs: one page of the newest-first list, grouped by month ("2024年06月"). */
    private JsonElement logs(Req r, String kind) {
        // The page size comes from config.log_page_size. A JsonObject keeps insertion order, so
        // the month groups appear newest first.
        JsonArray all = arr(auth(r).getAsJsonObject("logs"), kind);
        int size = Math.max(1, i(cfg(), "log_page_size")), page = Math.max(1, r.qi("page", 1));
        JsonObject groups = new JsonObject();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
            JsonObject l = all.get(k).getAsJsonObject();
            group(groups, s(l, "created_at")).add(l.deepCopy());
        }
        return obj("data", groups, "cur_page", page, "total_page", pages(all.size(), size), "err", "");
    }

    private static JsonArray group(JsonObject groups, String time) {
        // A created_at of at least 7 characters gives a yyyy年MM月 key, and shorter ones go to the
        // 更早 group.
        String key = time.length() >= 7 ? time.substring(0, 4) + "年" + time.substring(5, 7) + "月" : "更早";
        return arr(groups, key);
    }

    /**
     * The page is deep-copied, so replies never share stored entries; total_page is at least 1
     * even for an empty list.
     */
    private JsonElement paged(JsonArray all, Req r, String sizeKey) {
        int size = Math.max(1, i(cfg(), sizeKey)), page = Math.max(1, r.qi("page", 1));
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) out.add(all.get(k).deepCopy());
        return obj("data", out, "cur_page", page, "total_page", pages(all.size(), size), "err", "");
    }

    private JsonElement views(Req r) {
        JsonObject acc = auth(r);
        JsonArray items = new JsonArray();
        // Views whose product no longer exists are skipped instead of failing the whole list.
        for (JsonObject v : objects(list(acc, "views"))) {
            JsonObject p;
            try {
                p = findProduct(s(v, "item_id"), 0);
            } catch (Fail gone) {
                continue;
            }
            items.add(obj("id", s(v, "id"), "item_id", s(v, "item_id"), "product_info", view(p, acc), "selected", false));
        }
        return paged(items, r, "page_size");
    }

    private JsonElement deleteViews(Req r) {
        JsonObject acc = auth(r);
        Set<String> ids = new LinkedHashSet<>();
        // Ids may come under any of these keys, as a JSON array or a comma-separated string. Each
        // id matches either a view id or an item id.
        for (String k : new String[]{"ids", "id", "item_ids", "item_id"}) {
            JsonElement e = r.body.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
            else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        }
        if (ids.isEmpty()) throw new Fail(BAD, "请选择要删除的浏览记录");
        JsonArray views = list(acc, "views");
        int n = 0;
        // Runs backwards, so removing an entry does not shift the ones still to be checked.
        for (int k = views.size() - 1; k >= 0; k--) {
            JsonObject v = views.get(k).getAsJsonObject();
            if (ids.contains(s(v, "id")) || ids.contains(s(v, "item_id"))) {
                views.remove(k);
                n++;
            }
        }
        // When nothing is removed the call fails NOT_FOUND, while an empty request fails BAD.
        if (n == 0) throw new Fail(NOT_FOUND, "浏览记录不存在");
        r.info = "已删除" + n + "条记录";
        return obj("deleted", n);
    }

    // ---- bindings, version ----

    private JsonElement alipaySign(Req r) {
        JsonObject u = user(auth(r));
        // target_id is this random hex part followed by the user id.
        String target = Long.toHexString(tokenRnd.nextLong());
        String param = "apiname=com.alipay.account.auth&app_id=" + s(cfg(), "alipay_app_id") + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&sign_type=RSA2&target_id=" + target + "_" + s(u, "id");
        // sign is the SHA-256 hex digest of the parameter string.
        return obj("param", param + "&sign=" + sha256(param), "err", "");
    }

    private JsonElement bindAlipay(Req r) {
        JsonObject u = user(auth(r)), d = payload(r);
        String code = s(d, "auth_code");
        if (code.isEmpty()) throw new Fail(BAD, "支付宝授权失败");
        // The nickname ends with the last four characters of auth_code, or all of it when it is
        // shorter.
        String nick = "支付宝用户" + code.substring(Math.max(0, code.length() - 4));
        u.addProperty("alipay", nick);
        r.info = "支付宝绑定成功";
        return obj("nickname", nick, "err", "");
    }

    private JsonElement bindTaobao(Req r) {
        JsonObject u = user(auth(r)), d = payload(r);
        String nick = s(d, "nick");
        // Needs a nick and at least one of openId or userid.
        if (nick.isEmpty() || (s(d, "openId").isEmpty() && s(d, "userid").isEmpty())) throw new Fail(BAD, "淘宝授权信息不完整");
        u.addProperty("taobao", nick);
        r.info = "淘宝绑定成功";
        return obj("nickname", nick, "err", "");
    }

    /** The "data" field of a binding body: Base64 (standard, URL-safe or MIME) of JSON, or plain JSON. */
    private static JsonObject payload(Req r) {
        // Without a data field, the body itself is the payload.
        if (!r.body.has("data")) return r.body;
        String t = r.b("data");
        try {
            // Text that does not start with { is taken as Base64. - and _ become + and /, so
            // URL-safe input decodes too, and the MIME decoder skips line breaks. Bad Base64 or
            // bad JSON fails BAD.
            if (!t.startsWith("{")) t = new String(Base64.getMimeDecoder().decode(t.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8);
            return JsonParser.parseString(t).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(BAD, "data 参数无法解析");
        }
    }

    private JsonElement version(Req r) {
        String sent = r.q("ver"), latest = s(cfg(), "latest_version");
        if (sent.isEmpty()) throw new Fail(BAD, "缺少版本号");
        // Only an older sent version gets a download url; an equal or newer one gets an empty url
        // and its own version back.
        if (compareVersions(sent, latest) < 0) {
            r.info = "发现新版本 " + latest;
            return obj("url", base + "download/" + apkName(), "version", latest);
        }
        r.info = "已是最新版本";
        return obj("url", "", "version", sent);
    }

    /**
     * Compares the dot-separated parts as numbers, with missing parts counting as 0: 1.2.10 is
     * newer than 1.2.9, and 1.2 equals 1.2.0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(num(x, k), num(y, k));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String[] parts, int k) {
        // Keeps the leading digits of a part, so 3rc1 gives 3 and beta gives 0.
        String d = k < parts.length ? parts[k].replaceAll("\\D.*", "") : "";
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // ---- helpers ----

    private JsonObject cfg() {
        // The config is read on each call, so a change from setLatestVersion applies to the next
        // call.
        return db.getAsJsonObject("config");
    }

    private static JsonArray list(JsonObject acc, String k) {
        return arr(acc, k);
    }

    static JsonArray arr(JsonObject o, String k) {
        // A missing or non-array field is replaced in o by an empty array, so even a read creates
        // the field.
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Appends, shifts every element one place right, then sets the head, so the array grows by one
     * with e first.
     */
    private static void prepend(JsonArray a, JsonElement e) {
        a.add(e);
        for (int k = a.size() - 1; k > 0; k--) a.set(k, a.get(k - 1));
        a.set(0, e);
    }

    /**
     * Absent or null gives an empty string, primitives give their string form, and objects and
     * arrays give their JSON text.
     */
    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Empty or non-numeric values read as 0.
     */
    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        // Truncates toward zero, so 3.9 gives 3 and -1.5 gives -1.
        return (int) d(o, k);
    }

    private static void def(JsonObject o, String k, String v) {
        // Fills only absent or null fields; an empty string that is already present is kept.
        if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, v);
    }

    /** JSON object from key, value pairs (String, Number, Boolean, JsonElement, List of JsonObject, null). */
    static JsonObject obj(Object... kv) {
        // kv alternates String keys and values and must have even length. List items must be
        // JsonElements and are deep-copied, so a reply built from usableCards does not share the
        // stored cards. Any other value becomes its toString.
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else if (v instanceof List) {
                JsonArray a = new JsonArray();
                for (Object x : (List<?>) v) a.add(((JsonElement) x).deepCopy());
                o.add(key, a);
            } else o.addProperty(key, v.toString());
        }
        return o;
    }

    private static JsonArray arrOf(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    private static int pages(int count, int size) {
        // Ceiling division with a floor of 1: 21 items at size 10 give 3 pages, and 0 items give
        // 1.
        return Math.max(1, (count + size - 1) / size);
    }

    private static double round2(double v) {
        // Rounds to cents: 1.234 gives 1.23 and 1.236 gives 1.24.
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        // The ROOT locale keeps a dot as the decimal separator, so 1.5 gives 1.50.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String today() {
        return DAY.format(LocalDate.now());
    }

    private static String now() {
        return TIME.format(LocalDateTime.now());
    }

    private static String dot(int days) {
        return DOT.format(LocalDate.now().plusDays(days));
    }

    /** Days from today to a yyyy.MM.dd (or yyyy-MM-dd) date; negative once past. */
    private static int daysLeft(String date) {
        try {
            // Dashes become dots, so both formats parse with DOT. A date two days ahead gives 2
            // and yesterday gives -1; unparsable text gives 0, which counts as today.
            return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.replace('-', '.'), DOT));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each byte is written as two lowercase hex digits.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
