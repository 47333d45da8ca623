package com.WellaRel.YuTang.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.ui.activities.ChangeStateActivity;
import com.WellaRel.YuTang.ui.activities.ChangeStateReasonActivity;
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Me;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
        Memory.clear();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    /** 登录后打开主界面并点“我” */
    private MainActivity me(String account, String password) throws Exception {
        TestSupport.loggedIn(account, password);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        ((BottomNavigationBar) main.findViewById(R.id.navigation)).selectTab(3);
        TestSupport.waitFor(() -> main.findViewById(R.id.me_change_state) != null);
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.open(type, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // J6 切换状态：忙碌要写原因，服务器记下状态和原因；再切回在线
    @Test
    public void changesStateToBusyWithReasonAndBackToOnline() throws Exception {
        MainActivity main = me("kf01@demo", "123456");
        Account user = App.getInstance().getUser_2();
        TestSupport.waitFor(() -> {
            user.resetReasons();
            return !user.getReasons().isEmpty();
        });
        assertEquals("在线", text(main, R.id.me_state_title));
        main.findViewById(R.id.me_change_state).performClick();
        ChangeStateActivity states = next(main, ChangeStateActivity.class);
        RecyclerView list = states.findViewById(R.id.change_state_list);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ChangeStateReasonActivity reason = next(states, ChangeStateReasonActivity.class);
        Spinner reasons = reason.findViewById(R.id.logoff_reasons);
        TestSupport.waitFor(() -> reasons.getAdapter() != null);
        reasons.setSelection(reasons.getAdapter().getCount() - 1);
        TestSupport.waitFor(() -> reason.findViewById(R.id.logoff_edit).isEnabled());
        ((EditText) reason.findViewById(R.id.logoff_edit)).setText("外出午餐");
        reason.findViewById(R.id.logoff_button).performClick();
        TestSupport.waitFor(() -> "Busy".equals(Me.status(server.store, "U002", "android")));
        assertEquals("外出午餐", user(server, "kf01").get("StatusRemark").getAsString());
        TestSupport.waitFor(() -> "忙碌".equals(text(main, R.id.me_state_title)));

        main.findViewById(R.id.me_change_state).performClick();
        ChangeStateActivity again = next(main, ChangeStateActivity.class);
        RecyclerView list2 = again.findViewById(R.id.change_state_list);
        TestSupport.waitFor(() -> list2.findViewHolderForAdapterPosition(0) != null);
        list2.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> "OnLine".equals(Me.status(server.store, "U002", "android")));
        assertEquals("", user(server, "kf01").get("StatusRemark").getAsString());
        TestSupport.waitFor(() -> "在线".equals(text(main, R.id.me_state_title)));
    }

    // J7 PC 端：显示种子里 PC 端的状态，确认下线后显示离线，服务器上 PC 会话结束
    @Test
    public void showsThePcStateAndKicksItOff() throws Exception {
        MainActivity main = me("admin@demo", "admin123");
        TestSupport.waitFor(() -> "忙碌".equals(text(main, R.id.me_pc_state_title)));
        main.findViewById(R.id.me_pc).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "离线".equals(text(main, R.id.me_pc_state_title)));
        assertNull(Me.status(server.store, "U001", "PC"));
    }

    static com.google.gson.JsonObject user(Server server, String code) {
        for (com.google.gson.JsonElement e : server.store.list("Users")) {
            if (e.getAsJsonObject().get("UserCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }
}
