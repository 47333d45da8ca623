/*
 * Abstract ViewPager adapter that builds one page view per data item up front through getItemView,
 * gives those same views to the pager and tracks the selected item. The constructor attaches the
 * adapter to the pager as both adapter and page listener, selects page 0 and reports it; setItems
 * rebuilds every view and repeats that reset. Pager selections arrive in onPageSelected, which
 * stores the index in currentPosition and forwards it to the supplied OnPageChangeListener.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.interfaces.OnPageChangeListener;
import com.WellaRel.YuTang.ui.views.ScrollDisabledViewPager;
import com.WellaRel.YuTang.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class VPAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    protected Context mContext;
    List<View> imgs = new ArrayList<>();
    List<View> icons = new ArrayList<>();
    private int currentPosition = 0;
    private List<T> datas;

    private ScrollDisabledViewPager mViewPager;
    private OnPageChangeListener pageChangeListener;
    private List<View> views;

    /**
     * The pager must be a ScrollDisabledViewPager or the cast throws; swiping is enabled only for
     * two or more pages, and the listener is told about page 0 directly rather than waiting for a
     * selection callback.
     */
    VPAdapter(Context mContext, List<T> datas, ViewPager pager, OnPageChangeListener pageChangeListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.pageChangeListener = pageChangeListener;
        this.views = new ArrayList<>();
        for (T data : datas) {
            views.add(getItemView(data));
        }
        this.mViewPager = (ScrollDisabledViewPager) pager;
        this.mViewPager.setCanScroll(views.size() > 1);
        this.mViewPager.setAdapter(this);
        this.mViewPager.addOnPageChangeListener(this);
        this.mViewPager.setCurrentItem(0, false);
        this.pageChangeListener.onPageChanged(0);
    }

    protected abstract View getItemView(T data);

    public void setItems(List<T> datas) {
        this.imgs.clear();
        this.icons.clear();
        List<View> views = new ArrayList<>();
        for (T data : datas) {
            views.add(getItemView(data));
        }
        this.views = views;
        this.datas = datas;
        this.mViewPager.setCanScroll(views.size() > 1);
        this.notifyDataSetChanged();
        this.mViewPager.setCurrentItem(0, false);
        pageChangeListener.onPageChanged(0);
    }

    /**
     * These getters index by the position last reported through onPageSelected, which starts at 0.
     */
    public T getCurrentItem() {
        return this.datas.get(currentPosition);
    }

    public View getCurrentView() {
        return views.get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.d("adapter", "pos + add:" + position);
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        this.currentPosition = i;
        pageChangeListener.onPageChanged(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * POSITION_NONE makes the pager drop and re-instantiate every page on notifyDataSetChanged,
     * which setItems relies on because it replaces all views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
