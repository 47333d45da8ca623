/*
 * Tests the material library screens for the wx_demo_fw account. It covers each type list opened
 * from MaterialTypeActivity, paged image loading, filtering by group, moving, deleting and
 * uploading images, and search. Expected counts come from count(), which tallies the server
 * store's Materials array. Image ids are cut from the URL each grid item carries. The test edits
 * that array, so setUp keeps a deep copy and tearDown restores it.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {
    /**
     * A deep copy taken in setUp. A plain reference would share every change the test makes.
     */
    private JsonArray seeded;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        seeded = TestSupport.server().store.list("Materials").deepCopy();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
        // 恢复种子里的素材，别的测试还要用
        JsonArray materials = TestSupport.server().store.list("Materials");
        while (materials.size() > 0) materials.remove(0);
        materials.addAll(seeded);
    }

    // 素材库：各类素材按组列出；图片分页、按组看、两张移到另一组、删一张、上传一张、搜索
    @Test
    public void browsesMovesDeletesUploadsAndSearches() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        Account user = App.getInstance().getUser_2();
        // Polls until both accounts are loaded. resetWxInfos in the condition rereads them each
        // time.
        TestSupport.waitFor(() -> {
            user.resetWxInfos();
            return user.getWxInfos().size() == 2;
        });
        main.findViewById(R.id.home_material).performClick();
        MaterialTypeActivity types = TestSupport.open(MaterialTypeActivity.class, shadowOf(main).getNextStartedActivity());
        int[] buttons = {R.id.news_button, R.id.voice_button, R.id.video_button, R.id.template_button, R.id.file_button, R.id.qrCode_button};
        String[] kinds = {"news", "voice", "video", "TemplateMessage", "File", "Qrcode"};
        // Each button opens a list activity whose class is read from the started intent. Its grid
        // must reach the count for the kind at the same index, so buttons and kinds must stay in
        // matching order.
        for (int i = 0; i < buttons.length; i++) {
            types.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(types).getNextStartedActivity();
            Activity list = TestSupport.open((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started);
            int count = count(kinds[i], null);
            TestSupport.waitFor(() -> grid(list).getAdapter().getItemCount() == count);
        }

        types.findViewById(R.id.pic_button).performClick();
        ImageMaterialActivity images = TestSupport.open(ImageMaterialActivity.class, shadowOf(types).getNextStartedActivity());
        RecyclerView grid = grid(images);
        // The first page holds 20 images. Scrolling far down loads the rest until the grid reaches
        // the full image count.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == count("image", null));

        Spinner group = images.findViewById(R.id.group);
        // Spinner position 1 filters to GroupID 1, and the grid count must match the store count
        // for that group.
        group.setSelection(1);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == count("image", "1"));
        int before = count("image", "1");
        // Ids of the first two items, kept so they can be looked up in the store after the move.
        String first = id(grid, 0), second = id(grid, 1);
        pick(grid, 0);
        pick(grid, 1);
        // Selecting items reveals the layout holding move, delete and add.
        assertEquals(View.VISIBLE, images.findViewById(R.id.material_layout).getVisibility());
        images.findViewById(R.id.move).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Moved items leave this group's grid, so it shrinks by two. Deleting one more makes
        // before - 3.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == before - 2);
        assertEquals("2", material(first).get("GroupID").getAsString());
        assertEquals("2", material(second).get("GroupID").getAsString());

        String third = id(grid, 0);
        pick(grid, 0);
        images.findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == before - 3);
        assertNull(material(third));

        // A small file in the activity's cache dir is offered as the picked image. After upload
        // the grid returns to before - 2.
        File png = new File(images.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        images.findViewById(R.id.add).performClick();
        Intent pickIntent = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        shadowOf(images).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == before - 2);
        // The upload is expected at index 0 of Materials, created by U002 in GroupID 1, and shown
        // first in the grid.
        JsonObject uploaded = TestSupport.server().store.list("Materials").get(0).getAsJsonObject();
        assertEquals("U002", uploaded.get("CreateUserID").getAsString());
        assertEquals(1, uploaded.get("GroupID").getAsInt());
        assertEquals(uploaded.get("MediaID").getAsString(), id(grid, 0));

        shadowOf(images).clickMenuItem(R.id.action_search);
        SearchMaterialActivity search = TestSupport.open(SearchMaterialActivity.class, shadowOf(images).getNextStartedActivity());
        RecyclerView found = search.findViewById(R.id.list);
        ((SearchView) search.findViewById(R.id.search)).setQuery("会议室", true);
        // The first query matches one material. The unmatched query must toast and leave the list
        // empty.
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1);
        ((SearchView) search.findViewById(R.id.search)).setQuery("没有这个素材", true);
        TestSupport.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, found.getAdapter().getItemCount());
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.image_material_grid);
    }

    private static void pick(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.material_selected).performClick();
    }

    private static String id(RecyclerView grid, int position) throws Exception {
        String url = (String) ((com.WellaRel.YuTang.ui.adapters.MaterialAdapter) grid.getAdapter()).getItem(position).getContent();
        assertTrue(url, url.startsWith("http://127.0.0.1"));
        return url.substring(url.indexOf("Key=") + 4);
    }

    private static JsonObject material(String id) throws Exception {
        // Returns the first Materials object with that MediaID. The delete check expects null when
        // it is gone.
        return TestSupport.server().store.find("Materials", "MediaID", id);
    }

    /**
     * Counts materials of one type for wx_demo_fw. A null group counts all groups; otherwise
     * GroupID must equal group, compared as a string.
     */
    private static int count(String type, String group) throws Exception {
        int n = 0;
        for (JsonElement e : TestSupport.server().store.list("Materials")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("AppID").getAsString().equals("wx_demo_fw") && m.get("MaterialType").getAsString().equals(type)
                    && (group == null || m.get("GroupID").getAsString().equals(group))) n++;
        }
        return n;
    }
}
