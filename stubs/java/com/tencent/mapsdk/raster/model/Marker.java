// Stand-in for Tencent map raster SDK, which no registry serves: 地图上的一个标记，位置变化时重绘所在的地图。
package com.tencent.mapsdk.raster.model;

import android.view.View;

public class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private LatLng position;

    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
