/*
 * Checks a visitor's track screen and a location message in a chat, for the kf02 account. setUp
 * logs in and waits until Memory holds a conversation being received with visitor oC008, because
 * the chat is opened from that conversation object. The test then reads the track list. It finds
 * the visible location row among the chat messages, opens MapActivity from it, and reads the map's
 * private markers list by reflection.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.ui.adapters.OrbitAdapter;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// 访客轨迹和位置消息（kf02 接待中的 WXS106，访客 oC008 黄先生）
@RunWith(RobolectricTestRunner.class)
public class OrbitActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        TestSupport.loggedIn("kf02@demo", "123456");
        // findConversation in the test can only supply the conversation once Memory.hasReceiving
        // is true.
        TestSupport.waitFor(() -> Memory.hasReceiving("oC008"));
    }

    @After
    public void tearDown() throws Exception {
        App.getInstance().removeClientID();
        TestSupport.close();
    }

    // 聊天界面的轨迹条打开访客轨迹，分成阅读和会话两段（新的在前）；位置消息显示地点名，点开地图标出它的位置
    @Test
    public void trackAndLocationAreShown() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", Memory.findConversation("oC008"));
        ChatActivity chat = TestSupport.open(ChatActivity.class, new Intent().putExtra("bundle", bundle));
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        // Waits until messages are laid out, since the location row is searched among attached
        // children.
        TestSupport.waitFor(() -> messages.getAdapter() != null && messages.getChildCount() > 0);
        chat.findViewById(R.id.orbit_layout).performClick();
        OrbitActivity orbits = TestSupport.open(OrbitActivity.class, shadowOf(chat).getNextStartedActivity());
        OrbitAdapter adapter = (OrbitAdapter) ((RecyclerView) orbits.findViewById(R.id.list)).getAdapter();
        // Two entries, newest first: the session entry comes before the reading one.
        assertEquals(2, adapter.getItemCount());
        assertEquals("会话操作", adapter.getItem(0).getOrbitType());
        assertEquals("阅读操作", adapter.getItem(1).getOrbitType());

        View location = null;
        // Keeps the last laid-out chat row whose location layout is visible. If none matches,
        // location stays null and the next line throws.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i).findViewById(R.id.visitor_location_layout);
            if (row != null && row.getVisibility() == View.VISIBLE) location = messages.getChildAt(i);
        }
        assertEquals("深圳市南山区科技园", ((TextView) location.findViewById(R.id.visitor_location_text)).getText().toString());
        location.findViewById(R.id.visitor_location_layout).performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        MapActivity map = TestSupport.open(MapActivity.class, started);
        // markers is a private field of TencentMap. The list object itself is kept so it can be
        // checked after the activities close.
        Field markers = com.tencent.tencentmap.mapsdk.map.TencentMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<?> list = (List<?>) markers.get(((MapView) map.findViewById(R.id.map)).getMap());
        assertEquals(1, list.size());
        // Latitude is compared within 1e-6.
        assertEquals(22.540503, ((Marker) list.get(0)).getPosition().getLatitude(), 1e-6);
        // 关掉地图界面时地图视图跟着销毁，标记清空
        TestSupport.closeAll();
        assertEquals(0, list.size());
    }
}
