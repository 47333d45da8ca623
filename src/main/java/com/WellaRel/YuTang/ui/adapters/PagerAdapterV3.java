/*
 * Serves a fixed set of prebuilt views as ViewPager pages, adding a page's view to the container
 * when it is instantiated and removing it when it is destroyed. Each view is its own page key, so
 * isViewFromObject compares by identity. Titles come from a three-entry array indexed by position.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerAdapterV3 extends androidx.viewpager.widget.PagerAdapter {

    protected Context mContext;
    private List<View> mViews;
    private String[] title = {"全部群发", "定时群发", "即时群发"};

    public PagerAdapterV3(Context mContext, List<View> views) {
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
        // Only detaches the view; the list still holds it, so it can be added again.
        container.removeView(mViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    // Forces the pager to rebuild every page on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
