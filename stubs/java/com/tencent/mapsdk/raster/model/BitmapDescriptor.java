// Stand-in for Tencent map raster SDK, which no registry serves: 标记的图标，占位地图里只是圆点的颜色。
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
