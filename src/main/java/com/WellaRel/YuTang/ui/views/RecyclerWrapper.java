/*
 * Wraps another RecyclerView adapter. It adds header views before that adapter's items and, once a
 * load-more listener is set, one footer row after them that drives paged loading. Positions below
 * the header count go to headers, and positions past headers plus inner items go to the footer.
 * All other positions are shifted by the header count and forwarded to the inner adapter. Binding
 * the footer requests the next page, and the caller answers through onLoadMoreComplete or
 * onLoadMoreError, which change loadMoreStatus and redraw the footer.
 */
package com.WellaRel.YuTang.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.WellaRel.YuTang.R;

public class RecyclerWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type reserved for the footer; getItemViewType and onCreateViewHolder test it before
     * header keys and inner types.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    /**
     * A header's key is this base plus the header count at the time it was added. The first header
     * is 100000 and the second 100001, so keyAt(position) maps positions 0 and 1 back to them in
     * order.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int LOADING_MORE = 1;
    private static final int LOAD_ERROR_MORE = 2;
    private static final int LOAD_DONE_MORE = 3;
    private static final int LOAD_CLOSE_MORE = 4;
    private RecyclerView.Adapter mInnerAdapter;
    private int loadMoreStatus;//1 loading 2 loadError 3 loadDone 4 loadClose
    private RecyclerWrapper.OnLoadMoreListener mOnLoadMoreListener;
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    /**
     * Page number of the last request. It starts at 1 and is incremented just before each
     * automatic request. The retry click leaves it unchanged, so a retry asks for the same page.
     */
    private int page = 1;

    public RecyclerWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        loadMoreStatus = LOAD_DONE_MORE;
    }

    private boolean isShowLoadMore(int position) {
        // With 2 headers and 20 inner items, position 22 is the footer. Such a position exists
        // only when getItemCount counts the footer, which needs a listener.
        if (position >= getHeadersCount() + mInnerAdapter.getItemCount()) {
            return true;
        }
        return false;
    }

    private boolean isHeaderViewPos(int position) {
        if (position < getHeadersCount())
            return true;
        return false;
    }

    public void setHeaderView(View view) {
        // Clearing first gives the single header key 100000 again and drops any earlier headers.
        mHeaderViews.clear();
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * Resets paging to page 1, for example before reloading from the start; loadMoreStatus is left
     * as it is.
     */
    public void prePage() {
        page = 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new RecyclerWrapper.FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading, viewGroup, false));
        } else if (mHeaderViews.get(viewType) != null) {
            return new HeadViewHolder(mHeaderViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so the footer position never falls through to the inner
        // adapter.
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        if (isHeaderViewPos(position))
            return mHeaderViews.keyAt(position);
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {

            // Auto-loading only runs when the inner list holds at least 20 items, the page size
            // that onLoadMoreComplete checks. Shorter lists show the footer without requesting
            // more.
            if (mInnerAdapter.getItemCount() >= 20)
                if (mOnLoadMoreListener != null) {
                    // Only the DONE state triggers a request. Switching to LOADING right after it
                    // stops later binds of the footer from requesting the same page again; CLOSE
                    // and ERROR never request automatically.
                    if (loadMoreStatus == LOAD_DONE_MORE) {
                        //执行到这里说明底部瀑布流已经显示出来，因此可以执行加载操作。实现自动加载分页数据
                        page++;
                        mOnLoadMoreListener.onLoadMoreRequested(page);
                        loadMoreStatus = LOADING_MORE;
                    }
                }
            // The cast holds because the footer position always gets ITEM_TYPE_LOAD_MORE, which
            // onCreateViewHolder turns into a FooterViewHolder.
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            //上拉加载原理代码实现
            switch (loadMoreStatus) {
                case LOADING_MORE:
                    //加载中
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingErrorButton.setVisibility(View.INVISIBLE);
                    break;
                case LOAD_DONE_MORE:
                case LOAD_CLOSE_MORE:
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                    footerViewHolder.loadingErrorButton.setVisibility(View.GONE);
                    break;
                case LOAD_ERROR_MORE:
                    //重试
                    footerViewHolder.loadingView.setVisibility(View.INVISIBLE);
                    footerViewHolder.loadingErrorButton.setVisibility(View.VISIBLE);
                    if (!footerViewHolder.loadingErrorButton.isClickable()) {
                        footerViewHolder.loadingErrorButton.setClickable(true);
                    }
                    break;
            }

        } else if (isHeaderViewPos(position)) {
            //不绑定ViewHolder
            return;
        } else {
            // Headers are offset out: with 1 header, position 5 binds inner item 4.
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    /**
     * A full page of exactly 20 keeps auto-loading open (DONE). Any other count, say 7, marks the
     * end (CLOSE), which hides the footer contents and stops further requests. The full refresh
     * rebinds the new inner items and the footer.
     */
    public void onLoadMoreComplete(int count) {
        if (count == 20) {
            loadMoreStatus = LOAD_DONE_MORE;
        } else
            loadMoreStatus = LOAD_CLOSE_MORE;

        notifyDataSetChanged();
    }

    public void onLoadMoreError() {
        loadMoreStatus = LOAD_ERROR_MORE;
        // The footer is the last position, so only it is redrawn into the retry state.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The footer row exists only once a listener is set.
        return getHeadersCount() + mInnerAdapter.getItemCount() + (mOnLoadMoreListener != null ? 1 : 0);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The layout position is used to find the footer, which is the only row given a full span.
        int position = holder.getLayoutPosition();
        if (isShowLoadMore(position)) {
            setFullSpan(holder);
        }
    }

    /*FullSpan 时占满瀑布流一行*/
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered-grid layout params are changed; with other layout managers the footer is
        // left as it is.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            params.setFullSpan(true);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested(int page);
    }

    public RecyclerWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null listener is ignored, so once set the footer cannot be removed through this
        // method. Returning this allows chaining after the constructor.
        if (loadMoreListener != null) {
            this.mOnLoadMoreListener = loadMoreListener;
        }
        return this;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View loadingView;
        private View loadingErrorButton;
        private TextView loadingText;

        FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading_layout);
            loadingErrorButton = itemView.findViewById(R.id.loading_error_layout);
            loadingText = itemView.findViewById(R.id.loading_error);
            loadingErrorButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //加载失败的时候点击事件触发
            if (mOnLoadMoreListener != null) {
                // Retries with the unchanged page number, then sets LOADING and rebinds this row
                // to show the spinner. The rebind does not request again because the status is no
                // longer DONE.
                mOnLoadMoreListener.onLoadMoreRequested(page);
                loadMoreStatus = LOADING_MORE;
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds a header view as given; onBindViewHolder binds nothing for it.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        HeadViewHolder(View view) {
            super(view);
        }
    }
}
