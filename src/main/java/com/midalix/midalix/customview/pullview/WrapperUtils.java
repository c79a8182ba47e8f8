/*
 * Helpers for RecyclerView wrapper adapters that change how many grid columns a row spans.
 * setupSpanSize installs a SpanSizeLookup on a GridLayoutManager that hands each position to a
 * callback together with the lookup that was there before. setFullSpan marks a holder as spanning
 * the whole row in a staggered grid. Other layout managers are left untouched by both.
 */
package com.midalix.midalix.customview.pullview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class WrapperUtils {

    /**
     * spanSize调整工具
     *
     * @param ad      adapter
     * @param rv      recyclerView
     * @param cb      spanSize处理接口
     */
    public static void setupSpanSize(RecyclerView.Adapter ad, RecyclerView rv, SpanSizeCallback cb) {
        // The adapter's attach hook is called here, before the lookup is replaced.
        ad.onAttachedToRecyclerView(rv);
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so the callback can fall back to it for positions it
            // does not handle itself.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return cb.getSpanSize(gridLayoutManager, originalSpanSizeLookup, position);
                        }
                    });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * spanSize处理接口
     */
    public interface SpanSizeCallback {

        /**
         * Returns the span count for position; oldLookup is the lookup present before
         * setupSpanSize ran.
         */
        int getSpanSize(
                GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * 设置 holder 占满瀑布流布局的一行
     *
     * @param holder RecyclerView.ViewHolder
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Params are null before the item is attached, and only staggered-grid params carry a
        // full-span flag, so in every other case nothing happens.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
