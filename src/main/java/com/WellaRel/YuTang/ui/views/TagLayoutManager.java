/*
 * A plain GridLayoutManager, laid out vertically with spanCount items per row, that adds no
 * behaviour of its own.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 已选标签的布局：每行 spanCount 个
 */
public class TagLayoutManager extends GridLayoutManager {

    public TagLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
