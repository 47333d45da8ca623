// Stand-in for Tencent map raster SDK, which no registry serves: 添加标记时的参数。
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {
    private BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
    private boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
