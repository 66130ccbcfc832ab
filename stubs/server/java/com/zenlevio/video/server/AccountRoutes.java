/*
 * Stand-in for the app's backend (test code, not part of the app): the user/, signInBuQian/,
 * integraLog/ and money/ calls and the system messages: accounts, SMS codes, tokens, profile,
 * points, sign-in, balance, orders, withdrawals, bills, learning time and personal lists.
 */
package com.zenlevio.video.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenlevio.video.server.Req.fail;
import static com.zenlevio.video.server.Req.flag;
import static com.zenlevio.video.server.Req.obj;
import static com.zenlevio.video.server.Req.ok;
import static com.zenlevio.video.server.Store.s;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Store.ApiError(3, "手机号格式不正确");
        }
        return phone;
    }

    static Store.Rec find(List<Store.Rec> in, String id) {
        for (Store.Rec x : in) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        throw new Store.ApiError(4, "记录不存在");
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static void register(Map<String, Req.Route> m, Store s) {
        m.put("user/sendCode.do", r -> {
            String phone = phone(r);
            if (r.num("type", 0) == 0 && s.userByPhone(phone) != null) {
                return fail(2, "该手机号已注册");
            }
            return ok(obj("jobName", s.sendCode(phone).jobName), "验证码已发送");
        });
        m.put("user/register.do", r -> {
            String phone = phone(r);
            String pwd = r.need("pwd");
            if (s.userByPhone(phone) != null) {
                return fail(2, "该手机号已注册");
            }
            s.checkCode(phone, r.need("code"), r.str("jobName"));
            Store.User u = s.newUser(phone, pwd, "用户" + phone.substring(7));
            u.rewarded.add("phone");
            s.award(u, "regist", "注册奖励", s.setting("regist"), 0);
            String invite = r.str("inviteCode");
            for (Store.User x : s.users.values()) {
                if (invite != null && x != u && invite.trim().equalsIgnoreCase(x.inviteCode)) {
                    u.invitedBy = x.id;
                    s.award(x, "invite", "邀请好友", s.setting("invite"), 0);
                }
            }
            s.message(u, null, "注册成功", "欢迎加入，完善个人资料可获得积分奖励。", System.currentTimeMillis());
            return ok("注册成功");
        });
        m.put("user/loginByPhone.do", r -> {
            Store.User u = s.userByPhone(r.need("phone"));
            if (u == null) {
                return fail(53, "用户不存在");
            }
            if (u.pwd == null || !u.pwd.equals(r.need("pwd"))) {
                return fail(2, "密码错误");
            }
            return ok(obj("userTokenStr", s.login(u)), "登录成功");
        });
        m.put("user/loginByOther.do", r -> {
            String key = r.need("type") + ":" + r.need("openId");
            Store.User u = null;
            for (Store.User x : s.users.values()) {
                u = key.equals(x.openId) ? x : u;
            }
            if (u == null) {
                String nick = r.str("nickName");
                u = s.newUser(null, null, nick == null || nick.isEmpty() ? "新用户" : nick);
                u.openId = key;
                if (r.str("headImg") != null && !r.str("headImg").isEmpty()) {
                    u.prof.put("headImgUrl", r.str("headImg"));
                }
                s.award(u, "regist", "注册奖励", s.setting("regist"), 0);
            }
            return ok(obj("userTokenStr", s.login(u)));
        });
        m.put("user/forgetPwd.do", r -> {
            String phone = phone(r);
            String pwd = r.need("pwd");
            Store.User u = s.userByPhone(phone);
            if (u == null) {
                return fail(53, "用户不存在");
            }
            s.checkCode(phone, r.need("code"), r.str("jobName"));
            u.pwd = pwd;
            return ok("密码修改成功");
        });
        m.put("user/changePhone.do", r -> {
            Store.User u = r.user();
            String phone = phone(r);
            Store.User other = s.userByPhone(phone);
            if (other != null && other != u) {
                return fail(2, "该手机号已被绑定");
            }
            s.checkCode(phone, r.need("code"), r.str("jobName"));
            u.phone = phone;
            if (u.rewarded.add("phone")) {
                s.award(u, "phone", "绑定手机", s.setting("phone"), 0);
            }
            return ok("绑定成功");
        });
        m.put("user/loginOut.do", r -> {
            s.logout(r.user());
            return ok("退出成功");
        });
        m.put("user/saveAppToken.do", r -> {
            Store.User u = r.user();
            u.appToken = r.str("appToken");
            return ok("保存成功");
        });
        m.put("user/getMine.do", r -> {
            Store.User u = r.user();
            JsonObject o = obj("id", u.id, "phone", u.phone == null ? "" : u.phone, "money", u.money,
                    "integral", u.integral, "inviteCode", u.inviteCode);
            for (String f : Store.PROFILE_FIELDS) {
                String v = u.prof.get(f);
                if ("age".equals(f) || "sex".equals(f)) {
                    o.add(f, Req.json(v == null || !v.matches("\\d+") ? 0 : Integer.parseInt(v)));
                } else {
                    o.addProperty(f, v == null ? "" : v);
                }
            }
            return ok(o);
        });
        // The profile form (body) and the head-image field map both post here.
        m.put("user/updateUser.do", r -> {
            Store.User u = r.user();
            if (r.str("headImg") != null) {
                r.p.put("headImgUrl", r.str("headImg"));
            }
            for (String f : Store.PROFILE_FIELDS) {
                if (r.str(f) != null) {
                    u.prof.put(f, r.str(f).trim());
                }
            }
            for (String f : Store.REWARD_FIELDS) {
                String v = u.prof.get(f);
                if (v != null && !v.isEmpty() && u.rewarded.add(f)) {
                    s.award(u, "userdata", "完善资料", s.setting("userdata"), 0);
                }
            }
            return ok(null, "修改成功");
        });
        m.put("user/feedback.do", r -> {
            Store.User u = r.user();
            Store.Rec f = new Store.Rec();
            f.id = s.newId("fb");
            f.itemId = u.id;
            f.title = r.str("phone");
            f.text = r.need("opinion") + (r.str("imgUrls") == null ? "" : "\n" + r.str("imgUrls"));
            f.time = System.currentTimeMillis();
            s.feedback.add(f);
            return ok("感谢您的反馈");
        });
        m.put("user/getInvite.do", r -> {
            Store.User u = r.user();
            int invited = 0;
            for (Store.User x : s.users.values()) {
                invited += u.id.equals(x.invitedBy) ? 1 : 0;
            }
            return ok(obj("inviteCode", u.inviteCode, "num", invited, "integral", invited * s.setting("invite")));
        });
        // ---- points and sign-in ----
        m.put("user/getIntegralSetting.do", r -> ok(s.setting));
        m.put("user/getMyIntegral.do", r -> {
            Store.User u = r.user();
            int userData = 0;
            for (String f : Store.REWARD_FIELDS) {
                userData += u.rewarded.contains(f) ? 1 : 0;
            }
            return ok(obj("myIntegral", obj("integral", u.integral, "isPhone", flag(u.phone != null && !u.phone.isEmpty()),
                    "userData", userData), "message", obj("integral", s.earnedToday(u, "good")),
                    "share", obj("integral", s.earnedToday(u, "share")), "todayGetIntegral", s.earnedToday(u, "all")));
        });
        m.put("integraLog/getAllIntegralLog.do", r -> {
            Store.User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Rec x : r.page(u.points)) {
                out.add(obj("title", x.title, "integral", (int) x.amount, "flag", x.flag, "createTime", x.time));
            }
            return ok(out);
        });
        m.put("user/getMySignLog.do", r -> {
            Store.User u = r.user();
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate d : u.signs) {
                if (d.getYear() == Store.today().getYear() && d.getMonth() == Store.today().getMonth()) {
                    days.add(d);
                }
            }
            days.sort(null);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d : days) {
                out.add(obj("createTime", Store.millisOf(d) + 12 * 3600000L));
            }
            return ok(out);
        });
        m.put("signInBuQian/signInBuQian.do", r -> {
            Store.User u = r.user();
            LocalDate d = Store.dateOf((long) r.dbl("time", 0));
            LocalDate today = Store.today();
            if (!d.isBefore(today) || d.getMonth() != today.getMonth() || d.getYear() != today.getYear()) {
                return fail(2, "只能补签本月今天以前的日期");
            }
            if (u.signs.contains(d)) {
                return fail(2, "这一天已经签到过了");
            }
            double cost = s.setting("add");
            if (u.integral < cost) {
                return fail(2, "积分不足，补签需要" + (int) cost + "积分");
            }
            u.integral -= cost;
            s.pointLog(u, "补签", cost, 0);
            s.sign(u, d, "补签", 0);
            return ok("补签成功");
        });
        m.put("user/addIntegral.do", r -> {
            Store.User u = r.user();
            int type = r.num("type", 0);
            if (type == 2) {
                boolean earned = s.award(u, "share", "分享", s.setting("share"), s.setting("share") * 10) > 0;
                return ok("分享成功", earned ? "1" : null);
            } else if (type == 1) {
                return ok("今日已签到");
            }
            return fail(3, "type参数错误");
        });
        // ---- learning ----
        m.put("user/editUserLearn.do", r -> {
            Store.User u = r.user();
            long t = (long) r.dbl("learnTime", -1);
            if (t < 0) {
                return fail(3, "缺少参数learnTime");
            }
            u.learn.merge(Store.today(), t, Long::sum);
            return ok("已记录");
        });
        m.put("user/getLearn.do", r -> {
            Store.User u = r.user();
            long all = 0;
            for (long t : u.learn.values()) {
                all += t;
            }
            LocalDate d = Store.today();
            if (u.learn.getOrDefault(d, 0L) == 0) {
                d = d.minusDays(1);
            }
            int streak = 0;
            for (; u.learn.getOrDefault(d, 0L) > 0; d = d.minusDays(1)) {
                streak++;
            }
            List<JsonObject> seven = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                LocalDate x = Store.today().minusDays(i);
                seven.add(obj("c", x.toString(), "learnTime", u.learn.getOrDefault(x, 0L)));
            }
            return ok(obj("learnDay", streak, "learnAllTime", all, "sevenDayTime", seven));
        });
        // ---- money ----
        m.put("user/myMoney.do", r -> ok(obj("money", r.user().money)));
        m.put("money/addOrder.do", r -> {
            Store.User u = r.user();
            double money = round2(r.dbl("money", 0));
            if (money <= 0) {
                return fail(3, "充值金额不正确");
            }
            Store.Order o = new Store.Order();
            o.num = "ZL" + System.currentTimeMillis() + s.random.nextInt(1000);
            o.userId = u.id;
            o.money = money;
            s.orders.put(o.num, o);
            // Alipay's app payment expects an order string signed by the merchant's server, but
            // this stub builds the string in plain text with a fixed app_id and no sign field.
            String body = "app_id=backend&method=alipay.trade.app.pay&out_trade_no=" + o.num + "&total_amount="
                    + Req.money(money) + "&subject=balance";
            return ok(obj("body", body, "orderNum", o.num, "money", money));
        });
        m.put("money/zhifuBack.do", r -> {
            Store.User u = r.user();
            Store.Order o = s.orders.get(r.need("orderNum"));
            if (o == null || !o.userId.equals(u.id)) {
                return fail(4, "订单不存在");
            }
            if (o.state != 0) {
                return fail(2, "订单已处理");
            }
            o.state = 1;
            u.money = round2(u.money + o.money);
            s.bill(u, 1, 1, o.money);
            s.award(u, "money", "充值赠送", o.money * s.setting("money"), 0);
            return ok("充值成功");
        });
        m.put("money/zhifuUnSuccess.do", r -> {
            Store.User u = r.user();
            Store.Order o = s.orders.get(r.need("orderNum"));
            if (o == null || !o.userId.equals(u.id)) {
                return fail(4, "订单不存在");
            }
            if (o.state == 0) {
                o.state = 2;
            }
            return ok("订单已关闭");
        });
        m.put("user/tixian.do", r -> {
            Store.User u = r.user();
            r.need("zhifubaoCode");
            double money = round2(r.dbl("money", 0));
            if (money < 50) {
                return fail(2, "提现金额不能小于50元");
            }
            if (money > u.money) {
                return fail(2, "余额不足");
            }
            u.money = round2(u.money - money);
            s.bill(u, 0, 2, money);
            s.message(u, null, "提现申请", "您申请提现" + Req.money(money) + "元，正在审核中。", System.currentTimeMillis());
            return ok("提现申请已提交，请等待审核");
        });
        m.put("user/myMoneyLog.do", r -> {
            Store.User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Rec b : r.page(u.bills)) {
                out.add(obj("id", b.id, "type", b.type, "flag", b.flag, "money", b.amount, "yue", b.balance,
                        "createTime", b.time));
            }
            return ok(out);
        });
        m.put("user/delMoneyLog.do", r -> {
            Store.User u = r.user();
            u.bills.remove(find(u.bills, r.need("moneyLogId")));
            return ok("删除成功");
        });
        // ---- personal lists: type 0 collections, 1 subscribed columns, 2 browse history ----
        m.put("user/mySomething.do", r -> {
            Store.User u = r.user();
            int type = r.num("type", 0);
            List<JsonObject> out = new ArrayList<>();
            if (type == 1) {
                List<String> ids = new ArrayList<>(u.columns.keySet());
                java.util.Collections.reverse(ids);
                for (String id : r.page(ids)) {
                    out.add(obj("id", id, "columnId", id, "column", ContentRoutes.column(s, s.item(id), u)));
                }
                return ok(out);
            }
            List<Store.Rec> in = new ArrayList<>();
            for (Store.Rec x : type == 0 ? u.collects : u.history) {
                if (type != 0 || x.flag == 2) {
                    in.add(x);
                }
            }
            for (Store.Rec x : r.page(in)) {
                JsonObject it = s.item(x.itemId);
                out.add(obj("id", x.id, "videoId", x.itemId, "flag", x.flag, "updateTime", x.time,
                        "video", x.flag == 1 ? ContentRoutes.voice(s, it, u) : ContentRoutes.video(s, it, u)));
            }
            return ok(out);
        });
        m.put("user/delSomething.do", r -> {
            Store.User u = r.user();
            List<Store.Rec> in = r.num("type", 0) == 0 ? u.collects : u.history;
            if (r.num("flag", 0) == 1) {
                in.clear();
                return ok("已全部删除");
            }
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids").split(",")));
            if (!in.removeIf(x -> ids.contains(x.id))) {
                return fail(4, "记录不存在");
            }
            return ok("删除成功");
        });
        // ---- messages and push ----
        m.put("user/addSysMessage.do", r -> {
            s.deliver(r.user());
            return ok("ok");
        });
        m.put("video/getMessage.do", r -> {
            Store.User u = r.user();
            s.deliver(u);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Rec x : r.page(u.messages)) {
                out.add(obj("id", x.id, "name", x.title, "message", x.text, "isRead", x.isRead, "createTime", x.time));
            }
            return ok(out);
        });
        m.put("video/getMessageDetail.do", r -> {
            Store.Rec x = find(r.user().messages, r.need("messageId"));
            x.isRead = 1;
            return ok(x.text);
        });
        m.put("video/delMessage.do", r -> {
            Store.User u = r.user();
            u.messages.remove(find(u.messages, r.need("messageId")));
            return ok("删除成功");
        });
        m.put("user/getIsRead.do", r -> {
            Store.User u = r.user();
            s.deliver(u);
            int unread = 0;
            for (Store.Rec x : u.messages) {
                unread += x.isRead == 0 ? 1 : 0;
            }
            return ok(unread);
        });
        m.put("user/getIsPush.do", r -> ok(r.user().push));
        m.put("user/changePushFlag.do", r -> {
            Store.User u = r.user();
            u.push = r.num("flag", 1) == 0 ? 0 : 1;
            return ok(u.push == 1 ? "已开启消息推送" : "已关闭消息推送");
        });
        // ---- app ----
        m.put("user/getStart.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("startImages")) {
                out.add(obj("imgUrl", e.getAsString()));
            }
            return ok(out);
        });
        m.put("user/getVersion.do", r -> ok(s.seed.getAsJsonObject("version")));
    }
}
