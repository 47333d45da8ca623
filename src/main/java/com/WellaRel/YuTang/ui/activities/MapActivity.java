package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class MapActivity extends MapBaseActivity {
    @BindView(R.id.map)
    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        ButterKnife.bind(this);
        setMapView(map);
        Intent intent = getIntent();
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        String scale = intent.getStringExtra("scale");
        if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(scale))
            return;
        LatLng coordinate = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        map.getUiSettings().setLogoPosition(0);//地图标志的位置
        map.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).draggable(false)).setPosition(coordinate);
        map.getMap().setCenter(coordinate);
        map.getMap().setZoom(Integer.parseInt(scale));
        map.getMap().setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });

    }
}
