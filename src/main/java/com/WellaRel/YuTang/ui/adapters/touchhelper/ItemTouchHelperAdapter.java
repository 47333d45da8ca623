package com.WellaRel.YuTang.ui.adapters.touchhelper;

/**
 * Interface for the touch helper to call to support swapping and
 * dismissing items in the RecyclerView adapter.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged to trigger a move.
     *
     * @param fromPosition 初始的位置.
     * @param toPosition   现在的位置.
     * @return 如果可以进行移动操作返回true，反之亦然.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position 消失的item的下标.
     */
    void onItemDismiss(int position);
}
