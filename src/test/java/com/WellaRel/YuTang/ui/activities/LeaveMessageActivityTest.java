/*
 * One Robolectric test of the leave-message feature. After kf01 logs in, Memory is expected to
 * hold one leave message, and the contacts page shows that count in leave_num. Clicking
 * leave_layout opens LeaveMessageActivity, whose list must show exactly one visitor title, read
 * through FilterActivityTest.names.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 留言：联系人页显示来过消息而没人回复的访客数，点开列出这些访客
    @Test
    public void listsVisitorsWhoWroteWithNoAnswer() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        // Memory fills before MainActivity opens, so the counter can be read right after one
        // looper pass.
        TestSupport.waitFor(() -> Memory.getLeaveMessage().size() == 1);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        main.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) main.findViewById(R.id.leave_num)).getText().toString());

        main.findViewById(R.id.leave_layout).performClick();
        // The click only records an intent, which is opened here.
        LeaveMessageActivity activity = TestSupport.open(LeaveMessageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.leave_messages_list);
        // Waits until the single row is laid out, since names() reads attached children only.
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("孙阿姨"), FilterActivityTest.names(list));
    }
}
