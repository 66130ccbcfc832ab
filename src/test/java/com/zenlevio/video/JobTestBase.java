package com.zenlevio.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import com.meikoz.core.api.RestApi;
import com.zenlevio.video.server.BackendServer;
import com.zenlevio.video.utils.PreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import static org.junit.Assert.assertNotNull;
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

    @After
    public void answerAgain() {
        server.failNone();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the tasks waiting on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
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
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle();
    }

    /** The text of the TextView with this id, or null if the screen has no such view. */
    protected static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The first TextView under root with exactly this text, shown or not, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView shown(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), View.NO_ID, text);
    }

    /** The same, among the views with this id. */
    protected static TextView shown(Activity screen, int id, String text) {
        return shown(screen.getWindow().getDecorView(), id, text);
    }

    protected static TextView shown(View root, String text) {
        return shown(root, View.NO_ID, text);
    }

    protected static TextView shown(View view, int id, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
                && (id == View.NO_ID || view.getId() == id)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id that holds the given view. */
    protected static View ancestor(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row (a RecyclerView child) that holds the given view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until no call is waiting for the server, then runs the replies. */
    protected static void awaitReplies() {
        Retrofit retrofit = ReflectionHelpers.getField(RestApi.getInstance(), "mRetrofit");
        waitUntil("the replies", () -> ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** The caller's rows in an XRecyclerView: all but its refresh and load-more rows. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls the list to its end and lets it settle, as a fling does, then to its end again to show the load-more spinner. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the list back to its top and drags a finger 200dp down it, as a user pulls it to refresh. */
    protected static void pull(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        float x = list.getWidth() / 2f;
        float y = 10;
        float to = y + 200 * list.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** Taps the button showing this text in the dialog on top. */
    protected static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", button);
        button.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    protected static String token() {
        return PreferenceUtils.getString(app(), "userToken", "");
    }

    /** Registers a new user on the server (as the register screen does) and keeps its token as a logged-in app does. */
    protected static String signIn() {
        String phone = String.format("139%08d", ++users);
        post("user/sendCode.do", "phone", phone, "type", "0");
        post("user/register.do", "phone", phone, "code", server.lastCode(phone), "pwd", "abc123");
        signInAs(phone, "abc123");
        PreferenceUtils.setString(app(), "phone", phone);
        return phone;
    }

    /** Logs in an existing account on the server and keeps its token as the app does. */
    protected static void signInAs(String phone, String pwd) {
        String reply = post("user/loginByPhone.do", "phone", phone, "pwd", pwd);
        PreferenceUtils.setString(app(), "userToken", reply.replaceAll("(?s).*\"userTokenStr\"\\s*:\\s*\"([^\"]+)\".*", "$1"));
    }

    /** The signed-in user's points, as the server keeps them. */
    protected static double points() {
        return new JsonParser().parse(post("user/getMyIntegral.do", "userToken", token())).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("myIntegral").get("integral").getAsDouble();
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
