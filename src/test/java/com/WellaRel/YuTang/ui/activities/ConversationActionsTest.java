/*
 * Tests the conversation actions of agent kf01 on session WXS104 with visitor oC004: transfer to a
 * colleague, return to the queue, close with a reason, save a remark, and set tags on the
 * conversation and the client. setUp snapshots three store lists, waits until Memory lists oC004
 * as received, opens MainActivity and polls until the user's reasons and tag groups are loaded;
 * tearDown closes any colleague socket and restores the lists in place. reason() drives the reason
 * screens, pick() the tag screens, and conversation() and client() read rows from the server
 * store. The transfer test also logs in a second agent over HTTP and a WebSocket to capture the
 * frames that agent receives.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.ui.fragments.ServiceSelectFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 会话操作：转接、退回、关闭、备注、标签（kf01 接待中的 WXS104，访客 oC004）
@RunWith(RobolectricTestRunner.class)
public class ConversationActionsTest {
    /**
     * Store lists restored after each test; tearDown pairs them with saved by index.
     */
    private static final String[] KEYS = {"Conversations", "Clients", "RecentContacts"};
    private final List<JsonArray> saved = new ArrayList<>();
    /**
     * Socket of the second agent opened by online(); it stays null in tests that don't call it, so
     * tearDown checks for null before closing.
     */
    private WebSocket colleague;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        for (String key : KEYS) saved.add(TestSupport.server().store.list(key).deepCopy());
        TestSupport.loggedIn("kf01@demo", "123456");
        // Every test acts on this session, so it must be in the received list before any action
        // screen opens.
        TestSupport.waitFor(() -> Memory.hasReceiving("oC004"));
        // 主界面打开后 App 载入理由和标签组
        TestSupport.open(MainActivity.class, null);
        Account user = App.getInstance().getUser_2();
        // The reset methods run on every poll before the getters; the wait ends only when both
        // getters return non-empty lists.
        TestSupport.waitFor(() -> {
            user.resetReasons();
            user.resetTagGroups();
            return !user.getReasons().isEmpty() && !user.getTagGroups().isEmpty();
        });
    }

    @After
    public void tearDown() throws Exception {
        // Code 1000 is the normal closure code for a WebSocket.
        if (colleague != null) colleague.close(1000, null);
        TestSupport.close();
        for (int i = 0; i < KEYS.length; i++) {
            JsonArray rows = TestSupport.server().store.list(KEYS[i]);
            while (rows.size() > 0) rows.remove(0);
            rows.addAll(saved.get(i));
        }
    }

    // 选一位在线同事和理由转接，会话离开我的列表，同事经长连接收到它
    @Test
    public void transferReachesTheColleague() throws Exception {
        // The colleague connects before the transfer, so the notification arrives on a socket that
        // is already open.
        List<String> frames = online("kf02", "123456");
        Intent intent = new Intent().putExtra("type", "TransformSession");
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", Memory.findConversation("oC004"));
        intent.putExtra("bundle", bundle);
        TransferActivity activity = TestSupport.open(TransferActivity.class, intent);
        // friends is read straight from the activity; the wait makes sure the colleague list has
        // loaded before the picker opens.
        TestSupport.waitFor(() -> activity.friends != null && !activity.friends.isEmpty());
        activity.findViewById(R.id.transfer_username_layout).performClick();
        idle();
        ServiceSelectFragment select = (ServiceSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("service_select");
        ListView list = select.getView().findViewById(R.id.search_list);
        // Position 0 is taken without matching a name; the assertion below checks that it is the
        // expected agent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals("赵小明", ((TextView) activity.findViewById(R.id.transfer_username)).getText().toString());
        reason(activity, "专业问题");
        activity.findViewById(R.id.logoff_button).performClick();

        // c is the live store row, so the later waits see server updates without a new lookup.
        JsonObject c = conversation("WXS104");
        TestSupport.waitFor(() -> "U003".equals(c.get("UserID").getAsString()));
        assertEquals("TransferSession", c.get("SessionStatus").getAsString());
        TestSupport.waitFor(() -> !Memory.hasReceiving("oC004"));
        // frames is appended on OkHttp's listener thread, so reading it takes the same lock; the
        // frame must carry the session ID and the reason text, which differs from the spinner
        // title chosen.
        TestSupport.waitFor(() -> {
            synchronized (frames) {
                for (String f : frames) if (f.contains("WXS104") && f.contains("转给更专业的同事处理")) return true;
            }
            return false;
        });
    }

    // 不选理由、不写原因时不提交；写了原因后会话退回排队
    @Test
    public void backReturnsTheConversationToWaiting() throws Exception {
        BackSessionReasonActivity activity = TestSupport.open(BackSessionReasonActivity.class, new Intent()
                .putExtra("type", "BackSession").putExtra("sessionID", "WXS104"));
        // A custom reason with an empty text box must not submit; with nothing to wait for, the
        // test sleeps and idles, then checks that the session still belongs to U002.
        reason(activity, "自定义理由");
        activity.findViewById(R.id.logoff_button).performClick();
        Thread.sleep(500);
        idle();
        assertEquals("U002", conversation("WXS104").get("UserID").getAsString());

        ((EditText) activity.findViewById(R.id.logoff_edit)).setText("稍后再联系");
        activity.findViewById(R.id.logoff_button).performClick();
        // An empty UserID means the session is no longer assigned; locally it must then sit in
        // Memory.waiting and be absent from the received list.
        TestSupport.waitFor(() -> conversation("WXS104").get("UserID").getAsString().isEmpty());
        TestSupport.waitFor(() -> Memory.waiting.contains(Memory.findConversation("oC004")));
        assertTrue(!Memory.hasReceiving("oC004"));
    }

    // 带理由关闭，服务端会话已关闭，我的列表里没有了
    @Test
    public void closeEndsTheConversation() throws Exception {
        CloseSessionReasonActivity activity = TestSupport.open(CloseSessionReasonActivity.class, new Intent()
                .putExtra("type", "CloseSession").putExtra("sessionID", "WXS104"));
        // The chosen spinner title and the stored CloseReason differ, as the assertion below
        // shows.
        reason(activity, "问题已解决");
        activity.findViewById(R.id.logoff_button).performClick();
        JsonObject c = conversation("WXS104");
        TestSupport.waitFor(() -> "UserCloseSession".equals(c.get("SessionStatus").getAsString()));
        assertEquals("客户问题已解决", c.get("CloseReason").getAsString());
        // findConversation returns null once the closed session has been dropped locally.
        TestSupport.waitFor(() -> Memory.findConversation("oC004") == null);
    }

    // 备注保存到服务端，再打开时显示新备注
    @Test
    public void remarkIsSavedAndShownAgain() throws Exception {
        // The remark field opens with the seeded value taken from the local conversation that
        // edit() wraps.
        ConversationEditActivity activity = TestSupport.open(ConversationEditActivity.class, edit());
        EditText desc = activity.findViewById(R.id.conversation_edit_desc);
        assertEquals("老客户", desc.getText().toString());
        desc.setText("下周回访");
        activity.findViewById(R.id.client_edit_done).performClick();
        TestSupport.waitFor(() -> "下周回访".equals(conversation("WXS104").get("SessionRemark").getAsString()));
        TestSupport.waitFor(() -> "下周回访".equals(Memory.findConversation("oC004").getSessionRemark()));
        // A fresh edit() intent wraps the local conversation again, so the new remark must have
        // reached Memory as well.
        ConversationEditActivity again = TestSupport.open(ConversationEditActivity.class, edit());
        assertEquals("下周回访", ((EditText) again.findViewById(R.id.conversation_edit_desc)).getText().toString());
    }

    // 给会话和访客各选两个标签并保存，服务端存下，会话详情和访客信息页显示
    @Test
    public void tagsAreSetOnConversationAndClient() throws Exception {
        TagsActivity tags = TestSupport.open(TagsActivity.class, new Intent().putExtra("type", "conversation")
                .putExtra("sessionID", "WXS104").putExtra("tags", ""));
        pick(tags, "VIP", "数码");
        // Picked tags are stored as comma-joined IDs; the two titles chosen map to T01 and T03.
        TestSupport.waitFor(() -> "T01,T03".equals(conversation("WXS104").get("SessionTagID").getAsString()));
        TestSupport.waitFor(() -> "T01,T03".equals(Memory.findConversation("oC004").getSessionTagID()));
        assertEquals(2, Memory.findConversation("oC004").getTags().size());
        ChatActivity chat = TestSupport.open(ChatActivity.class, edit());
        // The chat header joins tag titles with a full-width comma.
        assertEquals("VIP，数码", ((TextView) chat.findViewById(R.id.tag_content)).getText().toString());

        ClientInfoActivity info = TestSupport.open(ClientInfoActivity.class, new Intent()
                .putExtra("appID", "wx_demo_fw").putExtra("clientID", "oC004"));
        TestSupport.waitFor(() -> "吴先生".equals(((TextView) info.findViewById(R.id.client_name)).getText().toString()));
        info.findViewById(R.id.client_tags_layout).performClick();
        // The client tags screen is opened from whatever intent the row click started.
        Intent next = shadowOf(info).getNextStartedActivity();
        TagsActivity clientTags = TestSupport.open(TagsActivity.class, next);
        pick(clientTags, "普通", "服饰");
        TestSupport.waitFor(() -> "普通，服饰".equals(((TextView) info.findViewById(R.id.client_tags)).getText().toString()));
        // On the client, tags are stored as an array of objects with an ID, not as the session's
        // string; T02 comes first.
        JsonArray stored = client("oC004").getAsJsonArray("Tags");
        assertEquals(2, stored.size());
        assertEquals("T02", stored.get(0).getAsJsonObject().get("ID").getAsString());
    }

    /**
     * Wraps the current local Conversation for oC004 in a Bundle under the extra bundle; both the
     * remark screen and the chat screen take this shape.
     */
    private static Intent edit() {
        Bundle bundle = new Bundle();
        Conversation c = Memory.findConversation("oC004");
        bundle.putSerializable("conversation", c);
        return new Intent().putExtra("bundle", bundle);
    }

    /** 在标签表里点两个标签，再点保存 */
    private static void pick(TagsActivity activity, String... titles) throws Exception {
        RecyclerView list = activity.findViewById(R.id.tags);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        for (String title : titles) {
            // The list is measured and laid out at 1080×1920 before each lookup, so rows created
            // or changed by the previous click are attached as children that find() can reach.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            find(list, title).performClick();
            idle();
        }
        // Save is fired through the options menu item, the same way a toolbar tap would trigger
        // it.
        shadowOf(activity).clickMenuItem(R.id.action_save);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, descending
     * into nested groups; it returns null when none matches, and a caller that then clicks gets a
     * NullPointerException.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup) {
                View found = find((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 等理由列表载入，选中标题为 title 的一项 */
    private static void reason(ReasonBaseActivity activity, String title) throws Exception {
        Spinner spinner = activity.findViewById(R.id.logoff_reasons);
        // Both the adapter and the listener must exist, so the test can call the listener itself
        // right after setSelection instead of depending on when the spinner would deliver the
        // event.
        TestSupport.waitFor(() -> spinner.getAdapter() != null && spinner.getOnItemSelectedListener() != null);
        for (int i = 0; i < spinner.getCount(); i++) {
            // title.equals(item) holds only when the item is a String equal to the title, so the
            // spinner items must be the title strings themselves.
            if (title.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                return;
            }
        }
        throw new AssertionError("no reason " + title);
    }

    private static JsonObject conversation(String id) throws Exception {
        return TestSupport.found(TestSupport.server().store.find("Conversations", "ID", id), id);
    }

    private static JsonObject client(String id) throws Exception {
        return TestSupport.found(TestSupport.server().store.find("Clients", "ClientID", id), id);
    }

    /** 同事在电脑端登录并连上长连接；返回他收到的帧 */
    private List<String> online(String user, String password) throws Exception {
        // Logs the colleague in over HTTP as a pc client against the test server's HTTP port and
        // reads the token from Token.Token in the JSON reply.
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + TestSupport.server().getHttpPort() + "/";
        String body = "{\"CompanyCode\":\"demo\",\"UserCode\":\"" + user + "\",\"Password\":\"" + password + "\",\"UserOnlineStatus\":\"OnLine\",\"AppName\":\"pc\",\"Mac\":\"\"}";
        String token;
        // try-with-resources closes the response once the body has been read.
        try (Response r = http.newCall(new Request.Builder().url(base + "api/login/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            token = TestSupport.<JsonObject>json(r.body().string(), JsonObject.class).getAsJsonObject("Token").get("Token").getAsString();
        }
        List<String> frames = new ArrayList<>();
        // The token goes out as the session cookie on the WebSocket handshake to the test server's
        // socket port.
        colleague = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + TestSupport.server().getSocketPort() + "/")
                .header("Cookie", "ASP.NET_SessionId=" + token).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // onMessage runs on OkHttp's thread, so appends take the lock on frames that the
                // test's reads also take.
                synchronized (frames) {
                    frames.add(text);
                }
            }
        });
        // The method returns only after the first frame arrives, which shows the socket is
        // connected and already receiving.
        TestSupport.waitFor(() -> {
            synchronized (frames) {
                return !frames.isEmpty();
            }
        });
        return frames;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, for clicks that post work with no
        // condition to wait on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
