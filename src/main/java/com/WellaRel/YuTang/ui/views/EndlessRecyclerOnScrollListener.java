/*
 * Scroll listener that asks for the next page when a forward scroll reaches the last item. The
 * caller must call setLoading(false) after each load, or no further page is ever requested.
 */
package com.WellaRel.YuTang.ui.views;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉到底时加载下一页
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView.LayoutManager layoutManager;
    /**
     * The counter starts at 1, so the first onLoadMore receives page 2.
     */
    private int currentPage = 1;
    private boolean loading = false;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int childCount = layoutManager.getChildCount();
        if (dy <= 0 || loading || childCount == 0) {
            return;
        }
        // The last attached child is taken as the last visible item. With 20 items, the load fires
        // once that child's position is 19.
        int lastVisible = layoutManager.getPosition(layoutManager.getChildAt(childCount - 1));
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void onLoadMore(int page);
}
