// Stand-in for Tencent map raster SDK, which no registry serves: 不拉取瓦片的占位地图，纯色背景上按墨卡托投影画出各标记相对中心的位置。
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

import java.util.Locale;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom has no bounds here, so a pinch can push it below or above the levels the
                // Tencent map SDK allows, which that SDK clamps to a fixed range.
                map.zoom += (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                invalidate();
                return true;
            }
        });
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void onCreate(Bundle savedInstanceState) {
        String key = "mapView" + getId();
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            double[] state = savedInstanceState.getDoubleArray(key);
            map.center = new LatLng(state[0], state[1]);
            map.zoom = (float) state[2];
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray("mapView" + getId(), new double[]{map.center.getLatitude(), map.center.getLongitude(), map.zoom});
    }

    // 没有瓦片和定位，暂停、恢复、停止时无事可做
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.markers.clear();
        map.onMarkerClickListener = null;
    }

    // 整个世界在当前缩放级别下的像素宽度
    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private double x(LatLng latLng) {
        return (latLng.getLongitude() + 180) / 360 * worldSize();
    }

    private double y(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.getLatitude()));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng latLng) {
        return (float) (getWidth() / 2f + x(latLng) - x(map.center));
    }

    private float screenY(LatLng latLng) {
        return (float) (getHeight() / 2f + y(latLng) - y(map.center));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(238, 234, 226));
        paint.setTextAlign(Paint.Align.LEFT);
        for (Marker marker : map.markers) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            float sx = screenX(position);
            float sy = screenY(position);
            paint.setColor(marker.getOptions().getIcon().getColor());
            canvas.drawCircle(sx, sy, 6 * density, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.format(Locale.US, "%.5f, %.5f", position.getLatitude(), position.getLongitude()),
                    sx + 8 * density, sy + 4 * density, paint);
        }
        paint.setColor(Color.GRAY);
        if (uiSettings.scaleControlsEnabled) {
            // 比例尺：80dp 对应的实际距离
            float length = 80 * density;
            double meters = length * 40075016.686 * Math.cos(Math.toRadians(map.center.getLatitude())) / worldSize();
            canvas.drawLine(8 * density, 16 * density, 8 * density + length, 16 * density, paint);
            canvas.drawText(meters < 1000 ? String.format(Locale.US, "%d m", Math.round(meters))
                    : String.format(Locale.US, "%.1f km", meters / 1000), 8 * density, 12 * density, paint);
        }
        // 标志位置写中心坐标和缩放级别
        Paint.Align[] aligns = {Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};
        int position = Math.max(0, Math.min(2, uiSettings.logoPosition));
        float[] xs = {8 * density, getWidth() / 2f, getWidth() - 8 * density};
        paint.setTextAlign(aligns[position]);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", map.center.getLatitude(), map.center.getLongitude(), map.zoom),
                xs[position], getHeight() - 6 * density, paint);
    }

    // 手势都关掉时不接收触摸，点击交给父布局
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!uiSettings.scrollGesturesEnabled && !uiSettings.zoomGesturesEnabled) {
            return false;
        }
        if (uiSettings.zoomGesturesEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (uiSettings.scrollGesturesEnabled && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    double cx = x(map.center) - (event.getX() - lastX);
                    double cy = y(map.center) - (event.getY() - lastY);
                    double world = worldSize();
                    double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy / world))));
                    map.center = new LatLng(lat, cx / world * 360 - 180);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < 10 * density) {
                    clickMarker(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    // 点中圆点附近时交给标记点击监听
    private void clickMarker(float touchX, float touchY) {
        if (map.onMarkerClickListener == null) {
            return;
        }
        for (Marker marker : map.markers) {
            LatLng position = marker.getPosition();
            // A tap counts as a hit when it falls within 16 dp of a dot's centre, and the first
            // marker in list order wins; the Tencent map SDK tests the tap against the marker's
            // icon bounds instead.
            if (position != null && Math.hypot(screenX(position) - touchX, screenY(position) - touchY) < 16 * density) {
                map.onMarkerClickListener.onMarkerClick(marker);
                return;
            }
        }
    }
}
