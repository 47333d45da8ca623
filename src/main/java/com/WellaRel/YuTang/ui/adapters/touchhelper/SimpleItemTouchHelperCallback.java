/*
 * Handles drag-to-reorder and swipe-to-dismiss for a RecyclerView through ItemTouchHelper. The
 * allowed movements depend on the layout manager. Moves and swipes are passed to the
 * ItemTouchHelperAdapter as adapter positions. View holders that implement
 * ItemTouchHelperViewHolder are told when a drag or swipe starts and when it ends.
 */
package com.WellaRel.YuTang.ui.adapters.touchhelper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动排序和滑动删除，结果交给 ItemTouchHelperAdapter
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private final boolean longPressDragEnabled;
    private final boolean itemViewSwipeEnabled;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        // By default both long-press drag and swipe are enabled.
        this(adapter, true, true);
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        mAdapter = adapter;
        this.longPressDragEnabled = longPressDragEnabled;
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 网格可以四个方向拖动，不能滑动删除；列表上下拖动，左右滑动删除
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // A swipe flag of 0 turns off swiping in grids, even when itemViewSwipeEnabled is
            // true.
            return makeMovementFlags(dragFlags, 0);
        }
        // START and END are used instead of LEFT and RIGHT, so the swipe follows the layout
        // direction in right-to-left locales.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false leaves the item where it is, so items are only reordered among rows of
        // the same view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's return value tells ItemTouchHelper whether the move actually happened.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // IDLE means the gesture has ended, and that case is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first, so the default view reset happens before the holder's own clear hook.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
