// Stand-in for android-pdfview (com.lidong.pdf), which no registry serves: 绘制回调.
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
