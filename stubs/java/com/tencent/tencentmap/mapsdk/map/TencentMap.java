// Stand-in for Tencent map raster SDK, which no registry serves: 占位地图的中心、缩放级别和标记。
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng center = new LatLng(0, 0);
    float zoom = 10;
    OnMarkerClickListener onMarkerClickListener;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        mapView.invalidate();
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
