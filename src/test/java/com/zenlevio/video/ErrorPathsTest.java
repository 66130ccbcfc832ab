package com.zenlevio.video;

import android.view.View;

import com.meikoz.core.api.RestApi;
import com.zenlevio.video.ui.activity.AccountBalanceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The error paths that every screen rests on: an expired login, and a server that cannot be reached. */
public class ErrorPathsTest extends JobTestBase {

    @Test
    public void aLoginFromAnotherDeviceExpiresTheSessionHere() {
        String phone = signIn();
        post("user/loginByPhone.do", "phone", phone, "pwd", "abc123");

        launch(AccountBalanceActivity.class);
        waitForToast("登录过期，请重新登录");
        assertEquals("", token());
    }

    @Test
    public void anUnreachableServerShowsTheRetryViewWhichLoadsTheFeedOnceItAnswers() {
        System.setProperty(RestApi.BASE_URL_PROPERTY, "http://127.0.0.1:1/YiliaoVideo/Server/");
        MainActivity main = launch(MainActivity.class);
        View retry = main.findViewById(R.id.noNetwork);
        waitUntil("the retry view", () -> retry.getVisibility() == View.VISIBLE);

        System.setProperty(RestApi.BASE_URL_PROPERTY, server.baseUrl());
        retry.performClick();
        waitUntil("the feed in place of the retry view", () -> retry.getVisibility() == View.GONE);
    }
}
