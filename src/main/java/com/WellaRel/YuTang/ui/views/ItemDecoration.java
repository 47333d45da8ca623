/*
 * Reserves a strip after every RecyclerView item and paints the theme's android:listDivider
 * drawable into it: below each item for a vertical list, to its right otherwise. The constructor
 * reads the drawable once. getItemOffsets makes room for the strip. onDraw runs before the items
 * are drawn; it moves the drawable's bounds onto each visible child's strip in turn and draws it
 * there. leftOffset, which setLeftOffset can change later, only indents vertical dividers.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线（系统 listDivider），纵向列表的分割线左边可以留出一段空白
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;
    private int leftOffset;

    public ItemDecoration(Context context, int orientation, int leftOffset) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.leftOffset = leftOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    private int size() {
        // Strip thickness in both orientations; the floor of 1 px keeps a visible gap when the
        // drawable reports 0 or -1, which means it has no intrinsic height.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // The divider starts leftOffset pixels inside the left padding and stops at the
                // right padding; for example, width 1080, no padding and leftOffset 72 give a
                // divider from 72 to 1080.
                divider.setBounds(parent.getPaddingLeft() + leftOffset, top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
