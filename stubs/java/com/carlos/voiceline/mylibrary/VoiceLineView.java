// Stand-in for VoiceLineView (com.carlos.voiceline:mylibrary), which no registry serves: 随音量起伏的波形线.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    private float phase;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Custom XML attributes are never read, so the line is always gray and 3 px wide, unlike
        // the library's view, which takes its colours from those attributes.
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(3);
    }

    // volume 取 0..100
    public void setVolume(int volume) {
        this.volume = volume;
        phase += 0.5f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = mid * Math.min(volume, 100) / 100f;
        float lastY = mid;
        for (int x = 1; x <= getWidth(); x += 4) {
            float y = mid + amplitude * (float) Math.sin(x * 0.05 + phase);
            canvas.drawLine(x - 4, lastY, x, y, paint);
            lastY = y;
        }
    }
}
