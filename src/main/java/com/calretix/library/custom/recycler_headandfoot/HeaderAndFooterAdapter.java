/*
 * RecyclerView adapter that wraps another adapter, placing fixed header views before its items and
 * footer views after them. Each position is sorted into header, inner item or footer by the header
 * count and the inner item count. Inner positions are shifted by the header count both when calls
 * are delegated and when the inner adapter's change notifications are forwarded. Headers and
 * footers get their own view types, which onCreateViewHolder uses to find the stored view; these
 * fixed views are never bound and span the full width in grid and staggered layouts.
 */
package com.calretix.library.custom.recycler_headandfoot;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装另一个Adapter，在它的条目前后加上Header和Footer：
 * 位置 0..headers-1 为Header，之后是内部Adapter的条目（位置减去Header数），最后是Footer。
 * 内部Adapter的数据变化会转发出来。
 */
public class HeaderAndFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers get view types counting up from 100000 and footers from 200000. onCreateViewHolder
     * checks the header and footer maps before delegating, so inner view types have to stay clear
     * of these keys.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFootViews = new SparseArray<>();
    /**
     * These counters only increase, so keys stay in the order views were added and keyAt(i)
     * returns the i-th added view; a removed view's type is not reused.
     */
    private int nextHeaderType = BASE_ITEM_TYPE_HEADER;
    private int nextFooterType = BASE_ITEM_TYPE_FOOTER;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        if (mInnerAdapter != null) {
            // The RecyclerView observes only this wrapper, so without this forwarding, changes in
            // the inner adapter would never reach it.
            mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Example: with 2 headers, a change at inner positions 3..4 is reported at
                    // outer positions 5..6.
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // RecyclerView只支持移动一条
                    notifyDataSetChanged();
                }
            });
        }
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        // Example: with 2 headers, 5 items and 1 footer, positions 0-1 are headers, positions 2-6
        // map to inner items 0-4, and position 7 is the footer.
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        // Adding a view sends no notification, so add it before setting the adapter or notify
        // afterwards.
        mHeaderViews.put(nextHeaderType++, view);
    }

    public void addFootView(View view) {
        mFootViews.put(nextFooterType++, view);
    }

    /**
     * 移除第index个Footer
     */
    public void removeFootView(int index) {
        // The index is the footer's place among the current footers, not its view type; an
        // out-of-range index is ignored, and no notification is sent.
        if (index >= 0 && index < mFootViews.size()) {
            mFootViews.removeAt(index);
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // keyAt(position) is the type of the position-th header; with 2 headers, position 1
            // gives 100001.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // The footer index is the position minus the headers and items; in the example above,
            // position 7 gives footer index 0.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public long getItemId(int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            // Fixed views have no stable id.
            return RecyclerView.NO_ID;
        }
        return mInnerAdapter.getItemId(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            // The stored view itself becomes the item view; no layout is inflated for it.
            return new FixedViewHolder(header);
        }
        View footer = mFootViews.get(viewType);
        if (footer != null) {
            return new FixedViewHolder(footer);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fixed views are shown as given, so binding is skipped.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Passed on first so the inner adapter still gets its own attach callback.
        if (mInnerAdapter != null) {
            mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept and asked with inner positions, so the inner adapter's
            // own span sizes survive the header shift.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header和Footer占满一行
                    if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (oldLookup != null) {
                        return oldLookup.getSpanSize(position - getHeadersCount());
                    }
                    // Without a previous lookup, each inner item takes one span.
                    return 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so fixed views are made full span through their
            // layout params instead.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (mInnerAdapter != null && !(holder instanceof FixedViewHolder)) {
            // Only inner holders are forwarded; the FixedViewHolder check keeps a fixed holder
            // away from the inner adapter.
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Holder for header and footer views; it carries nothing but the view.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
