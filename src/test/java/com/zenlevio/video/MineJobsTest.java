/*
 * Drives the 我的 tab and the screens reached from it through Robolectric against the backend server
 * that JobTestBase starts. These screens include learning, messages, comments, collections,
 * subscriptions, history, balance, recharge, withdrawal, bills, points, the sign-in calendar and
 * settings. Each test first registers or logs in a user on that server with direct form posts,
 * then launches or follows screens and polls the main looper until the expected text, row or toast
 * appears. The private helpers read server state with the stored token, find rows and tappable
 * ancestors in view trees, and check which screen a tap started. Tests about failed refreshes make
 * the server fail one call, pull the list, and check that the emptied list then shows no row.
 */
package com.zenlevio.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.zenlevio.video.ui.activity.AccountBalanceActivity;
import com.zenlevio.video.ui.activity.BillListActivity;
import com.zenlevio.video.ui.activity.BrowserHistoryActivity;
import com.zenlevio.video.ui.activity.CopyrightActivity;
import com.zenlevio.video.ui.activity.DailyLearningActivity;
import com.zenlevio.video.ui.activity.ExtractMoneyActivity;
import com.zenlevio.video.ui.activity.IntegralCalendardActivity;
import com.zenlevio.video.ui.activity.IntegralDetailActivity;
import com.zenlevio.video.ui.activity.LenarReporFormActivity;
import com.zenlevio.video.ui.activity.MessageActivity;
import com.zenlevio.video.ui.activity.MessageNotifyActivity;
import com.zenlevio.video.ui.activity.MineCollectActivity;
import com.zenlevio.video.ui.activity.MineSubActivity;
import com.zenlevio.video.ui.activity.MyCommentActivity;
import com.zenlevio.video.ui.activity.MyIntegralActivity;
import com.zenlevio.video.ui.activity.RechargeActivity;
import com.zenlevio.video.ui.activity.SettingActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.SystemMessageActivity;
import com.zenlevio.video.ui.activity.SystemMsgActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.ui.fragment.MyCommentFragment;
import com.zenlevio.video.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49–J68: learning, messages and the jobs behind the 我的 tab. */
@Config(qualifiers = "h2000dp")
public class MineJobsTest extends JobTestBase {

    /**
     * Controller of the MainActivity last built by mine() or j49; kept in a field so waiting
     * lambdas can call main.get() on it after mine() returns.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity with the 我的 tab selected and the user's name shown. */
    private MainActivity mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_mine);
        // The nick name shows the login prompt until the profile reply arrives, so waiting for any
        // other text orders the test after that reply; with no user signed in this runs out the 10
        // s and fails.
        waitUntil("我的 shows the user", () -> !"点击登录".equals(text(main.get(), R.id.mine_nick_name)));
        return main.get();
    }

    /** Taps a view and launches the screen it started. */
    private static Activity open(Activity from, int id) {
        // click idles the looper, so the startActivity made by the tap is recorded before follow
        // reads it.
        click(from, id);
        return follow(from);
    }

    /** Logs in the seeded user who has money on the server, as the login screen does. */
    private static void signInWithMoney() {
        // Uses an account the server already holds with money, instead of registering one as
        // signIn does; its token replaces any stored one.
        signInAs("13800000001", "123456");
    }

    /** The "response" of a server call made with the stored token, as a later read by the app would see it. */
    private static JsonElement reply(String path, String... keysAndValues) {
        // Copies the pairs into an array two longer and fills the tail with the token pair, e.g.
        // ("pageNum","0") becomes ("pageNum","0","userToken",token()); arguments must come as
        // key/value pairs because post reads them two at a time.
        String[] form = Arrays.copyOf(keysAndValues, keysAndValues.length + 2);
        form[keysAndValues.length] = "userToken";
        form[keysAndValues.length + 1] = token();
        // Only the "response" member is returned, so callers get the array, object or number the
        // server put there.
        return new JsonParser().parse(post(path, form)).getAsJsonObject().get("response");
    }

    /**
     * Searches the whole decor view through find, so text in hidden views counts too, unlike
     * shown().
     */
    private static boolean shows(Activity screen, String label) {
        return find(screen.getWindow().getDecorView(), label) != null;
    }

    private static void waitForText(Activity screen, String label) {
        waitUntil("\"" + label + "\" on " + screen.getClass().getSimpleName(), () -> shows(screen, label));
    }

    /** The first view with this id inside the list of the screen, once the list shows it. */
    private static View row(Activity screen, int listId, int rowId) {
        // Rows exist only after the list's reply has been bound, so this polls; findViewById
        // returns the first match in the list's view tree.
        waitUntil("a row in " + screen.getClass().getSimpleName(),
                () -> screen.findViewById(listId).findViewById(rowId) != null);
        return screen.findViewById(listId).findViewById(rowId);
    }

    /** The screen that a tap started, with the extra it names. */
    private static void assertStarted(Activity from, Class<?> screen, String key, String value) {
        // getNextStartedActivity removes the intent it returns, so a later assertion or follow()
        // on the same screen sees the next start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    /** The nearest view from this one up that reacts to a tap. */
    private static View tappable(View view) {
        // Climbs from a label to the first ancestor with a click listener, as in calendar cells
        // where the text view itself takes no taps; some ancestor must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- learning ----

    @Test
    public void j49_afterLoginTheHomeStripOpensTodaysLearningPlan() {
        String phone = signIn();
        // The recommended list is read with the new token before it is removed, so the expected
        // name comes from the data the plan will load.
        String first = reply("video/getRecommend.do").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();
        // Without the token MainActivity starts logged out, so tapping mine_head opens the login
        // screen.
        PreferenceUtils.remove(app(), "userToken");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_mine);
        Activity login = open(main.get(), R.id.mine_head);
        type(login, R.id.edit_login, phone);
        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.text_login);
        click(main.get(), R.id.tab_home);
        // The strip is looked up on each pass because the home page builds it only after the login
        // and its replies.
        waitUntil("today's learning strip", () -> main.get().findViewById(R.id.ll_golearn) != null);
        DailyLearningActivity plan = (DailyLearningActivity) open(main.get(), R.id.ll_golearn);
        // A fresh user has finished none of today's target, hence 0.
        waitForText(plan, "今日已完成目标：0篇");
        waitForText(plan, first);
    }

    @Test
    public void j50_theLearningReportShowsTimeStreakAndWhatWasWatched() {
        signIn();
        // Records learning time for the user directly on the server; with this amount and one day
        // of activity the report is expected to show 1 in tv_hour and a streak of 1.
        post("user/editUserLearn.do", "userToken", token(), "learnTime", "5400000");
        // Fetching v1's detail with the token records it as watched, which the report line checked
        // below needs.
        post("video/getVideoDetail.do", "userToken", token(), "videoId", "v1");
        // mine() runs first so the nick name is read from the same profile the report shows.
        String nick = text(mine(), R.id.mine_nick_name);
        DailyLearningActivity plan = launch(DailyLearningActivity.class);
        // Polled because the plan builds its layout from a reply.
        waitUntil("the report button", () -> plan.findViewById(R.id.btn_see_Reportform) != null);
        LenarReporFormActivity report = (LenarReporFormActivity) open(plan, R.id.btn_see_Reportform);
        assertEquals(nick, text(report, R.id.tv_userName));
        waitUntil("the total time", () -> "1".equals(text(report, R.id.tv_hour)));
        assertEquals("小时", text(report, R.id.tv_danwei));
        assertEquals("1", text(report, R.id.tv_lianxuday));
        waitForText(report, "看了 高血压的诊断标准");
    }

    @Test
    public void j50_leavingTheReportBeforeItsRepliesComeIsSafe() {
        signIn();
        post("user/editUserLearn.do", "userToken", token(), "learnTime", "5400000");
        // Runs the report's whole lifecycle through destroy before its server replies can arrive;
        // the next launch must still fill in the streak once its own replies land.
        Robolectric.buildActivity(LenarReporFormActivity.class).create().start().resume().pause().stop().destroy();
        LenarReporFormActivity again = launch(LenarReporFormActivity.class);
        waitUntil("the streak", () -> "1".equals(text(again, R.id.tv_lianxuday)));
    }

    // ---- messages ----

    @Test
    public void j51_unreadMessagesRedTheHomeIconAndBadgeTheMessageCentre() {
        signIn();
        MainActivity home = launch(MainActivity.class);
        ImageView icon = (ImageView) home.findViewById(R.id.sys_msg);
        // Compares the resource the drawable was created from, which changes once the app swaps in
        // img_message_red for unread messages.
        waitUntil("the red message icon", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.img_message_red);
        MessageActivity centre = (MessageActivity) open(home, R.id.sys_msg);
        assertEquals("消息", text(centre, R.id.title_name));
        waitUntil("the system badge", () -> centre.findViewById(R.id.sys_civ).getVisibility() == View.VISIBLE);
        // The comment badge stays hidden because this user has neither commented nor been replied
        // to.
        assertEquals(View.GONE, centre.findViewById(R.id.civ_com).getVisibility());
    }

    @Test
    public void j52_aSystemMessageOpensAndALongPressDeletesIt() {
        signIn();
        SystemMessageActivity list = (SystemMessageActivity) open(launch(MessageActivity.class), R.id.rl_msg_sys);
        waitForText(list, "注册成功");
        View newest = row(list, R.id.recyclerview, R.id.con_layout);
        newest.performClick();
        SystemMsgActivity message = (SystemMsgActivity) follow(list);
        assertEquals("注册成功", text(message, R.id.sys_con));
        // The detail text comes from a later reply, so only its start is checked.
        waitUntil("the message text", () -> text(message, R.id.text_detail).startsWith("欢迎加入"));

        // The same row view is reused for the long press; the deletion goes to the server and the
        // row must leave the list.
        newest.performLongClick();
        clickInDialog("确认");
        waitForToast("删除成功");
        waitUntil("the list without it", () -> !shows(list, "注册成功"));
        // Reads 50 messages from page 0 so the deleted one cannot hide on a later page.
        assertFalse(reply("video/getMessage.do", "pageNum", "0", "pageSize", "50").toString().contains("注册成功"));
    }

    /**
     * Runs 470dp tall instead of the class's 2000dp, so the rows overflow the view and scrolling
     * and pulling move the list.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void j52_comingBackToSystemMessagesRepeatsNoneAndAFailedRefreshEmptiesTheList() {
        signIn();
        ActivityController<SystemMessageActivity> screen = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        XRecyclerView list = screen.get().findViewById(R.id.recyclerview);
        // rows() leaves out the refresh and load-more rows; 10 is the first page.
        waitUntil("the first page", () -> rows(list) == 10);
        // Waiting for every call lets the second first-page reply land before the scroll, so it
        // cannot be mixed into the second page.
        awaitReplies();   // the screen asks for the first page twice (on creation and on resume)
        scrollToEnd(list);
        // The test expects 3 more messages on the second page: 10 + 3 = 13.
        waitUntil("the second page", () -> rows(list) == 13);
        // Pause and resume make the screen reload its first page.
        screen.pause().resume();
        // Waits for any change from 13, then demands exactly 10; appending the reloaded page
        // instead of replacing would give 23.
        waitUntil("the reload", () -> rows(list) != 13);
        assertEquals(10, rows(list));

        aFailedRefreshEmpties(list, "video/getMessage.do", R.id.con_layout);
    }

    @Test
    public void j53_myCommentsAndTheRepliesIReceivedHaveTheirTabs() {
        signIn();
        String me = token();
        // The first user comments on v1 with a rating; the query by columnId c1 below assumes v1
        // belongs to c1.
        post("video/doVideoMessage.do", "userToken", me, "videoId", "v1", "message", "分级讲得清楚", "star", "4");
        // Index 0 is taken as the comment just posted.
        String commentId = reply("video/getVideoFirstMessage.do", "columnId", "c1", "pageNum", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // signIn registers and stores a second user; its nick is "用户" plus the phone from index 7,
        // e.g. 13900000002 gives 用户0002.
        String other = "用户" + signIn().substring(7);
        // parentId makes this a reply to the first user's comment.
        post("video/doVideoMessage.do", "userToken", token(), "videoId", "v1", "parentId", commentId, "message", "同意");
        // Restores the first user's token so the screens load that user's comments and replies.
        PreferenceUtils.setString(app(), "userToken", me);

        MyCommentActivity comments = (MyCommentActivity) open(launch(MessageActivity.class), R.id.rl_msg_comment);
        waitForText(comments, "你评论了《高血压规范诊疗》专栏");
        assertTrue(shows(comments, "分级讲得清楚"));
        ((TabLayout) comments.findViewById(R.id.comment_tab)).getTabAt(1).select();
        waitForText(comments, other + "评论了你在《高血压规范诊疗》下的评论：");
        assertTrue(shows(comments, "同意"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void j53_aFailedRefreshEmptiesEitherCommentTab() {
        signIn();
        String me = token();
        // Ten comments here and ten replies below give each tab a full first page.
        for (int i = 0; i < 10; i++) {
            post("video/doVideoMessage.do", "userToken", me, "videoId", "v1", "message", "评论" + i, "star", "4");
        }
        String commentId = reply("video/getVideoFirstMessage.do", "columnId", "c1", "pageNum", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        signIn();
        for (int i = 0; i < 10; i++) {
            post("video/doVideoMessage.do", "userToken", token(), "videoId", "v1", "parentId", commentId, "message", "回复" + i);
        }
        PreferenceUtils.setString(app(), "userToken", me);

        MyCommentActivity comments = launch(MyCommentActivity.class);
        // Each tab fragment is shown by selecting its tab (MyCommentFragment is tab 0) so its list
        // gets laid out.
        for (Fragment tab : comments.getSupportFragmentManager().getFragments()) {
            ((TabLayout) comments.findViewById(R.id.comment_tab)).getTabAt(tab instanceof MyCommentFragment ? 0 : 1).select();
            XRecyclerView list = tab.getView().findViewById(R.id.recyclerView);
            int row = tab instanceof MyCommentFragment ? R.id.tv_my_comment : R.id.tv_commenthuifu;
            // Waits for a row of that tab's kind and for the 11 adapter items its first page
            // gives.
            waitUntil("the comments", () -> list.findViewById(row) != null && list.getAdapter().getItemCount() == 11);
            // Both tabs load through getMyMessage.do, so failing that call covers either.
            aFailedRefreshEmpties(list, "video/getMyMessage.do", row);
        }
    }

    // ---- personal lists ----

    @Test
    public void j54_collectionsOpenTheVideoAndALongPressDeletesOne() {
        signIn();
        post("video/doVideoCollect.do", "userToken", token(), "videoId", "v1");
        post("video/doVideoCollect.do", "userToken", token(), "videoId", "v13");
        MineCollectActivity list = (MineCollectActivity) open(mine(), R.id.mine_collect);
        waitForText(list, "高血压的诊断标准");
        // The first row is the latest collection, v13, as the tap's intent checks.
        View newest = row(list, R.id.recyclerview, R.id.relaCon);
        assertTrue(shows(list, "糖尿病的诊断与分型"));
        newest.performClick();
        assertStarted(list, VideoDetailActivity.class, "videoId", "v13");

        newest.performLongClick();
        clickInDialog("确认");
        waitForToast("删除成功");
        // The other title must stay, so a list that lost everything would not pass.
        waitUntil("the grid without it", () -> !shows(list, "糖尿病的诊断与分型") && shows(list, "高血压的诊断标准"));
        // type 0 lists collections here, as type 2 lists history in j56.
        assertEquals(1, reply("user/mySomething.do", "type", "0", "pageNum", "0", "pageSize", "10").getAsJsonArray().size());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void j54_aFailedRefreshEmptiesTheCollectionsAndClosesTheLoadingDialog() {
        signIn();
        // Ten collections fill the first page so the list can be scrolled down before the pull.
        for (int i = 1; i <= 10; i++) {
            post("video/doVideoCollect.do", "userToken", token(), "videoId", "v" + i);
        }
        MineCollectActivity screen = launch(MineCollectActivity.class);
        XRecyclerView grid = screen.findViewById(R.id.recyclerview);
        waitUntil("the collections", () -> rows(grid) == 10);
        aFailedRefreshEmpties(grid, "user/mySomething.do", R.id.relaCon);
        // The latest dialog is the screen's loading dialog; it must be closed after the failed
        // reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j55_subscribedColumnsAreListedAndOpenTheColumn() {
        signIn();
        // flag 1 subscribes.
        post("video/doColumn.do", "userToken", token(), "columnId", "c1", "flag", "1");
        MineSubActivity list = (MineSubActivity) open(mine(), R.id.mine_subscribe);
        waitForText(list, "高血压规范诊疗");
        // Only checks that a number follows the label.
        assertTrue(text(list, R.id.minesub_sub).matches("已订阅 \\d+"));
        row(list, R.id.recyclerview, R.id.mineSubItem).performClick();
        assertStarted(list, SubSpecialColumnActivity.class, "columnId", "c1");
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void j55_theEmptyViewFollowsTheSubscriptionsAndAFailedRefreshEmptiesTheList() {
        signIn();
        ActivityController<MineSubActivity> screen = Robolectric.buildActivity(MineSubActivity.class).setup();
        View empty = screen.get().findViewById(R.id.noData);
        // A new user has no subscriptions, so the empty view shows first.
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        for (String column : new String[]{"c1", "c2", "c5", "c6", "c7", "c8", "c9", "c11", "c12"}) {
            post("video/doColumn.do", "userToken", token(), "columnId", column, "flag", "1");
        }
        // Pause and resume make the screen reload and pick up the subscriptions posted behind its
        // back.
        screen.pause().resume();
        XRecyclerView list = screen.get().findViewById(R.id.recyclerview);
        waitUntil("the subscriptions", () -> rows(list) == 9);
        assertEquals(View.GONE, empty.getVisibility());
        scrollToEnd(list);
        // The next page is empty; the spinner going away marks the end of that load.
        waitUntil("the empty next page", () -> !loading(list));
        // An empty later page must not bring back the empty view while rows remain.
        assertEquals(View.GONE, empty.getVisibility());

        aFailedRefreshEmpties(list, "user/mySomething.do", R.id.mineSubItem);
    }

    @Test
    public void j56_browseHistoryOpensTheVideoAndCanBeCleared() {
        signIn();
        post("video/getVideoDetail.do", "userToken", token(), "videoId", "v1");
        BrowserHistoryActivity list = (BrowserHistoryActivity) open(mine(), R.id.mine_history);
        waitForText(list, "高血压的诊断标准");
        row(list, R.id.recyclerview, R.id.image_history).performClick();
        assertStarted(list, VideoDetailActivity.class, "videoId", "v1");

        // text_right must be tapped before clear_all; the confirm label here is 确定, not 确认.
        click(list, R.id.text_right);
        click(list, R.id.clear_all);
        clickInDialog("确定");
        waitForToast("已全部删除");
        waitUntil("the empty view", () -> list.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // type 2 lists the browse history.
        assertEquals(0, reply("user/mySomething.do", "type", "2", "pageNum", "0", "pageSize", "10").getAsJsonArray().size());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void j56_aFailedRefreshEmptiesTheHistoryAndClosesTheLoadingDialog() {
        signIn();
        // Ten viewed videos fill the history's first page.
        for (int i = 1; i <= 10; i++) {
            post("video/getVideoDetail.do", "userToken", token(), "videoId", "v" + i);
        }
        BrowserHistoryActivity screen = launch(BrowserHistoryActivity.class);
        XRecyclerView grid = screen.findViewById(R.id.recyclerview);
        waitUntil("the history", () -> rows(grid) == 10);
        aFailedRefreshEmpties(grid, "user/mySomething.do", R.id.image_history);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- money and points ----

    @Test
    public void j57_theBalanceShowsTheServersMoney() {
        signInWithMoney();
        AccountBalanceActivity balance = (AccountBalanceActivity) open(mine(), R.id.mine_balance);
        // String.valueOf(double) gives e.g. "100.0" for 100, the same form the balance field uses.
        String money = String.valueOf(reply("user/myMoney.do").getAsJsonObject().get("money").getAsDouble());
        waitUntil("the balance", () -> money.equals(text(balance, R.id.account_balance)));
        assertEquals("账户余额", text(balance, R.id.titles_name));
    }

    @Test
    public void j58_aRechargeThatAlipayLeavesUnpaidSaysSoAndAddsNothing() {
        signIn();
        RechargeActivity pay = (RechargeActivity) open(launch(AccountBalanceActivity.class), R.id.text_recharge);
        // A new user's balance is zero, shown as "0.0元".
        waitUntil("the balance", () -> "0.0元".equals(text(pay, R.id.tv_yue)));
        click(pay, R.id.rl_50);
        assertEquals("支付金额：50元", text(pay, R.id.tv_pay_yue));
        click(pay, R.id.rl_select_ali);
        // No payment completes under the test, so the screen is expected to toast 支付取消.
        click(pay, R.id.tv_gopay);
        waitForToast("支付取消");
        // The server balance must still be 0.
        assertEquals(0.0, reply("user/myMoney.do").getAsJsonObject().get("money").getAsDouble(), 0);
    }

    @Test
    public void j59_withdrawingMoreThanTheBalanceIsRefusedThenFiftyIsWithdrawn() {
        signInWithMoney();
        double before = reply("user/myMoney.do").getAsJsonObject().get("money").getAsDouble();
        ActivityController<AccountBalanceActivity> balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        waitUntil("the balance", () -> String.valueOf(before).equals(text(balance.get(), R.id.account_balance)));
        ExtractMoneyActivity withdraw = (ExtractMoneyActivity) open(balance.get(), R.id.extract_money);
        assertEquals("账户余额" + before + "元", text(withdraw, R.id.text_balance));
        type(withdraw, R.id.et_alipay_account, "doctor@example.com");
        // One more than the balance; the toast is checked right after the click, so the refusal
        // has to happen without a server reply.
        type(withdraw, R.id.et_extract_money, String.valueOf(before + 1));
        click(withdraw, R.id.tv_sure);
        assertEquals("提现金额不能大于余额", toast());

        type(withdraw, R.id.et_extract_money, "50");
        click(withdraw, R.id.tv_sure);
        waitForToast("提现申请已提交，请等待审核");
        // After submitting, the withdraw screen finishes itself.
        assertTrue(withdraw.isFinishing());
        // Resuming refetches the balance, e.g. 1000.0 before shows "950.0".
        balance.pause().resume();
        waitUntil("the lower balance", () -> String.valueOf(before - 50).equals(text(balance.get(), R.id.account_balance)));
    }

    @Test
    public void j60_billRecordsListTheWithdrawalAndALongPressDeletesIt() {
        signInWithMoney();
        // Submits a 50 withdrawal directly so it is in the bill log before the list opens.
        post("user/tixian.do", "userToken", token(), "zhifubaoCode", "doctor@example.com", "money", "50");
        int bills = reply("user/myMoneyLog.do", "pageNum", "0", "pageSize", "50").getAsJsonArray().size();
        BillListActivity list = (BillListActivity) open(launch(AccountBalanceActivity.class), R.id.text_right);
        // A pending withdrawal carries "(审核中)".
        waitForText(list, "(审核中)");
        assertEquals("提现", text(list, R.id.bill_tag));
        assertEquals("+50.0", text(list, R.id.recharge_money));
        RecyclerView.Adapter rows = ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
        // The count is taken before the delete to compare against afterwards.
        int shown = rows.getItemCount();
        row(list, R.id.recyclerview, R.id.rlBillrecord).performLongClick();
        clickInDialog("确认");
        waitForToast("删除成功");
        assertEquals(bills - 1, reply("user/myMoneyLog.do", "pageNum", "0", "pageSize", "50").getAsJsonArray().size());
        // The adapter must drop exactly one item once the deletion reply lands.
        waitUntil("the list without the bill", () -> rows.getItemCount() == shown - 1);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void j60_aFailedPageOfBillsIsAskedAgain() {
        signIn();
        for (int i = 0; i < 11; i++) {
            // Each order of 1 is created and then marked paid, giving 11 recharge bills, one more
            // than the first page.
            String order = reply("money/addOrder.do", "money", "1").getAsJsonObject().get("orderNum").getAsString();
            post("money/zhifuBack.do", "userToken", token(), "orderNum", order);
        }
        BillListActivity screen = launch(BillListActivity.class);
        XRecyclerView list = screen.findViewById(R.id.recyclerview);
        waitUntil("the first page", () -> rows(list) == 10);
        // Clears earlier toasts so toast() != null means this failure.
        ShadowToast.reset();
        server.fail("user/myMoneyLog.do", 0);
        scrollToEnd(list);
        waitUntil("the failure", () -> toast() != null);
        server.failNone();
        // Scrolling to the end again must ask for the failed page anew, bringing the 11th bill.
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list) == 11);
    }

    /** 我的 → 我的积分, once the points and their rules are shown. */
    private MyIntegralActivity myPoints() {
        MyIntegralActivity points = (MyIntegralActivity) open(mine(), R.id.mine_integral);
        // points() returns a double; the cast drops the fraction, e.g. 110.0 becomes "110" as the
        // balance field shows it.
        String shown = String.valueOf((int) points());
        waitUntil("my points", () -> shown.equals(text(points, R.id.tv_integral_balance)));
        return points;
    }

    @Test
    public void j61_myPointsShowTheBalanceAndTheTasks() {
        signIn();
        MyIntegralActivity points = myPoints();
        assertEquals("+10积分", text(points, R.id.tv_integral_loginpoint));
        assertEquals("单次5积分，每日累计50积分", text(points, R.id.tv_integral_share_detail));
        // A new user has shared nothing today: 0 of the 50 daily cap.
        assertEquals("+0积分/50积分", text(points, R.id.tv_integral_share));
        assertEquals("已完成", text(points, R.id.btn_integer_bind_phone));
        assertEquals("每充值1元 = 10积分", text(points, R.id.tv_integral_recharge_detail));
    }

    @Test
    public void j62_sharingTheAppThatNoPlatformCompletesEarnsNoPoints() {
        signIn();
        MyIntegralActivity points = myPoints();
        double before = points();
        click(points, R.id.btn_integer_share);
        // The share sheet is a PopupWindow, found through the application's shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // No share completes under the test, so the screen is expected to toast 分享取消 and close the
        // sheet.
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        waitForToast("分享取消");
        assertFalse(sheet.isShowing());
        // Points must be unchanged.
        assertEquals(before, points(), 0);
    }

    @Test
    public void j63_pointsDetailListsEachEarning() {
        signIn();
        MyIntegralActivity points = myPoints();
        IntegralDetailActivity detail = (IntegralDetailActivity) open(points, R.id.tv_integral_detail);
        // The detail page's total must equal the balance shown on 我的积分.
        assertEquals(text(points, R.id.tv_integral_balance), text(detail, R.id.tv_calendar_totalpoints));
        waitForText(detail, "注册奖励");
        // Detail entries show amounts with a space, as "+ 100".
        assertTrue(shows(detail, "+ 100"));
        assertTrue(shows(detail, "每日签到"));
    }

    @Test
    public void j64_theSignInCalendarMakesUpAMissedDay() {
        // Runs the whole check inside the time-zone guard.
        withAMissedDay(this::makeUpAMissedDay);
    }

    @Test
    public void j64_aMakeUpWithoutCachedPointsRulesSucceeds() {
        withAMissedDay(() -> {
            signIn();
            // 我的积分 passes no rules when none are cached
            IntegralCalendardActivity calendar = launch(IntegralCalendardActivity.class);
            waitForText(calendar, "补签");
            tappable(find(calendar.getWindow().getDecorView(), "补签")).performClick();
            waitForToast("补签成功");
            // The sign log then holds two entries.
            assertEquals(2, reply("user/getMySignLog.do").getAsJsonArray().size());
        });
    }

    /** A missed day needs a day before today in this month: on the 1st, the body runs where it is
     * the 2nd or the 3rd (UTC+14) or else the last day of the month before (UTC-12). */
    private static void withAMissedDay(Runnable body) {
        // Saved so the JVM-wide default zone can be restored.
        TimeZone zone = TimeZone.getDefault();
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) {
            // Etc names invert the sign, so "Etc/GMT-14" is 14 hours ahead of UTC; this checks
            // whether the 1st is already over there.
            boolean later = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-14")).get(Calendar.DAY_OF_MONTH) > 1;
            TimeZone.setDefault(TimeZone.getTimeZone(later ? "Etc/GMT-14" : "Etc/GMT+12"));
        }
        try {
            body.run();
        } finally {
            // TimeZone.setDefault affects the whole JVM, so later tests would otherwise see the
            // shifted zone.
            TimeZone.setDefault(zone);
        }
    }

    private void makeUpAMissedDay() {
        signIn();
        // Read before opening, to compare with the calendar's total after the make-up.
        double before = points();
        IntegralCalendardActivity calendar = (IntegralCalendardActivity) open(myPoints(), R.id.btn_integer_loginpoint);
        // Calendar.MONTH counts from 0, so March gives 2 and the title "3月签到日历".
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月签到日历", text(calendar, R.id.tv_calendar_month));
        waitForText(calendar, "补签");
        // The 补签 label marks a missed day; the tap goes to its clickable ancestor.
        tappable(find(calendar.getWindow().getDecorView(), "补签")).performClick();
        waitForToast("补签成功");
        // A make-up costs 10 points: before 110.0 gives "100.0", the String.valueOf form the field
        // uses.
        assertEquals(String.valueOf(before - 10), text(calendar, R.id.tv_calendar_totalpoints));
        assertEquals(2, reply("user/getMySignLog.do").getAsJsonArray().size());
    }

    // ---- settings ----

    private SettingActivity settings() {
        return (SettingActivity) open(mine(), R.id.mine_setting);
    }

    @Test
    public void j65_thePushSwitchFollowsTheServerAndTurnsPushOff() {
        signIn();
        MessageNotifyActivity push = (MessageNotifyActivity) open(settings(), R.id.msg_notice);
        CheckBox box = (CheckBox) push.findViewById(R.id.checkBox);
        // The switch reflects the server's setting, on for a new user.
        waitUntil("the switch on", box::isChecked);
        click(push, R.id.checkBox);
        waitForToast("已关闭消息推送");
        assertFalse(box.isChecked());
        // getIsPush answers 0 once push is off.
        assertEquals(0, reply("user/getIsPush.do").getAsInt());
    }

    @Test
    public void j66_clearingTheCacheEmptiesItAndShowsZero() throws IOException {
        signIn();
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "image.cache"))) {
            // Writes 200 KiB so the shown cache size is not "0.0MB".
            out.write(new byte[200 * 1024]);
        }
        SettingActivity settings = settings();
        String size = text(settings, R.id.text_cache);
        assertFalse(size.equals("0.0MB"));
        click(settings, R.id.text_cache);
        clickInDialog("确定");
        // The toast repeats the size shown before clearing.
        assertEquals(size, toast());
        assertEquals("0.0MB", text(settings, R.id.text_cache));
        // The directory is empty afterwards, the written file included.
        assertEquals(0, app().getCacheDir().list().length);
    }

    @Test
    public void j67_checkingForAnUpdateSaysThisIsTheLatestVersionOrInstallsTheNewOneOnceStorageIsGranted() {
        signIn();
        SettingActivity settings = settings();
        click(settings, R.id.check_update);
        // At the server's default version the app reports no update.
        waitForToast("当前是最新版本");

        // Raising the server's version makes the next check offer an update.
        server.setVersionCode("9");
        click(settings, R.id.check_update);
        waitUntil("the storage request", () -> shadowOf(settings).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Only storage is asked for.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Granted in the shadow so the app's later permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Drops starts recorded on the way here so the peek below sees only the install intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Delivers the result as the system would after the user accepts.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil("the install screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The package-archive MIME type marks an install intent.
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        // a second check finds the package downloaded but not installed, and installs it
        click(settings, R.id.check_update);
        waitUntil("the install screen again", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void j68_theCopyrightStatementOpensFromSettings() {
        signIn();
        CopyrightActivity copyright = (CopyrightActivity) open(settings(), R.id.statement);
        assertEquals("版权声明", text(copyright, R.id.title_name));
        assertTrue(shows(copyright, app().getString(R.string.copyright_text)));
    }

    // ---- lists that lose a load ----

    /** Whether the list shows a spinner (its refresh and load-more rows). */
    private static boolean loading(RecyclerView list) {
        // Scans only laid-out children; a row whose first child is a visible ProgressBar counts as
        // a spinner, which j55 waits to vanish after a load-more.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof ProgressBar
                    && ((ViewGroup) row).getChildAt(0).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Pulls the scrolled-down list, back at its top, while its call fails: the emptied list then shows no row, also after a swipe. */
    private static void aFailedRefreshEmpties(XRecyclerView list, String call, int rowId) {
        // Taken with the refresh and load-more rows counted, to detect the emptying.
        int before = list.getAdapter().getItemCount();
        // Scrolled down first so the pull has to bring the list back to its top, as a user does.
        list.scrollBy(0, 1000);
        server.fail(call, 0);
        pull(list);
        // The failed reply empties the adapter, dropping the count below before.
        waitUntil("the failed refresh", () -> list.getAdapter().getItemCount() < before);
        // Restores answers so the rest of the test's calls succeed.
        server.failNone();
        // Scrolling lays out whatever rows the adapter still holds, so a row left behind would be
        // found.
        list.scrollBy(0, 300);
        waitUntil("the emptied list", () -> list.findViewById(rowId) == null);
    }
}
