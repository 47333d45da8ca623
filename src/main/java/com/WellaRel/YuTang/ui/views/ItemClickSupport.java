/*
 * Adds item click and long-click callbacks to a RecyclerView by setting listeners on each child as
 * it attaches to the window. At most one instance exists per RecyclerView, kept in a static weak
 * map. The listeners report the holder's adapter position at the moment of the click.
 */
package com.WellaRel.YuTang.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 给 RecyclerView 的条目加上点击和长按监听
 */
public class ItemClickSupport {

    /**
     * Weak keys and weak values let both the RecyclerView and the support object be
     * garbage-collected. The support stays alive only through the attach listener that the
     * RecyclerView holds.
     */
    private static final Map<RecyclerView, WeakReference<ItemClickSupport>> SUPPORTS = new WeakHashMap<>();

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // getAdapterPosition can return NO_POSITION (-1) during a layout pass, and that
                // value is passed on unchanged.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                return mOnItemLongClickListener.onItemLongClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
            // Returning false means the long press is not consumed, so normal handling continues.
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Listeners are only set if a callback exists at attach time, so a callback set later
            // only reaches children that attach after it.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Rows attached from now on get listeners, but rows already on screen are not covered.
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    // 同一个 RecyclerView 只挂一个
    public static ItemClickSupport addTo(RecyclerView view) {
        WeakReference<ItemClickSupport> ref = SUPPORTS.get(view);
        // A cleared weak reference counts as absent, and a new instance replaces it.
        ItemClickSupport support = ref != null ? ref.get() : null;
        if (support == null) {
            support = new ItemClickSupport(view);
            SUPPORTS.put(view, new WeakReference<>(support));
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
