/*
 * Tests the Me tab: changing the agent's state with a reason, seeing and ending the PC session,
 * the profile and company screens, and the about and feedback screens. Each flow clicks through
 * the UI, then checks the test server's store for the result. The checks are mainly the per-device
 * status that Me.status reads, plus the Users and Feedbacks records. The public static helpers me,
 * next, click, text and user are shared with other test classes. me logs in and opens the tab,
 * next opens the next recorded started screen, and user reads a seeded user record by its code.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.ui.activities.AboutUsActivity;
import com.WellaRel.YuTang.ui.activities.AdminTest;
import com.WellaRel.YuTang.ui.activities.AuthorizationActivity;
import com.WellaRel.YuTang.ui.activities.ChangeStateActivity;
import com.WellaRel.YuTang.ui.activities.ChangeStateReasonActivity;
import com.WellaRel.YuTang.ui.activities.FeedBackActivity;
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.WellaRel.YuTang.ui.activities.UserAgreementActivity;
import com.WellaRel.YuTang.ui.activities.UserInfoActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Me;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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

    /** 登录后打开主界面并点“我” */
    public static MainActivity me(String account, String password) throws Exception {
        TestSupport.loggedIn(account, password);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        ((BottomNavigationBar) main.findViewById(R.id.navigation)).selectTab(3);
        // Index 3 of the bottom bar is the Me tab. The wait ends once me_change_state exists, so
        // callers can click Me views right away.
        TestSupport.waitFor(() -> main.findViewById(R.id.me_change_state) != null);
        return main;
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and removes the next recorded start; if there is none, Robolectric returns null
        // and getComponent throws. Opening the screen with that intent passes its extras along.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.open(type, intent);
    }

    /** 点一下再跑完主线程消息（ButterKnife 的防连点在下一轮消息里才恢复） */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // 切换状态：忙碌要写原因，服务器记下状态和原因；再切回在线
    @Test
    public void changesStateToBusyWithReasonAndBackToOnline() throws Exception {
        MainActivity main = me("kf01@demo", "123456");
        Account user = App.getInstance().getUser_2();
        // Reasons must be stored before the reason screen opens, and resetReasons makes each poll
        // query the database again.
        TestSupport.waitFor(() -> {
            user.resetReasons();
            return !user.getReasons().isEmpty();
        });
        assertEquals("在线", text(main, R.id.me_state_title));
        click(main, R.id.me_change_state);
        ChangeStateActivity states = next(main, ChangeStateActivity.class);
        RecyclerView list = states.findViewById(R.id.change_state_list);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the busy state, as the "Busy" status awaited below confirms. Row 0 is online.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ChangeStateReasonActivity reason = next(states, ChangeStateReasonActivity.class);
        Spinner reasons = reason.findViewById(R.id.logoff_reasons);
        TestSupport.waitFor(() -> reasons.getAdapter() != null);
        // The last spinner item enables the free-text box, and the text typed there becomes the
        // remark.
        reasons.setSelection(reasons.getAdapter().getCount() - 1);
        TestSupport.waitFor(() -> reason.findViewById(R.id.logoff_edit).isEnabled());
        ((EditText) reason.findViewById(R.id.logoff_edit)).setText("外出午餐");
        click(reason, R.id.logoff_button);
        // U002 is kf01's user code. Status is stored per device, here "android".
        TestSupport.waitFor(() -> "Busy".equals(Me.status(server.store, "U002", "android")));
        // The typed reason is saved on the user record as StatusRemark.
        assertEquals("外出午餐", user(server, "kf01").get("StatusRemark").getAsString());
        TestSupport.waitFor(() -> "忙碌".equals(text(main, R.id.me_state_title)));

        click(main, R.id.me_change_state);
        ChangeStateActivity again = next(main, ChangeStateActivity.class);
        RecyclerView list2 = again.findViewById(R.id.change_state_list);
        TestSupport.waitFor(() -> list2.findViewHolderForAdapterPosition(0) != null);
        list2.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> "OnLine".equals(Me.status(server.store, "U002", "android")));
        // Returning to online sets the remark to an empty string; the field stays on the record.
        assertEquals("", user(server, "kf01").get("StatusRemark").getAsString());
        TestSupport.waitFor(() -> "在线".equals(text(main, R.id.me_state_title)));
    }

    // PC 端：显示种子里 PC 端的状态，确认下线后显示离线，服务器上 PC 会话结束
    @Test
    public void showsThePcStateAndKicksItOff() throws Exception {
        MainActivity main = me("admin@demo", "admin123");
        TestSupport.waitFor(() -> "忙碌".equals(text(main, R.id.me_pc_state_title)));
        click(main, R.id.me_pc);
        // The click opens a confirmation dialog, and its positive button ends the PC session.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "离线".equals(text(main, R.id.me_pc_state_title)));
        // U001 is admin's code, and its PC status is gone from the server.
        assertNull(Me.status(server.store, "U001", "PC"));
    }

    // 个人信息和企业信息：部门、职务来自登录后拉取的部门、职务表；首页显示企业版本
    @Test
    public void showsProfileWithDepartmentAndDutyAndTheCompanyLicence() throws Exception {
        MainActivity main = me("kf02@demo", "123456");
        Account user = App.getInstance().getUser_2();
        // The profile shows department and duty names, so both lists must be stored before it
        // opens. The reset calls make each poll query again.
        TestSupport.waitFor(() -> {
            user.getCompany().resetDepartments();
            user.getCompany().resetDuties();
            return !user.getCompany().getDepartments().isEmpty() && !user.getCompany().getDuties().isEmpty();
        });
        click(main, R.id.me_profile);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("售后组", text(info, R.id.department));
        assertEquals("客服专员", text(info, R.id.job));
        assertEquals("kf02@demo", text(info, R.id.username));
        // Working hours are shown as one range string.
        assertEquals("08:00 - 18:00", text(info, R.id.time));

        click(main, R.id.me_company);
        AuthorizationActivity licence = next(main, AuthorizationActivity.class);
        assertEquals("演示科技有限公司", text(licence, R.id.company_name));
        assertEquals("20", text(licence, R.id.num));
        // The version label is on the main screen's home page, not on the licence screen.
        assertEquals("高级版", text(main, R.id.home_company_version));
    }

    // 关于：版本、检查更新、二维码、用户协议；意见反馈为空时不提交，有内容时送到服务器
    @Test
    public void aboutScreenAndFeedback() throws Exception {
        MainActivity main = me("kf01@demo", "123456");
        click(main, R.id.me_about);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertTrue(text(about, R.id.version).startsWith("版本号"));
        assertEquals("已是最新版本", text(about, R.id.new_version));
        click(about, R.id.check_version);
        click(about, R.id.qrCode);
        // The QR code click must leave a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // 确认拨打电话：没有拨号权限时先申请、不拨出；授权后再确认就拨出
        TestSupport.drain(about);
        click(about, R.id.tel);
        AdminTest.confirm();
        // Without CALL_PHONE, the recorded start is a permission request whose permission array
        // begins with CALL_PHONE, not a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getNextStartedActivity().getStringArrayExtra(AdminTest.PERMISSIONS)[0]);
        // Granting the permission through the application shadow lets the second tap dial.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.tel);
        AdminTest.confirm();
        // Now the started intent is ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, shadowOf(about).getNextStartedActivity().getAction());
        click(about, R.id.agreement);
        next(about, UserAgreementActivity.class);

        click(about, R.id.feedback);
        FeedBackActivity feedback = next(about, FeedBackActivity.class);
        // Feedback count before submitting. The empty submit must leave it unchanged and keep the
        // screen open.
        int before = server.store.list("Feedbacks").size();
        click(feedback, R.id.client_edit_done);
        assertEquals(before, server.store.list("Feedbacks").size());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.conversation_edit_desc)).setText("希望增加夜间模式");
        click(feedback, R.id.client_edit_done);
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals(before + 1, server.store.list("Feedbacks").size());
        // The new entry sits at index before, which is the end of the list.
        assertEquals("希望增加夜间模式", server.store.list("Feedbacks").get(before).getAsJsonObject().get("Content").getAsString());
    }

    public static com.google.gson.JsonObject user(Server server, String code) {
        // Finds the Users record whose UserCode matches. Tests read fields such as Password and
        // StatusRemark from it, and SettingActivityTest calls addProperty on it.
        return server.store.find("Users", "UserCode", code);
    }
}
