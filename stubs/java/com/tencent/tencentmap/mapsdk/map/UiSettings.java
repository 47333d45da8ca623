// Stand-in for Tencent map raster SDK, which no registry serves: 占位地图的界面开关。
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    private final MapView mapView;
    int logoPosition;
    boolean zoomGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean scaleControlsEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    // 0 左下，1 下方居中，2 右下
    public void setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        mapView.invalidate();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
        mapView.invalidate();
    }
}
