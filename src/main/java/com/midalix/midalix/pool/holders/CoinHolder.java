/*
 * Builds a coin row in code, without inflating a layout: create lays out a horizontal row of name
 * and profit text, and bind fills it for one coin. The profit shown depends on the rate passed to
 * bind, which is stored on the coin before its daily profit is read.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.HashrateFormatter;
import unnamed.MiningCoin;

/**
 * A GPU coin row of MultiAdapter (type 6): the coin and its daily profit at the given electricity
 * rate.
 */
public class CoinHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView profitText;

    public CoinHolder(View itemView, TextView nameText, TextView profitText) {
        super(itemView);
        this.nameText = nameText;
        this.profitText = profitText;
    }

    /**
     * width, when not 0, is the width of the name column; showMiners shows the profit column.
     */
    public static CoinHolder create(Context context, ViewGroup parent, int width, boolean showMiners) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // With width 0 the name gets weight 1 and zero width, so it fills whatever the profit
        // column leaves; otherwise it has exactly the given width.
        row.addView(name, width != 0 ? new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView profit = new TextView(context);
        // GONE rather than INVISIBLE, so a hidden profit column takes no space and the name can
        // spread over it.
        profit.setVisibility(showMiners ? View.VISIBLE : View.GONE);
        row.addView(profit);
        return new CoinHolder(row, name, profit);
    }

    public void bind(MiningCoin coin, float rate) {
        nameText.setText(coin.getDisplay_code());
        // This changes the coin object itself and must come before getDailyProfits, which is then
        // read at this rate.
        coin.setElectricity(rate);
        profitText.setText(HashrateFormatter.getCurrencySymbol() + HashrateFormatter.formatFiat(coin.getDailyProfits()));
    }
}
