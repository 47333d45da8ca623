/*
 * Tests the shortcut reply screens. One test creates a personal group with two replies through
 * ReplyEditActivity and ShortcutReplyEditActivity, renames the group and reorders the replies by a
 * simulated drag. It then logs in again from a reset state to see the changes kept, moves one
 * reply and deletes the group. The other test opens a chat and puts a reply picked from the panel,
 * then one picked from search, into the input box. State is checked both in Memory and in the
 * server store's Replys records, where reply order comes from OrderIndex.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.XhsEmoticonsKeyBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 快捷回复：个人和公共分组；新建分组和两条回复、改名、拖动排序，重新登录后顺序还在；移到别的分组；删掉分组；空名称不收
    @Test
    public void editsPersonalGroupsAndReplies() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.home_reply).performClick();
        ReplyActivity replies = TestSupport.open(ReplyActivity.class, shadowOf(main).getNextStartedActivity());
        // Page 0 holds personal groups and page 1 public ones. The seed has one personal group and
        // two public ones.
        assertEquals("[我的常用]", groups(replies, 0).toString());
        assertEquals("[常用问候, 售后]", groups(replies, 1).toString());
        assertEquals("加微信", ((ShortcutReply) ((ExpandableListView) page(replies, 0)).getExpandableListAdapter().getChild(0, 1)).getTitle());

        shadowOf(replies).clickMenuItem(R.id.action_edit);
        ReplyEditActivity edit = TestSupport.open(ReplyEditActivity.class, shadowOf(replies).getNextStartedActivity());
        edit.findViewById(R.id.add).performClick();
        // An empty name only toasts. The next save fills whatever dialog is latest.
        save("", null);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        save("新分组", null);
        TestSupport.waitFor(() -> Memory.used.size() == 2);
        // A newly created group must not be public.
        assertFalse(group("新分组").get("IsPublic").getAsBoolean());

        RecyclerView groupList = (RecyclerView) page(edit, 0);
        // Waits until the new group's row at position 1 is laid out before clicking it.
        TestSupport.waitFor(() -> groupList.getAdapter().getItemCount() == 2 && groupList.findViewHolderForAdapterPosition(1) != null);
        groupList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShortcutReplyEditActivity items = TestSupport.open(ShortcutReplyEditActivity.class, shadowOf(edit).getNextStartedActivity());
        for (String title : new String[]{"第一条", "第二条"}) {
            items.findViewById(R.id.add).performClick();
            save(title, title + "内容");
            // Each reply waits until the store lists it and Memory's copy of the group has the
            // same count, so the next add starts from synced state.
            TestSupport.waitFor(() -> titles(group("新分组")).contains(title) && Memory.findUsed(group("新分组").get("ID").getAsString()).getShortcutReplyList().size() == titles(group("新分组")).size());
        }
        RecyclerView itemList = items.findViewById(R.id.shortcut_replies);
        TestSupport.waitFor(() -> itemList.findViewHolderForAdapterPosition(1) != null);
        // Drags row 0 below row 1. Store order by OrderIndex must then read second, first.
        drag(itemList, 0, 1);
        TestSupport.waitFor(() -> "[第二条, 第一条]".equals(titles(group("新分组")).toString()));

        // The long click sets the context-menu target, and the edit item is then passed straight
        // to onContextItemSelected.
        groupList.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        edit.onContextItemSelected(new RoboMenuItem(R.id.action_edit));
        save("改名分组", null);
        TestSupport.waitFor(() -> group("改名分组") != null);
        // Drains main, closes all activities, cancels AppState and resets, so the data seen after
        // the next login is reloaded rather than left over from this session.
        TestSupport.drain(main);
        TestSupport.closeAll();
        AppState.cancel();
        TestSupport.reset();

        // 重新登录（保存的账号自行登录）：分组名和回复的顺序都是改过的
        LoginActivity again = TestSupport.open(LoginActivity.class, null);
        // Waits for LoginActivity to start its next screen on its own, then opens MainActivity
        // directly.
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        main = TestSupport.open(MainActivity.class, null);
        TestSupport.waitFor(() -> Memory.used.size() == 2);
        main.findViewById(R.id.home_reply).performClick();
        replies = TestSupport.open(ReplyActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("[我的常用, 改名分组]", groups(replies, 0).toString());
        ExpandableListAdapter used = ((ExpandableListView) page(replies, 0)).getExpandableListAdapter();
        // Group index 1 now holds the two replies in dragged order.
        assertEquals("第二条", ((ShortcutReply) used.getChild(1, 0)).getTitle());
        assertEquals("第一条", ((ShortcutReply) used.getChild(1, 1)).getTitle());

        // 把“第二条”移到“我的常用”，再删掉改过名的分组
        shadowOf(replies).clickMenuItem(R.id.action_edit);
        edit = TestSupport.open(ReplyEditActivity.class, shadowOf(replies).getNextStartedActivity());
        RecyclerView groups = (RecyclerView) page(edit, 0);
        TestSupport.waitFor(() -> groups.findViewHolderForAdapterPosition(1) != null);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        items = TestSupport.open(ShortcutReplyEditActivity.class, shadowOf(edit).getNextStartedActivity());
        RecyclerView list = items.findViewById(R.id.shortcut_replies);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Selects row 0, which is the second reply after the drag, and moves it. Dialog item 0 is
        // the personal group.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply_select).performClick();
        items.findViewById(R.id.move).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The moved reply is appended to the end of that group, which makes three.
        TestSupport.waitFor(() -> Memory.used.get(0).getShortcutReplyList().size() == 3);
        assertEquals("第二条", Memory.used.get(0).getShortcutReplyList().get(2).getTitle());
        assertEquals("[第一条]", titles(group("改名分组")).toString());

        // Deletes the renamed group through the same long-click context-menu path.
        groups.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        edit.onContextItemSelected(new RoboMenuItem(R.id.action_del));
        TestSupport.waitFor(() -> group("改名分组") == null);
        // replies was reassigned above, so an effectively final copy is needed inside the lambda.
        ReplyActivity shown = replies;
        TestSupport.waitFor(() -> "[我的常用]".equals(groups(shown, 0).toString()));
    }

    // 快捷回复：聊天里从快捷回复面板点的一条、搜出来点的一条，内容进输入框
    @Test
    public void chosenReplyLandsInTheChatInput() throws Exception {
        login();
        TestSupport.waitFor(() -> Memory.findConversation("oC004") != null);
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", Memory.findConversation("oC004"));
        intent.putExtra("bundle", bundle);
        ChatActivity chat = TestSupport.open(ChatActivity.class, intent);
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        ViewGroup tools = (ViewGroup) bar.getEtChat().getParent();
        // The panel button has no id used here. It is found among the siblings of the input field
        // by its label text.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (tools.getChildAt(i) instanceof Button && "≡".equals(((Button) tools.getChildAt(i)).getText().toString())) {
                tools.getChildAt(i).performClick();
            }
        }
        // Idles 100 ms so the panel opens before its pages are read.
        idle(100);
        ExpandableListView shared = (ExpandableListView) page(chat, 1);
        TestSupport.waitFor(() -> shared.getExpandableListAdapter().getGroupCount() == 2);
        shared.expandGroup(0);
        // Child 1 of group 0 is converted to a flat list position, which only works once the group
        // is expanded. Its content must land in the input.
        shared.performItemClick(null, shared.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        assertEquals("请稍等，我马上为您查询。", bar.getEtChat().getText().toString());

        chat.findViewById(R.id.search).performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        SearchReplyActivity search = TestSupport.open(SearchReplyActivity.class, started);
        ((SearchView) search.findViewById(R.id.search)).setQuery("退换", true);
        RecyclerView found = search.findViewById(R.id.list);
        TestSupport.waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, found.getAdapter().getItemCount());
        // Clicking a result finishes the search activity. Its result code and intent are then
        // handed to chat by hand.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        shadowOf(chat).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("收到商品7天内可以申请退换货。", bar.getEtChat().getText().toString());
    }

    private static MainActivity login() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // The reply screens need the personal groups loaded first.
        TestSupport.waitFor(() -> !Memory.used.isEmpty());
        return main;
    }

    /** 在打开着的 ReplyDialog 里填名称（和内容）后点保存 */
    private static void save(String name, String content) {
        // Uses the latest dialog, so call it right after the click that opens it. Content is
        // filled only when it is non-null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        if (content != null) {
            ((EditText) dialog.findViewById(R.id.content)).setText(content);
        }
        dialog.findViewById(R.id.save).performClick();
    }

    /** ViewPager 的第 index 页（常用 0，公共 1；页面按顺序加进 ViewPager） */
    private static View page(Activity activity, int index) {
        // getChildAt follows the order pages were added to the ViewPager, not the current page.
        return ((ViewPager) activity.findViewById(R.id.pages)).getChildAt(index);
    }

    private static List<String> groups(ReplyActivity activity, int index) {
        ExpandableListAdapter adapter = ((ExpandableListView) page(activity, index)).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            titles.add(((Reply) adapter.getGroup(i)).getTitle());
        }
        return titles;
    }

    /** 后端替身里某个分组 */
    private static JsonObject group(String title) throws Exception {
        // Returns the first Replys record with that title, or null, which the rename and delete
        // waits rely on.
        return TestSupport.server().store.find("Replys", "Title", title);
    }

    /** 分组里的回复标题，按后端给出的顺序 */
    private static List<String> titles(JsonObject group) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("ShortcutReplyList")) {
            items.add(e.getAsJsonObject());
        }
        // Sorted ascending by OrderIndex. For example, OrderIndex 1 for the second reply and 2 for
        // the first gives [second, first].
        items.sort((a, b) -> a.get("OrderIndex").getAsInt() - b.get("OrderIndex").getAsInt());
        List<String> titles = new ArrayList<>();
        for (JsonObject item : items) {
            titles.add(item.get("Title").getAsString());
        }
        return titles;
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 按住第 from 行的排序把手，拖到第 to 行下面再松手 */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        // Touches 10 px from the row's right edge at its vertical middle. The drag ends one pixel
        // below the target row.
        float x = row.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        float endY = target.getBottom() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click on the sort handle starts the drag while the down event is still held.
        row.findViewById(R.id.sort).performLongClick();
        // Ten moves, each covering a tenth of the distance, with 50 ms idle between them. For
        // example, y 50 to endY 150 moves in steps of 10.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            idle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, endY, 0));
        // Idles a second so the drop and the order update it triggers can finish.
        idle(1000);
    }
}
