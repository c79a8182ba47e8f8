/*
 * Shows each page number in a cell_pagination row, coloring the selected page ocean blue and the
 * others dark navy. A tap reports the page number itself, not the row position, to
 * OnPaginationNumberAdapterEventListener.
 */
package com.midalix.midalix.miners.pagination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

public class PaginationNumberAdapter extends RecyclerView.Adapter {

    private final List pages;
    /**
     * Compared against page values, not positions. A new value takes effect only on rows bound
     * after it is set.
     */
    private int selectedPage = 1;

    public PaginationNumberAdapter(List pages) {
        this.pages = pages;
    }

    public void bindPage(PaginationViewHolder viewHolder, final int position) {
        // Items must be Integer, because the cast unboxes them. A null item throws.
        final int page = (int) pages.get(position);

        viewHolder.numberView.setText(String.valueOf(page));

        if (page == selectedPage) {
            viewHolder.numberView.setTextColorById(R.color.ocean_blue);
        } else {
            viewHolder.numberView.setTextColorById(R.color.dark_navy_blue);
        }

        // The listener must be set before a tap, because it is called without a null check.
        viewHolder.numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPageSelected(page);
            }
        });
    }

    @Override
    public PaginationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cell_pagination, parent, false);
        return new PaginationViewHolder(view);
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPage((PaginationViewHolder) holder, position);
    }

    private OnPaginationNumberAdapterEventListener listener;

    public interface OnPaginationNumberAdapterEventListener {
        void onPageSelected(int index);
    }

    public void setOnPaginationNumberAdapterEventListener(OnPaginationNumberAdapterEventListener listener) {
        this.listener = listener;
    }

    static class PaginationViewHolder extends RecyclerView.ViewHolder {

        private TTFTextView numberView;

        PaginationViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
        }
    }

}
