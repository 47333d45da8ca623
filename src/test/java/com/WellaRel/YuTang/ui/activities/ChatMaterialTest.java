/*
 * Robolectric tests for sending material from the chat's media panel (image, news article,
 * template, files) and a camera photo in conversation oC004. Each test opens the chat with chat(),
 * taps a panel tile with tile(), and opens the picker activity with the intent the chat started.
 * After making a selection, it hands the picker's result back with deliver(), because these tests
 * move results between activities by hand. Server checks go through messages(), which keeps only
 * "SendMessage" entries of session WXS104. setUp snapshots that session's message list and
 * tearDown puts the snapshot back.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.ChatAdapterV2;
import com.WellaRel.YuTang.ui.adapters.ChatMediaAdapter;
import com.WellaRel.YuTang.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatMaterialTest {
    /**
     * This holds WXS104's message list as it was before each test.
     */
    private JsonArray history;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        // The copy is deep so that messages added to the live array during the test don't also
        // appear in the snapshot.
        history = conversation().getAsJsonArray("MessageList").deepCopy();
    }

    @After
    public void tearDown() throws Exception {
        // The snapshot replaces the "MessageList" property wholesale, which drops every message
        // sent during the test.
        TestSupport.close();
        // 恢复会话原来的消息，别的测试还要用
        conversation().add("MessageList", history);
    }

    // 会话中从素材面板选一张图片、一篇图文、一条模板发出：服务器的会话里有这三条，聊天里也显示；点图文打开详情
    @Test
    public void sendsPictureNewsAndTemplateFromThePanel() throws Exception {
        ChatActivity chat = chat();
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        // This counts all "SendMessage" entries before sending, so the final check can require
        // exactly three new ones.
        int sent = messages(null).size();

        tile(chat, R.drawable.chat_media_pic);
        // The image tile alone doesn't open the picker here; selecting the media_pic menu item is
        // what starts the image material activity.
        chat.onContextItemSelected(new RoboMenuItem(R.id.media_pic));
        ShadowActivity.IntentForResult pic = shadowOf(chat).getNextStartedActivityForResult();
        ImageMaterialActivity images = TestSupport.open(ImageMaterialActivity.class, pic.intent);
        RecyclerView grid = images.findViewById(R.id.image_material_grid);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // This clicks the selection control in the first grid row.
        pick(grid, R.id.material_selected);
        images.findViewById(R.id.normal_send).performClick();
        // The picker must have set RESULT_OK; its result is then handed to the chat, which sends
        // the chosen material.
        deliver(chat, pic, images);
        TestSupport.waitFor(() -> messages("image").size() == 1);
        assertEquals("MT02", messages("image").get(0).get("Content").getAsString());

        tile(chat, R.drawable.chat_media_news);
        ShadowActivity.IntentForResult news = shadowOf(chat).getNextStartedActivityForResult();
        NewsMaterialActivity newsPicker = TestSupport.open(NewsMaterialActivity.class, news.intent);
        RecyclerView newsGrid = newsPicker.findViewById(R.id.image_material_grid);
        TestSupport.waitFor(() -> newsGrid.getAdapter().getItemCount() > 0);
        // 行上的选择框（NewsView 里每篇的选择框只在拆分时显示）
        ((ViewGroup) newsGrid.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
        newsPicker.findViewById(R.id.news_preview).performClick();
        ShadowActivity.IntentForResult previewIntent = shadowOf(newsPicker).getNextStartedActivityForResult();
        PreviewActivity preview = TestSupport.open(PreviewActivity.class, previewIntent.intent);
        // 预览里取消再选回：这一页一直在
        shadowOf(preview).clickMenuItem(R.id.action_select);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.pages)).getAdapter().getCount());
        shadowOf(preview).clickMenuItem(R.id.action_select);
        preview.findViewById(R.id.send).performClick();
        // Results flow back up the chain, first from the preview to the news picker and then from
        // the news picker to the chat, and this order is required.
        deliver(newsPicker, previewIntent, preview);
        deliver(chat, news, newsPicker);
        TestSupport.waitFor(() -> messages("news").size() == 1);
        assertEquals("春季新品上市", messages("news").get(0).getAsJsonObject("Content").getAsJsonArray("Articles").get(0).getAsJsonObject().get("title").getAsString());

        tile(chat, R.drawable.chat_media_template);
        ShadowActivity.IntentForResult template = shadowOf(chat).getNextStartedActivityForResult();
        TemplateMaterialActivity templates = TestSupport.open(TemplateMaterialActivity.class, template.intent);
        RecyclerView templateList = templates.findViewById(R.id.image_material_grid);
        TestSupport.waitFor(() -> templateList.getAdapter().getItemCount() > 0);
        pick(templateList, R.id.selected);
        templates.findViewById(R.id.normal_send).performClick();
        deliver(chat, template, templates);
        TestSupport.waitFor(() -> messages("TemplateMessage").size() == 1);
        assertEquals("订单发货通知", messages("TemplateMessage").get(0).getAsJsonObject("Content").get("Title").getAsString());
        // Exactly three new sent messages are expected, so no selection step may have sent a
        // duplicate.
        assertEquals(sent + 3, messages(null).size());

        // 聊天里显示这几条，点图文打开图文详情
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() >= 3);
        plus(chat.findViewById(R.id.ek_bar)).performClick();
        // Any queued activity starts are discarded so that the getNextStartedActivity call below
        // returns the one opened by the news click.
        shadowOf(chat).clearNextStartedActivities();
        assertTrue(row(messages, Enums.AccessoryType.Picture).findViewById(R.id.me_video_layout).isShown());
        assertEquals("订单发货通知", ((TextView) row(messages, Enums.AccessoryType.Template).findViewById(R.id.me_template).findViewById(R.id.title)).getText().toString());
        ViewGroup newsView = row(messages, Enums.AccessoryType.News).findViewById(R.id.me_news);
        newsView.getChildAt(0).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatAccDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The "newsID" extra carries the article's URL.
        assertEquals("https://example.com/news/1", detail.getStringExtra("newsID"));
        TestSupport.open(ChatAccDetailActivity.class, detail);
    }

    // 面板上图片一格的“拍照”：相机把照片写进 FileProvider 给的地址，拍好的照片发出并存在服务端
    @Test
    public void takesAPhotoWithTheCamera() throws Exception {
        ChatActivity chat = chat();
        tile(chat, R.drawable.chat_media_pic);
        chat.onContextItemSelected(new RoboMenuItem(R.id.media_camera));
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is expected to write to the EXTRA_OUTPUT Uri, and the check confirms that
        // this Uri comes from the app's FileProvider authority.
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.WellaRel.YuTang.fileProvider", uri.getScheme() + "://" + uri.getAuthority());
        // The test plays the camera by writing a JPEG through the content resolver, then returns
        // RESULT_OK with no data intent, as a camera does when given an output Uri.
        try (OutputStream out = chat.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> messages("image").size() == 1);
        assertTrue(ChatActivityTest.fetch(messages("image").get(0).get("Content").getAsString()).length > 0);
    }

    // 从面板选两个文件素材发出：服务端存成文件消息，聊天里显示文件名和大小，聊天界面还开着
    @Test
    public void sendsTwoFileMaterials() throws Exception {
        ChatActivity chat = chat();
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        tile(chat, R.drawable.chat_media_file);
        ShadowActivity.IntentForResult file = shadowOf(chat).getNextStartedActivityForResult();
        FileMaterialActivity files = TestSupport.open(FileMaterialActivity.class, file.intent);
        RecyclerView list = files.findViewById(R.id.image_material_grid);
        // Both laid-out children and adapter items must exceed one, so the view holders for
        // positions 0 and 1 exist before they are clicked.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        for (int i = 0; i < 2; i++) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.file_material_radio).performClick();
        files.findViewById(R.id.normal_send).performClick();
        deliver(chat, file, files);
        TestSupport.waitFor(() -> messages("file").size() == 2);
        // 两条并发发出，服务端的先后不定：按显示的文件名对大小
        Map<String, String> sizes = new HashMap<>();
        for (JsonObject m : messages("file")) {
            JsonObject content = m.getAsJsonObject("Content");
            // Title plus Format forms the displayed file name (for example "产品手册" and ".pdf"), and
            // the value is the size formatted the same way the UI formats it.
            sizes.put(content.get("Title").getAsString() + content.get("Format").getAsString(), Utils.formatFileSize(content.get("FileLen").getAsLong()));
        }
        assertEquals(new HashSet<>(Arrays.asList("产品手册.pdf", "价格表.xlsx")), sizes.keySet());

        ChatAdapterV2 adapter = (ChatAdapterV2) messages.getAdapter();
        // Both file rows must be server copies before the on-screen row is compared with the
        // stored size.
        TestSupport.waitFor(() -> {
            int n = adapter.getItemCount();
            return !adapter.getItem(n - 1).isTemporary() && !adapter.getItem(n - 2).isTemporary();
        });
        View row = row(messages, Enums.AccessoryType.File);
        String title = ((TextView) row.findViewById(R.id.file_material_title)).getText().toString();
        // Whichever file ends up last on screen, its title is looked up in the map to find its
        // expected size.
        assertEquals(sizes.get(title), ((TextView) row.findViewById(R.id.file_material_size)).getText().toString());
        assertFalse(chat.isFinishing());
    }

    // 登录 kf01，打开进行中的会话 oC004
    private static ChatActivity chat() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        // MainActivity is opened first, and only then do the account and conversation waits run.
        TestSupport.open(MainActivity.class, null);
        Account user = App.getInstance().getUser_2();
        TestSupport.waitFor(() -> {
            // resetWxInfos runs on every poll, just before the size check. The wait ends when
            // there are two accounts and conversation oC004 exists.
            user.resetWxInfos();
            return user.getWxInfos().size() == 2 && Memory.hasConversation("oC004");
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", Memory.findConversation("oC004"));
        return TestSupport.open(ChatActivity.class, new Intent().putExtra("bundle", bundle));
    }

    // 点输入栏的“+”打开素材面板，再点面板上图标为 icon 的一格
    private static void tile(ChatActivity chat, int icon) throws Exception {
        RecyclerView panel = chat.findViewById(R.id.chat_media);
        // "+" is tapped only while the panel is hidden, so a panel that is still open from an
        // earlier tile is reused as it is.
        if (!panel.isShown()) {
            plus(chat.findViewById(R.id.ek_bar)).performClick();
        }
        TestSupport.waitFor(() -> panel.isShown() && panel.getChildCount() > 0);
        ChatMediaAdapter adapter = (ChatMediaAdapter) panel.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Tiles are matched by their icon resource ID. If none matches, the method returns
            // without clicking, and the next started-activity lookup then finds nothing.
            if (adapter.getItem(i).getIcon() == icon) {
                panel.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
    }

    // 聊天里最后一条 type 类消息的行
    private static View row(RecyclerView messages, Enums.AccessoryType type) throws Exception {
        // This scans backward from the newest row until the view type equals the type's ordinal,
        // so a row of that type must exist.
        int at = messages.getAdapter().getItemCount() - 1;
        while (messages.getAdapter().getItemViewType(at) != type.ordinal()) at--;
        final int position = at;
        // Scrolling makes the RecyclerView bind a holder for that position, and the wait covers
        // the layout that follows.
        messages.scrollToPosition(position);
        TestSupport.waitFor(() -> messages.findViewHolderForAdapterPosition(position) != null);
        return messages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This is a depth-first search for the first Button whose text is "+", or null.
     */
    private static View plus(View view) {
        if (view instanceof Button && "+".equals(((Button) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = plus(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pick(RecyclerView list, int selector) {
        // The first row must already be laid out, or findViewHolderForAdapterPosition returns
        // null.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(selector).performClick();
    }

    // 选择界面关闭时把结果交回打开它的界面
    private static void deliver(Activity caller, ShadowActivity.IntentForResult started, Activity picker) {
        // The result code is checked first, then forwarded together with the picker's result
        // intent, under the request the caller originally started.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // 服务器上 oC004 未结束会话里客服发出的消息，type 为 null 时是全部
    private static java.util.List<JsonObject> messages(String type) throws Exception {
        // Only staff sends ("SendMessage") are kept, optionally narrowed to one MsgType. With a
        // null type, every sent message is returned.
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement m : conversation().getAsJsonArray("MessageList")) {
            JsonObject msg = m.getAsJsonObject();
            if (msg.get("ActionType").getAsString().equals("SendMessage") && (type == null || msg.get("MsgType").getAsString().equals(type))) out.add(msg);
        }
        return out;
    }

    private static JsonObject conversation() throws Exception {
        return TestSupport.server().store.find("Conversations", "SessionID", "WXS104");
    }
}
