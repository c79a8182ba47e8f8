/*
 * Wraps a two-column currency grid in a full-width popup. The popup owns the item list and passes
 * that same list object to its adapter, so callers fill getItems() and then call refresh().
 * Choosing a cell or pressing cancel dismisses the popup before forwarding the position or the
 * cancel to the event listener.
 */
package com.midalix.midalix.pool.dialog_currency;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

public class MinerCurrencyDialog extends BasePopupWindow {

    /**
     * Never reassigned, so the list returned by getItems is always the one the adapter reads.
     */
    private List items = new ArrayList();
    private MinerCurrencyAdapter adapter;

    private final View contentView;
    private OnEventListener listener;

    public MinerCurrencyDialog(Context context) {

        super(context);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A value of -1 selects the default PopupWindow animation.
        this.setAnimationStyle(-1);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_miner_currency, null);
        setContentView(contentView);

        RecyclerView container = (RecyclerView) contentView.findViewById(R.id.currencyRecycler);
        // Two spans per row, which matches the even/odd padding the adapter applies.
        container.setLayoutManager(new GridLayoutManager(context, 2));

        adapter = new MinerCurrencyAdapter(context, items);
        container.setAdapter(adapter);

        adapter.setOnMinerCurrencySelectListener(new MinerCurrencyAdapter.OnMinerCurrencySelectListener() {
            @Override
            public void onCurrencySelected(int position) {
                // Dismisses first, then forwards the adapter position, which can be -1 for a row
                // being removed.
                dismiss();
                if (listener != null) {
                    listener.onCurrencySelected(position);
                }
            }
        });

        contentView.findViewById(R.id.subMinerCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public List getItems() {
        return items;
    }

    /**
     * The adapter exists from construction onward, so this rebinds every cell from the current
     * contents of items.
     */
    public void refresh() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnEventListener(OnEventListener l) {
        this.listener = l;
    }

    public OnEventListener getEventListener() {
        return listener;
    }

    public static interface OnEventListener {
        void onCancel();
        void onCurrencySelected(int position);
    }
}
