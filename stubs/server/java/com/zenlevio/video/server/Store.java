/*
 * Stand-in for the app's backend (test code, not part of the app): all server state, kept in
 * memory. Content (videos, columns, voices, lives ...) is read once from backend/seed.json; users,
 * tokens, SMS codes, likes, comments, points, money and history are created by the calls.
 */
package com.zenlevio.video.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    static final long MINUTE = 60000L, DAY = 86400000L;
    /** A token older than this answers 52. */
    static final long TOKEN_LIFE = 30 * DAY;
    static final long CODE_LIFE = 10 * MINUTE;
    /** The six profile fields that each earn the "userdata" reward once. */
    static final String[] REWARD_FIELDS = {"trueName", "age", "hospital", "hosptialRoom", "position", "mail"};
    static final String[] PROFILE_FIELDS = {"nickName", "trueName", "headImgUrl", "age", "sex", "hospital",
            "hosptialRoom", "position", "mail", "province", "address", "school", "postcode"};

    /** One entry of a user's list (collection, browse history, points log, bill, message). */
    static final class Rec {
        String id, itemId, title, text;
        int flag, type, isRead;
        double amount, balance;
        long time;
    }

    static final class User {
        String id, phone, pwd, openId, appToken, inviteCode, invitedBy, token;
        final Map<String, String> prof = new HashMap<>();
        double money, integral;
        boolean disabled;
        int push = 1;
        final Set<String> likes = new HashSet<>(), topics = new HashSet<>(), rewarded = new HashSet<>();
        final Set<String> delivered = new HashSet<>();
        final Map<String, Long> columns = new LinkedHashMap<>();
        final List<Rec> collects = new ArrayList<>(), history = new ArrayList<>(), points = new ArrayList<>(),
                bills = new ArrayList<>(), messages = new ArrayList<>();
        final Set<LocalDate> signs = new HashSet<>();
        final Map<LocalDate, Long> learn = new HashMap<>();
        /** Points earned per kind and day, key "kind@date", for the daily caps. */
        final Map<String, Double> earned = new HashMap<>();
    }

    static final class Comment {
        String id, userId, itemId, columnId, parentId, message;
        int star;
        long time;
    }

    static final class Token {
        String userId;
        long created;
        boolean replaced;
    }

    static final class Code {
        String code, jobName;
        long time;
    }

    static final class Order {
        String num, userId;
        double money;
        int state; // 0 待支付, 1 已支付, 2 失败
    }

    /** A refused call: answered as {"code":code,"errorMessage":msg}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final JsonObject seed, setting;
    final List<JsonObject> videos, voices, columns, topics, offices, teachers, lives;
    final Map<String, JsonObject> byId = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Rec> feedback = new ArrayList<>();
    final Map<String, Integer> seeNum = new HashMap<>();
    final Random random = new Random();
    private int nextId = 1;
    /** Every "id" in seed.json, which newId never hands out. */
    private final Set<String> seedIds = new HashSet<>();

    Store() {
        try (InputStreamReader in = new InputStreamReader(
                Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json missing from the class path", e);
        }
        collectIds(seed);
        setting = seed.getAsJsonObject("integralSetting");
        videos = list("videos");
        voices = list("voices");
        columns = list("columns");
        topics = list("topics");
        offices = list("offices");
        teachers = list("teachers");
        lives = list("lives");
        for (JsonObject v : videos) {
            seeNum.put(s(v, "id"), (int) n(v, "seeNum"));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(s(o, "phone"), s(o, "pwd"), s(o, "nickName"));
            u.money = n(o, "money");
            u.integral = n(o, "integral");
            u.disabled = o.has("disabled") && o.get("disabled").getAsBoolean();
            if (o.has("hospital")) {
                u.prof.put("hospital", s(o, "hospital"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            addComment(userByPhone(s(o, "phone")), s(o, "videoId"), null, s(o, "message"), (int) n(o, "star"));
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            out.add(o);
            byId.put(s(o, "id"), o);
        }
        return out;
    }

    // ---- small helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double n(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate dateOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long millisOf(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A new id: never one of seed.json, and as the counter only grows, never one given before. */
    String newId(String prefix) {
        String id;
        do {
            id = prefix + (nextId++);
        } while (seedIds.contains(id));
        return id;
    }

    private void collectIds(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectIds(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().equals("id") && x.getValue().isJsonPrimitive()) {
                    seedIds.add(x.getValue().getAsString());
                }
                collectIds(x.getValue());
            }
        }
    }

    double setting(String key) {
        return n(setting, key);
    }

    JsonObject item(String id) {
        return id == null ? null : byId.get(id);
    }

    /** A seed item of the given list by id, or 4. */
    JsonObject need(List<JsonObject> in, String id, String what) {
        JsonObject o = item(id);
        if (o == null || !in.contains(o)) {
            throw new ApiError(4, what + "不存在");
        }
        return o;
    }

    // ---- users, tokens, codes ----

    User newUser(String phone, String pwd, String nickName) {
        User u = new User();
        u.id = newId("u");
        u.phone = phone;
        u.pwd = pwd;
        u.inviteCode = "ZL" + (1000 + users.size());
        u.prof.put("nickName", nickName);
        u.prof.put("headImgUrl", "/media/head.png");
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Issues a new token; the user's previous one then answers 52. */
    String login(User u) {
        if (u.disabled) {
            throw new ApiError(54, "账户已停用");
        }
        if (u.token != null && tokens.containsKey(u.token)) {
            tokens.get(u.token).replaced = true;
        }
        Token t = new Token();
        t.userId = u.id;
        t.created = System.currentTimeMillis();
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(t.created);
        tokens.put(u.token, t);
        dailySign(u);
        return u.token;
    }

    /** The user of a token: 51 empty/unknown, 53 user gone, 52 replaced or too old, 54 disabled. */
    User auth(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) {
            throw new ApiError(51, "您还没有登录");
        }
        User u = users.get(t.userId);
        if (u == null) {
            throw new ApiError(53, "用户不存在");
        }
        if (t.replaced || System.currentTimeMillis() - t.created > TOKEN_LIFE) {
            throw new ApiError(52, "登录过期，请重新登录");
        }
        if (u.disabled) {
            throw new ApiError(54, "账户已停用");
        }
        dailySign(u);
        return u;
    }

    void logout(User u) {
        tokens.remove(u.token);
        u.token = null;
    }

    Code sendCode(String phone) {
        Code c = new Code();
        c.code = String.valueOf(100000 + random.nextInt(900000));
        c.jobName = "job" + Long.toHexString(random.nextLong() & 0xffffffffL);
        c.time = System.currentTimeMillis();
        codes.put(phone, c);
        // The verification code is only printed to standard output, so no text message reaches the
        // phone; the code must be read from the console.
        System.out.println("[backend] SMS code for " + phone + ": " + c.code);
        return c;
    }

    /** Checks and uses up the code issued to phone (jobName must match when given). */
    void checkCode(String phone, String code, String jobName) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || (jobName != null && !jobName.isEmpty() && !jobName.equals(c.jobName))) {
            throw new ApiError(2, "请先获取验证码");
        }
        if (System.currentTimeMillis() - c.time > CODE_LIFE) {
            throw new ApiError(2, "验证码已过期");
        }
        if (!c.code.equals(code)) {
            throw new ApiError(2, "验证码错误");
        }
        codes.remove(phone);
    }

    // ---- points ----

    /** Adds points (kind's daily cap, cap <= 0: none); returns what was added. */
    double award(User u, String kind, String title, double pts, double cap) {
        String key = kind + "@" + today();
        double had = u.earned.getOrDefault(key, 0.0);
        if (cap > 0) {
            pts = Math.min(pts, cap - had);
        }
        if (pts <= 0) {
            return 0;
        }
        u.earned.put(key, had + pts);
        u.earned.merge("all@" + today(), pts, Double::sum);
        u.integral += pts;
        pointLog(u, title, pts, 1);
        return pts;
    }

    void pointLog(User u, String title, double pts, int flag) {
        Rec r = new Rec();
        r.title = title;
        r.amount = pts;
        r.flag = flag;
        r.time = System.currentTimeMillis();
        u.points.add(0, r);
    }

    double earnedToday(User u, String kind) {
        return u.earned.getOrDefault(kind + "@" + today(), 0.0);
    }

    /** Like, collect and comment reward: "good" points, at most ten per day. */
    boolean goodReward(User u, String title) {
        return award(u, "good", title, setting("good"), setting("good") * 10) > 0;
    }

    void dailySign(User u) {
        if (!u.signs.contains(today())) {
            sign(u, today(), "每日签到", setting("day"));
        }
    }

    /** Marks day d signed, with its reward, plus the seven-day and whole-month rewards it completes. */
    void sign(User u, LocalDate d, String title, double pts) {
        u.signs.add(d);
        award(u, "sign", title, pts, 0);
        int run = 0;
        for (LocalDate x = d; x.getMonth() == d.getMonth() && u.signs.contains(x); x = x.minusDays(1)) {
            run++;
        }
        if (run % 7 == 0) {
            award(u, "sign", "连续签到7天", setting("sevenDay"), 0);
        }
        int inMonth = 0;
        for (LocalDate x = d.withDayOfMonth(1); x.getMonth() == d.getMonth(); x = x.plusDays(1)) {
            inMonth += u.signs.contains(x) ? 1 : 0;
        }
        if (inMonth == d.lengthOfMonth()) {
            award(u, "sign", "整月签到", setting("month"), 0);
        }
    }

    // ---- money, messages ----

    void bill(User u, int type, int flag, double amount) {
        Rec r = new Rec();
        r.id = newId("b");
        r.type = type;
        r.flag = flag;
        r.amount = amount;
        r.balance = u.money;
        r.time = System.currentTimeMillis();
        u.bills.add(0, r);
    }

    void message(User u, String seedId, String name, String text, long time) {
        Rec r = new Rec();
        r.id = seedId != null ? seedId : newId("m");
        r.title = name;
        r.text = text;
        r.time = time;
        u.messages.add(r);
        u.messages.sort((a, b) -> Long.compare(b.time, a.time));
        if (seedId != null) {
            u.delivered.add(seedId);
        }
    }

    /** Gives the user every platform message (seed) not given yet; a deleted one stays deleted. */
    void deliver(User u) {
        for (JsonElement e : seed.getAsJsonArray("sysMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (!u.delivered.contains(s(m, "id"))) {
                message(u, s(m, "id"), s(m, "name"), s(m, "message"), (long) n(m, "createTime"));
            }
        }
    }

    // ---- content state ----

    Comment addComment(User u, String itemId, String parentId, String message, int star) {
        JsonObject it = item(itemId);
        Comment c = new Comment();
        c.id = newId("k");
        c.userId = u.id;
        c.itemId = itemId;
        c.columnId = it == null ? null : s(it, "columnId");
        c.parentId = parentId;
        c.message = message;
        c.star = star;
        c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    /** Open to the user: a free column's item, or a paid one the user has subscribed. */
    boolean open(User u, JsonObject it) {
        JsonObject c = item(s(it, "columnId"));
        return c == null || n(c, "isMoney") != 1 || (u != null && u.columns.containsKey(s(c, "id")));
    }

    int subscribers(JsonObject column) {
        int n = (int) n(column, "num");
        for (User u : users.values()) {
            n += u.columns.containsKey(s(column, "id")) ? 1 : 0;
        }
        return n;
    }

    int topicSubscribers(JsonObject topic) {
        int n = (int) n(topic, "num");
        for (User u : users.values()) {
            n += u.topics.contains(s(topic, "id")) ? 1 : 0;
        }
        return n;
    }

    List<JsonObject> where(List<JsonObject> in, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            if (value != null && value.equals(s(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonArray strings(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
