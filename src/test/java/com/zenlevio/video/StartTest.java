/*
 * Checks the app's start path through StartApp. The first launch visits splash, guide and main,
 * and a second launch skips the guide. The second launch's feed must show the five home tabs and
 * the first section title that the server's home page returns. Pressing back on the splash and
 * destroying it must start nothing, even after its delay has passed.
 */
package com.zenlevio.video;

import android.os.Looper;

import com.zenlevio.video.host.StartApp;
import com.zenlevio.video.ui.activity.GuideActivity;
import com.zenlevio.video.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTestBase {

    @Test
    public void firstRunShowsTheGuideLaterRunsGoStraightToTheServedFeed() {
        List<Class<?>> visited = new ArrayList<>();
        StartApp.launchFromLauncher(visited);
        assertEquals(Arrays.asList(SplashActivity.class, GuideActivity.class, MainActivity.class), visited);

        // Emptied so that the second launch's list holds only the screens of that run.
        visited.clear();
        MainActivity main = StartApp.launchFromLauncher(visited);
        assertEquals(Arrays.asList(SplashActivity.class, MainActivity.class), visited);

        StartApp.waitForFeed(main);
        String shown = StartApp.describe(main);
        // The regex keeps only the first "titleName" value in the server's reply, so the check
        // follows whatever data the server serves.
        String firstSection = post("video/getHomePage.do", "pageNum", "0", "pageSize", "3")
                .replaceAll("(?s).*?\"titleName\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        assertTrue(shown, shown.contains("home tabs: [推荐, 分类, 专栏, 榜单, 直播]"));
        assertTrue(shown + " lacks " + firstSection, shown.contains(firstSection));
    }

    @Test
    public void backOnTheSplashBeforeItsDelayOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Three seconds on the main looper let any start the splash had posted fire, so a null
        // next activity means none was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
