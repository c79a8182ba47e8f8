/*
 * Binds a list of QuickViewItem rows into a RecyclerView, each row with an icon, one line of text
 * and a delete-style action button. onCreateViewHolder inflates the row and caches its views in
 * the holder. onBindViewHolder picks the icon source, styles the row from the shared viewMode and
 * the item's selected flag, and chooses the text by item type. Clicks are passed by adapter
 * position to a single OnItemEventListener, so the caller sets the mode and listener and uses
 * notify calls to restyle rows.
 */
package com.midalix.midalix.login.normal;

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
import com.midalix.midalix.leftdrawer.AmountFormatter;
import com.midalix.midalix.utils.ClickGuard;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import java.util.List;


public class QuickViewHistoryAdapter extends RecyclerView.Adapter {

    public static int MODE_LIST = 1;

    private Context context;
    private List items;

    /**
     * Holds a color resource id, not a resolved color, because it is passed to setTextColorById.
     */
    private final int defaultTextColor;

    /**
     * Starts at 0, which is not MODE_LIST, so rows use the acid-green backgrounds and white text
     * until setViewMode(MODE_LIST) is called. Changing the mode does not rebind rows on its own.
     */
    private int viewMode;
    private OnItemEventListener itemEventListener;

    public QuickViewHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.defaultTextColor = R.color.text_dark;
    }

    public void setViewMode(int viewMode){
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast means the list must hold only QuickViewItem objects; anything else throws
        // ClassCastException here.
        QuickViewItem item = (QuickViewItem) items.get(position);
        QuickViewHistoryViewHolder viewHolder = (QuickViewHistoryViewHolder) holder;

        // -1 means the icon has no local resource and is loaded by currency
        if(item.getIconResId() == -1){
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.getIconUrl(), viewHolder.icon);
        }else{
            viewHolder.icon.setImageResource(item.getIconResId());
        }

        // Type 0 rows show a formatted amount, and every other type shows the currency or the
        // title. The styling below is the same in both branches.
        if(item.getType() == 0){
            // Background, button image and text color are set in every case, because a recycled
            // holder keeps whatever the previous row set.
            if(viewMode == MODE_LIST) {
                if (item.isSelected()) {
                    viewHolder.container.setBackgroundResource(R.drawable.link_clicked_bg);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_1);
                }
                viewHolder.actionButton.setImageResource(R.drawable.icon_transparent_delete);
                viewHolder.text.setTextColorById(defaultTextColor);
            }else{
                if (item.isSelected()) {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_acid_green_selected);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_acid_green);
                }
                viewHolder.actionButton.setImageResource(R.drawable.icon_delete);
                viewHolder.text.setTextColorById(R.color.text_white);
            }

            String amount = AmountFormatter.format(item.getAmount(), item.getCurrency(), context);
            // The AmountFormatter output is inserted into the str_withdraw_amount pattern through
            // String.format, which uses the default locale.
            String amountText = String.format(ResourceUtils.getString(context, R.string.str_withdraw_amount), amount);
            viewHolder.text.setText(amountText);
        }else {
            if(viewMode == MODE_LIST) {
                if (item.isSelected()) {
                    viewHolder.container.setBackgroundResource(R.drawable.link_clicked_bg);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_1);
                }
                viewHolder.actionButton.setImageResource(R.drawable.icon_transparent_delete);
                viewHolder.text.setTextColorById(defaultTextColor);
            }else{
                if (item.isSelected()) {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_acid_green_selected);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.dialog_bg_acid_green);
                }
                viewHolder.actionButton.setImageResource(R.drawable.icon_delete);
                viewHolder.text.setTextColorById(R.color.text_white);
            }

            // Falls back to the title when the currency is null or empty, assuming
            // StringUtils2.isEmpty checks both.
            if(!StringUtils2.isEmpty(item.getCurrency())) {
                viewHolder.text.setText(item.getCurrency());
            }else{
                viewHolder.text.setText(item.getTitle());
            }
        }

        // Both listeners are created again on every bind and replace the old ones, so they always
        // refer to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are dropped when ClickGuard reports a fast repeat; the action button
                // below has no such filter.
                if(itemEventListener != null&& !ClickGuard.isFastClick()) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later moves. It can be NO_POSITION (-1) when the holder no longer
                    // maps to an adapter item.
                    itemEventListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemEventListener != null) {
                    itemEventListener.onItemButtonClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener){
        this.itemEventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.quick_view_history_row, viewGroup, false);
        return new QuickViewHistoryViewHolder(view);
    }

    static class QuickViewHistoryViewHolder extends RecyclerView.ViewHolder{

        private final RelativeLayout container;
        private final ImageView icon;
        private final TTFTextView text;
        private final SkinImageView actionButton;

        public QuickViewHistoryViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            actionButton = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Both callbacks receive the adapter position of the clicked row, not the item.
     * onItemButtonClick fires only from the action button.
     */
    public interface OnItemEventListener {
        void onItemClick(int position);
        void onItemButtonClick(int position);
    }
}
