package com.zenlevio.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meikoz.core.api.RestApi;
import com.zenlevio.video.server.BackendServer;
import com.zenlevio.video.utils.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in, started once per test class on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static BackendServer server;
    private static int users;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty(RestApi.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RestApi.BASE_URL_PROPERTY);
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the activity started last, launched as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(screen, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view == null) {
            fail("no view " + screen.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** Registers a new user on the server (as the register screen does) and keeps its token as a logged-in app does. */
    protected static String signIn() {
        String phone = String.format("139%08d", ++users);
        post("user/sendCode.do", "phone", phone, "type", "0");
        post("user/register.do", "phone", phone, "code", server.lastCode(phone), "pwd", "abc123");
        String reply = post("user/loginByPhone.do", "phone", phone, "pwd", "abc123");
        String token = reply.replaceAll("(?s).*\"userTokenStr\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        PreferenceUtils.setString(app(), "userToken", token);
        PreferenceUtils.setString(app(), "phone", phone);
        return phone;
    }

    /** A form POST to the server, as the app sends them. */
    protected static String post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
