/*
 * Drives screens through failure. First, a login for the same phone is made straight against the
 * server, after which the account screen must toast the expiry and leave an empty token. Second, a
 * base URL points at a dead local port, which shows the retry view until the URL is restored and
 * the view tapped. Third, three paged lists have their failed first load, load-more and
 * pull-to-refresh checked. Failures are switched on per call with server.fail and off with
 * server.failNone.
 */
package com.zenlevio.video;

import android.content.Intent;
import android.view.View;

import com.meikoz.core.api.RestApi;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.zenlevio.video.ui.activity.AccountBalanceActivity;
import com.zenlevio.video.ui.activity.ClassifyListVideoActivity;
import com.zenlevio.video.ui.activity.SearchVideoActivity;
import com.zenlevio.video.ui.activity.TodayRecommActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The error paths that every screen rests on: an expired login, and a server that cannot be reached; and the
 * home-side lists when a call of theirs fails.
 */
public class ErrorPathsTest extends JobTestBase {

    @Test
    public void aLoginFromAnotherDeviceExpiresTheSessionHere() {
        // signIn stores a token in the app, and the direct login for the same phone comes after
        // it. The test then expects the stored token to be cleared once the account screen's
        // request is answered.
        String phone = signIn();
        post("user/loginByPhone.do", "phone", phone, "pwd", "abc123");

        launch(AccountBalanceActivity.class);
        waitForToast("登录过期，请重新登录");
        assertEquals("", token());
    }

    @Test
    public void anUnreachableServerShowsTheRetryViewWhichLoadsTheFeedOnceItAnswers() {
        // Set before the launch so the main screen's first requests go to port 1 on the loopback
        // address, where no server is expected to answer.
        System.setProperty(RestApi.BASE_URL_PROPERTY, "http://127.0.0.1:1/YiliaoVideo/Server/");
        MainActivity main = launch(MainActivity.class);
        View retry = main.findViewById(R.id.noNetwork);
        waitUntil("the retry view", () -> retry.getVisibility() == View.VISIBLE);

        // Restored before the tap, so the retry's request reaches the test server.
        System.setProperty(RestApi.BASE_URL_PROPERTY, server.baseUrl());
        retry.performClick();
        waitUntil("the feed in place of the retry view", () -> retry.getVisibility() == View.GONE);
    }

    // ---- home-side lists: a server error, a failed load-more, a failed refresh ----

    @Test
    public void theRecommendListReportsAServerErrorAsksAFailedPageAgainAndEmptiesOnAFailedRefresh() {
        signIn();
        server.fail("video/getFirst.do", 500);
        TodayRecommActivity more = launch(TodayRecommActivity.class);
        XRecyclerView list = more.findViewById(R.id.recyclerview);
        waitUntil("the error", () -> toast() != null);
        // The first load failed with status 500; lifting the failure before the pull lets the
        // refresh bring the first ten rows.
        server.failNone();
        pull(list);
        waitUntil("the first page", () -> rows(list) == 10);

        failing("video/getFirst.do", () -> scrollToEnd(list));
        // The page that failed is asked again: ten rows plus the two on the next page make twelve.
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list) == 12);

        failing("video/getFirst.do", () -> pull(list));
        // Nudges the list so it lays out again before looking for a remaining video row.
        list.scrollBy(0, 300);
        waitUntil("the emptied list", () -> list.findViewById(R.id.todayVideo) == null);
    }

    @Test
    public void aDepartmentAsksAFailedPageAgainAndEmptiesOnAFailedRefresh() {
        signIn();
        ClassifyListVideoActivity office = launch(ClassifyListVideoActivity.class, new Intent(app(), ClassifyListVideoActivity.class)
                .putExtra("topicId", "o1").putExtra("title", "心内科"));
        XRecyclerView list = office.findViewById(R.id.recyclerview);
        waitUntil("the first page", () -> rows(list) == 10);
        failing("video/getOfficeDetail.do", () -> scrollToEnd(list));
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list) == 14);

        failing("video/getOfficeDetail.do", () -> pull(list));
        list.scrollBy(0, 300);
        waitUntil("the emptied list", () -> list.findViewById(R.id.image_classify) == null);
    }

    @Test
    public void aFailedSearchRefreshEmptiesTheList() {
        signIn();
        SearchVideoActivity found = launch(SearchVideoActivity.class, new Intent(app(), SearchVideoActivity.class)
                .putExtra("searchCon", "高血压"));
        XRecyclerView list = found.findViewById(R.id.recyclerview);
        waitUntil("the results", () -> rows(list) == 10);
        list.scrollBy(0, 1000);
        // A status of 0 fails the call as a dropped connection, as in failing.
        server.fail("video/searchVideo.do", 0);
        pull(list);
        waitUntil("the failed refresh", () -> rows(list) == 0);
        list.scrollBy(0, 300);
        waitUntil("the emptied list", () -> list.findViewById(R.id.video_rl) == null);
    }

    /** Runs the step while the call fails as a dropped connection, until the screen has taken the failure. */
    private static void failing(String call, Runnable step) {
        // Clears earlier toasts so the wait below sees only one raised by this failure, rather
        // than passing at once.
        ShadowToast.reset();
        server.fail(call, 0);
        step.run();
        waitUntil("the failure", () -> toast() != null);
        // Lifted only after the toast, so the step's request is still failed when it arrives.
        server.failNone();
    }
}
