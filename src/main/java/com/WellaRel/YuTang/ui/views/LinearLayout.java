/*
 * A vertical LinearLayout that intercepts every touch event, so its children never receive touches
 * and the layout handles them itself.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
