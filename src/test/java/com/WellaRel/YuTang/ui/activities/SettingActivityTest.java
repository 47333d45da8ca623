/*
 * Runs the settings screen's flows end to end: changing the password, clearing the local cache,
 * switching to another saved account, and logging off with a reason. Each step goes through the UI
 * with the helpers from MeFragmentTest. Each test then checks the test server's store (user
 * records, login status per user and device, the Logoffs list) and the local preferences "user"
 * and "needLogin". Each new login in the middle of a test comes after AppState.cancel and
 * TestSupport.closeAll. Where the old login must not be remembered, the "user" key is removed
 * before those calls.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.database.dao.DaoSession;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.domain.Search;
import com.WellaRel.YuTang.ui.adapters.AccountsAdapter;
import com.WellaRel.YuTang.utils.SPUtils;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Me;
import server.Server;

import static com.WellaRel.YuTang.ui.fragments.MeFragmentTest.click;
import static com.WellaRel.YuTang.ui.fragments.MeFragmentTest.me;
import static com.WellaRel.YuTang.ui.fragments.MeFragmentTest.next;
import static com.WellaRel.YuTang.ui.fragments.MeFragmentTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Kept from setUp so the tests can read and edit the server's store directly.
     */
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

    /** 我 → 设置 */
    private SettingActivity settings(String account, String password) throws Exception {
        MainActivity main = me(account, password);
        Account user = App.getInstance().getUser_2();
        // resetReasons is greenDAO's to-many reset. It drops the cached list so each poll queries
        // the database again, instead of returning the first result, which may be empty.
        TestSupport.waitFor(() -> {
            user.resetReasons();
            return !user.getReasons().isEmpty();
        });
        // The reasons are awaited before settings opens, so screens reached from it that list
        // reasons, such as the logoff spinner, find them already stored.
        click(main, R.id.me_setting);
        return next(main, SettingActivity.class);
    }

    /** 丢掉之前记下的界面跳转（登录时的跳转等），之后看到的就是这一步引起的 */
    // 改密码：两次新密码不一致时不提交；改成功后旧密码登录不了，新密码可以
    @Test
    public void changesOwnPassword() throws Exception {
        try {
            SettingActivity settings = settings("kf02@demo", "123456");
            click(settings, R.id.change_pswd);
            ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
            ((EditText) modify.findViewById(R.id.modify_old)).setText("123456");
            ((EditText) modify.findViewById(R.id.modify_new)).setText("abc12345");
            ((EditText) modify.findViewById(R.id.modify_new_sure)).setText("abc12399");
            click(modify, R.id.modify_btn);
            // With a mismatched confirmation, the toast shows the error and the server record
            // still holds the old password, so nothing was sent.
            assertEquals(modify.getString(R.string.error_different_sure_password), ShadowToast.getTextOfLatestToast());
            assertEquals("123456", user(server, "kf02").get("Password").getAsString());

            ((EditText) modify.findViewById(R.id.modify_new_sure)).setText("abc12345");
            click(modify, R.id.modify_btn);
            // The modify screen finishing is the sign that the change was accepted. The server
            // record is checked only after that.
            TestSupport.waitFor(modify::isFinishing);
            assertEquals("abc12345", user(server, "kf02").get("Password").getAsString());
            // The app's in-memory account must hold the new password as well.
            assertEquals("abc12345", App.getInstance().getUser_2().getPassword_Input());

            // Removing "user" before AppState.cancel and closeAll leaves no remembered login, so
            // the next step goes through the login screen with the old password.
            SPUtils.remove(modify, "user");
            AppState.cancel();
            TestSupport.closeAll();
            LoginActivity old = TestSupport.login("kf02@demo", "123456");
            TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // A rejected login must leave "user" empty.
            assertEquals("", SPUtils.get(old, "user", ""));
            TestSupport.closeAll();
            // Logging in with the new password is expected to succeed.
            TestSupport.loggedIn("kf02@demo", "abc12345");
        } finally {
            // Puts "123456" back as kf02's Password. It sits in finally so it runs even when an
            // assertion above fails.
            user(server, "kf02").addProperty("Password", "123456");
        }
    }

    // 清除缓存：本地表（搜索历史、草稿等）清空，参考数据随即重新拉取；重新登录后应用照常可用
    @Test
    public void clearsTheCacheAndWorksAfterANewLogin() throws Exception {
        SettingActivity settings = settings("kf01@demo", "123456");
        DaoSession dao = App.getInstance().getDaoSession();
        // Rows are added to the search and draft tables so that the wait below shows clearing
        // removed them.
        dao.getSearchDao().insert(new Search("陈先生", System.currentTimeMillis()));
        dao.getDraftDao().insert(new Draft("oC004", "稍后回复您"));
        click(settings, R.id.clear_cache);
        // Checked right after the click, since click idles the main looper and the toast is
        // already shown by then.
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> dao.getSearchDao().count() == 0 && dao.getDraftDao().count() == 0);
        // The reason, tag group and WxInfo tables filling again shows the reference data is
        // fetched anew after clearing.
        TestSupport.waitFor(() -> dao.getReasonDao().count() > 0 && dao.getTagGroupDao().count() > 0 && dao.getWxInfoDao().count() > 0);

        AppState.cancel();
        TestSupport.closeAll();
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.open(MainActivity.class, null);
        // The app counts as working again once Memory.waiting holds exactly two entries after the
        // new login.
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
    }

    // 切换账号：点另一个保存过的账号，先注销当前账号，再登录那个账号
    @Test
    public void switchesToAnotherSavedAccount() throws Exception {
        // kf02 logs in first so it is among the saved accounts when kf01 opens account switching.
        LoginActivity first = TestSupport.login("kf02@demo", "123456");
        TestSupport.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        // 跳转记录是全应用共用的：丢掉这次的，下面等的才是 kf01 登录后的跳转
        TestSupport.drain(first);
        // Removing "user" and closing everything lets kf01 log in next while kf02 stays saved.
        SPUtils.remove(first, "user");
        AppState.cancel();
        TestSupport.closeAll();
        SettingActivity settings = settings("kf01@demo", "123456");
        click(settings, R.id.switch_account);
        AccountsSettingActivity accounts = next(settings, AccountsSettingActivity.class);
        RecyclerView list = accounts.findViewById(R.id.accounts_setting_accounts);
        // At least two rows are expected: kf01, now logged in, and kf02 from the first login.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        AccountsAdapter adapter = (AccountsAdapter) list.getAdapter();
        // found stays -1 if kf02 is missing. In that case no view holder ever exists for it, and
        // the wait below does not succeed. other is an effectively final copy for use in the
        // lambdas.
        int found = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("kf02@demo".equals(adapter.getItem(i).getUserName_Input())) found = i;
        }
        int other = found;
        // Scrolling first lays the row out, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        list.scrollToPosition(other);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(other) != null);
        TestSupport.drain(accounts);
        list.findViewHolderForAdapterPosition(other).itemView.performClick();

        TestSupport.waitFor(() -> shadowOf(accounts).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
        // U003 is kf02's user code, as the status checks below show: the old login U002 (kf01) is
        // gone from the server and U003 is online.
        assertEquals("U003@C001", SPUtils.get(accounts, "user", ""));
        assertNull(Me.status(server.store, "U002", "android"));
        assertNotNull(Me.status(server.store, "U003", "android"));
        JsonArray logoffs = server.store.list("Logoffs");
        // The switch is recorded as the newest Logoffs entry, with a fixed reason.
        assertEquals("切换账号", logoffs.get(logoffs.size() - 1).getAsJsonObject().get("Reason").getAsString());
    }

    // 注销：写明原因后回到登录界面，服务器上这次登录已下线
    @Test
    public void logsOffWithAReason() throws Exception {
        SettingActivity settings = settings("kf01@demo", "123456");
        click(settings, R.id.logoff);
        LogoffReasonActivity logoff = next(settings, LogoffReasonActivity.class);
        Spinner reasons = logoff.findViewById(R.id.logoff_reasons);
        TestSupport.waitFor(() -> reasons.getAdapter() != null);
        // 只列出公司的通用理由和状态备注类理由，别的类型（如结束会话的“问题已解决”）不在其中
        List<String> items = new ArrayList<>();
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) items.add((String) reasons.getAdapter().getItem(i));
        assertEquals(Arrays.asList("其他", "开会", "自定义理由"), items);
        // The last item, "自定义理由", is the one that enables the free-text box.
        reasons.setSelection(reasons.getAdapter().getCount() - 1);
        TestSupport.waitFor(() -> logoff.findViewById(R.id.logoff_edit).isEnabled());
        // With the custom reason still empty, the click must not log off, so U002, kf01's code, is
        // still online.
        click(logoff, R.id.logoff_button);
        assertNotNull(Me.status(server.store, "U002", "android"));
        ((EditText) logoff.findViewById(R.id.logoff_edit)).setText("下班了");
        TestSupport.drain(logoff);
        click(logoff, R.id.logoff_button);

        TestSupport.waitFor(() -> shadowOf(logoff).peekNextStartedActivity() != null);
        Intent intent = shadowOf(logoff).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(Me.status(server.store, "U002", "android"));
        JsonArray logoffs = server.store.list("Logoffs");
        assertEquals("下班了", logoffs.get(logoffs.size() - 1).getAsJsonObject().get("Reason").getAsString());
        // After logoff, the stored user is empty and needLogin is true.
        assertEquals("", SPUtils.get(logoff, "user", ""));
        assertEquals(true, SPUtils.get(logoff, "needLogin", false));
    }
}
