package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 常用回复和公共回复两页
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    protected Context mContext;
    private List<View> mViews;
    private String[] title = {"常用回复", "公共回复"};

    public PagerAdapter(Context mContext, List<View> views) {
        this.mContext = mContext;
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
