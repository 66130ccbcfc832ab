/*
 * Walks the home side of the app end to end under Robolectric against the base class's test
 * server. It covers start-up permissions and cached point settings, the bottom tabs and the
 * two-press exit, the recommend feed, the category, column, ranking and live tabs, column
 * subscription and purchase, and search. Screens are reached by launching them or by tapping and
 * following the activity that was started, and waits poll with waitUntil because replies arrive
 * after the tap. The helpers at the end find views by the text they show, climb to the row or
 * AdapterView item around them, and pick home tabs through the TabLayout as a user would. The
 * h2000dp qualifier gives a screen 2000dp tall, so more rows are laid out at once.
 */
package com.zenlevio.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.ui.activity.BannerDetailActivity;
import com.zenlevio.video.ui.activity.ClassifyListVideoActivity;
import com.zenlevio.video.ui.activity.HotWordSearchActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.OrderSureActivity;
import com.zenlevio.video.ui.activity.SearchVideoActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.TodayRecommActivity;
import com.zenlevio.video.ui.activity.TopicDetailActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.ui.fragment.HomeFragment;
import com.zenlevio.video.ui.fragment.SubscribeFragment;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.banner.LoopViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J10–J26: the start, the home tabs and discovery, columns and their purchase, live and search. */
@Config(qualifiers = "h2000dp")
public class HomeJobsTest extends JobTestBase {

    @Test
    public void startAsksForStorageAndCameraCachesPointSettingsAndExplainsADenial() {
        // Point settings are read back from preferences as decimal strings such as "5.0", and the
        // whole settings reply is kept under the json key.
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitUntil("point settings", () -> "5.0".equals(pref("share")));
        assertEquals("2.0", pref("good"));
        assertEquals("100.0", pref("dixian"));
        assertTrue(pref("json"), pref("json").contains("\"sevenDay\":60"));

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Compared as sets, so only which three permissions were asked matters, not their order.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)),
                new HashSet<>(Arrays.asList(asked.requestedPermissions)));
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only the last
        // permission asked is denied; the explaining dialog must then mention the camera.
        int[] answers = new int[asked.requestedPermissions.length];
        answers[answers.length - 1] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        idle();
        assertEquals("权限被拒绝", toast());
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = explain.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("相机"));
        // The dialog's negative button must answer with its own toast.
        explain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("点击了取消", toast());
    }

    @Test
    public void bottomTabsSwitchPagesAndTwoBackPressesLeave() {
        MainActivity main = launch(MainActivity.class);
        Fragment home = fragment(main, HomeFragment.class);
        // Switching tabs hides one fragment and shows the other, so both stay in the fragment
        // manager and can be found by type.
        click(main, R.id.tab_subscribe);
        Fragment subscribe = fragment(main, SubscribeFragment.class);
        assertTrue(home.isHidden());
        assertFalse(subscribe.isHidden());
        click(main, R.id.tab_home);
        assertFalse(home.isHidden());
        assertTrue(subscribe.isHidden());

        // The first press only toasts and keeps the activity open; the second must both finish it
        // and call System.exit with status 0.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press exits the process, so this security manager turns System.exit into a
        // SecurityException carrying the status. Its checkPermission does nothing, so every other
        // check passes, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second press did not end the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Put back in finally so a failed assertion cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void recommendFeedShowsBannerLiveAndSectionsThenTodaysLearningOnceLoggedIn() {
        String phone = signIn();
        // 180000 ms of learning is three minutes, the figure the relaunch at the end must show.
        // Removing the stored token then starts the main screen as a guest while the server keeps
        // the time.
        post("user/editUserLearn.do", "userToken", token(), "learnTime", "180000");
        PreferenceUtils.remove(app(), "userToken");
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "每日推荐");
        View feed = main.findViewById(R.id.recyclerview);
        waitUntil("banners", () -> ((LoopViewPager) feed.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(3, ((LoopViewPager) feed.findViewById(R.id.viewpager)).getAdapter().getCount());
        for (String shown : new String[]{"王建国", "北京协和医院心内科主任医师", "高血压的诊断标准", "急性脑卒中识别",
                "高血压规范诊疗", "356人订阅", "￥59", "内科查房听书", "登录后查看今日学习内容"}) {
            assertNotNull(shown, shown(main, shown));
        }
        // The free tag sits in the same parent view as the column's name, so it is looked for
        // there: present for one column, absent for the other.
        assertNotNull(shown((View) shown(main, "内科查房听书").getParent(), "免费"));
        assertNull(shown((View) shown(main, "医患沟通艺术").getParent(), "免费"));
        RecyclerView list = (RecyclerView) feed;
        // Lower sections are only laid out once scrolled to. Scrolling back to the top afterwards
        // brings the daily recommend header back so its more link can be found.
        reveal(list);
        assertNotNull(shown(main, "高血压防治"));
        assertNotNull(shown(main, "家庭血压测量方法"));
        list.scrollToPosition(0);
        idle();

        // As a guest, the more link opens the login screen, and logging in there must refresh the
        // main screen already open behind it.
        moreOf(main, "每日推荐").performClick();
        LoginActivity login = (LoginActivity) follow(main);
        type(login, R.id.edit_login, phone);
        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.text_login);
        // Four items in the horizontal group mean today's learning has loaded, and the study
        // prompt is hidden once it has.
        waitUntil("today's learning", () -> ((ViewGroup) main.findViewById(R.id.ll_horizontal_group)).getChildCount() == 4);
        assertNotNull(shown(main, "音频"));
        assertNotNull(shown(main, "视频"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_study).getVisibility());

        // A fresh launch with the stored token must show the three minutes recorded earlier.
        MainActivity again = launch(MainActivity.class);
        waitShown(again, "今日已学习3分钟");
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.ll_horizontal_group)).getChildCount());
    }

    @Test
    public void changeSwapsTheColumnSectionAndComesBackAfterTheLastPage() {
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "高血压规范诊疗");
        main.findViewById(R.id.iv_change).performClick();
        waitShown(main, "卒中中心建设实务");
        assertNotNull(shown(main, "慢阻肺康复训练"));
        assertNull(shown(main, "高血压规范诊疗"));
        // Four pages of column sections are cycled. The first tap shows the second page, and the
        // loop shows the third, the fourth and then the first again, which still holds the other
        // column checked at the end.
        for (String next : new String[]{"骨质疏松防治", "护理知识速听", "高血压规范诊疗"}) {
            main.findViewById(R.id.iv_change).performClick();
            waitShown(main, next);
        }
        assertNotNull(shown(main, "心电图快速判读"));
    }

    @Test
    public void aChangeTappedDuringARefreshKeepsTheFeedWhole() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        waitShown(main, "高血压规范诊疗");
        // The row count before a refresh must still hold once the refresh and a change tapped
        // while it is in flight have both been answered, so neither reply adds or drops sections.
        int rows = feed.getAdapter().getItemCount();
        pull(feed);
        main.findViewById(R.id.iv_change).performClick();
        waitSettled(feed);
        assertEquals(rows, feed.getAdapter().getItemCount());
    }

    @Test
    public void moreRecommendedVideosLoadPageByPageAndOpenAVideo() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "每日推荐");
        moreOf(main, "每日推荐").performClick();
        TodayRecommActivity more = (TodayRecommActivity) follow(main);
        assertNotNull(shown(more, "推荐视频"));
        RecyclerView list = more.findViewById(R.id.recyclerview);
        waitShown(more, "胃镜检查须知");
        // The first page holds ten rows and the next one two more; the list is then revealed so
        // the row to tap is laid out.
        assertEquals(10, rows(list));
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list) == 12);
        reveal(list);
        inRowOf(shown(more, "高血压的诊断标准"), R.id.todayVideo).performClick();
        Intent video = shadowOf(more).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1", video.getStringExtra("videoId"));
    }

    @Test
    public void aBannerOpensItsWebPage() {
        MainActivity main = launch(MainActivity.class);
        LoopViewPager banners = main.findViewById(R.id.recyclerview).findViewById(R.id.viewpager);
        waitUntil("banners", () -> banners.getAdapter() != null && banners.getChildCount() > 0);
        View page = banners.getChildAt(0);
        page.performClick();
        BannerDetailActivity detail = (BannerDetailActivity) follow(main);
        assertNotNull(shown(detail, "详情"));
        WebView web = detail.findViewById(R.id.webview);
        // The page's address is the server's base address with its server path swapped for the
        // banner's page path.
        assertEquals(server.baseUrl().replace("/YiliaoVideo/Server/", "/page/banner1"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void categoriesListDepartmentsAndTopicsAndOpenThem() {
        signIn();
        MainActivity main = homeTab(1);
        waitShown(page(main), "心内科");
        assertNotNull(shown(page(main), "高血压防治"));
        tapItem(page(main), "心内科");
        Intent office = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyListVideoActivity.class.getName(), office.getComponent().getClassName());
        // A department's id travels under the topicId extra with its name as title, while a topic
        // keeps topicId and passes its name as name.
        assertEquals("o1", office.getStringExtra("topicId"));
        assertEquals("心内科", office.getStringExtra("title"));
        tapItem(page(main), "脑卒中急救");
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t3", topic.getStringExtra("topicId"));
        assertEquals("脑卒中急救", topic.getStringExtra("name"));
    }

    @Test
    public void aDepartmentListsItsVideosPageByPage() {
        signIn();
        MainActivity main = homeTab(1);
        waitShown(page(main), "心内科");
        tapItem(page(main), "心内科");
        ClassifyListVideoActivity office = (ClassifyListVideoActivity) follow(main);
        assertNotNull(shown(office, "心内科"));
        RecyclerView list = office.findViewById(R.id.recyclerview);
        waitShown(office, "高血压的诊断标准");
        // The second scroll reaches the end: the count settles at fourteen rows, with the list
        // still on screen.
        scrollToEnd(list);
        waitShown(office, "心肌梗死心电图");
        scrollToEnd(list);
        waitSettled(list);
        assertEquals(14, rows(list));
        assertTrue(list.isShown());
        inRowOf(shown(office, "心肌梗死心电图"), R.id.image_classify).performClick();
        Intent video = shadowOf(office).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v17", video.getStringExtra("videoId"));
    }

    @Test
    public void aColumnInAThreeItemSectionsGridOpensTheColumn() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "每日推荐");
        reveal(main.findViewById(R.id.recyclerview));
        // The section is two levels above its title text; its main picture opens column c5.
        View section = (View) shown(main, "糖尿病管理").getParent().getParent();
        section.findViewById(R.id.recommendItemImage).performClick();
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(SubSpecialColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("c5", column.getStringExtra("columnId"));
    }

    @Test
    public void aTopicOpenedFromTheFeedShowsItsVideosAndIsSubscribedAndCancelled() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "每日推荐");
        reveal(main.findViewById(R.id.recyclerview));
        View section = (View) shown(main, "糖尿病管理").getParent().getParent();
        // The first recommend picture of the same section opens topic t2 instead of a column.
        section.findViewById(R.id.image_recommend1).performClick();
        TopicDetailActivity topic = (TopicDetailActivity) follow(main);
        assertEquals("t2", topic.getIntent().getStringExtra("topicId"));
        waitShown(topic, "胰岛素注射技术");
        assertNotNull(shown(topic, "订阅"));
        assertNotNull(shown(topic, "糖尿病管理"));
        assertNotNull(shown(topic, "血糖监测、饮食运动与胰岛素使用要点"));

        click(topic, R.id.week_subscribe);
        waitForToast("订阅成功");
        waitShown(topic, "已订阅");
        // The subscription is also checked on the server, where the topic now reads isRead 1 for
        // this user.
        assertTrue(post("video/getTopicDetail.do", "topicId", "t2", "userToken", token()).contains("\"isRead\":1"));
        click(topic, R.id.week_subscribe);
        waitForToast("已取消订阅");
        waitShown(topic, "订阅");
    }

    @Test
    public void columnsListPricesAndOpenAColumnOnlyForALoggedInUser() {
        MainActivity main = homeTab(2);
        waitShown(page(main), "心电图快速判读");
        waitShown(page(main), "已订阅 88");
        waitShown(page(main), "￥59");
        // Without a login the tap goes to the login screen. After signIn, the same row on the same
        // page opens column c3, so the login state is read at tap time.
        inRowOf(shown(page(main), "心电图快速判读"), R.id.bestItem).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn();
        inRowOf(shown(page(main), "心电图快速判读"), R.id.bestItem).performClick();
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(SubSpecialColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("c3", column.getStringExtra("columnId"));
    }

    @Test
    public void columnsLoadAFailedPageAgain() {
        MainActivity main = homeTab(2);
        waitShown(page(main), "心电图快速判读");
        // Twelve rows are expected once the failed page has been asked again.
        loadMoreAfterAFailure(page(main).findViewById(R.id.recyclerview), "video/getCollectFeeColumn.do", 12);
    }

    @Test
    public void aFreeColumnIsSubscribedAndCancelledAndAPaidOneGoesToTheOrder() {
        signIn();
        MainActivity main = homeTab(2);
        waitShown(page(main), "高血压规范诊疗");
        inRowOf(shown(page(main), "高血压规范诊疗"), R.id.bestItem).performClick();
        SubSpecialColumnActivity column = (SubSpecialColumnActivity) follow(main);
        // The free column's subscriber count goes from 356 to 357 on subscribing and back to 356
        // on cancelling.
        waitShown(column, "订阅(356)");
        assertNotNull(shown(column, "立即订阅"));
        assertNotNull(shown(column, "免费"));
        assertNotNull(shown(column, "简介：一线专家带你读懂高血压指南"));
        click(column, R.id.btn_sub);
        waitForToast("订阅成功");
        waitShown(column, "订阅(357)");
        assertNotNull(shown(column, "已订阅"));
        click(column, R.id.btn_sub);
        waitForToast("已取消订阅");
        waitShown(column, "订阅(356)");
        assertNotNull(shown(column, "立即订阅"));

        inRowOf(shown(page(main), "卒中中心建设实务"), R.id.bestItem).performClick();
        SubSpecialColumnActivity paid = (SubSpecialColumnActivity) follow(main);
        // A paid column's button opens the order screen for it instead of subscribing.
        waitShown(paid, "￥30.0");
        click(paid, R.id.btn_sub);
        Intent order = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("c4", order.getStringExtra("columnId"));
    }

    @Test
    public void aPaidColumnIsBoughtWithBalanceAndPointsButNotWithTooLittleMoney() {
        signIn();
        // The plain signed-in account shows a balance of 0.0 against a price of 59.0, so the pay
        // button stays disabled.
        OrderSureActivity poor = order("c3");
        waitShown(poor, "￥59.0");
        waitShown(poor, "￥0.0");
        assertFalse(poor.findViewById(R.id.toPay).isEnabled());

        // The second account shows a balance of 200.0, and choosing balance payment shows its
        // points and a cap of 500. 150 points is refused as not a multiple of 100, while 300
        // points take 3 off the price. That leaves 59 − 3 = 56.0 to pay and 200 − 56 = 144 in the
        // balance afterwards.
        signInAs("13800000001", "123456");
        double points = points();
        OrderSureActivity order = order("c3");
        waitShown(order, "￥200.0");
        click(order, R.id.pay_money);
        waitShown(order, String.valueOf(points));
        waitShown(order, "使用积分抵现 本专栏最多可用500积分");
        assertTrue(order.findViewById(R.id.toPay).isEnabled());
        type(order, R.id.invation, "150");
        click(order, R.id.toPay);
        assertEquals("使用积分必须为100整数", toast());
        type(order, R.id.invation, "300");
        assertEquals("3", ((TextView) order.findViewById(R.id.tv_pricedixian)).getText().toString());
        assertEquals("￥56.0", ((TextView) order.findViewById(R.id.pay_mon_order)).getText().toString());
        click(order, R.id.toPay);
        waitForToast("订阅成功");
        // A successful purchase finishes the screen with result code 4, takes exactly the 300
        // points and leaves the column listenable with isListen 1.
        assertTrue(order.isFinishing());
        assertEquals(4, shadowOf(order).getResultCode());
        assertTrue(post("user/myMoney.do", "userToken", token()).contains("\"money\":144"));
        assertEquals(points - 300, points(), 0);
        assertTrue(post("video/getColumnDetail.do", "columnId", "c3", "userToken", token()).contains("\"isListen\":1"));
    }

    @Test
    public void enteringAColumnOpensItsFirstVideoOrItsAudioOrSaysItIsEmpty() {
        // The enter button depends on the column: c1 opens its first video v1 with the column id,
        // c9 opens the audio screen, and the empty c8 only toasts.
        signIn();
        SubSpecialColumnActivity video = column("c1");
        waitShown(video, "高血压规范诊疗");
        click(video, R.id.come_topic);
        waitUntil("video screen", () -> shadowOf(video).peekNextStartedActivity() != null);
        Intent first = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("v1", first.getStringExtra("videoId"));
        assertEquals("c1", first.getStringExtra("columnId"));

        SubSpecialColumnActivity audio = column("c9");
        waitShown(audio, "内科查房听书");
        click(audio, R.id.come_topic);
        waitUntil("audio screen", () -> shadowOf(audio).peekNextStartedActivity() != null);
        Intent course = shadowOf(audio).getNextStartedActivity();
        assertEquals(AudioColumnActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c9", course.getStringExtra("columnId"));

        SubSpecialColumnActivity empty = column("c8");
        waitShown(empty, "即将上线：儿科用药");
        click(empty, R.id.come_topic);
        waitForToast("该专栏下没有内容");
    }

    @Test
    public void rankingListShowsMostWatchedFirstAndOpensAVideo() {
        signIn();
        // The first two names by view count are read from the server. The loop matches the n-th of
        // them to grid child n, leaving child 0 out, and the last name found is tapped.
        java.util.regex.Matcher names = java.util.regex.Pattern.compile("\"name\":\"([^\"]+)\"")
                .matcher(post("video/getVideoBySeeNum.do", "pageNum", "0", "pageSize", "2"));
        MainActivity main = homeTab(3);
        RecyclerView grid = page(main).findViewById(R.id.recyclerview);
        String name = null;
        for (int row = 1; names.find(); row++) {
            name = names.group(1);
            waitShown(page(main), name);
            assertEquals(name, ((TextView) grid.getChildAt(row).findViewById(R.id.title_listvideo)).getText().toString());
        }
        inRowOf(shown(page(main), name), R.id.listVideoItem).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void theRankingLoadsAFailedPageAgain() {
        MainActivity main = homeTab(3);
        RecyclerView list = page(main).findViewById(R.id.recyclerview);
        waitUntil("the first page", () -> rows(list) == 10);
        loadMoreAfterAFailure(list, "video/getVideoBySeeNum.do", 20);
    }

    @Test
    public void theLiveCardOpensTheLivePageWithUpcomingLivesWhichAsksGuestsToLogIn() {
        // A guest on the live tab sees a login prompt whose button opens the login screen.
        MainActivity guest = homeTab(4);
        waitUntil("login prompt", () -> guest.findViewById(R.id.linearLogin).isShown());
        click(guest, R.id.goLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown(main, "高血压患者的长期管理：线上病例讨论，欢迎提问");
        // The live card on the feed switches the pager to the live tab at index 4.
        click(main, R.id.ll_live);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        waitShown(page(main), "直播：高血压患者的长期管理");
        assertNotNull(shown(page(main), "王建国"));
        assertNotNull(shown(page(main), "北京协和医院"));
        waitShown(page(main), "胰岛素泵使用答疑");
        assertNotNull(shown(page(main), "慢阻肺急性加重"));
        // Tapping a live that is running is answered with a toast.
        tapItem(page(main), "卒中绿色通道实战");
        assertEquals("正在直播中", toast());
    }

    @Test
    public void sharingTheLiveOpensTheSheetAndReportsTheOutcome() {
        signIn();
        MainActivity main = homeTab(4);
        waitShown(page(main), "直播：高血压患者的长期管理");
        // The share sheet is a popup window; tapping its button must close it and toast the share
        // as cancelled.
        click(main, R.id.live_share);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.share_qq).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("分享取消", toast());
    }

    @Test
    public void theLivePageComesBackAfterNoNetworkAndFollowsLiveSwitchesUntilDestroyed() {
        signIn();
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // Both no network and a dropped live request are set up, and the activity is built through
        // a controller so it can be destroyed later.
        shadowOf(network).setActiveNetworkInfo(null);
        server.fail("live/getLiveNow.do", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        View noNetwork = page(main).findViewById(R.id.noNetwork);
        waitUntil("the no-network panel", noNetwork::isShown);
        // Network and server are both restored before tapping the panel, which must reload the
        // live page and hide itself.
        shadowOf(network).setActiveNetworkInfo(connected);
        server.failNone();
        noNetwork.performClick();
        waitShown(page(main), "直播：高血压患者的长期管理");
        assertFalse(noNetwork.isShown());

        Fragment live = pageFragment(main);
        // The live fragment is hidden and shown again synchronously with commitNow before the
        // living broadcast is sent.
        live.getFragmentManager().beginTransaction().hide(live).commitNow();
        live.getFragmentManager().beginTransaction().show(live).commitNow();
        // A living broadcast carrying live l2 must switch the title. After destroy, no receiver
        // for living may stay registered.
        app().sendBroadcast(new Intent("living").putExtra("liveId", "l2"));
        waitUntil("the switched live", () -> text(main, R.id.live_title).endsWith("胰岛素泵使用答疑"));
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("living"));
        }
    }

    @Test
    public void aLiveRequestThatFailsOfflineAfterTheScreenIsGoneIsIgnored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitShown(controller.get(), "高血压规范诊疗");
        waitShown(controller.get(), "高血压患者的长期管理：线上病例讨论，欢迎提问");
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(4).select();
        controller.pause().stop().destroy();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        idle();
    }

    @Test
    public void searchOffersHotWordsAndFindsVideos() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.con_search);
        HotWordSearchActivity search = (HotWordSearchActivity) follow(main);
        waitShown(search, "骨质疏松");
        // A hot word opens the results with the word as searchCon, and only matching videos may be
        // listed.
        tapItem(search, "心电图");
        SearchVideoActivity found = (SearchVideoActivity) follow(search);
        assertEquals("心电图", found.getIntent().getStringExtra("searchCon"));
        waitShown(found, "心电图基础：P波与QRS");
        assertNotNull(shown(found, "心肌梗死心电图"));
        assertNull(shown(found, "高血压的诊断标准"));
    }

    @Test
    public void subscribedVideosSurviveFailedCollectLikeAndShareRepliesAndAFailedRefresh() {
        signIn();
        // Topic t3 is subscribed on the server so the subscribe tab has a row to act on.
        post("video/doTopic.do", "userToken", token(), "topicId", "t3");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_subscribe);
        waitShown(main, "溶栓适应证");
        View row = rowOf(shown(main, "溶栓适应证"));
        // Share address, like and collect each fail with status 500. The like and collect waits
        // end when the latest dialog is no longer showing.
        server.fail("share/getShareAddress.do", 500);
        row.findViewById(R.id.sub_image_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_qq).performClick();
        for (String call : new String[]{"video/doVideoGood.do", "video/doVideoCollect.do"}) {
            server.fail(call, 500);
            row.findViewById(call.contains("Good") ? R.id.sub_image_parise : R.id.sub_image_collect).performClick();
            waitUntil(call + " answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // A dropped reply to the refresh must empty the list; scrolling both ways inside the wait
        // moves the list like a finger while it empties.
        server.fail("video/getMyVideo.do", 0);
        SubscribeFragment subscribe = fragment(main, SubscribeFragment.class);
        RecyclerView list = subscribe.getView().findViewById(R.id.recyclerview);
        pull(list);
        waitUntil("the list emptied while a finger moves it", () -> {
            list.scrollBy(0, 300);
            list.scrollBy(0, -300);
            return shown(main, "溶栓适应证") == null;
        });
    }

    // ---- helpers ----

    private static String pref(String key) {
        // A missing key reads as an empty string.
        return PreferenceUtils.getString(app(), key, "");
    }

    /** The main screen with the home page's tab at this index selected, as a user taps it. */
    private static MainActivity homeTab(int index) {
        MainActivity main = launch(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Idling lets the tab selection and the page's first work run before the screen is
        // returned.
        idle();
        return main;
    }

    private static SubSpecialColumnActivity column(String id) {
        return launch(SubSpecialColumnActivity.class, new Intent(app(), SubSpecialColumnActivity.class).putExtra("columnId", id));
    }

    private static OrderSureActivity order(String id) {
        return launch(OrderSureActivity.class, new Intent(app(), OrderSureActivity.class).putExtra("columnId", id));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // The first fragment of the type is returned; none at all fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void waitShown(Activity screen, String text) {
        waitShown(screen.getWindow().getDecorView(), text);
    }

    private static void waitShown(View root, String text) {
        try {
            // On timeout the failure message also lists every text shown under the root, to show
            // what was there instead.
            waitUntil("\"" + text + "\" shown", () -> shown(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among " + texts(root, new java.util.ArrayList<>()));
        }
    }

    /** The page of the home tab now selected. */
    private static View page(MainActivity main) {
        return pageFragment(main).getView();
    }

    private static Fragment pageFragment(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Collects the text of each shown TextView under the view, depth first, into the given list
     * and returns it.
     */
    private static java.util.List<String> texts(View view, java.util.List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The "更多" next to a feed section's title. */
    private static TextView moreOf(Activity screen, String section) {
        return shown((View) shown(screen, section).getParent(), "更多");
    }

    /** The view with this id in the same list row as the given one. */
    private static View inRowOf(View view, int id) {
        return rowOf(view).findViewById(id);
    }

    /** Taps the grid or list item that shows this text. */
    private static void tapItem(Activity screen, String text) {
        tapItem(screen.getWindow().getDecorView(), text);
    }

    private static void tapItem(View root, String text) {
        View item = shown(root, text);
        // Climbs from the text to the view directly inside the AdapterView, whose position then
        // gives the item id for the click.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Waits until the list shows no spinner (its refresh and load-more rows). */
    private static void waitSettled(RecyclerView list) {
        waitUntil("list settled", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row whose first child is a visible ProgressBar counts as a spinner; the list
                // is settled when no laid-out row has one.
                if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof android.widget.ProgressBar
                        && ((ViewGroup) row).getChildAt(0).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Makes the list's next page fail once, then loads more again: it must end with this many rows. */
    private static void loadMoreAfterAFailure(RecyclerView list, String call, int rows) {
        // The first scroll fails, and the wait lets that load end. The failure is lifted only
        // then, so the second scroll fetches the same page again.
        server.fail(call, 0);
        scrollToEnd(list);
        waitSettled(list);
        server.failNone();
        scrollToEnd(list);
        waitSettled(list);
        assertEquals(rows, rows(list));
    }

    /** Scrolls the list to its last row. */
    private static void reveal(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper for 100 ms lets the scroll and its layout run before rows are
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
