/*
 * Builds the row list as headers, then the wrapped adapter's rows, then footers. getItemCount sums
 * the three, getItemViewType maps a position to a header key, a footer key or the wrapped type,
 * and onCreateViewHolder turns a header or footer key back into a holder around that fixed view.
 * Only the wrapped rows are bound; header and footer views are shown as they are.
 */
package com.midalix.midalix.customview.pullview;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and puts header views before its rows and footer views after them. A header
 * or footer is stored under the key that serves as its view type, so keys must not clash with the
 * wrapped adapter's own view types (callers use 100000 or 200000 plus the count).
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    public final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    public final RecyclerView.Adapter adapter;

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        // Keys grow with each call (first header 100000, second 100001), and SparseArrayCompat
        // keeps its keys sorted, so keyAt(position) returns headers in the order they were added.
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    private int getRealItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return headerViews.keyAt(position);
        }
        int realPosition = position - getHeadersCount();
        // Example with 2 headers, 5 rows and 1 footer: position 7 gives realPosition 5, which is
        // past the rows, so footer index 0 is used.
        if (realPosition >= getRealItemCount()) {
            return footerViews.keyAt(realPosition - getRealItemCount());
        }
        return adapter.getItemViewType(realPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers are matched first, then footers; any other type is created by the wrapped
        // adapter.
        View header = headerViews.get(viewType);
        if (header != null) {
            return new FixedViewHolder(header);
        }
        View footer = footerViews.get(viewType);
        if (footer != null) {
            return new FixedViewHolder(footer);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int realPosition = position - getHeadersCount();
        if (position < getHeadersCount() || realPosition >= getRealItemCount()) {
            return;
        }
        adapter.onBindViewHolder(holder, realPosition);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + footerViews.size();
    }

    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
