/*
 * Exercises the visitor screens for visitor oC004 under the kf01 login: showing and editing client
 * details, sending an appointment invitation, and a batch invitation with one result per
 * recipient. setUp deep-copies four server store lists after reset and before login; tearDown
 * empties each live list and refills it from its copy, so rows a test adds or edits are undone
 * while the server keeps the same list objects. Each test reaches a screen by clicking in the one
 * before, takes the queued intent with started() and opens it through TestSupport. Results are
 * checked both on screen and in the server store.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.ui.adapters.InvitePatchResultAdapter;
import com.WellaRel.YuTang.ui.fragments.ServiceSelectFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 访客信息、编辑访客、预约邀请、群邀请（kf01 的访客 oC004 吴先生）
@RunWith(RobolectricTestRunner.class)
public class ClientInfoActivityTest {
    /**
     * Store lists that are snapshotted and restored; saved is filled in this order, and tearDown
     * pairs each entry with its copy by index.
     */
    private static final String[] KEYS = {"Clients", "RecentContacts", "OrderInvents", "Conversations"};
    /**
     * JUnit 4 creates a new test instance for each test method, so this list starts empty every
     * time.
     */
    private final List<JsonArray> saved = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        // The copies are taken after reset() and before this test logs in, so they hold the lists
        // as they were before any screen in this test touched them.
        for (String key : KEYS) saved.add(TestSupport.server().store.list(key).deepCopy());
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.open(MainActivity.class, null);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
        // Memory.selectContacts is shared static state that the batch test fills; clearing it
        // keeps those contacts out of the next test.
        Memory.selectContacts.clear();
        for (int i = 0; i < KEYS.length; i++) {
            JsonArray rows = TestSupport.server().store.list(KEYS[i]);
            while (rows.size() > 0) rows.remove(0);
            rows.addAll(saved.get(i));
        }
    }

    // 访客信息显示种子资料；改备注和电话后保存并显示，格式不对的电话不提交
    @Test
    public void clientInfoIsShownAndEdited() throws Exception {
        ClientInfoActivity info = info();
        assertEquals("演示服务号", text(info, R.id.client_from));
        assertEquals("13900000004", text(info, R.id.client_tel));
        assertEquals("老客户", text(info, R.id.client_remark));
        assertEquals("李小青", text(info, R.id.client_under));

        // The phone row opens the edit screen, which starts with the current phone filled in.
        info.findViewById(R.id.client_tel_layout).performClick();
        ClientEditActivity edit = TestSupport.open(ClientEditActivity.class, started(info, ClientEditActivity.class));
        assertEquals("13900000004", ((EditText) edit.findViewById(R.id.client_edit_tel)).getText().toString());
        ((EditText) edit.findViewById(R.id.client_edit_remark)).setText("重要客户");
        ((EditText) edit.findViewById(R.id.client_edit_tel)).setText("12345");
        // The first save carries a five-digit phone and must be refused; since no condition can be
        // waited on, the test sleeps, then drains the main looper.
        edit.findViewById(R.id.client_edit_done).performClick();
        Thread.sleep(500);
        idle();
        // The stored remark is unchanged, which shows that nothing was submitted, not just that
        // the phone was left out.
        assertEquals("老客户", client("oC004").get("Remark").getAsString());

        ((EditText) edit.findViewById(R.id.client_edit_tel)).setText("13911112222");
        // Same screen, now with a valid phone: the remark typed before the refused save is still
        // in its field and goes out with this save.
        edit.findViewById(R.id.client_edit_done).performClick();
        TestSupport.waitFor(() -> "13911112222".equals(client("oC004").get("Phone").getAsString()));
        assertEquals("重要客户", client("oC004").get("Remark").getAsString());
        // The info screen underneath must refresh both rows without being reopened.
        TestSupport.waitFor(() -> "重要客户".equals(text(info, R.id.client_remark)) && "13911112222".equals(text(info, R.id.client_tel)));
    }

    // 预约邀请：写消息、选时间和接待客服、填备注，预约送到服务端
    @Test
    public void appointmentReachesTheServer() throws Exception {
        ClientInfoActivity info = info();
        info.findViewById(R.id.client_subscribe).performClick();
        SubscribeActivity compose = TestSupport.open(SubscribeActivity.class, started(info, SubscribeActivity.class));
        ((EditText) compose.findViewById(R.id.content)).setText("明天上午给您回电");
        compose.findViewById(R.id.go).performClick();
        SubscribeSureActivity sure = TestSupport.open(SubscribeSureActivity.class, started(compose, SubscribeSureActivity.class));
        assertEquals("明天上午给您回电", text(sure, R.id.content));

        sure.findViewById(R.id.selectTime).performClick();
        // Tomorrow is worked out from the current clock, so the booking is in the future whenever
        // the test runs; Calendar months count from zero, which matches what updateDate expects.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // getLatestDialog returns the dialog shown most recently, so the date picker must be the
        // newest dialog at this point.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's positive handler run and open the time picker, which the
        // next line fetches as the latest dialog.
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only 10:30 is checked, because the date part of the label depends on the day the test
        // runs.
        assertTrue(text(sure, R.id.end_time).contains("10:30"));

        // The receiving-agent field is filled asynchronously; waiting for its first value keeps
        // the later change from racing that fill.
        TestSupport.waitFor(() -> "李小青".equals(text(sure, R.id.username)));
        sure.findViewById(R.id.selectService).performClick();
        idle();
        // The picker is a fragment tagged service_select; the idle() above lets its transaction
        // finish before the lookup.
        ServiceSelectFragment select = (ServiceSelectFragment) sure.getSupportFragmentManager().findFragmentByTag("service_select");
        ListView list = select.getView().findViewById(R.id.search_list);
        // Items are matched by user name, and performItemClick needs a row view, so one is built
        // from the adapter for that position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("赵小明".equals(((Friend) list.getAdapter().getItem(i)).getUserName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        idle();
        assertEquals("赵小明", text(sure, R.id.username));
        ((EditText) sure.findViewById(R.id.desc)).setText("客户约好明天");
        sure.findViewById(R.id.done).performClick();

        // orders is the live store list, so waitFor sees its new size on each poll.
        JsonArray orders = TestSupport.server().store.list("OrderInvents");
        TestSupport.waitFor(() -> orders.size() == 1);
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("oC004", order.get("clientID").getAsString());
        // U003 is the server ID of the agent picked in the service list.
        assertEquals("U003", order.get("userID").getAsString());
        assertEquals("明天上午给您回电", order.get("content").getAsString());
        assertEquals("客户约好明天", order.get("remark").getAsString());
        // Only the chosen time is checked in callTime, since its date depends on the day the test
        // runs.
        assertTrue(order.get("callTime").getAsString().contains("10:30"));
    }

    // 群发邀请，每人一条结果：正在会话中的吴先生被拒，另外三位新访客各收到文字里 [访客名称] 换成自己名字的邀请
    @Test
    public void batchInviteShowsAResultForEach() throws Exception {
        String[] names = {"许先生", "邓女士", "彭同学"};
        // oC004 is added first, so its refusal fills the first result row.
        Memory.selectContacts.add(contact("oC004", "wx_demo_fw", "吴先生"));
        for (int i = 0; i < names.length; i++) {
            // 自己加的访客（tearDown 还原 Clients），别的测试不会先邀请他们
            JsonObject client = client("oC006").deepCopy();
            // Copies of seeded client oC006 get IDs oC090 to oC092 and new nicknames; the Clients
            // restore in tearDown removes them again.
            client.addProperty("ClientID", "oC09" + i);
            client.addProperty("NickName", names[i]);
            TestSupport.server().store.list("Clients").add(client);
            Memory.selectContacts.add(contact("oC09" + i, "wx_demo_fw", names[i]));
        }
        // The next button's label counts four selected contacts, and waiting for it makes sure all
        // of them were taken in before moving on.
        InvitePatchActivity patch = TestSupport.open(InvitePatchActivity.class, new Intent().putExtra("from", "contact"));
        TestSupport.waitFor(() -> "下一步(4)".equals(text(patch, R.id.next_text)));
        patch.findViewById(R.id.next).performClick();
        InvitePatchSendActivity send = TestSupport.open(InvitePatchSendActivity.class, started(patch, InvitePatchSendActivity.class));
        ((EditText) send.findViewById(R.id.content)).setText("您好，");
        // name_button appends the visitor-name placeholder to the text, and the check at the end
        // shows it replaced with each recipient's name.
        send.findViewById(R.id.name_button).performClick();
        assertEquals("您好，[访客名称]", ((EditText) send.findViewById(R.id.content)).getText().toString());
        idle();
        send.findViewById(R.id.go).performClick();
        InvitePatchResultActivity result = TestSupport.open(InvitePatchResultActivity.class, started(send, InvitePatchResultActivity.class));

        // 结果页每人一行：名字和发送结果
        RecyclerView list = result.findViewById(R.id.list);
        // Both the adapter count and the attached child count must reach 4, because the rows are
        // read from child views.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            android.view.View row = list.getChildAt(i);
            // Each row becomes name:result, so a single list comparison checks the texts and the
            // row order.
            rows.add(((TextView) row.findViewById(R.id.message_item_title)).getText() + ":" + ((TextView) row.findViewById(R.id.result)).getText());
        }
        assertEquals(java.util.Arrays.asList("吴先生:发送失败", "许先生:发送成功", "邓女士:发送成功", "彭同学:发送成功"), rows);
        List<String> texts = new ArrayList<>();
        // Collects the text of every message in every stored conversation; Content values that are
        // not JSON primitives are skipped, because Gson's getAsString throws on objects and
        // arrays.
        for (JsonElement c : TestSupport.server().store.list("Conversations")) {
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("MessageList")) {
                if (m.getAsJsonObject().get("Content").isJsonPrimitive()) texts.add(m.getAsJsonObject().get("Content").getAsString());
            }
        }
        for (String name : names) assertTrue(texts.contains("您好，" + name));
        // The refused visitor must not receive a personalised message.
        assertTrue(!texts.contains("您好，吴先生"));
    }

    /** 界面打开的下一个 type 界面（跳过权限请求） */
    private static Intent started(android.app.Activity activity, Class<?> type) {
        // Each intent that does not match is removed from the queue as it is read; the method
        // throws when none matches.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /**
     * Builds a selected contact whose ID and ClientID are both set to the visitor ID.
     */
    private static Contacts contact(String id, String appID, String name) {
        Contacts c = new Contacts();
        c.setID(id);
        c.setClientID(id);
        c.setAppID(appID);
        c.setName(name);
        return c;
    }

    private static ClientInfoActivity info() throws Exception {
        ClientInfoActivity info = TestSupport.open(ClientInfoActivity.class, new Intent()
                .putExtra("appID", "wx_demo_fw").putExtra("clientID", "oC004"));
        // A filled name row shows the client data has arrived before the caller reads other rows.
        TestSupport.waitFor(() -> "吴先生".equals(text(info, R.id.client_name)));
        return info;
    }

    /**
     * Throws if the id does not resolve to a TextView on that screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject client(String id) throws Exception {
        // Returns the live store row, so each call sees the latest changes the server has made.
        return TestSupport.found(TestSupport.server().store.find("Clients", "ClientID", id), id);
    }

    private static void idle() {
        // Runs the tasks already queued on Robolectric's main looper; used after clicks that post
        // work with no condition to wait on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
