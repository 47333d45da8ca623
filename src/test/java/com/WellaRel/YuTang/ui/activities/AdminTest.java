/*
 * Drives the administrator screens against the stub backend, then checks the backend's store. It
 * covers monitoring and kicking a logged-in agent, managing departments and users, and creating a
 * duty with rights. Each test logs in as admin@demo in setUp and tears down through
 * TestSupport.close. position and rowView find a row by user id or by the text in its R.id.name
 * view. confirm presses a dialog's positive button and runs the main looper so the button's
 * listener fires.
 */
package com.WellaRel.YuTang.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.adapters.FriendListAdapter;
import com.WellaRel.YuTang.domain.Friend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
        // Returns once the login screen has asked to start the next activity, so each test begins
        // signed in as admin.
        TestSupport.loggedIn("admin@demo", "admin123");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 客服监控：另一台设备上登录的客服出现在登录坐席里，长按强制下线后服务器作废他的会话
    @Test
    public void listsLoggedInAgentsAndKicksOne() throws Exception {
        // Opens a second session for kf02, which the test expects to appear as user U003; its
        // token identifies the session checked at the end.
        String token = TestSupport.loginOnServer("kf02", "123456");
        ServicesActivity services = TestSupport.open(ServicesActivity.class, null);
        // The first fragment holds the list that is searched for U003.
        Fragment page = services.getSupportFragmentManager().getFragments().get(0);
        ListView list = page.getView().findViewById(R.id.message_other_list);
        TestSupport.waitFor(() -> position(list, "U003") >= 0);
        // Calls the long-click listener directly with a null row view, so only the position
        // reaches the fragment before its context menu item is chosen.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, "U003"), 0);
        page.onContextItemSelected(new RoboMenuItem(R.id.service_kick));
        // Passes when the server has either dropped the session or marked it kicked.
        TestSupport.waitFor(() -> server.store.sessions.get(token) == null || server.store.sessions.get(token).kicked != null);
    }

    private static int position(ListView list, String userID) {
        // Scans the adapter in order and returns -1 when the id is absent, which the waitFor above
        // treats as not ready yet.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (userID.equals(((Friend) list.getAdapter().getItem(i)).getUserID())) return i;
        }
        return -1;
    }

    // 部门与人员：新建、改名、删除部门，给两名客服批量设当前最大接待量，新增的人员能登录、停用后不能
    @Test
    public void createsDepartmentAndBatchSetsMaxGuests() throws Exception {
        DepartmentListActivity list = TestSupport.open(DepartmentListActivity.class, null);
        // Waits for at least three friends and some departments to be loaded into Memory before
        // using the screens.
        TestSupport.waitFor(() -> Memory.AllFriends.size() >= 3 && !Memory.departmentsGroupById.isEmpty());
        // 确认拨打咨询电话：没有拨号权限时先申请，不拨出
        TestSupport.drain(list);
        list.findViewById(R.id.tel).performClick();
        confirm();
        // With the permission not granted, the click is expected to start the permission request
        // screen, whose first requested name is CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getNextStartedActivity().getStringArrayExtra(PERMISSIONS)[0]);

        // pid makes D001 the parent of the new department, as the store check below confirms.
        CreateDepartmentActivity create = TestSupport.open(CreateDepartmentActivity.class,
                new Intent().putExtra("pid", "D001"));
        ((EditText) create.findViewById(R.id.name)).setText("华东组");
        shadowOf(create).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(create::isFinishing);
        assertEquals("D001", server.store.find("Departments", "Name", "华东组").get("PID").getAsString());

        // 在客服部里长按新部门改名，列表显示新名字；再删掉它
        DepartmentUserListActivity dep = TestSupport.open(DepartmentUserListActivity.class, new Intent().putExtra("id", "D001"));
        RecyclerView children = dep.findViewById(R.id.department_list);
        rowView(children, "华东组").performLongClick();
        dep.onContextItemSelected(new RoboMenuItem(R.id.edit));
        // The edit menu item is expected to start CreateDepartmentActivity; its intent is reopened
        // here because Robolectric does not launch started activities by itself.
        CreateDepartmentActivity edit = TestSupport.open(CreateDepartmentActivity.class, shadowOf(dep).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.name)).setText("华南组");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(() -> rowView(children, "华南组") != null);
        // Renaming must update the existing row, so the old name is gone from the store.
        assertNull(server.store.find("Departments", "Name", "华东组"));
        rowView(children, "华南组").performLongClick();
        dep.onContextItemSelected(new RoboMenuItem(R.id.del));
        confirm();
        TestSupport.waitFor(() -> server.store.find("Departments", "Name", "华南组") == null && rowView(children, "华南组") == null);

        // Selects every non-admin friend; the assertions below expect these to be U002 and U003.
        Memory.selectFriends = new ArrayList<>();
        for (Friend f : Memory.AllFriends) {
            if (!f.getIsAdmin()) Memory.selectFriends.add(f);
        }
        MaxActivity max = TestSupport.open(MaxActivity.class, new Intent().putExtra("param", 2));
        max.findViewById(R.id.max_layout).performClick();
        // Item 8 of the count dialog is expected to mean 8 guests, as both store checks below
        // assert.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(8);
        shadowOf(max).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(max::isFinishing);
        assertEquals(8, server.store.find("Users", "UserID", "U002").get("MaxGuestCount").getAsInt());
        assertEquals(8, server.store.find("Users", "UserID", "U003").get("MaxGuestCount").getAsInt());

        // 在客服部新增一名实习客服，他能登录；停用后不能再登录
        shadowOf(dep).clickMenuItem(R.id.add_user);
        // The add_user menu item is expected to start AddUserActivity, which is reopened here with
        // the started intent.
        AddUserActivity add = TestSupport.open(AddUserActivity.class, shadowOf(dep).getNextStartedActivity());
        String[] form = {"王五", "小王", "kf09", "abc123", "13800000009"};
        int[] ids = {R.id.name, R.id.nick_name, R.id.username, R.id.password, R.id.phone};
        // form and ids are paired by index: name, nick name, user name, password, phone.
        for (int i = 0; i < ids.length; i++) ((EditText) add.findViewById(ids[i])).setText(form[i]);
        add.findViewById(R.id.duty_layout).performClick();
        Intent pickDuty = shadowOf(add).getNextStartedActivityForResult().intent;
        DutiesActivity duties = TestSupport.open(DutiesActivity.class, pickDuty);
        rowView(duties.findViewById(R.id.duty_list), "实习客服").findViewById(R.id.select).performClick();
        shadowOf(duties).clickMenuItem(R.id.action_save);
        // Feeds the duty picker's result back under the same request intent, as the system would
        // after DutiesActivity finishes.
        shadowOf(add).receiveResult(pickDuty, Activity.RESULT_OK, shadowOf(duties).getResultIntent());
        shadowOf(add).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(add::isFinishing);
        // The picked duty 实习客服 is expected to be stored as DutyID P003.
        assertEquals("P003", server.store.find("Users", "UserCode", "kf09").get("DutyID").getAsString());
        // Succeeds only while the new user is active; an exception here fails the test.
        TestSupport.loginOnServer("kf09", "abc123");

        RecyclerView users = dep.findViewById(R.id.user_list);
        TestSupport.waitFor(() -> rowView(users, "王五") != null);
        rowView(users, "王五").performLongClick();
        dep.onContextItemSelected(new RoboMenuItem(R.id.disable_friend));
        confirm();
        TestSupport.waitFor(() -> !server.store.find("Users", "UserCode", "kf09").get("Status").getAsBoolean());
        try {
            TestSupport.loginOnServer("kf09", "abc123");
            // Reached only if the disabled user still gets a token; the expected outcome is the
            // IOException caught below.
            fail("停用的人员还能登录");
        } catch (java.io.IOException refused) {
        }
    }

    // 编辑人员：改手机号不用重输密码，服务器记下新号码，密码不变；随后停用该用户
    @Test
    public void editsAUsersPhoneWithoutRetypingThePasswordThenDisablesTheUser() throws Exception {
        // This is the store's own object, so changes the server makes show up in it. It also lets
        // the finally block restore them for later tests, which share this server.
        JsonObject user = server.store.find("Users", "UserID", "U002");
        String phone = user.get("Phone").getAsString();
        try {
            TestSupport.open(DepartmentListActivity.class, null);
            TestSupport.waitFor(() -> Memory.AllFriends.size() >= 3 && !Memory.departmentsGroupById.isEmpty());
            DepartmentUserListActivity dep = TestSupport.open(DepartmentUserListActivity.class, new Intent().putExtra("id", "D001"));
            RecyclerView users = dep.findViewById(R.id.user_list);
            TestSupport.waitFor(() -> rowView(users, "李小青") != null);
            rowView(users, "李小青").performLongClick();
            dep.onContextItemSelected(new RoboMenuItem(R.id.edit_friend));
            AddUserActivity edit = TestSupport.open(AddUserActivity.class, shadowOf(dep).getNextStartedActivity());
            ((EditText) edit.findViewById(R.id.phone)).setText("13911112222");
            shadowOf(edit).clickMenuItem(R.id.action_save);
            TestSupport.waitFor(edit::isFinishing);
            assertEquals("13911112222", user.get("Phone").getAsString());
            // The password stays at its seed value, 123456, even though no password was typed.
            assertEquals("123456", user.get("Password").getAsString());

            // 编辑后紧接着停用：长按拿到的是服务器返回的新对象，停用后她离开部门列表，停用用户里有她
            FriendListAdapter shown = (FriendListAdapter) users.getAdapter();
            // Waits until the adapter holds the server's updated copy, so the long press below
            // acts on the new object.
            TestSupport.waitFor(() -> shown.getCurrentList().stream().anyMatch(f -> "13911112222".equals(f.getPhone())));
            rowView(users, "李小青").performLongClick();
            dep.onContextItemSelected(new RoboMenuItem(R.id.disable_friend));
            confirm();
            TestSupport.waitFor(() -> Memory.usersGroupByStatus.get(false) != null && rowView(users, "李小青") == null);
            // The first user in the disabled group must be U002, the user just disabled.
            assertEquals("U002", Memory.usersGroupByStatus.get(false).get(0).getUserID());
            assertEquals(false, user.get("Status").getAsBoolean());
        } finally {
            // Restores the shared store even when an assertion fails.
            user.addProperty("Phone", phone);
            user.addProperty("Status", true);
        }
    }

    private static View rowView(RecyclerView list, String name) {
        // An exact 1000×5000 measure and layout makes the RecyclerView create row views without a
        // window; only rows that fit within those 5000 px are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to have a TextView with the id R.id.name.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** 申请运行时权限时启动的界面带着所申请权限的名字 */
    public static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** 点对话框的确定，再跑完主线程消息（按钮的监听在消息里才调用） */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 职责与权限：新建职责时打开两项客服权限，服务器按新职责记下这两项
    @Test
    public void createsDutyWithRights() throws Exception {
        TestSupport.open(DutyListActivity.class, null);
        TestSupport.waitFor(() -> !Memory.AllDuties.isEmpty());
        CreateDutyActivity create = TestSupport.open(CreateDutyActivity.class, new Intent());
        create.findViewById(R.id.serviceManageLayout).performClick();
        // The rights picker is started for a result; its intent is kept both to open the picker
        // and to return its result.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;

        ServiceManageActivity manage = TestSupport.open(ServiceManageActivity.class, pick);
        RecyclerView list = manage.findViewById(R.id.kfAuthList);
        // Measured and laid out like rowView, so getChildAt can find the switch rows by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // 第 7、8 项（批量邀请、强制邀请访客）默认关闭
        ((SwitchCompat) list.getChildAt(6).findViewById(R.id.check)).setChecked(true);
        ((SwitchCompat) list.getChildAt(7).findViewById(R.id.check)).setChecked(true);
        shadowOf(manage).clickMenuItem(R.id.action_done);
        // Hands the picker's result intent back to the create screen under the pick request.
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(manage).getResultIntent());

        ((EditText) create.findViewById(R.id.name)).setText("夜班客服");
        shadowOf(create).clickMenuItem(R.id.action_done);
        TestSupport.waitFor(create::isFinishing);
        JsonObject duty = server.store.find("Dutys", "Name", "夜班客服");
        assertNotNull(duty);
        // Counts rights stored for this duty under KF0001 with option 0003 or 0011; each one must
        // be true, and exactly two must be found.
        int on = 0;
        for (JsonElement e : server.store.list("UserAuthFuncList")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("RelationID").getAsString().equals(duty.get("ID").getAsString()) && a.get("FuncID").getAsString().equals("KF0001")
                    && (a.get("FuncOptionID").getAsString().equals("0003") || a.get("FuncOptionID").getAsString().equals("0011"))) {
                assertEquals("true", a.get("OptionParam").getAsString());
                on++;
            }
        }
        assertEquals(2, on);
    }
}
