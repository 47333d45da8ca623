/*
 * Adds fixed titles to PagerAdapterV3's pages.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 常用回复和公共回复两页：页面同 PagerAdapterV3，只换标题，数据变化时不重建页面
 */
public class PagerAdapter extends PagerAdapterV3 {

    /**
     * Only indexes 0 and 1 exist, so a third page would throw ArrayIndexOutOfBoundsException in
     * getPageTitle.
     */
    private String[] title = {"常用回复", "公共回复"};

    public PagerAdapter(Context mContext, List<View> views) {
        super(mContext, views);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_UNCHANGED leaves the existing page views in place when
        // notifyDataSetChanged is called.
        return POSITION_UNCHANGED;
    }
}
