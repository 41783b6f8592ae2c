/*
 * Each test seeds the stub server's store with users and drives the app's screens through the
 * host's helpers. It then checks the toast, the screen shown, the user the application keeps and
 * the store's record. urlsSent is installed just before the step whose requests matter. The
 * captured list then holds only those requests and can be searched for the password.
 */
package com.nk.huzhushe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LoginActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.PhoneCodeLoginActivity;
import com.nk.huzhushe.Rdrd_Mall.contants.Contants;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Signing in: password login from the Mine tab's head image (and the big button's
 * androidLoginAdmin), SMS-code login, registration with its agreement page and password recovery
 * by mail, all from the login screen as the app links them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountHost {

    @Test
    public void headImageOpensLoginAndTheToolbarLoginKeepsTheUserAndOpensTheMainScreen() throws Exception {
        // The third argument is the stored loginimei. It is empty here, so the login is expected
        // to record this device's id.
        StubServer.store().newUser("13800000011", "secret1", "", "robolectric", "");
        MineFragment mine = mineTab();
        // Before any login, the Mine tab shows the tap-the-head prompt as the user name.
        assertEquals("点击头像登录", mine.mTxtUserName.getText().toString());
        mine.mImageHead.performClick();
        Activity login = run(1000);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type(login, R.id.etxt_phone, "13800000011");
        type(login, R.id.etxt_pwd, "secret1");
        // Capturing starts here, so only the login's requests are checked for the password.
        List<String> urls = urlsSent();
        submit(login);
        Activity shown = run(3000);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("FragmentThreeActivity", shown.getClass().getSimpleName());
        assertEquals("13800000011", EnjoyshopApplication.getInstance().getUser_2().getUsername());
        // The user is also kept as JSON in preferences under Contants.USER_JSON.
        assertTrue(PreferencesUtils.getString(shown, Contants.USER_JSON).contains("13800000011"));
        assertEquals(DEVICE, StubServer.store().user("13800000011").get("loginimei").getAsString());
        // size() > 0 keeps the password check from passing on an empty list; the list itself is
        // the failure message.
        assertTrue(urls.toString(), urls.size() > 0 && urls.stream().noneMatch(u -> u.contains("secret1")));
        // The regex drops everything up to the last dot, which leaves the simple class name of the
        // service that was started.
        assertEquals("HeartBeatService", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /** A kept user's start logs the push socket in (the "login" frame, then HeartManageLogin). */
    @Test
    public void aKeptUsersStartLogsThePushChannelInOnThisServer() throws Exception {
        signIn("13800000010");
        launch();
        String base = "https://" + StubServer.HOST + "/rdrd_server/", beat = "";
        // Polls for up to 6000 ms. Each round lets the app run for 500 ms, then asks the stub's
        // HeartBeat endpoint about the user, and it stops once the answer is "success".
        for (long end = System.currentTimeMillis() + 6000; !"success".equals(beat) && System.currentTimeMillis() < end; ) {
            run(500);
            beat = com.nk.huzhushe.Utils.okhttputils.OkHttpUtils.getOkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(base + "HeartBeat?username=13800000010").build()).execute().body().string();
        }
        assertEquals("success", beat);
        // Starting the app also set the base address to the stub host.
        assertEquals(base, EnjoyshopApplication.UsableUrl);
    }

    @Test
    public void emptyPhoneWrongPasswordAndABannedAccountKeepNoUser() throws Exception {
        JsonObject u = StubServer.store().newUser("13800000012", "secret2", "", "robolectric", "");
        // An unsealtime one day ahead (86,400,000 ms) makes the account banned at login time.
        u.addProperty("unsealtime", Store.iso(new Date(System.currentTimeMillis() + 86_400_000L)));
        Activity login = loginScreen();
        // An empty phone is refused on the screen itself, before any request.
        submit(login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etxt_phone, "13800000012");
        type(login, R.id.etxt_pwd, "wrong");
        submit(login);
        run(1500);
        assertEquals("用户信息不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etxt_pwd, "secret2");
        submit(login);
        // No new screen opens, so run returns the same login activity.
        assertEquals(login, run(1500));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前账号已被封禁，解封时间: "));
        assertNull(EnjoyshopApplication.getInstance().getUser_2());
    }

    /** btn_login runs login_local: androidLoginAdmin, the user kept, and the screen just closes. */
    @Test
    public void theLargeLoginButtonSignsInThroughTheAdminLoginAndCloses() throws Exception {
        // The loginimei belongs to another device, and the admin login leaves it in place.
        StubServer.store().newUser("13800000013", "secret3", "other-device", "robolectric", "");
        Activity login = loginScreen();
        type(login, R.id.etxt_phone, "13800000013");
        type(login, R.id.etxt_pwd, "secret3");
        List<String> urls = urlsSent();
        click(login, R.id.btn_login);
        run(1500);
        assertTrue(urls.toString(), urls.size() > 0 && urls.stream().noneMatch(u -> u.contains("secret3")));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Unlike the toolbar login, this path only finishes the login screen instead of opening
        // the main screen.
        assertTrue(login.isFinishing());
        assertEquals("13800000013", EnjoyshopApplication.getInstance().getUser_2().getUsername());
        assertEquals("other-device", StubServer.store().user("13800000013").get("loginimei").getAsString());
    }

    @Test
    public void smsCodeLoginWithTheIssuedCodeOpensTheMainScreen() throws Exception {
        StubServer.store().newUser("13800000014", "secret4", "", "robolectric", "");
        Activity sms = follow(loginScreen(), R.id.tvCodeLogin);
        assertEquals("PhoneCodeLoginActivity", sms.getClass().getSimpleName());
        // Five digits fail the format check on the screen, so no request is made.
        type(sms, R.id.edittxt_phone, "12345");
        click(sms, R.id.tvGetPhoneCode);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed but unregistered number reaches the server and is turned away.
        type(sms, R.id.edittxt_phone, "13800000099");
        click(sms, R.id.tvGetPhoneCode);
        run(1500);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // Spaces in the number are accepted, and the masked number shown afterwards matches the
        // digits alone.
        type(sms, R.id.edittxt_phone, "138 0000 0014");
        click(sms, R.id.tvGetPhoneCode);
        run(1500);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.ll_codelogin).getVisibility());
        assertEquals("验证码已发送至13******014", ((TextView) sms.findViewById(R.id.phone_number_str)).getText().toString());
        // The get-code button stops taking taps once a code is sent.
        assertFalse(sms.findViewById(R.id.tvGetPhoneCode).isClickable());
        ((PhoneCodeLoginActivity) sms).phone_code_input.getEditText().setText(StubServer.smsCode("13800000014"));
        submit(sms);
        Activity shown = run(2500);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("FragmentThreeActivity", shown.getClass().getSimpleName());
        assertEquals("13800000014", EnjoyshopApplication.getInstance().getUser_2().getUsername());
    }

    @Test
    public void registrationWithTheSmsCodeAndAMasterSignsTheNewUserIn() throws Exception {
        // The existing user who will be named as master.
        StubServer.store().newUser("13800000015", "secret5", "", "robolectric", "");
        Activity reg = follow(loginScreen(), R.id.txt_toReg);
        assertEquals("PhoneRegActivity", reg.getClass().getSimpleName());
        // Following the agreement link leaves the registration screen, so it is opened again
        // afterwards.
        Activity agreement = follow(reg, R.id.reg_agreement);
        assertEquals(EnjoyshopApplication.UsableUrl + "index_agreement",
                shadowOf((WebView) agreement.findViewById(R.id.webagreement)).getLastLoadedUrl());
        reg = open(new Intent(reg, reg.getClass()));
        type(reg, R.id.edittxt_phone, "13800000016");
        type(reg, R.id.edittxt_pwd, "pass16");
        // A mismatched check password is refused before any code is requested.
        type(reg, R.id.edittxt_pwd_check, "pass17");
        click(reg, R.id.tvGetPhoneCode);
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edittxt_pwd_check, "pass16");
        type(reg, R.id.edittxt_masteraccount, "13800000015");
        List<String> urls = urlsSent();
        click(reg, R.id.tvGetPhoneCode);
        run(1500);
        // A running countdown shows on the button as text ending in "s".
        assertTrue(((TextView) reg.findViewById(R.id.tvGetPhoneCode)).getText().toString().endsWith("s"));
        type(reg, R.id.edittxt_code, StubServer.smsCode("13800000016"));
        submit(reg);
        Activity shown = run(2500);
        assertEquals("FragmentThreeActivity", shown.getClass().getSimpleName());
        assertEquals("13800000016", EnjoyshopApplication.getInstance().getUser_2().getUsername());
        assertEquals("13800000015", StubServer.store().user("13800000016").get("master").getAsString());
        // Registering under a master raises the master's tuditotalnum to 1.
        assertEquals(1, StubServer.store().user("13800000015").get("tuditotalnum").getAsInt());
        // More than one request is expected: at least the code request and the registration.
        assertTrue(urls.toString(), urls.size() > 1 && urls.stream().noneMatch(u -> u.contains("pass16")));
    }

    @Test
    public void passwordRecoveryMailsANewPasswordToTheAddressOnFile() throws Exception {
        StubServer.store().newUser("13800000017", "secret7", "", "robolectric", "").addProperty("email", "u17@mail.example");
        Activity forget = follow(loginScreen(), R.id.txt_forgetpasswd);
        assertEquals("ForgetPasswdActivity", forget.getClass().getSimpleName());
        // A five-digit account fails the format check before any request.
        type(forget, R.id.edittxt_account, "12345");
        type(forget, R.id.edittxt_mail, "u17@mail.example");
        submit(forget);
        assertEquals("账号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edittxt_account, "13800000017");
        // A mail address that differs from the one on file makes the server's send fail.
        type(forget, R.id.edittxt_mail, "other@mail.example");
        submit(forget);
        run(1500);
        assertEquals("邮件发送失败", ShadowToast.getTextOfLatestToast());
        // A fresh screen is opened for the valid attempt.
        forget = open(new Intent(forget, forget.getClass()));
        type(forget, R.id.edittxt_account, "13800000017");
        type(forget, R.id.edittxt_mail, "u17@mail.example");
        submit(forget);
        Activity shown = run(2000);
        assertTrue(ShadowToast.showedToast("邮件发送成功，请尽快登录账号修改密码"));
        assertEquals("FragmentThreeActivity", shown.getClass().getSimpleName());
        // The stored password was replaced, and the mail that was sent ends with the new one.
        String pw = StubServer.store().user("13800000017").get("password").getAsString();
        assertTrue(StubServer.mail("13800000017").endsWith(pw));
        assertFalse("secret7".equals(pw));
    }
}
