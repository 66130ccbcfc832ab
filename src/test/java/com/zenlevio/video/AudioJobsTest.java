/*
 * Drives the app's audio features end to end under Robolectric: opening an audio column from the
 * home feed, playing courses in the mini bar and the full player, controlling playback from media
 * keys and the notification, and collecting, sharing, commenting and downloading courses one by
 * one or a whole column at a time. Each test launches MainActivity, often after signIn, and moves
 * screen by screen by following the intents each activity started. It then waits on visible text,
 * icons and the downloader's records. The mini bar, the speed chooser and the share sheet are all
 * read through bar(), the application's latest popup, so a check always sees whichever popup
 * appeared last. The static mini player is cleared before each test and held audio is released
 * after it, so no test inherits another's bar or held replies.
 */
package com.zenlevio.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meikoz.core.api.RestApi;
import com.zenlevio.video.mediaplayer.audioplayer.AudioActivity;
import com.zenlevio.video.mediaplayer.audioplayer.AudioPlayerService;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.ui.activity.DownLoadActivity;
import com.zenlevio.video.ui.activity.DownSettingActivity;
import com.zenlevio.video.ui.fragment.RecommendFragment;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36–J48: audio columns, the background audio player with its mini bar, and downloads. The app binds
 * AudioPlayerService itself (Robolectric binds real services); the media player is Robolectric's, which
 * plays any source as a five-minute track.
 */
@Config(qualifiers = "h2000dp")
public class AudioJobsTest extends JobTestBase {

    /**
     * The column's title as the home feed shows it; openColumnFrom finds the column's section by
     * this text and clicks the 更多 link beside it.
     */
    private static final String COLUMN = "内科查房听书";
    /**
     * The course most tests tap. Play-all, the previous button and the previous media key are all
     * expected to land back on it.
     */
    private static final String FIRST = "第1讲 胸痛患者的查房思路";
    /**
     * The course that the next button, the next media key and the notification's next button move
     * to from FIRST.
     */
    private static final String SECOND = "第2讲 发热待查怎么问病史";

    /**
     * Set by openColumn or by a test's own launch. openDownloads and the later openColumnFrom
     * calls navigate from it, so it must be set before either is used.
     */
    private MainActivity main;

    @BeforeClass
    public static void bindRealServices() {
        // Set once for the class before any test runs, so the app's bindService calls reach the
        // real AudioPlayerService and the tests can read its live state, such as
        // AudioPlayerService.instance.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Before
    public void freshPlayer() {
        // the app keeps one mini player per process; each test is a fresh app start
        ReflectionHelpers.setStaticField(MiniAudioPopWindow.class, "instance", null);
        // Every source reports 300000 ms, five minutes. That is why the bar shows 05:00 and why a
        // drag to the seek bar's middle lands near 02:30.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    @After
    public void letAudioGo() {
        // Runs even when a test fails midway, so a test that held the audio replies to keep a
        // download running cannot leave the next test's downloads stuck.
        server.holdAudio(false);
    }

    // ---- J36 ----

    @Test
    public void audioColumnFromTheHomeFeedShowsCoursesIntroAndDiscussion() {
        // openColumn returns only once FIRST is on screen, so the rows below are already laid out.
        AudioColumnActivity column = openColumn();
        assertEquals("音频专栏", ((TextView) column.findViewById(R.id.title_name)).getText().toString());
        // row climbs from the title to its RecyclerView child, so the duration lookup stays inside
        // FIRST's own row and cannot hit another course's duration.
        View row = row(column, FIRST);
        assertEquals("时长：05:00", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        assertTrue(column.findViewById(R.id.ll_column_play_all).isEnabled());

        // The intro and discussion tabs fill in after a reply, so their content is polled for
        // rather than asserted straight after the click.
        click(column, R.id.ll_column_jianjie);
        waitUntil("the teachers", () -> shown(column, "王建国") != null && shown(column, "李淑芬") != null);
        click(column, R.id.ll_column_comment);
        waitUntil("the discussion", () -> shown(column, "查房思路清晰") != null);
    }

    // ---- J37 ----

    @Test
    public void anAudioRowPlaysInTheMiniBarShownOnEveryScreen() {
        // Signed in so the listen is recorded against token(), which the history query at the end
        // of this test sends.
        signIn();
        main = launch(MainActivity.class);
        // The home feed's audio rows arrive after a reply; the title's parent is the clickable
        // row.
        waitUntil("home audio rows", () -> shown(main, R.id.tv_audio_title, FIRST) != null);
        ((View) shown(main, R.id.tv_audio_title, FIRST).getParent()).performClick();
        waitForBar(FIRST);
        // The bar's time line joins the five-minute length and the teacher's name.
        assertEquals("05:00 -王建国", barText(R.id.tv_time));
        waitUntil("the playing row turns green",
                () -> shown(main, R.id.tv_audio_title, FIRST).getCurrentTextColor() == 0xff33ce00);
        // Notification id 1 is the same one that notificationView and shadeButton read.
        assertNotNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
        // Polled because the record is written by a request the app sends after playback starts;
        // the query asks for type 2, page 0, size 10 and expects the id a1 among the results.
        waitUntil("the server records the listen", () -> post("user/mySomething.do", "userToken", token(),
                "type", "2", "pageNum", "0", "pageSize", "10").contains("\"videoId\":\"a1\""));

        // another screen shows the same bar; a course past the first ten plays too
        AudioColumnActivity column = openColumnFrom(main);
        assertTrue(bar().isShowing());
        // The popup's content context being the column shows the bar was rebuilt for the new
        // screen rather than left on the home screen.
        assertEquals(column, bar().getContentView().getContext());
        // The h2000dp screen height keeps rows this far down laid out, so row can find the twelfth
        // course without scrolling.
        row(column, "第12讲 贫血的查房要点").performClick();
        waitForBar("第12讲 贫血的查房要点");
    }

    @Test
    public void anAudioRowOfTodaysLearningPlaysThatAudio() {
        signIn();
        main = launch(MainActivity.class);
        // what the login screen sends once logged in (logging in is J03's)
        app().sendBroadcast(new Intent(RecommendFragment.ACTION_RECOMMEND_FRAGMENT));
        waitUntil("today's learning", () -> shown(main, R.id.tv_describe, SECOND) != null);
        ((View) shown(main, R.id.tv_describe, SECOND).getParent()).findViewById(R.id.ll_golearn).performClick();
        Activity daily = follow(main);
        // the system's task list, which the player reads, has this screen on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the top activity is filled in; the task list set next holds this one entry,
        // replacing whatever the shadow held before.
        task.topActivity = daily.getComponentName();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // the list holds audio, video, audio, video: the second audio row is the list's third row
        waitUntil("the learning list", () -> shown(daily, SECOND) != null);
        // ancestor climbs to the audio row's root, so the click goes to the row's own listener
        // rather than to the title text.
        ancestor(shown(daily, SECOND), R.id.ll_audioitemroot).performClick();
        waitForBar(SECOND);
    }

    @Test
    public void closingTheBarGivesUpTheAudioFocusAndTheNextAudioTakesItAgain() {
        AudioColumnActivity column = openColumn();
        row(column, FIRST).performClick();
        waitForBar(FIRST);
        ShadowAudioManager audio = shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE));
        // Kept to compare by identity: this is the listener the service registered when the first
        // audio took the focus.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        // the cover closes the bar and lets the player go
        bar().getContentView().findViewById(R.id.iv_headimg).performClick();
        // Lets the close work posted to the main looper run before the bar and the focus are
        // checked.
        idle();
        assertFalse(bar().isShowing());
        // The same listener object being abandoned means the closed player gave up exactly the
        // focus it had taken.
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());

        // the next audio binds a player again, which takes the focus
        row(column, SECOND).performClick();
        waitForBar(SECOND);
        // A different listener shows a new player asked for the focus, not the one that was
        // closed.
        assertNotSame(focus, audio.getLastAudioFocusRequest().listener);
    }

    @Test
    public void leavingTheColumnBeforeTheAudioRepliesPlaysNothing() {
        main = launch(MainActivity.class);
        waitUntil("the audio section", () -> shown(main, COLUMN) != null);
        ((View) shown(main, COLUMN).getParent()).findViewById(R.id.tv_3more).performClick();
        // Built by hand rather than through follow, so the test holds the controller and can drive
        // the screen through pause, stop and destroy itself.
        ActivityController<AudioColumnActivity> screen = Robolectric.buildActivity(AudioColumnActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitUntil("the courses", () -> shown(screen.get(), FIRST) != null);
        row(screen.get(), FIRST).performClick();
        // Destroyed while the audio request for FIRST is still outstanding.
        screen.pause().stop().destroy();
        // Reaches into RestApi's Retrofit for the OkHttp client the app's calls run on, the only
        // place the outstanding call can be seen.
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getField(RestApi.getInstance(), "mRetrofit")).callFactory();
        // No running calls means the late reply has come back; idle then runs the main-looper work
        // that handles it.
        waitUntil("the reply", () -> client.dispatcher().runningCallsCount() == 0);
        idle();
        // bar() is null only when no popup was ever shown, so the late reply must not have opened
        // the mini bar at all.
        assertNull(bar());
    }

    // ---- J38 ----

    @Test
    public void playAllStartsTheColumnAtItsFirstAudio() {
        AudioColumnActivity column = openColumn();
        row(column, "第3讲 心衰患者容量评估").performClick();
        waitForBar("第3讲 心衰患者容量评估");
        // Play-all is pressed while the third course plays, so it must switch to FIRST instead of
        // carrying on from the current course.
        click(column, R.id.ll_column_play_all);
        waitForBar(FIRST);
    }

    // ---- J39 ----

    @Test
    public void theFullPlayerPausesSkipsSeeksSetsTheSpeedAndPicksFromThePlaylist() {
        AudioColumnActivity column = openColumn();
        click(column, R.id.ll_column_play_all);
        waitForBar(FIRST);
        // The full player is started from the bar's own screen, here the column.
        AudioActivity player = openFullPlayer();
        // play-all takes the courses loaded so far: the first page of 20
        waitUntil("now playing", () -> "正在播放 1/20".equals(text(player, R.id.play_current)));
        assertEquals(FIRST, text(player, R.id.audio_title));

        // The first tap pauses, and the button turns to the play image.
        click(player, R.id.iv_selectplay_pause);
        assertEquals(R.mipmap.img_audio_plays, icon((ImageView) player.findViewById(R.id.iv_selectplay_pause)));
        // drag the seek bar to its middle: the clock shows 02:30 at the next tick
        SeekBar seek = player.findViewById(R.id.seekbar_audio);
        // The midpoint of the track without the padding. For example, a 500 px bar with 20 px of
        // padding on each side gives 20 + 460 / 2 = 250.
        float middle = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 2f;
        touch(seek, MotionEvent.ACTION_DOWN, middle);
        touch(seek, MotionEvent.ACTION_UP, middle);
        // One second of the main looper's clock lets the player's progress tick write the new
        // position into the clock text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Accepts 02:20 to 02:39 around the 150000 ms midpoint, since the thumb's pixel position
        // does not map exactly onto the track; a failure reports the actual text.
        assertTrue(text(player, R.id.tv_current_duration), text(player, R.id.tv_current_duration).matches("02:[23]\\d"));
        // The second tap resumes play, and the button turns back to the pause image.
        click(player, R.id.iv_selectplay_pause);
        assertEquals(R.mipmap.img_audio_pauses, icon((ImageView) player.findViewById(R.id.iv_selectplay_pause)));

        click(player, R.id.iv_next);
        waitUntil("the next audio", () -> "正在播放 2/20".equals(text(player, R.id.play_current)));
        assertEquals(SECOND, text(player, R.id.audio_title));
        click(player, R.id.iv_pre);
        waitUntil("the previous audio", () -> "正在播放 1/20".equals(text(player, R.id.play_current)));

        // Opens the speed popup, which becomes bar() until another popup shows.
        click(player, R.id.ll_xinxi);
        bar().getContentView().findViewById(R.id.tv_speed2).performClick();
        assertEquals("1.5倍速", text(player, R.id.tv_speed));
        // The choice is stored as the string 1.5f under the key speed, so it outlives this screen.
        assertEquals("1.5f", PreferenceUtils.getString(app(), "speed", ""));

        click(player, R.id.tv_audio_more);
        Activity playlist = follow(player);
        assertEquals("播放列表", text(playlist, R.id.title_name));
        RecyclerView list = playlist.findViewById(R.id.recyclerView);
        // Adapter position 3 is the fourth course, hence 4/20 below.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Picking a course finishes the playlist screen straight away, before the player has
        // switched.
        assertTrue(playlist.isFinishing());
        waitUntil("the picked audio", () -> "正在播放 4/20".equals(text(player, R.id.play_current)));
        assertEquals("第4讲 低钠血症的处理", text(player, R.id.audio_title));
    }

    // ---- J40 ----

    @Test
    public void mediaKeysAndNotificationButtonsControlPlayback() {
        AudioColumnActivity column = openColumn();
        click(column, R.id.ll_column_play_all);
        waitForBar(FIRST);

        // the shade shows the state: a pause button while playing, a play button while paused
        assertEquals(R.mipmap.img_pausenotifi, shadeButton());
        // Media keys reach the app as ACTION_MEDIA_BUTTON broadcasts; see mediaKey.
        mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(R.mipmap.img_startnotifi, shadeButton());
        mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(R.mipmap.img_pausenotifi, shadeButton());
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        waitForBar(SECOND);
        mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        waitForBar(FIRST);

        // the notification's own buttons
        View shade = notificationView();
        assertEquals(FIRST, ((TextView) shade.findViewById(R.id.notifi_titme)).getText().toString());
        shade.findViewById(R.id.iv_pause).performClick();
        // Lets the broadcast sent by the notification's pause button reach the player.
        idle();
        assertEquals(R.mipmap.img_startnotifi, shadeButton());
        // Inflated again because the view held above still shows the state from before the pause.
        notificationView().findViewById(R.id.iv_next).performClick();
        waitForBar(SECOND);
    }

    // ---- J41 ----

    @Test
    public void collectingAnAudioInTheFullPlayerKeepsItCollected() {
        signIn();
        AudioColumnActivity column = openColumn();
        row(column, FIRST).performClick();
        waitForBar(FIRST);
        AudioActivity player = openFullPlayer();
        waitUntil("the player", () -> FIRST.equals(text(player, R.id.audio_title)));
        // topIcon reads the drawable above the collect text; before collecting it is the plain
        // image.
        assertEquals(R.mipmap.img_collects, topIcon(player.findViewById(R.id.tv_collection)));
        click(player, R.id.tv_collection);
        // Polled because the icon changes only after the collect request replies.
        waitUntil("the collected icon", () -> topIcon(player.findViewById(R.id.tv_collection)) == R.mipmap.img_collect_true);

        // played again later, the audio comes back collected
        player.finish();
        // Switching to another course and back makes the player load FIRST afresh, so its
        // collected state must come from the server, not from the old screen.
        row(column, SECOND).performClick();
        waitForBar(SECOND);
        row(column, FIRST).performClick();
        waitForBar(FIRST);
        AudioActivity again = openFullPlayer();
        waitUntil("the player", () -> FIRST.equals(text(again, R.id.audio_title)));
        assertEquals(R.mipmap.img_collect_true, topIcon(again.findViewById(R.id.tv_collection)));
    }

    // ---- J42 ----

    @Test
    public void theTranscriptOfACourseOpensAndShares() {
        AudioColumnActivity column = openColumn();
        // The transcript button inside the third course's row.
        row(column, "第3讲 心衰患者容量评估").findViewById(R.id.iv_wengao).performClick();
        Activity draft = follow(column);
        assertEquals("文稿查看", text(draft, R.id.title_name));
        waitUntil("the transcript", () -> text(draft, R.id.tv_content).startsWith("【文稿】第3讲 心衰患者容量评估"));
        assertEquals("第3讲 心衰患者容量评估", text(draft, R.id.tv_title));
        assertEquals("王建国", text(draft, R.id.tv_name));

        // The share button shows the share sheet, which becomes bar().
        click(draft, R.id.iv_shares);
        assertTrue(bar().isShowing());
        bar().getContentView().findViewById(R.id.share_wechat).performClick();
        assertEquals("分享取消", toast());
    }

    // ---- J43 ----

    @Test
    public void aColumnAndAnAudioShareThroughTheShareSheet() {
        AudioColumnActivity column = openColumn();
        // the sheet shares what the column's detail reply filled in (nothing visible shows it)
        waitUntil("the column's details", () -> ReflectionHelpers.getField(column, "mImgUrl") != null);
        click(column, R.id.iv_shares);
        // Held in a local so the same sheet is checked after the click, even if another popup
        // shows later.
        PopupWindow sheet = bar();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.share_qq).performClick();
        // Tapping a share target dismisses the sheet before the share runs.
        assertFalse(sheet.isShowing());
        assertEquals("分享取消", toast());

        row(column, FIRST).performClick();
        waitForBar(FIRST);
        AudioActivity player = openFullPlayer();
        waitUntil("the player", () -> FIRST.equals(text(player, R.id.audio_title)));
        click(player, R.id.tv_share);
        bar().getContentView().findViewById(R.id.share_circle).performClick();
        assertEquals("分享取消", toast());
    }

    // ---- J44 ----

    @Test
    public void aCommentOnAnAudioColumnShowsInItsDiscussion() {
        signIn();
        AudioColumnActivity column = openColumn();
        click(column, R.id.ll_column_comment);
        waitUntil("the discussion", () -> shown(column, "查房思路清晰") != null);
        click(column, R.id.text_comment);
        // The comment form is the latest Dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBar) dialog.findViewById(R.id.star_num)).setRating(4);
        ((EditText) dialog.findViewById(R.id.edit_comment_con)).setText("讲得很实用");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitUntil("the new comment", () -> shown(column, "讲得很实用") != null);
        // Submitting closes the dialog once the new comment is in the discussion.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDiscussionThatFailsToReloadAfterACommentShowsNoStaleRows() {
        signIn();
        AudioColumnActivity column = openColumn();
        click(column, R.id.ll_column_comment);
        waitUntil("the discussion", () -> shown(column, "查房思路清晰") != null);
        // Only the discussion reload that follows the submit fails, with a 500; the column's other
        // requests still answer.
        server.fail("video/getVideoFirstMessage.do", 500);
        click(column, R.id.text_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBar) dialog.findViewById(R.id.star_num)).setRating(4);
        ((EditText) dialog.findViewById(R.id.edit_comment_con)).setText("讲得很实用");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitUntil("the dialog closed", () -> !dialog.isShowing());
        // The old rows must go rather than stay on screen after the reload failed.
        waitUntil("the emptied discussion", () -> shown(column, "查房思路清晰") == null);
    }

    // ---- J45 ----

    @Test
    public void oneAudioDownloadsFromItsCourseRow() {
        // Downloads need Wi-Fi or the mobile-data setting; with Wi-Fi the confirm dialog checked
        // in the J48 test never shows.
        onWifi();
        AudioColumnActivity column = openColumn();
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已加入到下载队列");
        // completed counts the downloader's finished records, so this waits for the file itself,
        // not just the toast.
        waitUntil("the download", () -> completed() == 1);
        // A second tap on the same course must not queue it again.
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已在下载列表,或已下载完成");

        // opened again, the column marks that course, and only it, as downloaded
        AudioColumnActivity again = openColumnFrom(main);
        // The reopened column reads the download records while drawing its rows; the mark is
        // polled because the records load after the rows.
        waitUntil("the download mark", () -> icon(row(again, FIRST).findViewById(R.id.iv_download)) == R.mipmap.img_down_complete);
        // SECOND was never downloaded, so its icon must stay the plain one.
        assertEquals(R.mipmap.img_down, icon(row(again, SECOND).findViewById(R.id.iv_download)));
    }

    @Test
    public void aDownloadMarkStaysWithItsCourseWhenTheListIsRedrawn() {
        onWifi();
        String late = "第18讲 水肿的查房思路";
        // The 18th course is in the first page of 20, and the tall screen keeps its row laid out.
        row(openColumn(), late).findViewById(R.id.iv_download).performClick();
        waitUntil("the download", () -> completed() == 1);
        AudioColumnActivity column = openColumnFrom(main);
        waitUntil("the download mark", () -> icon(row(column, late).findViewById(R.id.iv_download)) == R.mipmap.img_down_complete);

        // a course played redraws the list, its rows reusing each other's views
        row(column, FIRST).performClick();
        waitForBar(FIRST);
        // rowOf gives FIRST's row; its parent is the course list.
        RecyclerView list = (RecyclerView) rowOf(shown(column, FIRST)).getParent();
        // Checks every laid-out row, so a mark that followed a reused view onto another course
        // fails here.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children with no tv_title are skipped.
            if (title != null) {
                // The title is the failure message, naming the row whose icon is wrong.
                assertEquals(title.getText().toString(), late.equals(title.getText().toString())
                        ? R.mipmap.img_down_complete : R.mipmap.img_down, icon(list.getChildAt(i).findViewById(R.id.iv_download)));
            }
        }
    }

    @Test
    public void aFailedPageOfCoursesIsAskedForAgain() {
        AudioColumnActivity column = openColumn();
        RecyclerView list = (RecyclerView) rowOf(shown(column, FIRST)).getParent();
        // 20 rows is the first page; the column has 22 courses.
        waitUntil("the first twenty courses", () -> rows(list) == 20);
        // Makes the request for the next page of courses fail.
        server.fail("video/getVoice.do", 0);
        scrollToEnd(list);
        // Lets the failed reply arrive before the server answers again.
        awaitReplies();
        server.failNone();
        // A second scroll to the end must ask for the same page again; 22 is the first 20 plus the
        // last two.
        scrollToEnd(list);
        waitUntil("the last two courses", () -> rows(list) == 22);
    }

    // ---- J46 ----

    @Test
    public void aWholeColumnDownloadsAndListsInMyDownloads() {
        onWifi();
        AudioColumnActivity column = openColumn();
        // The download-all button queues the courses loaded so far.
        click(column, R.id.ll_column_down_all);
        waitForToast("已添加到下载队列");
        // it takes the courses loaded so far: the first page of 20
        waitUntil("all 20 downloads", () -> completed() == 20);
        DownLoadActivity downloads = openDownloads();
        // The count comes from the adapter, so it includes rows scrolled out of sight.
        waitUntil("the downloaded list", () -> downloadedRows(downloads) == 20);
    }

    // ---- J47 ----

    @Test
    public void myDownloadsPauseResumePlayOfflineAndDeleteThenTheColumnDownloadsAgain() {
        onWifi();
        // Holding the audio replies keeps the download running, so it can be caught mid-download
        // and paused.
        server.holdAudio(true);
        AudioColumnActivity column = openColumn();
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已加入到下载队列");
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已在下载列表,或已下载完成");
        DownLoadActivity downloads = openDownloads();
        ((TabLayout) downloads.findViewById(R.id.mTabStrip)).getTabAt(1).select();
        // Lets the tab switch show the running-downloads page.
        idle();
        // The running page labels each task by its file name, the title plus .mp3.
        waitUntil("the running download", () -> shown(downloads, FIRST + ".mp3") != null);
        // Two levels up from the file name is the task row that holds its button.
        View task = (View) shown(downloads, FIRST + ".mp3").getParent().getParent();
        ImageView button = task.findViewById(R.id.iv_down);
        waitUntil("half of it", () -> icon(button) == R.mipmap.img_pause);

        // Pausing turns the button to the downloading image, which offers to resume.
        button.performClick();
        waitUntil("paused", () -> icon(button) == R.mipmap.img_downing);
        // Releases the audio before resuming, so the resumed download can finish.
        server.holdAudio(false);
        button.performClick();
        // tickUntil, because the move to the downloaded list is posted with a delay.
        tickUntil("moved to 已下载", () -> downloadedRows(downloads) == 1);

        ((TabLayout) downloads.findViewById(R.id.mTabStrip)).getTabAt(0).select();
        idle();
        waitUntil("the downloaded row", () -> shown(downloads, FIRST) != null);
        // The downloaded row's item root carries the play click.
        ancestor(shown(downloads, FIRST), R.id.ll_item).performClick();
        waitForBar(FIRST);
        // The running service reports the path it plays, which must be the downloaded file rather
        // than a web address.
        File file = new File(AudioPlayerService.instance.getAudioPath());
        assertTrue("plays the file on the phone", file.isFile());

        swipeDelete(downloads, FIRST);
        waitForToast("删除成功");
        // Deleting the row also removes the file from the phone.
        assertFalse(file.exists());
        assertEquals(0, downloadedRows(downloads));
        // The downloader's record is gone as well, not just the row.
        assertTrue(RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst().isEmpty());

        // with no download left, the whole column downloads again
        click(column, R.id.ll_column_down_all);
        // All twenty, FIRST included, since no leftover record marks any course as already
        // downloaded.
        waitUntil("the column's downloads", () -> completed() == 20);
    }

    @Test
    public void twoRunningDownloadsDeletedInTurnAreBothGone() {
        onWifi();
        server.holdAudio(true);
        AudioColumnActivity column = openColumn();
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已加入到下载队列");
        row(column, SECOND).findViewById(R.id.iv_download).performClick();
        // The second course gives no toast check; the test waits on the record count instead.
        waitUntil("two downloads", () -> RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst().size() == 2);
        DownLoadActivity downloads = openDownloads();
        ((TabLayout) downloads.findViewById(R.id.mTabStrip)).getTabAt(1).select();
        idle();
        waitUntil("the running downloads", () -> shown(downloads, SECOND + ".mp3") != null);
        swipeDelete(downloads, FIRST + ".mp3");
        // The second delete starts only after the first row is gone, so the two deletes do not
        // overlap.
        waitUntil("the first one gone", () -> shown(downloads, FIRST + ".mp3") == null);
        swipeDelete(downloads, SECOND + ".mp3");
        // Both records must be gone, not just the rows.
        waitUntil("no download left", () -> RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst().isEmpty());
    }

    @Test
    public void aDownloadedAudioTappedBeforeThePlayerConnectsThenPausedShowsAsNotPlaying() {
        onWifi();
        AudioColumnActivity column = openColumn();
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        // The first download finishes before the audio is held, so it is listed as downloaded.
        waitUntil("the first download", () -> completed() == 1);
        // From here the second download stays running, so a list reload is still due when it
        // completes.
        server.holdAudio(true);
        row(column, SECOND).findViewById(R.id.iv_download).performClick();
        waitUntil("the second download", () -> RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst().size() == 2);
        DownLoadActivity downloads = openDownloads();
        TabLayout tabs = downloads.findViewById(R.id.mTabStrip);
        tabs.getTabAt(1).select();
        idle();
        waitUntil("the running download", () -> shown(downloads, SECOND + ".mp3") != null);
        tabs.getTabAt(0).select();
        idle();
        waitUntil("the downloaded row", () -> shown(downloads, FIRST) != null);

        // the bar shows at once; taps on it before the player has connected do nothing
        shadowOf(downloads).clearNextStartedActivities();
        ancestor(shown(downloads, FIRST), R.id.ll_item).performClick();
        // Tapped before the player has connected: neither the play button nor the bar itself may
        // act yet.
        bar().getContentView().findViewById(R.id.audio_start).performClick();
        bar().getContentView().findViewById(R.id.ll_show_audio).performClick();
        assertNull(shadowOf(downloads).getNextStartedActivity());
        waitForBar(FIRST);
        // The downloads list draws the playing row in its own colour.
        waitUntil("the playing row turns green", () -> shown(downloads, FIRST).getCurrentTextColor() == 0xff39d167);

        // paused, the row is drawn as not playing when the list reloads for the second download
        bar().getContentView().findViewById(R.id.audio_start).performClick();
        assertFalse(playing());
        server.holdAudio(false);
        // Releasing the audio lets the second download finish, which reloads the downloaded list;
        // tickUntil runs the delayed reload.
        tickUntil("the second download listed", () -> downloadedRows(downloads) == 2);
        // After the reload the paused row must be drawn in the not-playing colour.
        assertEquals(0xff333333, shown(downloads, FIRST).getCurrentTextColor());
    }

    // ---- J48 (and the one harmless mistake: downloading over mobile data) ----

    @Test
    public void downloadingOverMobileDataWaitsForTheDownloadSetting() {
        AudioColumnActivity column = openColumn();
        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        // Without onWifi the download asks first with a confirm dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is queued while the dialog waits for an answer.
        assertEquals(0, RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst().size());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The class-checking follow skips any other activity started first.
        DownSettingActivity setting = follow(column, DownSettingActivity.class);
        assertEquals("下载设置", text(setting, R.id.title_name));
        CheckBox mobile = setting.findViewById(R.id.checkBox);
        // Downloads over mobile data are off until the user turns them on.
        assertFalse(mobile.isChecked());
        mobile.performClick();
        // Finished so the column is the screen on top again.
        setting.finish();

        row(column, FIRST).findViewById(R.id.iv_download).performClick();
        waitForToast("已加入到下载队列");
        // A fresh settings screen reads the saved choice, so the tick was kept.
        assertTrue(((CheckBox) launch(DownSettingActivity.class).findViewById(R.id.checkBox)).isChecked());
    }

    // ---- helpers ----

    /** Home feed → the audio column's 更多. */
    private AudioColumnActivity openColumn() {
        // Stores the launched screen in main, which openDownloads and the later openColumnFrom
        // calls need.
        main = launch(MainActivity.class);
        return openColumnFrom(main);
    }

    private static AudioColumnActivity openColumnFrom(MainActivity main) {
        waitUntil("the audio section", () -> shown(main, COLUMN) != null);
        ((View) shown(main, COLUMN).getParent()).findViewById(R.id.tv_3more).performClick();
        AudioColumnActivity column = (AudioColumnActivity) follow(main);
        // Window focus is given by hand so that the column's focus-dependent setup runs as it
        // would on a device.
        column.onWindowFocusChanged(true);
        waitUntil("the courses", () -> shown(column, FIRST) != null);
        return column;
    }

    /** The 我的 tab → 我的下载. */
    private DownLoadActivity openDownloads() {
        // Switches main to the 我的 tab, where the 我的下载 entry lives.
        click(main, R.id.tab_mine);
        main.findViewById(R.id.mine_download).performClick();
        return (DownLoadActivity) follow(main);
    }

    /** Tapping the mini bar opens the full player. */
    private static AudioActivity openFullPlayer() {
        bar().getContentView().findViewById(R.id.ll_show_audio).performClick();
        // The player is followed from the bar's own screen, the activity that started it.
        return (AudioActivity) follow((Activity) bar().getContentView().getContext());
    }

    /** The popup shown last: the mini bar, the speed choice or the share sheet. */
    private static PopupWindow bar() {
        // Null until a popup has been shown since the app started.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String barText(int id) {
        return ((TextView) bar().getContentView().findViewById(id)).getText().toString();
    }

    private static boolean playing() {
        // The start button shows the pause image while audio plays, so that image means playing.
        return icon(bar().getContentView().findViewById(R.id.audio_start)) == R.mipmap.mini_pause;
    }

    /** Waits until the mini bar shows this audio playing. */
    private static void waitForBar(String title) {
        // A bar with the right title that is paused still counts as not ready, so this also waits
        // out the time before playback starts.
        waitUntil("the mini bar playing " + title, () -> bar() != null && bar().isShowing()
                && title.equals(barText(R.id.tv_title)) && playing());
    }

    private static void mediaKey(int key) {
        // Only a key-down event is sent, without a matching key-up.
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        // Lets the player handle the key before the next check.
        idle();
    }

    /** The player's notification as the shade draws it. */
    private static View notificationView() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // contentView is the notification's RemoteViews; apply inflates it into a throwaway
        // FrameLayout parent, so clicks on it fire the real pending intents.
        return shadowOf(manager).getNotification(1).contentView.apply(app(), new FrameLayout(app()));
    }

    private static int shadeButton() {
        // The notification's play/pause button: the pause image while playing, the play image
        // while paused.
        return icon(notificationView().findViewById(R.id.iv_pause));
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network, which the app reads when deciding whether to confirm
        // a download.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Downloads the downloader has finished. */
    private static int completed() {
        // Counts records whose flag is 9995; a list with none gives 0.
        int done = 0;
        for (DownloadRecord record : RxDownload.getInstance(app()).getTotalDownloadRecords().blockingFirst()) {
            done += record.getFlag() == 9995 ? 1 : 0;
        }
        return done;
    }

    private static int downloadedRows(DownLoadActivity downloads) {
        RecyclerView list = downloads.findViewById(R.id.smrv_downloaded);
        // The downloaded list's adapter count, including rows that are not on screen.
        return list.getAdapter().getItemCount();
    }

    /** A left swipe opens the row's menu, and its 删除 deletes the row. */
    private static void swipeDelete(Activity screen, String text) {
        // The cast fails loudly if the found row is not a swipe row.
        SwipeMenuLayout swiped = (SwipeMenuLayout) row(screen, text);
        swiped.smoothOpenRightMenu();
        // Half a second of clock runs the menu's open animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Makes the swipe layout apply its scroller's position, so isMenuOpen reads the opened
        // state.
        swiped.computeScroll();
        assertTrue(swiped.isMenuOpen());
        ((View) shown(swiped, "删除").getParent()).performClick();
        idle();
    }

    /** Like waitUntil, but lets the app's clock run (for work the app posts with a delay). */
    private static void tickUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll moves the clock 100 ms, so a task posted 2 s ahead runs after about twenty
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same timestamp; y is the view's vertical middle, x is the given
        // point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
        idle();
    }

    private static int icon(View image) {
        // The resource the drawable was created from, which only Robolectric's shadow keeps.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static int topIcon(View text) {
        // Index 1 of the compound drawables is the top one, in left, top, right, bottom order.
        Drawable top = ((TextView) text).getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    /** The screen of this class that the activity started last, skipping others (the system's permission requests). */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next;
        do {
            // Drains the started intents one by one, dropping any for other classes.
            next = shadowOf(from).getNextStartedActivity();
            // Fails when the queue runs out before a start of the wanted class is found.
            assertNotNull("no " + screen.getSimpleName() + " started", next);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()));
        // Launches the wanted screen with the intent the app built, so its extras reach it.
        return launch(screen, next);
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View row(Activity screen, String text) {
        View view = shown(screen, text);
        // Fails with the missing text in the message rather than with a null pointer later.
        assertNotNull("no row " + text, view);
        return rowOf(view);
    }
}
