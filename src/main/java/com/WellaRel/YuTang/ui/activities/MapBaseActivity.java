package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;

import com.tencent.tencentmap.mapsdk.map.MapView;

import java.util.ArrayList;
import java.util.List;

public class MapBaseActivity extends BaseActivity {
    private Bundle mysavedInstanceState;
    private List<MapView> mapViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mysavedInstanceState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(MapView mapView : mapViewList){
            if(mapView != null)
                mapView.onDestroy();
        }
        mapViewList.clear();
    }
    @Override
    protected void onPause() {
        super.onPause();
        for(MapView mapView : mapViewList){
            if(mapView != null)
                mapView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        for(MapView mapView : mapViewList){
            if(mapView != null)
                mapView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for(MapView mapView : mapViewList){
            if(mapView != null)
                mapView.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for(MapView mapView : mapViewList){
            if(mapView != null)
                mapView.onSaveInstanceState(outState);
        }
    }

    public void setMapView(MapView mapView){
        mapViewList.add(mapView);
        mapView.onCreate(mysavedInstanceState);
    }
}
