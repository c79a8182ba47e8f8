/*
 * Binds each MortgageEntity of a screen-owned list to an item_mortgage row with amount and
 * currency, time and status text. A tap on a row reports its mortgage to the listener, if one is
 * set. The list is kept by reference, so the screen changes its contents and then calls refresh.
 */
package com.midalix.midalix.earnings.mortgage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.HashrateFormatter;

/**
 * Rows of the BFC mortgage list: amount, date and status. A tap reports the mortgage.
 */
public class MortgageAdapter extends RecyclerView.Adapter<MortgageAdapter.MortgageHolder> {
    private final Context context;
    private final List<MortgageEntity> mortgages;
    private OnMortgageAdapterListener listener;

    public MortgageAdapter(Context context, List<MortgageEntity> mortgages) {
        this.context = context;
        this.mortgages = mortgages;
    }

    public void setOnMortgageAdapterListener(OnMortgageAdapterListener listener) {
        this.listener = listener;
    }

    /** The list is refilled in place by the screen; this redraws it. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mortgages == null ? 0 : mortgages.size();
    }

    @Override
    public MortgageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        return new MortgageHolder(LayoutInflater.from(context).inflate(R.layout.item_mortgage, parent, false));
    }

    @Override
    public void onBindViewHolder(MortgageHolder holder, int position) {
        MortgageEntity mortgage = mortgages.get(position);
        holder.amountView.setText(HashrateFormatter.formatAmount(mortgage.getAmount(), 8) + " " + mortgage.getCurrency());
        // Timestamps are seconds.
        holder.timeView.setText(DateFormatter.format(mortgage.getTimestamp() * 1000, "yyyy-MM-dd HH:mm"));
        holder.statusView.setText(mortgage.getStatus_desc());
        // A new click listener is set on every bind so a recycled holder reports the mortgage it
        // now shows; the listener field is read at click time, so one set after binding still
        // works.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMortgageClick(mortgage);
            }
        });
    }

    public static class MortgageHolder extends RecyclerView.ViewHolder {
        final TTFTextView amountView;
        final TTFTextView timeView;
        final TTFTextView statusView;

        MortgageHolder(View itemView) {
            // The three text views are found once per holder and reused on each bind.
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_mortgage_amount);
            timeView = itemView.findViewById(R.id.tv_mortgage_time);
            statusView = itemView.findViewById(R.id.tv_mortgage_status);
        }
    }

    public interface OnMortgageAdapterListener {
        void onMortgageClick(MortgageEntity entity);
    }
}
