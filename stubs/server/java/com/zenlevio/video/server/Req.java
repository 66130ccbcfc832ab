/*
 * Stand-in for the app's backend (test code, not part of the app): one form-encoded call, with the
 * helpers every route uses (parameters, token checks, paging, JSON replies).
 */
package com.zenlevio.video.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Req {

    /** One path of the app's Api: returns the whole reply ({"code":...}). */
    interface Route {
        JsonObject handle(Req r);
    }

    private static final Gson GSON = new Gson();

    final Store s;
    final Map<String, String> p;

    Req(Store s, Map<String, String> p) {
        this.s = s;
        this.p = p;
    }

    String str(String k) {
        return p.get(k);
    }

    /** A parameter that must be present and non-blank, else 3. */
    String need(String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) {
            throw new Store.ApiError(3, "缺少参数" + k);
        }
        return v.trim();
    }

    double dbl(String k, double def) {
        try {
            return Double.parseDouble(p.get(k).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    int num(String k, int def) {
        return (int) dbl(k, def);
    }

    /** The caller, from userToken (51/52/53/54 when it is not a valid login). */
    Store.User user() {
        return s.auth(p.get("userToken"));
    }

    /**
     * For content anyone may read: the caller when a valid token is sent, else null. With
     * isLogin=1 the token must be valid.
     */
    Store.User optUser() {
        if ("1".equals(p.get("isLogin"))) {
            return user();
        }
        try {
            return s.auth(p.get("userToken"));
        } catch (Store.ApiError e) {
            return null;
        }
    }

    /** Page pageNum (counted from 0, as the app does) of pageSize items (default 10). */
    <T> List<T> page(List<T> all) {
        int size = Math.max(1, num("pageSize", 10));
        int from = Math.max(0, num("pageNum", 0)) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    // ---- replies ----

    static JsonObject ok(Object response) {
        return ok(response, null);
    }

    static JsonObject ok(Object response, String errorMessage) {
        return obj("code", 200, "errorMessage", errorMessage, "response", response);
    }

    static JsonObject fail(int code, String msg) {
        return obj("code", code, "errorMessage", msg);
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], json(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    /** A price as text: 99 → "99", 19.9 → "19.9". */
    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
