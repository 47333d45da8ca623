/*
 * Robolectric tests for sign-in and session handling against the TestSupport server. They cover
 * manual and automatic login, picking a saved account, refreshing an expired token, being kicked
 * out by a login elsewhere, and the account application form. open() and login() close every
 * activity first so only one login screen exists. started() peeks at the next intent without
 * removing it, so waitFor can poll it repeatedly. Several tests log in once, drain the screen and
 * call AppState.cancel() before opening a second login screen, and the saved "user" preference
 * decides whether that screen logs in by itself.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.utils.AuthUtil;
import com.WellaRel.YuTang.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 同一时刻只有一个登录界面，和应用里一样
    private LoginActivity open() {
        TestSupport.closeAll();
        return TestSupport.open(LoginActivity.class, null);
    }

    private LoginActivity login(String account, String password) {
        TestSupport.closeAll();
        return TestSupport.login(account, password);
    }

    private static Intent started(LoginActivity activity) {
        // Peeking leaves the intent queued, unlike getNextStartedActivity, so repeated calls keep
        // returning it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    // 手动登录：错误密码给出服务器的提示；正确密码进入主界面，长连接把排队中的会话送进 Memory
    @Test
    public void logsInAndReceivesTheConversationStream() throws Exception {
        LoginActivity wrong = login("kf01@demo", "wrong1");
        // The server's error text must show as a toast, and no activity may start.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(wrong));

        LoginActivity right = login("kf01@demo", "123456");
        TestSupport.waitFor(() -> started(right) != null);
        assertEquals(MainActivity.class.getName(), started(right).getComponent().getClassName());
        // After this login the saved "user" preference must equal U002@C001.
        assertEquals("U002@C001", SPUtils.get(right, "user", ""));
        TestSupport.waitFor(() -> Memory.waiting.size() == 2 && Memory.online.size() == 1);
        // The first receiving session from the stream is WXS104.
        assertEquals("WXS104", Memory.receiving.get(0).getSessionID());
    }

    // 自动登录：保存过的账号填进表单并自行登录
    @Test
    public void savedAccountLogsInByItself() throws Exception {
        LoginActivity first = login("kf02@demo", "123456");
        TestSupport.waitFor(() -> started(first) != null);
        // Draining and cancelling leave only the saved preferences, so the next open() shows
        // whether auto-login uses them.
        TestSupport.drain(first);
        AppState.cancel();

        LoginActivity again = open();
        TestSupport.waitFor(() -> started(again) != null);
        assertEquals("kf02@demo", ((EditText) again.findViewById(R.id.email)).getText().toString());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    // 选择账号：下拉列表里点一个保存过的账号，表单换成它，登录的就是它
    @Test
    public void choosesASavedAccountFromTheList() throws Exception {
        LoginActivity first = login("kf02@demo", "123456");
        TestSupport.waitFor(() -> started(first) != null);
        TestSupport.drain(first);
        // Without the stored "user" value, the next screen waits for input instead of logging in
        // kf02.
        SPUtils.remove(first, "user"); // 下一个登录界面不自动登录 kf02
        AppState.cancel();
        LoginActivity second = login("kf01@demo", "123456");
        TestSupport.waitFor(() -> started(second) != null);
        TestSupport.drain(second);
        AppState.cancel();
        TestSupport.closeAll();
        // The extra automatic=false turns auto-login off for this screen only.
        LoginActivity activity = TestSupport.open(LoginActivity.class, new Intent().putExtra("automatic", false));
        // The most recent login, kf01, is prefilled.
        assertEquals("kf01@demo", ((EditText) activity.findViewById(R.id.email)).getText().toString());
        activity.findViewById(R.id.spinner_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.select_account_listView);
        // Position 1 having a holder means both saved accounts are laid out.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        // The order of saved accounts is not fixed. If position 0 shows kf01, then kf02 = 1.
        int kf02 = "kf02@demo".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.account_name)).getText().toString()) ? 0 : 1;
        list.findViewHolderForAdapterPosition(kf02).itemView.performClick();
        assertEquals("kf02@demo", ((EditText) activity.findViewById(R.id.email)).getText().toString());
        // Picking the account also fills in its saved password.
        assertEquals("123456", ((EditText) activity.findViewById(R.id.password)).getText().toString());

        activity.findViewById(R.id.email_sign_in_button).performClick();
        TestSupport.waitFor(() -> started(activity) != null);
        // Signing in with the picked account stores U003@C001 as the user.
        assertEquals("U003@C001", SPUtils.get(activity, "user", ""));
    }

    // 令牌过期（服务器回 401）：凭 SN 换新令牌，原请求重发成功
    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        String old = AuthUtil.getToken(App.getInstance());
        // Re-keys the server session under "expired", so the token the app holds no longer matches
        // any session while the rest of the session data stays.
        Store.Session session = server.store.sessions.remove(old);
        session.token = "expired";
        server.store.sessions.put(session.token, session);

        AtomicReference<List<WxInfo>> answer = new AtomicReference<>();
        ((CommonManager) ManagerFactory.getInstance().getManager(App.getInstance(), CommonManager.class)).getWxInfo(new Callback<List<WxInfo>>() {
            @Override
            protected void onSucceed(List<WxInfo> result) {
                answer.set(result);
            }
        });
        TestSupport.waitFor(() -> answer.get() != null);
        assertEquals(2, answer.get().size());
        // A successful retry must have stored a new token in place of the old one.
        assertNotEquals(old, AuthUtil.getToken(App.getInstance()));
    }

    // 被踢下线：同一账号在另一台手机登录，长连接发来 KickOut，弹窗确认后回到登录页且不自动登录
    @Test
    public void kickedOffByAnotherPhoneLogsInAgain() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // Drains the main screen before the second login so the kick-out dialog is the next dialog
        // raised.
        TestSupport.drain(main);
        // Logs kf01 in again on the server as an android device, which should send KickOut over
        // the stream.
        TestSupport.loginOnServer("kf01", "123456", "android");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the intent sets automatic to false
        // explicitly.
        assertFalse(next.getBooleanExtra("automatic", true));
    }

    // 申请账号：空名字不提交，填全后提交到服务器
    @Test
    public void registerFormChecksThenSends() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.toSwitch).performClick();
        ((EditText) activity.findViewById(R.id.company)).setText("鱼塘科技");
        ((EditText) activity.findViewById(R.id.tel)).setText("13800138000");
        // Stores the Regists count so the two clicks can be checked against it.
        int before = server.store.list("Regists").size();
        activity.findViewById(R.id.apply).performClick();
        TestSupport.waitFor(() -> true);
        // With the name field empty, apply must not add a Regists row.
        assertEquals(before, server.store.list("Regists").size());

        ((EditText) activity.findViewById(R.id.name)).setText("张三");
        activity.findViewById(R.id.apply).performClick();
        // Once a name is filled in, exactly one row is added.
        TestSupport.waitFor(() -> server.store.list("Regists").size() == before + 1);
    }
}
