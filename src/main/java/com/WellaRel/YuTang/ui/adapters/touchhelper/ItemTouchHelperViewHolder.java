package com.WellaRel.YuTang.ui.adapters.touchhelper;

/**
 * Interface notifying an item ViewHolder of relevant callbacks from
 * the touch helper.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * 当选中视图时回调
     */
    void onItemSelected();

    /**
     * 当完成滑动或移动时回调
     */
    void onItemClear();
}
