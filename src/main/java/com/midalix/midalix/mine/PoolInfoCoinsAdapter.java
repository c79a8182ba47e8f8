/*
 * Shows coin names as a single-choice RecyclerView list. Each bind draws the name in upper case
 * and highlights the row whose CoinItem is marked selected. A tap clears the flag on every coin in
 * the shared list, marks the tapped coin, rebinds all rows so the old highlight disappears, and
 * then reports that coin to the listener.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CoinItem;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;
import java.util.Locale;

public class PoolInfoCoinsAdapter extends RecyclerView.Adapter {

    private final List coins;
    private final Context context;

    private OnPoolInfoCoinsEventListener eventListener;

    public PoolInfoCoinsAdapter(Context context, List coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public int getItemCount() {
        return coins == null ? 0 : coins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoolInfoCoinsViewHolder viewHolder = (PoolInfoCoinsViewHolder) holder;
        CoinItem coin = (CoinItem) coins.get(position);

        // Locale.ENGLISH keeps upper-casing independent of the device language; under a Turkish
        // locale, for example, "i" would become a dotted capital İ.
        viewHolder.nameText.setText(coin.getName().toUpperCase(Locale.ENGLISH));
        if(coin.isSelected()) {
            viewHolder.nameText.setBackgroundResource(R.drawable.text_with_border_green);
            viewHolder.nameText.setTextColorById(R.color.text_white);
        }else{
            // Resource id 0 removes the background, which a recycled row may still carry from a
            // selected coin.
            viewHolder.nameText.setBackgroundResource(0);
            viewHolder.nameText.setTextColorById(R.color.text_dark);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection flags live on the CoinItem objects, so this loop changes the
                // caller's list in place.
                for(int i = 0; i < coins.size(); i++){
                    CoinItem c = (CoinItem) coins.get(i);
                    c.setSelected(false);
                }

                coin.setSelected(true);
                // notifyDataSetChanged rebinds every row, because both the previously selected row
                // and the new one need restyling.
                notifyDataSetChanged();

                if(eventListener != null){
                    eventListener.onCoinSelected(coin);
                }
            }
        });
    }

    public void setOnPoolInfoCoinsEventListener(OnPoolInfoCoinsEventListener listener){
        this.eventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pool_info_coin_item, viewGroup, false);
        return new PoolInfoCoinsViewHolder(view);
    }

    static class PoolInfoCoinsViewHolder extends RecyclerView.ViewHolder{

        private final TTFTextView nameText;

        public PoolInfoCoinsViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
        }
    }

    public interface OnPoolInfoCoinsEventListener {
        void onCoinSelected(CoinItem coin);
    }
}
