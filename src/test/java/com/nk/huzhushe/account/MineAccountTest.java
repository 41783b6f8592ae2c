/*
 * Drives the Mine tab, the single-device check, the update dialog and the splash-screen ban check
 * against the stub server. Each test signs in a fixed number, runs the app for a set number of
 * milliseconds and asserts on dialogs, toasts, the application's user and the server store.
 * confirm() is the shared step for AlertDialogs: it reads the message first, then taps the button
 * and lets the looper run the result. The update test swaps AppUpdater.start() for a shadow that
 * records the download address. The ban test opens one HTTP connection before launch so the ban
 * check answers before the splash moves on.
 */
package com.nk.huzhushe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.king.app.updater.AppUpdater;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;
import com.nk.huzhushe.Rdrd_Mall.utils.UserLocalData;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;
import unnamed.CommonDialogHolder;

/**
 * The account on the main screen: log out and cancel from the Mine tab, the single-device check,
 * the update dialog, and a banned account held on the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest extends AccountHost {

    /**
     * Phone number every test here signs in with; the server-side record is looked up by it in
     * StubServer.store().
     */
    static final String PHONE = "13800000031";

    /** The AlertDialog shown last: its message, after which its button is tapped. */
    static String confirm(int button) {
        // getLatestDialog is the dialog created last, so this must follow directly on the action
        // that opens the AlertDialog; any other dialog type fails the cast.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(button).performClick();
        // AlertDialog delivers button callbacks through a handler message, so the main looper is
        // idled to run the listener and the dismiss before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void logOutFromTheMineTabForgetsTheUserAndRestartsTheMainScreen() throws Exception {
        signIn(PHONE);
        MineFragment mine = mineTab();
        // Gives the tab a second to load the signed-in user before the logout button is tapped.
        run(1000);
        mine.personal_home_logout.performClick();
        // The positive button accepts the logout prompt; the checks below expect the user gone
        // from both the application and UserLocalData, and the tab back in its signed-out state.
        assertEquals("您确定退出互助社吗？", confirm(DialogInterface.BUTTON_POSITIVE));
        assertNull(EnjoyshopApplication.getInstance().getUser_2());
        assertNull(UserLocalData.getUser(mine.getContext()));
        assertEquals("点击头像登录", mine.mTxtUserName.getText().toString());
        assertEquals(View.GONE, mine.personal_home_logout.getVisibility());
        // After logout the main screen starts again; run returns the screen shown, expected to be
        // FragmentThreeActivity.
        assertEquals("FragmentThreeActivity", run(1000).getClass().getSimpleName());
    }

    @Test
    public void cancellingTheAccountInTheDrawerRemovesItAndOpensLogin() throws Exception {
        signIn(PHONE);
        MineFragment mine = mineTab();
        run(1000);
        // The drawer is opened first so its cancel-account entry can be tapped.
        mine.ivDrawableRight.performClick();
        mine.nav_cancleaccount.performClick();
        assertTrue(confirm(DialogInterface.BUTTON_POSITIVE).startsWith("您确定注销当前互助社账号吗"));
        // 1.5 s covers the server call and the jump to the login screen.
        Activity shown = run(1500);
        assertTrue(ShadowToast.showedToast("注销成功"));
        assertEquals("LoginActivity", shown.getClass().getSimpleName());
        assertNull(EnjoyshopApplication.getInstance().getUser_2());
        // The record is gone from the stub store, so the cancel reached the server and not only
        // the device.
        assertNull(StubServer.store().user(PHONE));
    }

    @Test
    public void anotherDeviceSignedInSinceAsksForANewLoginAndItsConfirmLogsOut() throws Exception {
        // The record returned by signIn gets a different loginimei, so when the Mine tab loads the
        // app sees another device on the account.
        signIn(PHONE).addProperty("loginimei", "another-phone");
        mineTab();
        run(500);
        assertEquals("当前账号登陆信息已更新，请重新登录后使用", confirm(DialogInterface.BUTTON_POSITIVE));
        assertNull(EnjoyshopApplication.getInstance().getUser_2());
    }

    /** Stands in for the updater's download: keeps the address it was given and fetches nothing. */
    @Implements(AppUpdater.class)
    public static class ShadowAppUpdater {
        /**
         * Static so the test reads it after the shadowed call; reset to null before launch so a
         * stale address can't pass.
         */
        static String started;
        @RealObject AppUpdater real;

        @Implementation
        protected void start() {
            // url is a private field of AppUpdater, so reflection reads the address the app
            // configured.
            started = ReflectionHelpers.getField(real, "url");
        }
    }

    /**
     * The shadow only takes effect on an instrumented class, hence instrumentedPackages for the
     * updater library.
     */
    @Test
    @Config(shadows = ShadowAppUpdater.class, instrumentedPackages = "com.king.app.updater")
    public void aNewerForcedVersionShowsTheUpdateDialogWhoseConfirmHandsTheAddressToTheUpdater() throws Exception {
        // The stub store's apkVersion entry is edited before launch so the version check finds a
        // newer forced release, 1.1 against the app's 1.0.
        JsonObject v = StubServer.store().data.getAsJsonObject("apkVersion");
        v.addProperty("messageType", "forceupdate");
        v.addProperty("version", "1.1");
        v.addProperty("message", "修复了若干问题");
        ShadowAppUpdater.started = null;
        launch();
        // Four seconds covers the splash and the version request.
        run(4000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("修复了若干问题", ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        // A forced update hides the cancel button, leaving confirm as the only way out.
        assertEquals(View.GONE, d.findViewById(R.id.btnCancel).getVisibility());
        d.findViewById(R.id.btnConfirm).performClick();
        assertEquals("https://updates.example:10180/resource/upgrade/apk/app-release.apk", ShadowAppUpdater.started);
        assertTrue(!d.isShowing());
    }

    /** The holder the update flow shows its heads-up with: each button runs its own action. */
    @Test
    public void theDialogHoldersCancelAndConfirmButtonsRunTheirOwnActions() {
        // Built directly on the application context with the app_dialog layout; both listeners are
        // set before bindViews inflates and returns the root.
        CommonDialogHolder holder = new CommonDialogHolder(RuntimeEnvironment.getApplication(), R.layout.app_dialog);
        StringBuilder ran = new StringBuilder();
        holder.confirmListener = v -> ran.append("confirm ");
        holder.cancelListener = v -> ran.append("cancel ");
        View root = holder.bindViews();
        root.findViewById(R.id.btnDialogCancel).performClick();
        root.findViewById(R.id.btnDialogConfirm).performClick();
        // The order in the string shows each button ran its own listener, once each.
        assertEquals("cancel confirm ", ran.toString());
    }

    @Test
    public void aKeptUserBannedUntilLaterStaysOnTheSplashScreen() throws Exception {
        // unsealtime one day ahead (86_400_000 ms) keeps the account banned at launch; Store.iso
        // formats the date for the record.
        signIn(PHONE).addProperty("unsealtime", Store.iso(new Date(System.currentTimeMillis() + 86_400_000L)));
        // The check races the splash's one-second jump (the code has it so): a connection made
        // beforehand answers it in time, as a warm device would.
        com.nk.huzhushe.Utils.okhttputils.OkHttpUtils.getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://" + StubServer.HOST + "/rdrd_server/SocketInit").build()).execute().close();
        launch();
        // After three seconds the app is still on SplashActivity rather than the main screen.
        Activity shown = run(3000);
        assertEquals("SplashActivity", shown.getClass().getSimpleName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前账号已被封禁，解封时间: "));
    }
}
