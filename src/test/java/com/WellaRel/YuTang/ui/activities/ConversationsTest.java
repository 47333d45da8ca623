/*
 * Robolectric tests that run the customer-service app against the TestSupport server and check
 * that the home counters, the waiting, online and receiving lists in Memory, and the colleague
 * tabs follow the server's store. setUp snapshots the Conversations and RecentContacts lists. Each
 * test logs in through main() and changes the store either directly or with HTTP calls made by
 * call(). tearDown writes the snapshot back so later tests start from the seed data. Every store
 * access here holds the store's monitor, and most checks poll with TestSupport.waitFor because
 * updates reach the app asynchronously over the long-lived connection.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.ui.fragments.MyMessageFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.Conversations;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    /**
     * The server returned by TestSupport.server(); its store is the data the app reads.
     */
    private Server server;
    /**
     * Holds deep copies of the two lists taken before each test, keyed by list name so tearDown
     * can loop over the keys.
     */
    private JsonObject seed;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
        synchronized (server.store) {
            seed = new JsonObject();
            // deepCopy is required: a plain reference would point at the live array, which the
            // clearing loop in tearDown empties before re-adding from the seed.
            seed.add("Conversations", server.store.list("Conversations").deepCopy());
            seed.add("RecentContacts", server.store.list("RecentContacts").deepCopy());
        }
    }

    // 会话和最近联系人还原成种子，别的测试照旧
    @After
    public void tearDown() throws Exception {
        TestSupport.close();
        synchronized (server.store) {
            for (String key : seed.keySet()) {
                // The live array is emptied and refilled in place rather than swapped for a new
                // one, so whatever list() hands out keeps showing the restored items.
                JsonArray list = server.store.list(key);
                while (list.size() > 0) list.remove(0);
                list.addAll(seed.getAsJsonArray(key));
            }
        }
    }

    /**
     * Returns a detached copy of the conversation whose ID field matches, so assertions read a
     * fixed snapshot after the lock is released.
     */
    private JsonObject conversation(String id) {
        synchronized (server.store) {
            return server.store.find("Conversations", "ID", id).deepCopy();
        }
    }

    /**
     * The view must be a TextView. A missing id gives null, and getText then throws
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Linear scan by ID that returns false on an empty list. id must be non-null because equals is
     * called on it.
     */
    private static boolean has(java.util.List<Conversation> list, String id) {
        for (Conversation c : list) if (id.equals(c.getID())) return true;
        return false;
    }

    /**
     * Sets up the logged-in account through TestSupport first, so MainActivity opens on an
     * existing session instead of the login form.
     */
    private MainActivity main(String account, String password) throws Exception {
        TestSupport.loggedIn(account, password);
        return TestSupport.open(MainActivity.class, null);
    }

    /** 另一个客服（如在电脑上）调接口：登录拿令牌，再带 Cookie 发请求 */
    private JsonObject call(String token, String path, String body) throws Exception {
        // Builds a POST to the local server's HTTP port. The token travels as the
        // ASP.NET_SessionId cookie and is left out when token is null.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) c.setRequestProperty("Cookie", "ASP.NET_SessionId=" + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        // The \A delimiter makes next() return the whole response as one token, which must parse
        // as a single JSON object. An empty body makes next() throw NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    // 首页数目来自长连接，新访客进来时跟着变
    @Test
    public void homeCountsFollowTheStream() throws Exception {
        MainActivity main = main("kf01@demo", "123456");
        View home = main.findViewById(R.id.home_waiting).getRootView();
        // Waits for two waiting and one receiving; the online count is read only after the stream
        // has filled these in.
        TestSupport.waitFor(() -> "2".equals(text(home, R.id.home_waiting_num)) && "1".equals(text(home, R.id.home_receiving_num)));
        assertEquals("1", text(home, R.id.home_online_num));

        synchronized (server.store) {
            // Writes a new message from client oC006 straight into the store. The app must learn
            // of it only through the stream, which moves the waiting count from 2 to 3.
            Conversations.receive(server.store, "oC006", "请问还有货吗？");
        }
        TestSupport.waitFor(() -> "3".equals(text(home, R.id.home_waiting_num)));
        // The new waiting conversation is expected first in the list.
        assertEquals("孙阿姨", Memory.waiting.get(0).getClientName());
    }

    // 等待列表列出排队的访客；接待一个后它进了“我的会话”，首页数目跟着变
    @Test
    public void acceptsAWaitingVisitor() throws Exception {
        MainActivity main = main("kf01@demo", "123456");
        // The waiting list must already hold both entries before the click, otherwise the opened
        // screen would have nothing to show.
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
        main.findViewById(R.id.home_waiting).performClick();
        // The click only records an intent; the test opens that intent itself through
        // TestSupport.open.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingMessageActivity.class.getName(), started.getComponent().getClassName());
        WaitingMessageActivity waiting = TestSupport.open(WaitingMessageActivity.class, started);
        ListView list = waiting.findViewById(R.id.message_me_messages_list);
        // populateItems lays out the rows so they can be searched by their text.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(shadowOf(list).findItemContainingText("林女士"));
        // In this list the row's history_item_delete view acts as the accept button. Accepting
        // this visitor is expected to assign WXS101.
        shadowOf(list).findItemContainingText("陈先生").findViewById(R.id.history_item_delete).performClick();

        TestSupport.waitFor(() -> has(Memory.receiving, "WXS101"));
        // U002 is kf01's user, so ownership moved to the logged-in agent.
        assertEquals("U002", conversation("WXS101").get("UserID").getAsString());
        assertTrue(waiting.isFinishing());
        View home = main.findViewById(R.id.home_waiting).getRootView();
        // Counters traced: waiting 2 − 1 = 1 and receiving 1 + 1 = 2.
        TestSupport.waitFor(() -> "1".equals(text(home, R.id.home_waiting_num)) && "2".equals(text(home, R.id.home_receiving_num)));
        ListView mine = main.findViewById(R.id.message_me_list);
        assertEquals(2, mine.getAdapter().getCount());
    }

    // 邀请在线访客：会话记到我名下，仍在等访客回复
    @Test
    public void invitesAnOnlineVisitor() throws Exception {
        main("kf01@demo", "123456");
        TestSupport.waitFor(() -> Memory.online.size() == 1);
        OnlineMessageActivity online = TestSupport.open(OnlineMessageActivity.class, null);
        ListView list = online.findViewById(R.id.message_me_messages_list);
        shadowOf(list).populateItems();
        // The same row button in the online list sends the invitation.
        shadowOf(list).findItemContainingText("周同学").findViewById(R.id.history_item_delete).performClick();

        TestSupport.waitFor(() -> Memory.online.size() == 1 && "U002".equals(Memory.online.get(0).getUserID()));
        JsonObject s103 = conversation("WXS103");
        assertEquals("U002", s103.get("UserID").getAsString());
        // Ownership changes but the status stays OnlyAccess, unlike the accepted transfer below,
        // which ends as NormalSession.
        assertEquals("OnlyAccess", s103.get("SessionStatus").getAsString());
    }

    // 同事转给我的会话弹出接受/拒绝：拒绝后回到同事，再转来时接受就归我
    @Test
    public void transferredConversationAsksToAcceptOrRefuse() throws Exception {
        main("kf01@demo", "123456");
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
        // The admin token comes from a separate server-side login and is sent as the cookie by
        // call().
        String admin = TestSupport.loginOnServer("admin", "admin123");

        // Hands WXS105 to U002, the logged-in kf01, which should raise the accept/refuse dialog.
        call(admin, "api/Conversation/Transfer", "{\"sessionID\":\"WXS105\",\"reason\":\"专业问题\",\"targetID\":\"U002\"}");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("郑女士"));
        // The negative button refuses: owner returns to U001, status NormalSession, and the
        // session stays out of Memory.receiving.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "U001".equals(conversation("WXS105").get("UserID").getAsString()));
        assertEquals("NormalSession", conversation("WXS105").get("SessionStatus").getAsString());
        assertFalse(has(Memory.receiving, "WXS105"));

        // Clears the shadow's latest dialog so the next wait can only match the dialog raised by
        // the second transfer.
        ShadowAlertDialog.reset();
        call(admin, "api/Conversation/Transfer", "{\"sessionID\":\"WXS105\",\"reason\":\"专业问题\",\"targetID\":\"U002\"}");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button accepts: WXS105 joins receiving and is owned by U002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> has(Memory.receiving, "WXS105"));
        assertEquals("U002", conversation("WXS105").get("UserID").getAsString());
        assertEquals("NormalSession", conversation("WXS105").get("SessionStatus").getAsString());
    }

    // 我的会话页：最近联系人可以删除，重新登录后也不再出现
    @Test
    public void deletesARecentContact() throws Exception {
        MainActivity main = main("kf01@demo", "123456");
        RecyclerView newly = main.findViewById(R.id.message_me_newly);
        // Both Memory and the adapter must reach 2, since the RecyclerView updates after Memory
        // does.
        TestSupport.waitFor(() -> Memory.getNewly().size() == 2 && newly.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.home_receiving).performClick();
        // A holder at position 1 means both rows are laid out.
        TestSupport.waitFor(() -> newly.findViewHolderForAdapterPosition(1) != null);
        // The order of the two contacts is not fixed, so the row for oC006 is found from Memory.
        // For example, if entry 0 is oC004 then at = 1.
        int at = Memory.getNewly().get(0).getID().equals("oC006") ? 0 : 1;
        // The long click picks the context-menu target; the menu is never shown, so the delete
        // selection is sent straight to the fragment below.
        newly.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        // 长按后弹出的菜单里点“删除”
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof MyMessageFragment) child.onContextItemSelected(new RoboMenuItem(R.id.action_delete));
            }
        }

        TestSupport.waitFor(() -> newly.getAdapter().getItemCount() == 1);
        assertEquals("oC004", Memory.getNewly().get(0).getID());
        // Drains main, closes every activity and cancels AppState so the LoginActivity below
        // starts like a fresh launch.
        TestSupport.drain(main);
        TestSupport.closeAll();
        AppState.cancel();
        // 再次打开应用：保存的账号自行登录，长连接重新送来最近联系人
        LoginActivity again = TestSupport.open(LoginActivity.class, null);
        // Auto-login shows up as LoginActivity starting its next activity. After that the stream
        // must send the lists again.
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        TestSupport.waitFor(() -> Memory.waiting.size() == 2);
        // A single recent contact after logging in again shows the deletion was kept by the
        // server, not only in Memory.
        TestSupport.waitFor(() -> Memory.getNewly().size() == 1);
        assertEquals("oC004", Memory.getNewly().get(0).getID());
    }

    // 有查看同事权限的看到同事页签，点开同事看到他的会话
    @Test
    public void seesColleaguesConversations() throws Exception {
        MainActivity admin = main("admin@demo", "admin123");
        TabLayout tabs = admin.findViewById(R.id.tabs);
        // The admin sees three tabs; the third is the colleagues tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("同事访客", tabs.getTabAt(2).getText().toString());
        // Waits for WXS104 to reach Memory.all before opening the colleague screen.
        TestSupport.waitFor(() -> has(Memory.all, "WXS104"));
        assertNotNull(shadowOf(colleague(admin, "李小青")).findItemContainingText("吴先生"));
    }

    // 有查看同事权限的普通客服看到好友赵小明正在接待的会话
    @Test
    public void seesTheConversationsOfAFriend() throws Exception {
        MainActivity kf01 = main("kf01@demo", "123456");
        TestSupport.waitFor(() -> has(Memory.all, "WXS106"));
        ListView colleagues = kf01.findViewById(R.id.message_other_list);
        shadowOf(colleagues).populateItems();
        // The friend's row total must read exactly "/1".
        assertEquals("/1", text(shadowOf(colleagues).findItemContainingText("赵小明"), R.id.other_total));
        assertNotNull(shadowOf(colleague(kf01, "赵小明")).findItemContainingText("黄先生"));
    }

    /** 同事页签里点 name 那一行，返回打开的同事会话页里的会话列表 */
    private static ListView colleague(MainActivity main, String name) throws Exception {
        // Clicks the colleague row whose text contains name, checks that the click started
        // OtherMessageActivity, opens it and returns its laid-out conversation list.
        ListView colleagues = main.findViewById(R.id.message_other_list);
        shadowOf(colleagues).populateItems();
        shadowOf(colleagues).performItemClick(shadowOf(colleagues).findIndexOfItemContainingText(name));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherMessageActivity.class.getName(), started.getComponent().getClassName());
        ListView list = TestSupport.open(OtherMessageActivity.class, started).findViewById(R.id.message_me_messages_list);
        shadowOf(list).populateItems();
        return list;
    }

    // 没有查看同事权限的只有自己的页签
    @Test
    public void noColleaguesTabsWithoutTheRight() throws Exception {
        MainActivity intern = main("kf03@demo", "123456");
        // kf03 lacks the right to view colleagues, so only one tab is built.
        assertEquals(1, ((TabLayout) intern.findViewById(R.id.tabs)).getTabCount());
    }
}
