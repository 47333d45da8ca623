/*
 * Robolectric test that logs in a customer-service account, opens MainActivity and checks three
 * things: the home screen's company name and counts, the reference data copied onto the account
 * object from getUser_2, and that the user-management button is refused. Each test is set up with
 * TestSupport.server() and TestSupport.reset() and ends with TestSupport.close(), so the server
 * store and Memory start fresh every time.
 */
package com.WellaRel.YuTang.ui.activities;

import android.widget.TextView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 登录后主界面停在首页：公司名和排队、在线、接待中的数目；参考数据存进本地库
    @Test
    public void opensOnHomeAndLoadsReferenceData() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        // Waiting for two queued visitors before the activity opens means the waiting count shown
        // later has data behind it. The waitFor on the label below still allows for the view
        // updating late.
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        assertEquals("演示科技有限公司", ((TextView) main.findViewById(R.id.home_company_name)).getText().toString());
        TestSupport.waitFor(() -> "2".equals(((TextView) main.findViewById(R.id.home_waiting_num)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.home_online_num)).getText().toString());

        Account user = App.getInstance().getUser_2();
        // The reset calls sit inside the polled condition, so each poll rereads filters and
        // duties. A single read taken before the background load ends would compare stale lists
        // forever.
        TestSupport.waitFor(() -> {
            user.resetDefaultFilters();
            user.getCompany().resetDuties();
            return user.getDefaultFilters().size() == server().store.list("DefaultFilters").size() && !user.getCompany().getDuties().isEmpty();
        });
        // Tag groups and reasons are reread once, after the wait, and compared with the server
        // store lists by size only.
        user.resetTagGroups();
        user.resetReasons();
        assertEquals(Memory.wxInfos.size(), user.getWxInfos().size());
        assertEquals(2, Memory.wxInfos.size());
        assertEquals(server().store.list("TagGroups").size(), user.getTagGroups().size());
        assertEquals(server().store.list("Reasons").size(), user.getReasons().size());

        // 首页的人员管理只给管理员：客服点了只提示，不打开
        TestSupport.drain(main);
        main.findViewById(R.id.home_user_manage).performClick();
        assertEquals("非管理员，无权限操作。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Shorthand for TestSupport.server(). The waitFor lambda above calls it, so it declares throws
     * Exception.
     */
    private static server.Server server() throws Exception {
        return TestSupport.server();
    }
}
