package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.widget.EditText;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
        Memory.clear();
    }

    // 断开这次登录的长连接，免得它的消息落进下一个测试
    @After
    public void tearDown() {
        AppState.cancel();
    }

    private LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return activity;
    }

    private static Intent started(LoginActivity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    // J1 手动登录：错误密码给出服务器的提示；正确密码进入主界面，长连接把排队中的会话送进 Memory（J5）
    @Test
    public void logsInAndReceivesTheConversationStream() throws Exception {
        LoginActivity wrong = login("kf01@demo", "wrong1");
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(wrong));

        LoginActivity right = login("kf01@demo", "123456");
        TestSupport.waitFor(() -> started(right) != null);
        assertEquals(MainActivity.class.getName(), started(right).getComponent().getClassName());
        assertEquals("U002@C001", SPUtils.get(right, "user", ""));
        TestSupport.waitFor(() -> Memory.waiting.size() == 2 && Memory.online.size() == 1);
        assertEquals("S104", Memory.receiving.get(0).getSessionID());
    }
}
