/*
 * Robolectric tests that drive the account screens as a user would, typing into fields and
 * clicking views, against the server object the base class provides. Most tests start from
 * MainActivity on the 我的 tab and follow each activity it starts. They then check toasts, finishing
 * screens, the token() value and the server's own replies. Failure cases tell the server to fail
 * an endpoint and then check that no progress dialog remains showing.
 */
package com.zenlevio.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenlevio.video.ui.activity.BindPhoneActivity;
import com.zenlevio.video.ui.activity.ExtractMoneyActivity;
import com.zenlevio.video.ui.activity.ForgetPwdActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.OrderSureActivity;
import com.zenlevio.video.ui.activity.PersonMsgActivity;
import com.zenlevio.video.ui.activity.RegisterActivity;
import com.zenlevio.video.ui.activity.ReviseLoginPwdActivity;
import com.zenlevio.video.ui.activity.SettingActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.UseRuleActivity;
import com.zenlevio.video.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J01–J09: account jobs, from the 我的 tab and the login gates. */
public class AccountJobsTest extends JobTestBase {

    /**
     * Kept in a field so backToMain can run lifecycle calls on the same MainActivity that mine()
     * built.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity with the 我的 tab selected. */
    private MainActivity mine() {
        // setup() takes the activity through create, start and resume before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_mine);
        return main.get();
    }

    /** Back on MainActivity after the screen above it closed: 我的 reads the user again. */
    private void backToMain() {
        // Pausing and resuming reruns onResume, which is where the test expects the tab to reload
        // the user.
        main.pause().resume();
    }

    /** Waits for the SMS code of phone, then for its reply to reach the screen (which keeps jobName from it). */
    private static String smsCode(String phone) {
        // Polls until the server has recorded a code for this phone, then lets pending replies run
        // before reading the code.
        waitUntil("SMS code for " + phone, () -> server.lastCode(phone) != null);
        awaitReplies();
        return server.lastCode(phone);
    }

    /** Lets a reply the server has already sent reach the screen. */
    private static void clickEnabled(Activity screen, int id) {
        // Fails with the view's resource name when the view is disabled, so a test never clicks a
        // button that would ignore the tap.
        assertTrue(screen.getResources().getResourceEntryName(id) + " disabled", screen.findViewById(id).isEnabled());
        click(screen, id);
    }

    /** No progress dialog is left on screen. */
    private static boolean noDialog() {
        // Checks only the most recent dialog; having no dialog at all also counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    private static boolean canLogIn(String phone, String pwd) {
        // Asks the server directly rather than through a screen, and counts a reply containing
        // code 200 as success.
        return post("user/loginByPhone.do", "phone", phone, "pwd", pwd).contains("\"code\":200");
    }

    /** The login gate of 我的 (tapping the head while logged out) opens LoginActivity. */
    private LoginActivity loginFromMine() {
        MainActivity screen = mine();
        // The logged-out placeholder name shows that no user is signed in before the head is
        // tapped.
        assertEquals("点击登录", text(screen, R.id.mine_nick_name));
        click(screen, R.id.mine_head);
        return (LoginActivity) follow(screen);
    }

    @Test
    public void j01_registerThenLogIn() {
        LoginActivity login = loginFromMine();
        click(login, R.id.text_right);
        RegisterActivity register = (RegisterActivity) follow(login);

        String phone = "13700000001";
        type(register, R.id.edit_phone, phone);
        clickEnabled(register, R.id.sendCode);
        type(register, R.id.edit_code, smsCode(phone));
        type(register, R.id.edit_pwd, "pw0001");
        click(register, R.id.text_register);
        waitForToast("恭喜您注册成功啦！");
        // Both screens finish after registering, and the next activity followed from the register
        // screen is a fresh login screen.
        assertTrue(login.isFinishing());
        assertTrue(register.isFinishing());

        LoginActivity again = (LoginActivity) follow(register);
        type(again, R.id.edit_login, phone);
        type(again, R.id.edit_pwd, "pw0001");
        click(again, R.id.text_login);
        waitUntil("login screen closes", again::isFinishing);
        // A non-empty token shows that the login was stored.
        assertFalse(token().isEmpty());
        backToMain();
        // Waits because the name arrives in a reply after onResume. The expected default name ends
        // with the phone's last four digits.
        waitUntil("我的 shows the new user", () -> text(main.get(), R.id.mine_nick_name).equals("用户0001"));
    }

    @Test
    public void j01_aFailedSendCodeOrRegisterIsReported() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edit_phone, "13700000011");
        // failNone below lifts this failure before the second attempt. The first attempt has no
        // assertion beyond its reply being delivered without an exception.
        server.fail("user/sendCode.do", 500);
        clickEnabled(register, R.id.sendCode);
        awaitReplies();

        server.failNone();
        RegisterActivity again = launch(RegisterActivity.class);
        type(again, R.id.edit_phone, "13700000012");
        clickEnabled(again, R.id.sendCode);
        type(again, R.id.edit_code, smsCode("13700000012"));
        type(again, R.id.edit_pwd, "pw0012");
        // Only registration fails this time; the dialog must close and the screen must stay open.
        server.fail("user/register.do", 0);
        click(again, R.id.text_register);
        waitUntil("the failure is reported", AccountJobsTest::noDialog);
        assertFalse(again.isFinishing());
    }

    @Test
    public void j02_readUsageRules() {
        RegisterActivity register = launch(RegisterActivity.class);
        click(register, R.id.text_rule);
        UseRuleActivity rules = (UseRuleActivity) follow(register);
        assertEquals("使用规则", text(rules, R.id.title_name));
        // The back arrow in the title bar must finish the rules screen.
        click(rules, R.id.image_goback);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void j03_logInWithPhoneAndPassword_afterTwoSlips() {
        LoginActivity login = loginFromMine();
        // Ten digits, one short of a mobile number, so the check must reject it without opening a
        // progress dialog.
        type(login, R.id.edit_login, "1380000000");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.text_login);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(noDialog());
        type(login, R.id.edit_login, "13800000001");
        type(login, R.id.edit_pwd, "");
        click(login, R.id.text_login);
        assertEquals("请输入密码", toast());
        assertTrue(noDialog());
        // Both rejected attempts must leave the token empty.
        assertTrue(token().isEmpty());

        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.text_login);
        waitUntil("login screen closes", login::isFinishing);
        backToMain();
        waitUntil("我的 shows the user", () -> text(main.get(), R.id.mine_nick_name).equals("李医生"));
    }

    @Test
    public void j03_aFailedDeviceSaveKeepsTheLogin() {
        // Only the device-token save fails; the login must still store a token and leave no dialog
        // behind.
        server.fail("user/saveAppToken.do", 500);
        LoginActivity login = loginFromMine();
        type(login, R.id.edit_login, "13800000001");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.text_login);
        waitUntil("the login", () -> !token().isEmpty());
        awaitReplies();
        assertTrue(noDialog());
    }

    @Test
    public void j04_qqAndWechatSignInNobody_screenStays() {
        LoginActivity login = loginFromMine();
        click(login, R.id.img_qq);
        click(login, R.id.img_wechat);
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(token().isEmpty());
        // After the QQ and WeChat taps, the stored otherLogin flag is expected to read 1.
        assertEquals("1", PreferenceUtils.getString(app(), "otherLogin"));
        click(login, R.id.img_weibo);
        assertEquals("暂未开通，敬请期待！", toast());
    }

    @Test
    public void j05_resetForgottenPassword() {
        String phone = "13700000005";
        // Registers the account through the server API so the test starts from a known old
        // password.
        post("user/sendCode.do", "phone", phone, "type", "0");
        post("user/register.do", "phone", phone, "code", server.lastCode(phone), "pwd", "old005");

        LoginActivity login = loginFromMine();
        click(login, R.id.text_forgetpwd);
        ForgetPwdActivity forget = (ForgetPwdActivity) follow(login);
        type(forget, R.id.phone_num, phone);
        clickEnabled(forget, R.id.countdown_time);
        type(forget, R.id.edit_code, smsCode(phone));
        type(forget, R.id.edit_pwd, "new005");
        click(forget, R.id.sure_revise);
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertTrue(canLogIn(phone, "new005"));
        // Checks both ways: the new password works and the old one no longer does.
        assertFalse(canLogIn(phone, "old005"));
    }

    @Test
    public void j06_changePassword() {
        // signIn returns the phone it logged in with, which is reused for the SMS code.
        String phone = signIn();
        MainActivity screen = mine();
        click(screen, R.id.mine_setting);
        SettingActivity setting = (SettingActivity) follow(screen);
        // The change-password row must be visible for an account signed in by phone.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.revise_pwd).getVisibility());
        click(setting, R.id.revise_pwd);
        ReviseLoginPwdActivity revise = (ReviseLoginPwdActivity) follow(setting);
        type(revise, R.id.phone_num, phone);
        clickEnabled(revise, R.id.countdown_time);
        type(revise, R.id.edit_code, smsCode(phone));
        type(revise, R.id.edit_pwd, "xyz789");
        click(revise, R.id.sure_revise);
        waitForToast("修改成功");
        assertTrue(revise.isFinishing());
        assertTrue(canLogIn(phone, "xyz789"));
    }

    @Test
    public void j06_aSendCodeSlipOrFailureLeavesNoDialog() {
        String phone = signIn();
        ReviseLoginPwdActivity revise = launch(ReviseLoginPwdActivity.class);
        // Clicking with an empty phone field must show a toast and leave no dialog.
        clickEnabled(revise, R.id.countdown_time);
        assertEquals("请输入手机号", toast());
        assertTrue(noDialog());

        server.fail("user/sendCode.do", 500);
        ReviseLoginPwdActivity again = launch(ReviseLoginPwdActivity.class);
        type(again, R.id.phone_num, phone);
        clickEnabled(again, R.id.countdown_time);
        waitUntil("the failed reply", AccountJobsTest::noDialog);
        awaitReplies();
    }

    @Test
    public void j07_bindPhone() {
        // a QQ account has no phone; its token is kept as the app keeps it
        String reply = post("user/loginByOther.do", "type", "1", "openId", "qq-007", "headImg", "", "nickName", "QQ用户");
        // Pulls userTokenStr out of the JSON reply with a regex. (?s) lets .* span line breaks,
        // and the whole reply is replaced by the captured group.
        PreferenceUtils.setString(app(), "userToken", reply.replaceAll("(?s).*\"userTokenStr\"\\s*:\\s*\"([^\"]+)\".*", "$1"));
        MainActivity screen = mine();
        waitUntil("我的 shows the user", () -> text(screen, R.id.mine_nick_name).equals("QQ用户"));
        click(screen, R.id.mine_setting);
        SettingActivity setting = (SettingActivity) follow(screen);
        clickEnabled(setting, R.id.rl_bind_phone);
        BindPhoneActivity bind = (BindPhoneActivity) follow(setting);
        String phone = "13700000007";
        type(bind, R.id.et_phone, phone);
        clickEnabled(bind, R.id.cbtn_getCode);
        type(bind, R.id.et_code, smsCode(phone));
        clickEnabled(bind, R.id.sure);
        // The bonus toast confirms the binding before the screen is closed by hand.
        waitForToast("+50积分");

        click(bind, R.id.image_goback);
        backToMain();
        awaitReplies();
        click(screen, R.id.mine_setting);
        SettingActivity again = (SettingActivity) follow(screen);
        // A fresh settings screen must show the phone as bound and disable the bind row.
        assertEquals("已绑定", text(again, R.id.tv_isbind));
        assertFalse(again.findViewById(R.id.rl_bind_phone).isEnabled());
    }

    @Test
    public void j08_editProfile() {
        signIn();
        MainActivity screen = mine();
        click(screen, R.id.mine_head);
        PersonMsgActivity person = (PersonMsgActivity) follow(screen);
        // Waits until the profile reply has filled the name before typing over it.
        waitUntil("profile loaded", () -> text(person, R.id.nickName).startsWith("用户"));
        type(person, R.id.nickName, "王医生");
        type(person, R.id.position, "主治医师");
        click(person, R.id.province_city);
        clickInDialog("确定");
        assertEquals("北京市 东城区", text(person, R.id.text_province));
        click(person, R.id.text_right);
        // The screen finishes as soon as save is tapped; the success toast arrives afterwards.
        assertTrue(person.isFinishing());
        waitForToast("上传成功");

        backToMain();
        waitUntil("我的 shows the new nick name", () -> text(screen, R.id.mine_nick_name).equals("王医生"));
        click(screen, R.id.mine_head);
        PersonMsgActivity again = (PersonMsgActivity) follow(screen);
        // A second visit reloads the profile from the server, proving that the edits were saved
        // and not only shown.
        waitUntil("profile loaded again", () -> text(again, R.id.nickName).equals("王医生"));
        assertEquals("主治医师", text(again, R.id.position));
        assertEquals("北京市 东城区", text(again, R.id.text_province));
    }

    @Test
    public void j08_aProfileThatFailsToLoadIsReportedAndNotEdited() {
        signIn();
        // Both status 0 and 500 must close the profile screen rather than leave empty fields open
        // for editing.
        server.fail("user/getMine.do", 0);
        PersonMsgActivity person = launch(PersonMsgActivity.class);
        waitUntil("the screen closes", person::isFinishing);
        assertFalse(toast().isEmpty());

        server.fail("user/getMine.do", 500);
        PersonMsgActivity again = launch(PersonMsgActivity.class);
        waitUntil("the screen closes", again::isFinishing);
    }

    @Test
    public void j09_logOut() {
        signIn();
        // Kept to check afterwards that the server no longer accepts this token.
        String token = token();
        MainActivity screen = mine();
        click(screen, R.id.mine_setting);
        SettingActivity setting = (SettingActivity) follow(screen);
        clickEnabled(setting, R.id.logout);
        clickInDialog("确定");
        waitForToast("退出成功");
        assertTrue(setting.isFinishing());
        assertTrue(token().isEmpty());
        // Checks the server side too, not just the cleared local token.
        assertTrue(post("user/getMine.do", "userToken", token).contains("\"code\":51"));
        backToMain();
        assertEquals("点击登录", text(screen, R.id.mine_nick_name));
    }

    @Test
    public void j20_aColumnsLoginGateLogsInAndAnExpiredLoginGoesBackToIt() {
        ActivityController<SubSpecialColumnActivity> column = Robolectric.buildActivity(SubSpecialColumnActivity.class,
                new Intent(app(), SubSpecialColumnActivity.class).putExtra("columnId", "c1")).setup();
        awaitReplies();
        // Polls until the subscribe text appears, showing that the column detail has loaded.
        waitUntil("the column", () -> shown(column.get(), "立即订阅") != null);
        click(column.get(), R.id.btn_sub);
        // While logged out, the subscribe button must open the login screen.
        assertTrue(follow(column.get()) instanceof LoginActivity);
        String phone = signIn();
        column.pause().resume();
        awaitReplies();
        click(column.get(), R.id.btn_sub);
        waitForToast("订阅成功");
        waitUntil("the subscribed column", () -> shown(column.get(), "已订阅") != null);

        // A fresh login for the same phone, made from outside the app; on the next resume the test
        // expects the screen's token to count as expired.
        post("user/loginByPhone.do", "phone", phone, "pwd", "abc123");
        column.pause().resume();
        waitForToast("登录过期，请重新登录");
        click(column.get(), R.id.btn_sub);
        assertTrue(follow(column.get()) instanceof LoginActivity);
    }

    @Test
    public void j21_thePayButtonFollowsTheChargedPriceAndALateBalance_noPointsPayInFull() {
        signIn();
        ActivityController<OrderSureActivity> controller = Robolectric.buildActivity(OrderSureActivity.class,
                new Intent(app(), OrderSureActivity.class).putExtra("columnId", "c3")).setup();
        OrderSureActivity order = controller.get();
        awaitReplies();
        waitUntil("the minimum price", () -> shown(order, "￥59.0") != null);
        // Before any recharge, pay starts disabled.
        assertFalse(order.findViewById(R.id.toPay).isEnabled());

        // a recharge of 70 (the full price is 99); back on the screen only the balance comes in
        String num = post("money/addOrder.do", "userToken", token(), "money", "70")
                .replaceAll("(?s).*\"orderNum\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // Marks the recharge order paid on the server so that the balance reaches the 70 checked
        // below.
        post("money/zhifuBack.do", "userToken", token(), "orderNum", num);
        // 70 covers the 59 price but not the full 99, so the button must enable from the balance
        // alone.
        server.fail("video/getColumnDetail.do", 0);
        controller.pause().resume();
        awaitReplies();
        waitUntil("the balance", () -> shown(order, "￥70.0") != null);
        assertTrue(order.findViewById(R.id.toPay).isEnabled());

        // 99999999999 is not a multiple of 100, so the points field must be rejected before any
        // payment.
        type(order, R.id.invation, "99999999999");
        click(order, R.id.toPay);
        assertEquals("使用积分必须为100整数", toast());
        // With the points field empty, the order must go through on the balance alone.
        type(order, R.id.invation, "");
        click(order, R.id.toPay);
        waitForToast("订阅成功");
        assertTrue(order.isFinishing());
    }

    @Test
    public void j59_aLoneDecimalPointIsNoAmount() {
        signIn();
        // A valid account field and a passed-in balance of 120 mean only the amount check can
        // produce the prompt.
        ExtractMoneyActivity withdraw = launch(ExtractMoneyActivity.class,
                new Intent(app(), ExtractMoneyActivity.class).putExtra("money", "120.0"));
        type(withdraw, R.id.et_alipay_account, "doctor@example.com");
        type(withdraw, R.id.et_extract_money, ".");
        click(withdraw, R.id.tv_sure);
        assertEquals("请输入提现金额", toast());
    }
}
