/*
 * A ViewPager whose swipe paging can be switched off with setCanScroll. While paging is off, both
 * touch hooks return false without asking ViewPager, so the pager neither intercepts nor handles
 * drags, and the page's own views still get the touches.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止手势滑动的 ViewPager
 */
public class ScrollDisabledViewPager extends ViewPager {

    private boolean canScroll = true;

    public ScrollDisabledViewPager(Context context) {
        super(context);
    }

    public ScrollDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
