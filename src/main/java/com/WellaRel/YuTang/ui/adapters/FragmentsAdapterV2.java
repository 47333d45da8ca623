/*
 * Fragment pager adapter over a caller-supplied list: the page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package com.WellaRel.YuTang.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面，页面可以是 Fragment 的任意子类
 */
public class FragmentsAdapterV2 extends FragmentPagerAdapter {

    private List<? extends Fragment> pages;

    public FragmentsAdapterV2(FragmentManager fm, List<? extends Fragment> pages) {
        super(fm);
        // The list is kept by reference, and the wildcard accepts a list of any Fragment subclass.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
