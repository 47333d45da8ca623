/*
 * Robolectric tests that drive ChatActivity against the in-process server from TestSupport,
 * checking both the on-screen ChatAdapterV2 rows and the JSON the server stored. Each test logs in
 * and waits for Memory to hold the conversation or recent contact. It then opens the activity
 * through open() and acts on the XhsEmoticonsKeyBoard bar. Finally it polls the server store
 * through messages() until the expected entries appear. Store reads lock server.store and work on
 * deep copies, so each assertion compares a stable snapshot rather than a list that can still
 * grow. fetch() is package-visible so ChatMaterialTest can download uploaded media the same way.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.ui.adapters.ChatAdapterV2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xuliugen.weichat.AudioManager;
import com.xuliugen.weichat.AudioRecorderButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.Chat;
import server.Server;

import sj.keyboard.XhsEmoticonsKeyBoard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Set in setUp and read directly for its store and HTTP port; fetch() asks
     * TestSupport.server() again instead of using this field.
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

    // 和会话列表一样，把会话放进 bundle 打开聊天界面
    private ChatActivity open(Conversation conversation, boolean isContact) {
        // The conversation goes into a nested Bundle under the "bundle" extra, and isContact is a
        // separate boolean extra. Tests pass false for an accepted conversation and true for one
        // built from a recent contact.
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", conversation);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isContact", isContact);
        return TestSupport.open(ChatActivity.class, intent);
    }

    private static ChatAdapterV2 adapter(ChatActivity chat) {
        // This is null until the activity has attached its adapter, so every test waits for a
        // non-null result before using it.
        return (ChatAdapterV2) ((RecyclerView) chat.findViewById(R.id.chat_messages)).getAdapter();
    }

    private static String text(Message message) {
        // This casts without checking, so callers only use it on rows known to hold text content.
        return ((StringContent) message.getContent()).getContent();
    }

    /**
     * The copy is taken while holding the lock and returned afterwards, so waitFor lambdas can
     * poll its size repeatedly without holding the lock between polls.
     */
    private JsonArray messages(String sessionID) {
        synchronized (server.store) {
            return server.store.list("Conversations").get(index(sessionID)).getAsJsonObject().getAsJsonArray("MessageList").deepCopy();
        }
    }

    /**
     * This is a linear search on each conversation's "ID" field that throws AssertionError
     * carrying the missing ID when nothing matches. It is only called from code already
     * synchronized on server.store.
     */
    private int index(String sessionID) {
        JsonArray list = server.store.list("Conversations");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("ID").getAsString().equals(sessionID)) return i;
        }
        throw new AssertionError(sessionID);
    }

    /**
     * back counts from the end, so back 0 is the newest entry. For example, with 10 entries,
     * last(list, 2) reads index 10 - 1 - 2 = 7.
     */
    private static JsonObject last(JsonArray list, int back) {
        return list.get(list.size() - 1 - back).getAsJsonObject();
    }

    /**
     * Clicking the send button after setText mimics a user typing and tapping send; the tests then
     * wait on the server, not on this call.
     */
    private static void type(XhsEmoticonsKeyBoard bar, String text) {
        bar.getEtChat().setText(text);
        bar.getBtnSend().performClick();
    }

    // 接待中的会话：显示历史，下拉取上一个会话；两条文字和一个表情按顺序发出并存在服务端，空文字发不出；半截文字离开时存为草稿（会话列表里显示）并标为已读
    @Test
    public void chatsInAcceptedConversation() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.waitFor(() -> Memory.findConversation("oC004") != null);
        // The server count is taken before the activity opens, so later waits can check for exact
        // growth of 1, 2 or 3.
        int sent = messages("WXS104").size();
        ChatActivity chat = open(Memory.findConversation("oC004"), false);
        TestSupport.waitFor(() -> adapter(chat) != null);
        ChatAdapterV2 adapter = adapter(chat);
        int shown = adapter.getItemCount();
        // 显示的就是服务端这个会话的消息（种子里最后一条是 "好的，谢谢"，同一进程里别的测试可能又发过）
        assertEquals(sent + 1, shown);
        assertEquals(last(messages("WXS104"), 0).get("ID").getAsString(), adapter.getItem(shown - 1).getID());

        // 下拉：上一个会话 WXS090 的三条消息加一个会话头排到前面
        SwipeRefreshLayout refresh = chat.findViewById(R.id.chat_refresh);
        assertTrue(refresh.isEnabled());
        // The private mListener field is read by reflection so onRefresh can be called directly
        // instead of simulating a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh adds four rows ahead of the current ones. Index 1 then holds the earlier
        // conversation's first text, so index 0 sits before it.
        TestSupport.waitFor(() -> adapter.getItemCount() == shown + 4);
        assertEquals("上次买的还没收到", text(adapter.getItem(1)));

        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        // With empty input the send button is hidden, and the IME send action on empty text must
        // leave the row count unchanged at shown + 4.
        assertEquals(View.GONE, bar.getBtnSend().getVisibility());
        bar.getEtChat().onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(shown + 4, adapter.getItemCount());

        // 一条到了服务端再打下一条，像人打字那样
        type(bar, "第一条");
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 1);
        type(bar, "第二条");
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 2);
        // 表情面板里点第一个表情，再发送
        findButton(bar, "\uD83D\uDE0A").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = findGrid(bar);
        // The first cell's view is built straight from the grid adapter and clicked, which inserts
        // that emoji into the input field.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.performClick();
        String emoji = bar.getEtChat().getText().toString();
        assertEquals("\uD83D\uDE00", emoji);
        bar.getBtnSend().performClick();
        // Waiting for both conditions ensures the last row has been replaced by the server's copy,
        // not just that the server stored it.
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 3 && !adapter.getItem(adapter.getItemCount() - 1).isTemporary());
        JsonArray stored = messages("WXS104");
        assertEquals("第一条", last(stored, 2).get("Content").getAsString());
        assertEquals("第二条", last(stored, 1).get("Content").getAsString());
        assertEquals(emoji, last(stored, 0).get("Content").getAsString());
        // The second-to-last row is the second text, which shows that the temporary rows kept
        // their order after replacement.
        assertEquals("第二条", text(adapter.getItem(adapter.getItemCount() - 2)));

        // 写了一半就离开：存为草稿，会话标为已读
        bar.getEtChat().setText("稍等，我");
        chat.onBackPressed();
        // The read mark shows up as a "ReadUserIDList" key on the stored conversation, so polling
        // for that key waits until leaving has reached the server.
        TestSupport.waitFor(() -> {
            synchronized (server.store) {
                return server.store.list("Conversations").get(index("WXS104")).getAsJsonObject().has("ReadUserIDList");
            }
        });
        // The draft is keyed by the contact ID "oC004", not by the session ID WXS104.
        Draft draft = App.getInstance().getDaoSession().getDraftDao().load("oC004");
        assertEquals("稍等，我", draft.getContent());
        // 会话列表里这一行显示草稿
        MainActivity main = TestSupport.open(MainActivity.class, null);
        android.widget.ListView mine = main.findViewById(R.id.message_me_list);
        TestSupport.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0);
        // populateItems makes the ListView create its rows so the text search can see them. The
        // draft row shows the "[草稿]" prefix before the unsent text.
        shadowOf(mine).populateItems();
        assertTrue(shadowOf(mine).findItemContainingText("[草稿]稍等，我") != null);
    }

    /**
     * This is a depth-first search that returns the first TextView (Buttons included) whose text
     * equals the given string, or null when none matches.
     */
    private static View findButton(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
            if (child instanceof android.view.ViewGroup && findButton((android.view.ViewGroup) child, text) != null) return findButton((android.view.ViewGroup) child, text);
        }
        return null;
    }

    /**
     * This is a depth-first search that returns the first GridView found under the view, or null.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    // 语音、照片和录的视频：上传、存下并能经媒体地址取回，界面上换成服务端的消息
    @Test
    public void sendsVoicePhotoAndVideo() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.waitFor(() -> Memory.findConversation("oC004") != null);
        int sent = messages("WXS104").size();
        ChatActivity chat = open(Memory.findConversation("oC004"), false);
        TestSupport.waitFor(() -> adapter(chat) != null);
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);

        // 按住说话 2 秒：录音机写出的是 AMR（这里代替麦克风写 100 帧，即 2 秒）
        bar.getBtnVoiceOrText().performClick();
        AudioRecorderButton voice = bar.getBtnVoice();
        long down = SystemClock.uptimeMillis();
        // The press starts recording, and the private audioManager field is read to learn the file
        // path the recorder writes, which the test then overwrites.
        voice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field field = AudioRecorderButton.class.getDeclaredField("audioManager");
        field.setAccessible(true);
        String path = ((AudioManager) field.get(voice)).getCurrentFilePath();
        // The file is a 6-byte header plus 100 frames of 32 bytes, 3206 bytes in total, with the
        // first byte of each frame set. At AMR's 20 ms per frame this is the 2 seconds asserted
        // below.
        byte[] amr = new byte[6 + 100 * 32];
        System.arraycopy("#!AMR\n".getBytes(), 0, amr, 0, 6);
        for (int i = 6; i < amr.length; i += 32) amr[i] = 0x3C;
        Files.write(new File(path).toPath(), amr);
        // The press lasts just over one second, while the asserted VoiceDuration of 2 matches the
        // 100 frames written.
        Thread.sleep(1100);
        voice.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 1);
        JsonObject content = last(messages("WXS104"), 0).getAsJsonObject("Content");
        assertEquals(2, content.get("VoiceDuration").getAsInt());
        // The downloaded voice must equal the written bytes exactly, so the upload path must not
        // alter the file.
        assertArrayEquals(amr, fetch(content.get("VoiceID").getAsString()));

        // 从相册选一张照片：压缩后上传
        chat.onContextItemSelected(new RoboMenuItem(R.id.media_photo));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The image is only checked for a non-empty download, because compression before
            // upload changes its bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 2);
        JsonObject image = last(messages("WXS104"), 0);
        assertEquals("image", image.get("MsgType").getAsString());
        assertTrue(fetch(image.get("Content").getAsString()).length > 0);

        // 录一段小视频
        chat.onContextItemSelected(new RoboMenuItem(R.id.media_record));
        Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
        File video = new File(chat.getCacheDir(), "v.mp4");
        // The recorder result carries a file path in the "video_uri" extra, and the eight bytes
        // written are compared byte for byte after upload.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(chat).receiveResult(record, android.app.Activity.RESULT_OK, new Intent().putExtra("video_uri", video.getPath()));
        TestSupport.waitFor(() -> messages("WXS104").size() == sent + 3);
        JsonObject stored = last(messages("WXS104"), 0);
        assertEquals("video", stored.get("MsgType").getAsString());
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(stored.getAsJsonObject("Content").get("VideoID").getAsString()));

        // 界面上三条都换成了服务端推回的消息
        ChatAdapterV2 adapter = adapter(chat);
        TestSupport.waitFor(() -> !adapter.getItem(adapter.getItemCount() - 1).isTemporary());
        int n = adapter.getItemCount();
        assertEquals("voice", adapter.getItem(n - 3).getMsgType());
        assertEquals("image", adapter.getItem(n - 2).getMsgType());
        assertEquals("video", adapter.getItem(n - 1).getMsgType());
        assertTrue(!adapter.getItem(n - 3).isTemporary() && !adapter.getItem(n - 2).isTemporary());
        // 显示图片时向服务端要媒体域名并按公众号缓存
        TestSupport.waitFor(() -> ("http://127.0.0.1:" + server.getHttpPort()).equals(com.WellaRel.YuTang.utils.SPUtils.get(chat, "wx_demo_fw", "")));
    }

    // 会话外、48 小时内来过的最近联系人（没有历史会话）：文字直接作为邀请发出，不用确认
    @Test
    public void invitesRecentContact() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        // hasNewly checks the recent-contact list, which is where oC006 must come from because it
        // has no conversation yet.
        TestSupport.waitFor(() -> Memory.hasNewly("oC006"));
        Contacts contacts = null;
        for (Contacts c : Memory.getNewly()) if ("oC006".equals(c.getID())) contacts = c;
        // 会话列表（BaseActivity.buildConversation）由联系人拼出会话
        BaseActivity list = new ChatActivity();
        ChatActivity chat = open(list.buildConversation(contacts), true);
        TestSupport.waitFor(() -> adapter(chat) != null);
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        type(bar, "孙阿姨您好，您问的商品到货了");
        // The input field is cleared right after the tap, before the server replies.
        assertEquals("", bar.getEtChat().getText().toString());
        TestSupport.waitFor(() -> Memory.hasConversation("oC006"));
        // The session ID exists only after the server creates the conversation, so it is read from
        // Memory after the wait above.
        JsonObject message = last(messages(Memory.findConversation("oC006").getID()), 0);
        assertEquals("SendMessage", message.get("ActionType").getAsString());
        assertEquals("孙阿姨您好，您问的商品到货了", message.get("Content").getAsString());
        // 界面上的临时消息换成服务端推回的邀请
        ChatAdapterV2 adapter = adapter(chat);
        TestSupport.waitFor(() -> !adapter.getItem(adapter.getItemCount() - 1).isTemporary());
        // The final row's ID must match the stored invite, which shows that the temporary row was
        // replaced by the server's copy.
        assertEquals(message.get("ID").getAsString(), adapter.getItem(adapter.getItemCount() - 1).getID());
    }

    // 会话外的最近联系人：上次会话已超过 48 小时，发文字先问是否强制邀请并显示剩余次数，确认后服务端开出邀请会话并推回
    @Test
    public void forcesInviteAfter48Hours() throws Exception {
        // This test uses the admin account, unlike the tests above.
        TestSupport.loggedIn("admin@demo", "admin123");
        TestSupport.waitFor(() -> Memory.hasNewly("oC007"));
        int left;
        // The remaining forced-invite count is read under the lock before inviting, so the later
        // check can expect exactly one less.
        synchronized (server.store) {
            left = Chat.left(server.store, "wx_demo_fw");
        }
        Contacts contacts = null;
        for (Contacts c : Memory.getNewly()) if ("oC007".equals(c.getID())) contacts = c;
        // 会话列表（BaseActivity.buildConversation）由联系人拼出会话
        BaseActivity list = new ChatActivity();
        ChatActivity chat = open(list.buildConversation(contacts), true);
        // 先取上一个会话 WXS080 显示
        TestSupport.waitFor(() -> adapter(chat) != null);
        // Before anything is sent, the last row is the previous session's final text, and the tip
        // mentions the 48-hour limit.
        assertEquals("我再考虑一下", text(adapter(chat).getItem(adapter(chat).getItemCount() - 1)));
        TextView tip = chat.findViewById(R.id.tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString().contains("48小时"));

        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        type(bar, "新品到了，欢迎回来看看");
        // The confirmation is shown asynchronously, so the test waits until the latest dialog is a
        // showing AlertDialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("强制邀请剩余" + left + "次", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 服务端：次数减一，新会话由我接待，消息是强制邀请；界面上换成推回的消息
        TestSupport.waitFor(() -> Memory.hasConversation("oC007"));
        synchronized (server.store) {
            assertEquals(left - 1, Chat.left(server.store, "wx_demo_fw"));
        }
        Conversation invited = Memory.findConversation("oC007");
        JsonObject message = last(messages(invited.getID()), 0);
        assertEquals("CoerceInviteGuestMessage", message.get("ActionType").getAsString());
        assertEquals("新品到了，欢迎回来看看", message.get("Content").getAsString());
        // The new conversation points back to WXS080 as its previous session.
        assertEquals("WXS080", invited.getLastSessionID());
        // 界面上的临时消息换成服务端推回的强制邀请
        ChatAdapterV2 adapter = adapter(chat);
        TestSupport.waitFor(() -> !adapter.getItem(adapter.getItemCount() - 1).isTemporary());
        assertEquals(message.get("ID").getAsString(), adapter.getItem(adapter.getItemCount() - 1).getID());
    }

    // 媒体域名加文件地址取回文件
    static byte[] fetch(String key) throws Exception {
        java.net.URL url = new java.net.URL("http://127.0.0.1:" + TestSupport.server().getHttpPort() + "/API/FileDataAPI/GetMediaFIle?Key=" + key);
        try (java.io.InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }
}
