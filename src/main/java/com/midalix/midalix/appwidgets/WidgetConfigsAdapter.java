/*
 * Renders a list of SearchableItem entries as name-and-detail rows and hands the tapped item
 * itself, not its position, to a listener. Each element is cast to SearchableItem in
 * onBindViewHolder, so the list must hold only that type; a null list yields no rows.
 */
package com.midalix.midalix.appwidgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;
import unnamed.SearchableItem;

import java.util.List;

/**
 * Each row shows a SearchableItem's name and, below it, a parenthesised detail line.
 */
public class WidgetConfigsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List configs;
    /**
     * Public, and also settable through setOnWidgetConfigsItemEventListener; while null, taps do
     * nothing.
     */
    public OnWidgetConfigsItemEventListener listener;

    public WidgetConfigsAdapter(Context context, List configs) {
        this.context = context;
        this.configs = configs;
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows instead of failing.
        if (configs == null) {
            return 0;
        }
        return configs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_widget_conf, parent, false);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchableItem item = (SearchableItem) this.configs.get(position);
        ConfigViewHolder viewHolder = (ConfigViewHolder) holder;

        viewHolder.nameView.setText(item.name);

        // TextUtils.isEmpty treats null and "" alike, and both show the not-set label in
        // parentheses. Otherwise a description "rig1" becomes "(" + worker_name label + "：rig1)",
        // using a full-width colon.
        if (TextUtils.isEmpty(item.description)) {
            viewHolder.detailView.setText("(" + ResourceUtils.getString(context, R.string.id_not_set) + ")");
        } else {
            viewHolder.detailView.setText("(" + ResourceUtils.getString(context, R.string.worker_name) + "：" + item.description + ")");
        }

        // The handler captures the item bound at this moment, so it reports that object even if
        // the list changes before the row is rebound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WidgetConfigsAdapter.this.listener != null) {
                    WidgetConfigsAdapter.this.listener.onWidgetConfigSelected(item);
                }
            }
        });
    }

    public void setOnWidgetConfigsItemEventListener(OnWidgetConfigsItemEventListener listener) {
        this.listener = listener;
    }

    static class ConfigViewHolder extends RecyclerView.ViewHolder {
        private final TTFTextView nameView;
        private final TTFTextView detailView;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.detailView = itemView.findViewById(R.id.tv_detail);
        }
    }

    public interface OnWidgetConfigsItemEventListener {
        /**
         * Receives the SearchableItem of the tapped row.
         */
        void onWidgetConfigSelected(SearchableItem item);
    }
}
