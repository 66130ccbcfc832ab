/*
 * Stand-in for the Android host: starts the app as its launcher would, under Robolectric, against the backend
 * stand-in (stubs/server). Not part of the app's classes.
 */
package com.zenlevio.video.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meikoz.core.api.RestApi;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the backend stand-in, points the app at it and launches the app from its launcher. */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(0);
        System.setProperty(RestApi.BASE_URL_PROPERTY, server.baseUrl());
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        MainActivity main = launchFromLauncher(new ArrayList<>());
        waitForFeed(main);
        System.out.println(describe(main));
    }

    /**
     * Splash, then the guide on the first run (paged through to its enter button), then the main screen; each screen's
     * class is added to visited.
     */
    public static MainActivity launchFromLauncher(List<Class<?>> visited) {
        // a tall screen, so that the first sections of the feed show below its header
        RuntimeEnvironment.setQualifiers("+h1600dp");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity screen = start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        visited.add(screen.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = start(shadowOf(screen).getNextStartedActivity());
        visited.add(screen.getClass());
        if (!(screen instanceof MainActivity)) {
            ViewPager pages = screen.findViewById(R.id.guide_viewpager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            screen.findViewById(R.id.guide_enter).performClick();
            screen = start(shadowOf(screen).getNextStartedActivity());
            visited.add(screen.getClass());
        }
        return (MainActivity) screen;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the recommend feed has items, at most 10 s. */
    public static void waitForFeed(MainActivity main) {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            View feed = main.findViewById(R.id.recyclerview);
            if (feed != null && ((ViewGroup) feed).getChildCount() > 2) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < deadline);
    }

    /** What the main screen shows: the bottom tabs, the home tabs and the texts of the recommend feed. */
    public static String describe(MainActivity main) {
        StringBuilder out = new StringBuilder();
        out.append("bottom tabs: ").append(texts(main.findViewById(R.id.tab_rg_menu), 10)).append('\n');
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        out.append("home tabs: ").append(titles).append('\n');
        out.append("recommend feed: ").append(texts(main.findViewById(R.id.recyclerview), 12));
        return out.toString();
    }

    private static List<String> texts(View view, int most) {
        List<String> found = new ArrayList<>();
        collect(view, found, most);
        return found;
    }

    private static void collect(View view, List<String> found, int most) {
        if (view == null || view.getVisibility() != View.VISIBLE || found.size() >= most) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, most);
            }
        }
    }
}
