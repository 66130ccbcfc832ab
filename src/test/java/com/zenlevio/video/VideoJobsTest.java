/*
 * Robolectric tests that drive the home feed, the video detail page with its listing, summary and
 * comment tabs, the subscribe tab, a comment's replies screen and a topic page against the test
 * server of JobTestBase. Each test signs in or posts setup data, launches a screen, polls with
 * waitUntil until the server's data shows, then checks the screen and often a later server read
 * made with post or mine. The failure tests switch single paths to errors with server.fail and
 * back with failNone, then scroll again to show the lost page is requested once more. The static
 * helpers at the end find rows, scroll lists, tap views and add the sign-in token to requests.
 */
package com.zenlevio.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.ui.activity.SecondCommentActivity;
import com.zenlevio.video.ui.activity.TopicDetailActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.widget.StarBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video jobs J27–J35: from the home feed into the video detail page and the 订阅 tab; failed calls there and on a topic's page. */
public class VideoJobsTest extends JobTestBase {

    /** The first video of the home feed's 每日推荐 section, with its column, topic and teacher. */
    private static final String FIRST = "高血压的诊断标准";
    /** The first audio of the home feed's audio section. */
    private static final String AUDIO = "第1讲 胸痛患者的查房思路";

    @BeforeClass
    public static void bindRealServices() {
        // Set once, before any test of the class runs, as a JVM-wide system property read by the
        // Robolectric runtime.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Before
    public void freshPlayers() {
        // the app keeps one mini audio player per process; each test is a fresh app start
        ReflectionHelpers.setStaticField(MiniAudioPopWindow.class, "instance", null);
        // Every media source reports a 5000 ms duration with no preparation delay, which is why
        // j27 idles six seconds and then expects the video completed and 5000 ms of learning
        // reported.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void j27_aVideoOpenedFromTheHomeFeedPausesTheAudioPlaysShowsItsDetailsAndReportsItsLearningTime() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        View feed = main.findViewById(R.id.recyclerview);
        // Each poll either finds the audio row or scrolls the feed 200 pixels and returns false,
        // so the feed is walked down until the row is bound.
        waitUntil("a home audio row", () -> shown(main, R.id.tv_audio_title, AUDIO) != null || scroll(feed));
        ((View) shown(main, R.id.tv_audio_title, AUDIO).getParent()).performClick();
        waitUntil("the audio plays", () -> audioPlaying());

        VideoDetailActivity detail = openFirstVideo(main);
        assertFalse(audioPlaying());
        assertEquals("#高血压防治#", text(detail, R.id.video_detail_lay));
        assertTrue(text(detail, R.id.video_detail_sub).endsWith(" 人已经订阅"));
        assertEquals("+订阅话题", text(detail, R.id.btn_subscribe));
        JCVideoPlayer player = detail.findViewById(R.id.player_list_video);
        waitUntil("the video plays", () -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);

        // 列表: the column's other videos; 摘要: the teacher card, the description and the teacher's other videos
        waitUntil("the listing", () -> shown(detail, R.id.listing_name, "家庭血压测量方法") != null);
        click(detail, R.id.tv_page2);
        waitUntil("the teacher card", () -> "王建国".equals(text(detail, R.id.text_name)));
        assertTrue(text(detail, R.id.person_details).startsWith("简介：从事心血管内科"));
        assertTrue(text(detail, R.id.person_detail).contains("高血压的诊断标准的要点"));
        // The summary tab's list is found as the nearest "recyclerview" ancestor of the teacher's
        // name, because other tabs use the same id.
        View summary = ancestor(detail.findViewById(R.id.text_name), R.id.recyclerview);
        waitUntil("the teacher's other videos", () -> shown(detail, R.id.title_summary, "降压药物的选择") != null || scroll(summary));

        // The learning time is read before the video ends, so the later 5000 can only come from
        // this play.
        assertTrue(mine("user/getLearn.do").contains("\"learnAllTime\":0,"));
        // Six seconds is more than the 5000 ms duration set in freshPlayers, so the player must
        // have reached auto-complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.currentState);
        waitUntil("the five seconds watched reported", () -> mine("user/getLearn.do").contains("\"learnAllTime\":5000,"));
    }

    @Test
    public void j28_aRelatedVideoReloadsTheSamePage() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        waitUntil("the listing", () -> shown(detail, R.id.listing_name, "家庭血压测量方法") != null);
        // the summary's first reply too, or it may land after the new video's
        waitUntil("the summary", () -> String.valueOf(text(detail, R.id.person_detail)).contains(FIRST + "的要点"));
        // Tapping a listing row reloads this same activity; the old video then shows in the new
        // video's listing, which is why FIRST is awaited next.
        shown(detail, R.id.listing_name, "家庭血压测量方法").performClick();
        waitUntil("the new video", () -> "家庭血压测量方法".equals(text(detail, R.id.video_detail_name)));
        waitUntil("its listing", () -> shown(detail, R.id.listing_name, FIRST) != null);
        waitUntil("its summary", () -> text(detail, R.id.person_detail).contains("家庭血压测量方法的要点"));
    }

    @Test
    public void j28_aRelatedVideoOfAPaidColumnOffersThatColumn() {
        signIn();
        Intent v19 = new Intent(app(), VideoDetailActivity.class).putExtra("videoId", "v19").putExtra("columnId", "c5");
        VideoDetailActivity detail = launch(VideoDetailActivity.class, v19);
        click(detail, R.id.tv_page2);
        View summary = ancestor(detail.findViewById(R.id.text_name), R.id.recyclerview);
        waitUntil("the related video", () -> shown(detail, R.id.title_summary, "卒中中心流程") != null || scroll(summary));
        ((View) shown(detail, R.id.title_summary, "卒中中心流程").getParent()).findViewById(R.id.image_summary).performClick();
        waitUntil("the paid-column dialog", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        clickInDialog("确定");
        assertEquals("c4", shadowOf(detail).getNextStartedActivity().getStringExtra("columnId"));
        // the paid video's tabs keep no rows of the video before it
        awaitReplies();
        // The extra 100 ms lets updates still posted on the main looper run before the tabs are
        // checked for rows of the earlier video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shown(detail, R.id.title_summary, "卒中中心流程"));
        assertNull(shown(detail, R.id.listing_name, "溶栓适应证"));
    }

    @Test
    public void j29_j30_likeAndCollectShowInLaterReads() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        click(detail, R.id.image_praise);
        waitForToast("点赞成功");
        // The server's own detail read confirms the like, not just the toast.
        assertTrue(videoDetail("v1").contains("\"isGoods\":1"));

        click(detail, R.id.image_collect);
        // The first tap adds the video, seen in the type "0" list of mySomething; the second tap
        // removes it again.
        waitUntil("the collection", () -> mine("user/mySomething.do", "type", "0").contains("\"videoId\":\"v1\""));
        click(detail, R.id.image_collect);
        waitForToast("已取消收藏");
        assertTrue(videoDetail("v1").contains("\"isCollect\":0"));
    }

    @Test
    public void j31_subscribingToTheTopicReloadsTheHeader() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        // The count is parsed by stripping the suffix, e.g. "12 人已经订阅" gives 12, so "13 人已经订阅" is
        // expected after subscribing.
        int subscribers = Integer.parseInt(text(detail, R.id.video_detail_sub).replace(" 人已经订阅", ""));
        click(detail, R.id.btn_subscribe);
        waitForToast("订阅成功");
        waitUntil("the subscribed header", () -> "已订阅".equals(text(detail, R.id.btn_subscribe)));
        assertEquals((subscribers + 1) + " 人已经订阅", text(detail, R.id.video_detail_sub));
        assertTrue(videoDetail("v1").contains("\"isTopicListen\":1"));
    }

    @Test
    public void j32_sharingOpensTheSheetAndReportsTheCancelledShare() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        click(detail, R.id.image_share);
        // The sheet is the latest popup window shown in the application.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        assertFalse(sheet.isShowing());
        waitForToast("分享取消");
    }

    @Test
    public void j33_aRatedCommentJoinsTheColumnsComments() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        click(detail, R.id.tv_page3);
        waitUntil("the column's comments", () -> detail.findViewById(R.id.comment_item) != null);
        click(detail, R.id.text_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        StarBar stars = dialog.findViewById(R.id.star_num);
        EditText text = dialog.findViewById(R.id.edit_comment_con);

        // The first submit has no stars and no text, so the rating error comes first; after the
        // tap only the empty-text error is left.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("评分不能为0", toast());
        // A tap at 70 % of the star bar's width is stored as gradeNum 4, as the server read at the
        // end checks.
        tap(stars, 0.7f);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("内容不能为空", toast());

        text.setText("病例讲解很实用");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitUntil("toast 评论成功", () -> ShadowToast.showedToast("评论成功"));
        waitUntil("the new comment", () -> shown(detail, "病例讲解很实用") != null);
        assertFalse(dialog.isShowing());
        assertTrue(post("video/getVideoFirstMessage.do", "columnId", "c1", "pageNum", "0", "pageSize", "10")
                .contains("\"message\":\"病例讲解很实用\",\"gradeNum\":4"));
    }

    @Test
    public void j34_aCommentsRepliesAndANewReply() {
        VideoDetailActivity detail = openFirstVideoFromHome();
        click(detail, R.id.tv_page3);
        waitUntil("the column's comments", () -> detail.findViewById(R.id.comment_item) != null);
        String comment = text(detail, R.id.comment_text);
        click(detail, R.id.comment_item);
        SecondCommentActivity replies = (SecondCommentActivity) follow(detail);
        assertEquals(comment, text(replies, R.id.comment_text));
        // The "all comments" row stays hidden while the comment has no replies and is expected
        // visible after the reply.
        assertEquals(View.GONE, replies.findViewById(R.id.all_comment).getVisibility());

        click(replies, R.id.second_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reply dialog hides the star bar, so a reply needs only text.
        assertEquals(View.GONE, dialog.findViewById(R.id.star_num).getVisibility());
        ((EditText) dialog.findViewById(R.id.edit_comment_con)).setText("同意，很有帮助");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitUntil("toast 回复成功", () -> ShadowToast.showedToast("回复成功"));
        waitUntil("the reply", () -> shown(replies, "同意，很有帮助") != null);
        assertEquals(View.VISIBLE, replies.findViewById(R.id.all_comment).getVisibility());
    }

    @Test
    public void j35_theSubscribeTabListsTheSubscribedTopicsVideos() {
        signIn();
        // Subscribes to topic t3 on the server before the main screen opens, so the tab's first
        // load already includes it.
        post("video/doTopic.do", "userToken", token(), "topicId", "t3");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_subscribe);
        waitUntil("the topic's videos", () -> shown(main, "溶栓适应证") != null);
        // The row is the nearest ancestor with id subscribeVideo, which holds the click handler.
        View row = ancestor(shown(main, "溶栓适应证"), R.id.subscribeVideo);
        row.performClick();
        VideoDetailActivity detail = (VideoDetailActivity) follow(main);
        waitUntil("the detail", () -> "溶栓适应证".equals(text(detail, R.id.video_detail_name)));
    }

    @Test
    public void httpErrorsLeaveTheDetailPageOpenAndShareWaitsForTheDetail() {
        signIn();
        server.fail("video/getVideoDetail.do", 500);   // the detail, its listing and its summary
        VideoDetailActivity failed = launch(VideoDetailActivity.class, video("v1", "c1"));
        awaitReplies();
        click(failed, R.id.image_share);
        // With the detail failed, the share tap must not open a sheet.
        assertNull("a share sheet with no video to share", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        server.failNone();
        // The four action calls fail with 500; the test checks that the page survives them and
        // that the subscribe button keeps its unsubscribed label.
        for (String call : new String[]{"video/doVideoGood.do", "video/doVideoCollect.do", "video/doTopic.do", "share/getShareAddress.do"}) {
            server.fail(call, 500);
        }
        VideoDetailActivity detail = launch(VideoDetailActivity.class, video("v1", "c1"));
        waitUntil("the video's details", () -> FIRST.equals(text(detail, R.id.video_detail_name)));
        click(detail, R.id.image_praise);
        click(detail, R.id.image_collect);
        click(detail, R.id.btn_subscribe);
        click(detail, R.id.image_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat).performClick();
        awaitReplies();
        assertEquals("+订阅话题", text(detail, R.id.btn_subscribe));
    }

    @Test
    public void aFailedListingPageIsAskedForAgainAndANewVideoResetsTheTabs() {
        signIn();
        VideoDetailActivity detail = launch(VideoDetailActivity.class, video("v1", "c1"));
        waitUntil("the listing", () -> shown(detail, R.id.listing_name, "家庭血压测量方法") != null);
        RecyclerView list = (RecyclerView) ancestor(shown(detail, R.id.listing_name, "家庭血压测量方法"), R.id.recyclerview);
        // The next listing page request fails; after failNone the same scroll must ask for that
        // page again.
        server.fail("video/getVideoDetail.do", 0);
        scrollToEnd(list);
        awaitReplies();
        server.failNone();
        scrollToEnd(list);
        // Each poll scrolls to the last row through end, so later pages keep loading until the
        // second page's video shows.
        waitUntil("the listing's second page", () -> shown(detail, R.id.listing_name, "儿童青少年高血压") != null || end(list));

        // 家庭血压测量方法 (c1 too): its listing starts again from the first page, and the comment tab, made
        // only now, takes its comments to it
        list.scrollToPosition(0);
        waitUntil("the listing's top", () -> shown(detail, R.id.listing_name, "家庭血压测量方法") != null);
        shown(detail, R.id.listing_name, "家庭血压测量方法").performClick();
        waitUntil("the new video", () -> "家庭血压测量方法".equals(text(detail, R.id.video_detail_name)));
        // top scrolls back to the first row on each poll, where the new listing's rows appear.
        waitUntil("its listing", () -> shown(detail, R.id.listing_name, FIRST) != null || top(list));
        click(detail, R.id.tv_page3);
        click(detail, R.id.text_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.star_num), 0.9f);
        ((EditText) dialog.findViewById(R.id.edit_comment_con)).setText("测量方法讲得清楚");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitUntil("toast 评论成功", () -> ShadowToast.showedToast("评论成功"));
        // The regex requires the stored comment to carry videoId v2, so the comment tab follows
        // the new video.
        assertTrue(post("video/getVideoFirstMessage.do", "columnId", "c1", "pageNum", "0", "pageSize", "10")
                .matches("(?s).*\"videoId\":\"v2\",[^}]*\"message\":\"测量方法讲得清楚\".*"));
    }

    @Test
    public void aFailedPageOfRepliesIsAskedForAgainAndAFailedReplyLeavesTheScreenOpen() {
        signIn();
        // A top-level comment on v13 is read back as the first comment of column c2, and its id
        // becomes the parent of the replies.
        post("video/doVideoMessage.do", "userToken", token(), "videoId", "v13", "message", "讲得透彻", "star", "5");
        JsonObject comment = new JsonParser().parse(post("video/getVideoFirstMessage.do", "columnId", "c2",
                "pageNum", "0", "pageSize", "10")).getAsJsonObject().getAsJsonArray("response").get(0).getAsJsonObject();
        // Eleven replies, so that "回复11" arrives only with a later page than "回复1".
        for (int i = 1; i <= 11; i++) {
            post("video/doVideoMessage.do", "userToken", token(), "videoId", "v13", "parentId",
                    comment.get("id").getAsString(), "message", "回复" + i);
        }
        SecondCommentActivity replies = launch(SecondCommentActivity.class, new Intent(app(), SecondCommentActivity.class)
                .putExtra("serialize", new Gson().fromJson(comment, CommentBean.ResponseBean.class)).putExtra("flag", "2"));
        waitUntil("the first page", () -> shown(replies, "回复1") != null);
        RecyclerView list = replies.findViewById(R.id.recyclerview);
        // The next replies page fails; the second scroll after failNone must request it again.
        server.fail("video/getMessageChildren.do", 0);
        scrollToEnd(list);
        awaitReplies();
        server.failNone();
        scrollToEnd(list);
        waitUntil("the second page", () -> shown(replies, "回复11") != null || end(list));

        // The failed reply must close the dialog while the replies screen stays open.
        server.fail("video/doVideoMessage.do", 500);
        click(replies, R.id.second_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment_con)).setText("同意");
        dialog.findViewById(R.id.btn_submit).performClick();
        awaitReplies();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTopicsPageMarksOnlyRecommendedVideosAndAsksForAFailedPageAgain() {
        signIn();
        TopicDetailActivity topic = launch(TopicDetailActivity.class, new Intent(app(), TopicDetailActivity.class).putExtra("topicId", "t1"));
        waitUntil("the first page", () -> shown(topic, "家庭血压测量方法") != null);
        // In topic t1 only FIRST carries the 推荐 label.
        assertTrue(recommended(topic, FIRST));
        assertFalse(recommended(topic, "家庭血压测量方法"));
        RecyclerView list = topic.findViewById(R.id.recyclerview);
        // Two different failures in a row, each followed by a scroll, before the page finally
        // loads.
        server.fail("video/getTopicDetail.do", 500);
        scrollToEnd(list);
        awaitReplies();
        server.fail("video/getTopicDetail.do", 0);
        scrollToEnd(list);
        awaitReplies();
        server.failNone();
        scrollToEnd(list);
        waitUntil("the second page", () -> shown(topic, "心肌梗死心电图") != null || end(list));

        // 3 videos: the first goes to the header card, the grid shows the other two
        TopicDetailActivity odd = launch(TopicDetailActivity.class, new Intent(app(), TopicDetailActivity.class).putExtra("topicId", "t3"));
        waitUntil("the grid", () -> shown(odd, "溶栓适应证") != null);
        assertTrue(recommended(odd, "急性脑卒中识别"));
        assertFalse(recommended(odd, "溶栓适应证"));
    }

    @Test
    public void theCommentTabStartsAgainFromItsFirstPageOnReturnAndForANewVideo() {
        signIn();
        // Nine new comments on v1 push the existing "讲得很清楚，收获很大" onto the tab's second page.
        for (int i = 1; i <= 9; i++) {
            post("video/doVideoMessage.do", "userToken", token(), "videoId", "v1", "message", "评论" + i, "star", "5");
        }
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, video("v1", "c1")).setup();
        VideoDetailActivity detail = screen.get();
        click(detail, R.id.tv_page3);
        waitUntil("the comments", () -> shown(detail, "评论9") != null);
        awaitReplies();   // the tab asks for its first page twice (on creation and on resume)
        RecyclerView list = (RecyclerView) ancestor(shown(detail, "评论9"), R.id.recyclerview);
        scrollToEnd(list);
        waitUntil("the second page", () -> shown(detail, "讲得很清楚，收获很大") != null || end(list));
        // The row count with both pages loaded is the upper bound for every later reload.
        int rows = list.getAdapter().getItemCount();

        screen.pause().stop().restart().start().resume();   // away and back
        awaitReplies();
        // Staying at or under the count means the reload on resume replaced the rows rather than
        // appending the first page again.
        assertTrue("a comment listed twice", list.getAdapter().getItemCount() <= rows);
        scrollToEnd(list);
        waitUntil("the second page", () -> shown(detail, "讲得很清楚，收获很大") != null || end(list));
        click(detail, R.id.tv_page1);
        waitUntil("the listing", () -> shown(detail, R.id.listing_name, "家庭血压测量方法") != null);
        shown(detail, R.id.listing_name, "家庭血压测量方法").performClick();
        waitUntil("the new video", () -> "家庭血压测量方法".equals(text(detail, R.id.video_detail_name)));
        awaitReplies();
        // The same bound after opening a new video in the same column shows the tab restarted
        // instead of appending.
        assertTrue("a comment listed twice", list.getAdapter().getItemCount() <= rows);
    }

    // ---- helpers ----

    private static Intent video(String videoId, String columnId) {
        // Builds the detail screen's intent with the two extras it reads.
        return new Intent(app(), VideoDetailActivity.class).putExtra("videoId", videoId).putExtra("columnId", columnId);
    }

    /** Shows the list's last row; false so that waiting goes on. */
    private static boolean end(RecyclerView list) {
        // Index is count - 1, the last row of the adapter.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return false;
    }

    /** Scrolls the list back to its first row; false so that waiting goes on. */
    private static boolean top(RecyclerView list) {
        list.scrollToPosition(0);
        return false;
    }

    /** Whether the topic grid's row of this video shows the 推荐 label. */
    private static boolean recommended(TopicDetailActivity topic, String name) {
        // The row is found from the title view by rowOf, and its recommend label must actually be
        // shown, not merely present.
        return rowOf(shown(topic, R.id.title_topic, name)).findViewById(R.id.recommend_topic).isShown();
    }


    /** Signs in, opens the main screen and taps the first video of the home feed. */
    private static VideoDetailActivity openFirstVideoFromHome() {
        // Launches a fresh main screen after signing in, then opens the video through
        // openFirstVideo.
        signIn();
        return openFirstVideo(launch(MainActivity.class));
    }

    private static VideoDetailActivity openFirstVideo(MainActivity main) {
        View feed = main.findViewById(R.id.recyclerview);
        // The feed is first moved far up, because scroll only moves down and a reused main screen
        // may start scrolled.
        feed.scrollBy(0, -100_000);
        waitUntil("the home feed's first video", () -> shown(main, R.id.name_recommend1, FIRST) != null || scroll(feed));
        ((View) shown(main, R.id.name_recommend1, FIRST).getParent()).findViewById(R.id.image_recommend1).performClick();
        VideoDetailActivity detail = (VideoDetailActivity) follow(main);
        waitUntil("the video's details", () -> FIRST.equals(text(detail, R.id.video_detail_name)));
        return detail;
    }

    /** Scrolls the list down a little, as a finger does; false so that waiting goes on. */
    private static boolean scroll(View list) {
        list.scrollBy(0, 200);
        return false;
    }

    /**
     * Reads the service held by the app's static mini audio window; a null service counts as not
     * playing.
     */
    private static boolean audioPlaying() {
        try {
            IAudioPlayerService audio = MyApplication.mMiniAudioPopWindow.mService;
            return audio != null && audio.isPlaying();
        } catch (RemoteException e) {
            // A remote failure ends the test as an assertion error instead of being read as not
            // playing.
            throw new AssertionError(e);
        }
    }

    /** A finger tap at this fraction of the view's width. */
    private static void tap(View view, float where) {
        // Down and up carry the same time and point, so the view sees one quick tap at x = width ×
        // where, e.g. 350 for a width of 500 and 0.7, at half the height.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * where, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String mine(String path, String... more) {
        // Puts "userToken" and the current token in front of the caller's pairs, e.g.
        // mine("user/mySomething.do", "type", "0") posts four values.
        String[] form = new String[more.length + 2];
        form[0] = "userToken";
        form[1] = token();
        System.arraycopy(more, 0, form, 2, more.length);
        return post(path, form);
    }

    private static String videoDetail(String videoId) {
        // Reads the detail as the signed-in user, so the user's flags such as isGoods, isCollect
        // and isTopicListen appear in the reply.
        return mine("video/getVideoDetail.do", "videoId", videoId, "pageNum", "0", "pageSize", "10");
    }
}
