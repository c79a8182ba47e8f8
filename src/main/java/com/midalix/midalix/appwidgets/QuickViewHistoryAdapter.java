/*
 * Binds a list of account entries to rows that each show a currency icon and a title, and reports
 * taps back by adapter position. RecyclerView drives getItemCount, onCreateViewHolder and
 * onBindViewHolder. Binding picks a bundled icon or a URL load, sets the title by kind, and
 * installs a click handler. That handler reads the listener field at tap time, so the listener may
 * be set before or after rows are bound.
 */
package com.midalix.midalix.appwidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.utils.ClickGuard;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.AccountItem;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import java.util.List;

/**
 * Adapter over an untyped list whose elements are cast to AccountItem when bound: read-only
 * accounts (kind 0) and looked-up wallets (kind 1). Every row uses QuickViewHolder, so the cast in
 * onBindViewHolder always holds.
 */
public class QuickViewHistoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, not copied: a caller that changes this list must notify the adapter
     * itself. A null list is allowed and shows no rows.
     */
    private final List items;
    /**
     * Null until setOnItemEventListener is called; taps are ignored while it is null.
     */
    private OnItemEventListener listener;

    public QuickViewHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows rather than a NullPointerException.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout. attachToRoot is false
        // because RecyclerView attaches the view itself, while passing parent still applies its
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_view_history, parent, false);
        return new QuickViewHolder(view);
    }
    // 将数据和控件绑定在一起
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountItem item = (AccountItem) items.get(position); // 在函数体内调用items.get(position)
        QuickViewHolder viewHolder = (QuickViewHolder) holder;
        int iconResId = ImageLoader.getCurrencyIconRes(item.currency);
        // When the bundled lookup returns -1, the icon is fetched from a URL into the same
        // ImageView; otherwise the local resource is set directly.
        if (iconResId == -1) {
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.currency, viewHolder.icon);
        } else {
            viewHolder.icon.setImageResource(iconResId);
        }

        // Kind 0 rows show the read-only account label built from its name and description. Any
        // other type shows the description, or the wallet address when the description is empty.
        if (item.kind == 0) {
            // Both branches set the background, so a recycled holder has it reset on every bind.
            viewHolder.container.setBackgroundResource(R.drawable.item_quick_view_assets_bg);
            // The localized Readonly_Account string is a format pattern whose placeholder receives
            // the name built by AccountItem.formatAccountName.
            viewHolder.titleView.setText(String.format(ResourceUtils.getString(context, R.string.Readonly_Account), AccountItem.formatAccountName(context, item.accountName, item.description)));
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.item_quick_view_assets_bg);
            if (!StringUtils2.isEmpty(item.description)) {
                viewHolder.titleView.setText(item.description);
            } else {
                viewHolder.titleView.setText(item.walletAddress);
            }
        }

        // A new handler replaces the old one on each bind, so recycled rows never keep a stale
        // one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than using the bound position, because
                // rows may have moved since binding. NO_POSITION means the holder is no longer
                // tied to an item, so the tap is dropped, as it also is when
                // ClickGuard.isFastClick() returns true.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION && !ClickGuard.isFastClick()) {
                    listener.onItemClicked(adapterPosition);
                }
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    static class QuickViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final TTFTextView titleView;
        private final ImageView icon;
        private final SkinImageView badgeView;

        public QuickViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            icon = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.ttfTv_item_title);
            // Title colour and badge visibility are set once here because binding never changes
            // them, so the badge stays hidden in every row.
            titleView.setTextColorById(R.color.textColor);
            badgeView = itemView.findViewById(R.id.stiv_badge);
            badgeView.setVisibility(View.GONE);
        }
    }

    public interface OnItemEventListener {
        /**
         * Receives the adapter position of the tapped row; the caller looks the item up in its own
         * list.
         */
        void onItemClicked(int position);
    }
}
