/*
 * Stand-in for the app's backend (test code, not part of the app): the video/, live/ and share/
 * calls: content from seed.json, with each caller's likes, collections, subscriptions, comments
 * and history.
 */
package com.zenlevio.video.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.zenlevio.video.server.Req.fail;
import static com.zenlevio.video.server.Req.flag;
import static com.zenlevio.video.server.Req.obj;
import static com.zenlevio.video.server.Req.ok;
import static com.zenlevio.video.server.Store.n;
import static com.zenlevio.video.server.Store.s;

final class ContentRoutes {

    private ContentRoutes() {
    }

    // ---- item shapes shared by the lists (a superset of what each bean reads) ----

    static boolean collected(Store.User u, String id) {
        if (u != null) {
            for (Store.Rec r : u.collects) {
                if (r.itemId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject teacher(Store s, String id) {
        JsonObject t = s.item(id);
        return t == null ? new JsonObject() : obj("name", s(t, "name"), "headImgUrl", s(t, "headImgUrl"),
                "hospital", s(t, "hospital"), "officeName", s(t, "officeName"), "position", s(t, "position"),
                "detail", s(t, "detail"));
    }

    /** A video; its URL is left empty while it belongs to a paid column the user has not bought. */
    static JsonObject video(Store s, JsonObject v, Store.User u) {
        String id = s(v, "id");
        boolean open = s.open(u, v);
        JsonObject topic = s.item(s(v, "topicId"));
        JsonObject t = s.item(s(v, "teacherId"));
        return obj("id", id, "columnId", s(v, "columnId"), "topicId", s(v, "topicId"),
                "topicName", topic == null ? null : s(topic, "name"), "name", s(v, "name"), "detail", s(v, "detail"),
                "imgUrl", s(v, "imgUrl"), "videoUrl", open ? s(v, "videoUrl") : "", "time", s(v, "time"),
                "isRecommed", (int) n(v, "isRecommed"), "isVideo", 1, "isMoney", flag(!open),
                "num", s.seeNum.get(id), "createTime", (long) n(v, "createTime"),
                "teacherName", t == null ? null : s(t, "name"), "teacherImg", t == null ? null : s(t, "headImgUrl"),
                "shareUrl", "/page/video-" + id,
                "isCollect", flag(collected(u, id)), "isGoods", flag(u != null && u.likes.contains(id)));
    }

    /**
     * A voice; URL and transcript are left empty while its paid column is not bought. The voices share one
     * sample file, so the URL names the voice, as each voice has its own file on a real server.
     */
    static JsonObject voice(Store s, JsonObject a, Store.User u) {
        String id = s(a, "id");
        boolean open = s.open(u, a);
        JsonObject t = s.item(s(a, "teacherId"));
        return obj("id", id, "columnId", s(a, "columnId"), "name", s(a, "name"), "time", s(a, "time"),
                "createTime", (long) n(a, "createTime"), "voiceUrl", open ? s(a, "voiceUrl") + "?voice=" + id : "",
                "imgUrl", s(a, "imgUrl"), "article", open ? s(a, "article") : "",
                "teacherName", t == null ? null : s(t, "name"), "teacherImg", t == null ? null : s(t, "headImgUrl"),
                "shareUrl", "/page/voice-" + id, "shareArticleUrl", "/page/article-" + id,
                "isCollect", flag(collected(u, id)));
    }

    static JsonObject column(Store s, JsonObject c, Store.User u) {
        String id = s(c, "id");
        List<JsonObject> content = content(s, c);
        long last = 0;
        List<JsonObject> firstVoices = new ArrayList<>();
        for (JsonObject x : content) {
            last = Math.max(last, (long) n(x, "createTime"));
            if (n(c, "type") != 2 && firstVoices.size() < 10) {
                firstVoices.add(obj("id", s(x, "id"), "name", s(x, "name")));
            }
        }
        return obj("id", id, "columnId", id, "type", (int) n(c, "type"), "name", s(c, "name"), "detail", s(c, "detail"),
                "imgUrl", s(c, "imgUrl"), "time", last == 0 ? "" : new SimpleDateFormat("MM-dd").format(new Date(last)),
                "miaoZhao", s(c, "miaoZhao"), "num", s.subscribers(c), "isRecommed", (int) n(c, "isRecommed"),
                "isVideo", 0, "isMoney", (int) n(c, "isMoney"), "money", Req.money(n(c, "money")),
                "isMinMoney", (int) n(c, "isMinMoney"), "minMoney", Req.money(n(c, "minMoney")),
                "isListen", flag(u != null && u.columns.containsKey(id)),
                "list", n(c, "type") == 2 ? null : firstVoices);
    }

    /** A column's videos (type 2) or voices, in seed order. */
    static List<JsonObject> content(Store s, JsonObject c) {
        return s.where(n(c, "type") == 2 ? s.videos : s.voices, "columnId", s(c, "id"));
    }

    static List<JsonObject> videos(Store s, List<JsonObject> in, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : in) {
            out.add(video(s, v, u));
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(Comparator.comparingLong((JsonObject o) -> (long) n(o, "createTime")).reversed());
        return out;
    }

    /** Adds a browse-history entry, or moves the existing one to the top. */
    static void history(Store s, Store.User u, String itemId, int flag) {
        Store.Rec r = null;
        for (Iterator<Store.Rec> it = u.history.iterator(); it.hasNext(); ) {
            Store.Rec x = it.next();
            if (x.itemId.equals(itemId)) {
                r = x;
                it.remove();
            }
        }
        if (r == null) {
            r = new Store.Rec();
            r.id = s.newId("h");
            r.itemId = itemId;
            r.flag = flag;
        }
        r.time = System.currentTimeMillis();
        u.history.add(0, r);
    }

    /** A video or a voice by id, else 4. */
    static JsonObject playable(Store s, String id) {
        JsonObject it = s.item(id);
        if (it == null || !(s.videos.contains(it) || s.voices.contains(it))) {
            throw new Store.ApiError(4, "内容不存在");
        }
        return it;
    }

    static JsonObject comment(Store s, Store.Comment c) {
        Store.User writer = s.users.get(c.userId);
        int replies = 0;
        for (Store.Comment x : s.comments) {
            replies += c.id.equals(x.parentId) ? 1 : 0;
        }
        return obj("id", c.id, "videoId", c.itemId, "columnId", c.columnId, "nickName", writer.prof.get("nickName"),
                "headImgUrl", writer.prof.get("headImgUrl"), "hospital", writer.prof.get("hospital"), "message", c.message,
                "gradeNum", c.star, "messageNum", replies, "createTime", c.time);
    }

    /** Lives by time: start/end are minutes from the start of the current hour. */
    static long[] times(JsonObject l) {
        long base = System.currentTimeMillis() / 3600000L * 3600000L;
        return new long[]{base + (long) n(l, "startMin") * Store.MINUTE, base + (long) n(l, "endMin") * Store.MINUTE};
    }

    static JsonObject live(Store s, JsonObject l) {
        long[] t = times(l);
        long now = System.currentTimeMillis();
        return obj("id", s(l, "id"), "flag", flag(t[0] <= now && now < t[1]), "name", s(l, "name"),
                "detail", s(l, "detail"), "imgUrl", s(l, "imgUrl"), "liveUrl", s(l, "liveUrl"),
                "liveStartTime", t[0], "liveEndTime", t[1], "teacher", teacher(s, s(l, "teacherId")));
    }

    /** The live on now, else the next one, else null. */
    static JsonObject currentLive(Store s) {
        JsonObject next = null;
        long now = System.currentTimeMillis();
        for (JsonObject l : s.lives) {
            long[] t = times(l);
            if (t[0] <= now && now < t[1]) {
                return l;
            }
            if (t[0] > now && (next == null || t[0] < times(next)[0])) {
                next = l;
            }
        }
        return next;
    }

    static List<JsonObject> lives(Store s, Req r, boolean upcoming) {
        List<JsonObject> in = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject l : s.lives) {
            long[] t = times(l);
            if (upcoming ? t[0] > now : t[1] <= now) {
                in.add(l);
            }
        }
        in.sort(Comparator.comparingLong((JsonObject l) -> times(l)[0]));
        if (!upcoming) {
            java.util.Collections.reverse(in);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.page(in)) {
            out.add(live(s, l));
        }
        return out;
    }

    static void register(Map<String, Req.Route> m, Store s) {
        m.put("video/getBanner.do", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("banners")) {
                banners.add(e.getAsJsonObject());
            }
            JsonObject l = currentLive(s);
            return ok(obj("banner", banners, "liveVideo", l == null ? null : live(s, l)));
        });
        m.put("video/getHomePage.do", r -> {
            Store.User u = r.optUser();
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("home")) {
                sections.add(e.getAsJsonObject());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : r.page(sections)) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : Store.strings(h, "videos")) {
                    list.add(video(s, s.item(id.getAsString()), u));
                }
                for (JsonElement id : Store.strings(h, "columns")) {
                    list.add(column(s, s.item(id.getAsString()), u));
                }
                out.add(obj("id", s(h, "id"), "flag", (int) n(h, "flag"), "titleName", s(h, "titleName"),
                        "titleDetail", s(h, "titleDetail"), "list", list));
            }
            return ok(out);
        });
        m.put("video/getRecommend.do", r -> {
            Store.User u = r.optUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : s.seed.getAsJsonArray("daily")) {
                JsonObject it = s.item(id.getAsString());
                boolean isVoice = s.voices.contains(it);
                JsonObject o = isVoice ? voice(s, it, u) : video(s, it, u);
                JsonObject c = s.item(s(it, "columnId"));
                out.add(obj("id", s(it, "id"), "flag", isVoice ? 1 : 2, "name", s(it, "name"),
                        "title", c == null ? "" : s(c, "name"), "url", o.get(isVoice ? "voiceUrl" : "videoUrl"),
                        "imgUrl", s(it, "imgUrl"), "text", isVoice ? o.get("article") : o.get("detail"),
                        "teacherName", o.get("teacherName"), "teacherImg", o.get("teacherImg"),
                        "shareUrl", o.get("shareUrl"), "shareArticleUrl", o.get("shareArticleUrl"),
                        "isCollect", o.get("isCollect")));
            }
            return ok(out);
        });
        m.put("video/getOffice.do", r -> ok(obj("office", s.offices, "topic", s.topics)));
        m.put("video/getOfficeDetail.do", r ->
                ok(videos(s, r.page(s.where(s.videos, "officeId", r.need("officeId"))), r.optUser())));
        m.put("video/getFirst.do", r ->
                ok(videos(s, r.page(newestFirst(s.where(s.videos, "isRecommed", "1"))), r.optUser())));
        m.put("video/getVideoBySeeNum.do", r -> {
            List<JsonObject> all = new ArrayList<>(s.videos);
            all.sort((a, b) -> s.seeNum.get(s(b, "id")) - s.seeNum.get(s(a, "id")));
            return ok(videos(s, r.page(all), r.optUser()));
        });
        m.put("video/searchVideo.do", r -> {
            String w = r.str("words") == null ? "" : r.str("words").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject v : s.videos) {
                JsonObject topic = s.item(s(v, "topicId"));
                JsonObject t = s.item(s(v, "teacherId"));
                String text = s(v, "name") + s(v, "detail") + (topic == null ? "" : s(topic, "name"))
                        + (t == null ? "" : s(t, "name"));
                if (!w.isEmpty() && text.contains(w)) {
                    hits.add(v);
                }
            }
            return ok(videos(s, r.page(hits), r.optUser()));
        });
        m.put("video/getHotWord.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("hotWords")) {
                out.add(obj("name", e.getAsString()));
            }
            return ok(out);
        });
        m.put("video/getVideoDetail.do", r -> {
            Store.User u = r.optUser();
            JsonObject v = s.need(s.videos, r.need("videoId"), "视频");
            JsonObject c = s.item(s(v, "columnId"));
            if (!s.open(u, v)) {
                return fail(5, s(c, "name"));
            }
            String id = s(v, "id");
            s.seeNum.merge(id, 1, Integer::sum);
            if (u != null) {
                history(s, u, id, 2);
            }
            int stars = 0, count = 0;
            for (Store.Comment k : s.comments) {
                if (k.parentId == null && k.columnId != null && k.columnId.equals(s(v, "columnId"))) {
                    stars += k.star;
                    count++;
                }
            }
            List<JsonObject> byTeacher = new ArrayList<>(), inColumn = new ArrayList<>();
            for (JsonObject x : s.videos) {
                if (x != v && s(x, "teacherId").equals(s(v, "teacherId"))) {
                    byTeacher.add(x);
                }
                if (x != v && s(x, "columnId").equals(s(v, "columnId"))) {
                    inColumn.add(x);
                }
            }
            JsonObject topic = s.item(s(v, "topicId"));
            JsonObject out = video(s, v, u);
            return ok(obj("isGoods", out.get("isGoods"), "isCollect", out.get("isCollect"),
                    "star", count == 0 ? 0 : Math.round((float) stars / count),
                    "topicNum", topic == null ? 0 : s.topicSubscribers(topic),
                    "isTopicListen", flag(u != null && u.topics.contains(s(v, "topicId"))),
                    "video", out, "teacher", teacher(s, s(v, "teacherId")),
                    "teacherOtherVideo", videos(s, r.page(byTeacher), u), "otherVideo", videos(s, r.page(inColumn), u)));
        });
        m.put("video/doVideoGood.do", r -> {
            Store.User u = r.user();
            String id = s(playable(s, r.need("videoId")), "id");
            boolean on = u.likes.add(id);
            if (!on) {
                u.likes.remove(id);
            }
            return ok(flag(on), on && s.goodReward(u, "点赞") ? "1" : null);
        });
        m.put("video/doVideoCollect.do", r -> {
            Store.User u = r.user();
            JsonObject it = playable(s, r.need("videoId"));
            String id = s(it, "id");
            boolean on = !collected(u, id);
            if (on) {
                Store.Rec c = new Store.Rec();
                c.id = s.newId("f");
                c.itemId = id;
                c.flag = s.voices.contains(it) ? 1 : 2;
                c.time = System.currentTimeMillis();
                u.collects.add(0, c);
            } else {
                u.collects.removeIf(c -> c.itemId.equals(id));
            }
            return ok(flag(on), on && s.goodReward(u, "收藏") ? "1" : null);
        });
        m.put("video/doTopic.do", r -> {
            Store.User u = r.user();
            String id = s(s.need(s.topics, r.need("topicId"), "话题"), "id");
            boolean on = u.topics.add(id);
            if (!on) {
                u.topics.remove(id);
            }
            return ok(flag(on), on ? "订阅成功" : "已取消订阅");
        });
        m.put("video/getTopicDetail.do", r -> {
            Store.User u = r.optUser();
            String id = s(s.need(s.topics, r.need("topicId"), "话题"), "id");
            return ok(obj("isRead", flag(u != null && u.topics.contains(id)),
                    "video", videos(s, r.page(s.where(s.videos, "topicId", id)), u)));
        });
        m.put("video/getMyVideo.do", r -> {
            Store.User u = r.user();
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject v : newestFirst(s.videos)) {
                if (u.topics.contains(s(v, "topicId"))) {
                    in.add(v);
                }
            }
            return ok(videos(s, r.page(in), u));
        });
        m.put("video/doVideoMessage.do", r -> {
            Store.User u = r.user();
            String message = r.need("message");
            JsonObject it = playable(s, r.need("videoId"));
            String parent = r.str("parentId");
            if (parent != null && !parent.isEmpty()) {
                boolean found = false;
                for (Store.Comment c : s.comments) {
                    found |= c.id.equals(parent);
                }
                if (!found) {
                    throw new Store.ApiError(4, "评论不存在");
                }
            } else {
                parent = null;
            }
            s.addComment(u, s(it, "id"), parent, message, Math.max(0, Math.min(5, r.num("star", 0))));
            return ok(parent == null ? "评论成功" : "回复成功", s.goodReward(u, "评论") ? "1" : null);
        });
        m.put("video/getVideoFirstMessage.do", r -> {
            String columnId = r.need("columnId");
            List<JsonObject> out = new ArrayList<>();
            for (int i = s.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = s.comments.get(i);
                if (c.parentId == null && columnId.equals(c.columnId)) {
                    out.add(comment(s, c));
                }
            }
            return ok(r.page(out));
        });
        m.put("video/getMessageChildren.do", r -> {
            String id = r.need("messageId");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Comment c : s.comments) {
                if (id.equals(c.parentId)) {
                    out.add(comment(s, c));
                }
            }
            return ok(r.page(out));
        });
        m.put("video/getMyMessage.do", r -> {
            Store.User u = r.user();
            boolean received = r.num("flag", 1) == 2;
            List<JsonObject> out = new ArrayList<>();
            for (int i = s.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = s.comments.get(i);
                Store.Comment parent = null;
                for (Store.Comment x : s.comments) {
                    parent = x.id.equals(c.parentId) ? x : parent;
                }
                JsonObject col = s.item(c.columnId);
                String column = col == null ? "" : s(col, "name");
                Store.User writer = s.users.get(c.userId);
                if (!received && c.userId.equals(u.id)) {
                    out.add(obj("name", writer.prof.get("nickName"), "column", column, "myMessage", c.message,
                            "message", parent == null ? null : parent.message, "star", c.star, "createTime", c.time));
                } else if (received && parent != null && parent.userId.equals(u.id) && !c.userId.equals(u.id)) {
                    out.add(obj("name", writer.prof.get("nickName"), "column", column, "myMessage", c.message,
                            "message", parent.message, "star", c.star, "createTime", c.time));
                }
            }
            return ok(r.page(out));
        });
        m.put("video/getCollectFeeColumn.do", r -> {
            Store.User u = r.optUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.page(s.columns)) {
                out.add(column(s, c, u));
            }
            return ok(out);
        });
        m.put("video/getSecond.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.page(s.columns)) {
                out.add(column(s, c, null));
            }
            return ok(out);
        });
        m.put("video/getColumnDetail.do", r -> {
            Store.User u = r.optUser();
            JsonObject c = s.need(s.columns, r.need("columnId"), "专栏");
            List<JsonObject> beans = new ArrayList<>();
            for (JsonElement t : Store.strings(c, "teachers")) {
                beans.add(teacher(s, t.getAsString()));
            }
            return ok(obj("id", s(c, "id"), "type", (int) n(c, "type"), "name", s(c, "name"), "detail", s(c, "detail"),
                    "imgUrl", s(c, "imgUrl"), "url", "/page/column-" + s(c, "id"), "num", s.subscribers(c),
                    "isListen", flag(u != null && u.columns.containsKey(s(c, "id"))),
                    "isMoney", (int) n(c, "isMoney"), "money", n(c, "money"), "isMinMoney", (int) n(c, "isMinMoney"),
                    "minMoney", n(c, "minMoney"), "isdixian", (int) n(c, "isdixian"), "dixianMoney", n(c, "dixianMoney"),
                    "beanList", beans));
        });
        m.put("video/doColumn.do", r -> {
            Store.User u = r.user();
            JsonObject c = s.need(s.columns, r.need("columnId"), "专栏");
            String id = s(c, "id");
            if (r.num("flag", 1) == 0) {
                u.columns.remove(id);
                return ok("已取消订阅");
            }
            if (u.columns.containsKey(id)) {
                return ok("已订阅");
            }
            if (n(c, "isMoney") == 1) {
                double price = n(c, n(c, "isMinMoney") == 1 ? "minMoney" : "money");
                int pts = n(c, "isdixian") == 1 ? r.num("integral", 0) : 0;
                if (pts < 0 || pts % 100 != 0 || pts > n(c, "dixianMoney")) {
                    return fail(2, "抵现积分须为100的整数倍且不超过" + (int) n(c, "dixianMoney"));
                }
                if (pts > u.integral) {
                    return fail(2, "积分不足");
                }
                double cash = Math.max(0, Math.round((price - pts / s.setting("dixian")) * 100) / 100.0);
                if (cash > u.money) {
                    return fail(2, "余额不足，请先充值");
                }
                u.money = Math.round((u.money - cash) * 100) / 100.0;
                if (pts > 0) {
                    u.integral -= pts;
                    s.pointLog(u, "订阅专栏抵现", pts, 0);
                }
                s.message(u, null, "订阅成功", "您已成功订阅《" + s(c, "name") + "》，支付" + Req.money(cash) + "元", System.currentTimeMillis());
            }
            u.columns.put(id, System.currentTimeMillis());
            return ok("订阅成功");
        });
        m.put("video/goInColumn.do", r -> {
            JsonObject c = s.need(s.columns, r.need("columnId"), "专栏");
            List<JsonObject> content = content(s, c);
            return content.isEmpty() ? fail(1, "该专栏下没有内容") : ok(s(content.get(0), "id"));
        });
        m.put("video/getVoice.do", r -> {
            JsonObject c = s.need(s.columns, r.need("columnId"), "专栏");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.page(content(s, c))) {
                out.add(obj("id", s(a, "id"), "name", s(a, "name"), "time", s(a, "time"), "createTime", (long) n(a, "createTime")));
            }
            return ok(obj("list", out));
        });
        m.put("video/getVoiceDetail.do", r -> {
            Store.User u = r.optUser();
            String id = r.str("voiceId");
            if (id == null || id.trim().isEmpty()) {
                return fail(3, "音频不存在");
            }
            JsonObject it = s.item(id.trim());
            JsonObject c = s.columns.contains(it) ? it : s.voices.contains(it) ? s.item(s(it, "columnId")) : null;
            if (c == null) {
                return fail(4, "音频不存在");
            }
            if (n(c, "isMoney") == 1 && (u == null || !u.columns.containsKey(s(c, "id")))) {
                return fail(5, "请先订阅《" + s(c, "name") + "》");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.page(content(s, c))) {
                out.add(voice(s, a, u));
            }
            return ok(obj("otherVoice", out));
        });
        m.put("video/addHistoryLog.do", r -> {
            Store.User u = r.user();
            history(s, u, s(s.need(s.voices, r.need("voiceId"), "音频"), "id"), 1);
            return ok("已记录");
        });
        m.put("live/getLiveNow.do", r -> {
            String id = r.str("liveId");
            JsonObject l = id == null || id.isEmpty() ? currentLive(s) : s.need(s.lives, id, "直播");
            return l == null ? fail(4, "暂无直播") : ok(live(s, l));
        });
        m.put("live/getLiveTomorrow.do", r -> ok(lives(s, r, true)));
        m.put("live/getLiveOver.do", r -> ok(lives(s, r, false)));
        m.put("share/getShareAddress.do", r -> {
            JsonObject it = playable(s, r.need("videoId"));
            return ok((s.voices.contains(it) ? "/page/voice-" : "/page/video-") + s(it, "id"));
        });
    }
}
