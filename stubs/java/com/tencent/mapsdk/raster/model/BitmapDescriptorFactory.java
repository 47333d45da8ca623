// Stand-in for Tencent map raster SDK, which no registry serves: 生成默认标记图标（红色圆点）。
package com.tencent.mapsdk.raster.model;

import android.graphics.Color;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(Color.RED);
    }
}
