/*
 * Generic ViewPager adapter that builds one page view per list item. instantiateItem asks the
 * subclass for a view, adds it to the container and returns that view as the page key. destroyItem
 * removes the view through that key, and isViewFromObject matches it by identity.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每条数据一页，页面视图由子类按数据生成
 */
public abstract class PagerAdapterV2<T> extends androidx.viewpager.widget.PagerAdapter {

    protected Context mContext;
    private List<T> items;

    public PagerAdapterV2(Context context, List<T> items) {
        this.mContext = context;
        this.items = items;
    }

    /**
     * This method is package-private, so only subclasses in this package can implement it.
     */
    abstract View getView(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
