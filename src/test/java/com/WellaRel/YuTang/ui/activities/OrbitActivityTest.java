package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.LocationContent;
import com.WellaRel.YuTang.domain.Message;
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

// 访客轨迹和位置消息（kf02 接待中的 S106，访客 oC008 黄先生）
@RunWith(RobolectricTestRunner.class)
public class OrbitActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
        Memory.clear();
        TestSupport.loggedIn("kf02@demo", "123456");
        TestSupport.waitFor(() -> Memory.hasReceiving("oC008"));
        App.getInstance().setClientID("oC008");
    }

    @After
    public void tearDown() throws Exception {
        App.getInstance().removeClientID();
        TestSupport.close();
    }

    // J28：访客轨迹分成阅读和会话两段（新的在前）；位置消息在地图上标出它的位置
    @Test
    public void trackAndLocationAreShown() throws Exception {
        OrbitActivity orbits = TestSupport.open(OrbitActivity.class, null);
        OrbitAdapter adapter = (OrbitAdapter) ((RecyclerView) orbits.findViewById(R.id.list)).getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("会话操作", adapter.getItem(0).getOrbitType());
        assertEquals("阅读操作", adapter.getItem(1).getOrbitType());

        LocationContent location = null;
        for (Message m : Memory.findConversation("oC008").getMessageList()) {
            if ("location".equals(m.getMsgType())) location = (LocationContent) m.getContent();
        }
        assertEquals("深圳市南山区科技园", location.getLabel());
        MapActivity map = TestSupport.open(MapActivity.class, new Intent().putExtra("latitude", location.getLatitude())
                .putExtra("longitude", location.getLongitude()).putExtra("scale", location.getScale()));
        Field markers = com.tencent.tencentmap.mapsdk.map.TencentMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<?> list = (List<?>) markers.get(((MapView) map.findViewById(R.id.map)).getMap());
        assertEquals(1, list.size());
        assertEquals(22.540503, ((Marker) list.get(0)).getPosition().getLatitude(), 1e-6);
    }
}
