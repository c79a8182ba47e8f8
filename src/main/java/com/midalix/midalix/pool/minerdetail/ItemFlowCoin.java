/*
 * A small chip that shows a coin's icon and display code, inflated from item_flow_coin. setData
 * fills it from a MiningCoin, while setDataText shows plain text with the icon removed.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.ImageLoader;

import unnamed.MiningCoin;

public class ItemFlowCoin extends LinearLayout {
    public final Context context;
    public final TTFTextView codeText;
    public final ImageView iconView;
    public final View divider;

    public ItemFlowCoin(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.item_flow_coin, this);
        divider = findViewById(R.id.divider);
        iconView = findViewById(R.id.icon);
        codeText = findViewById(R.id.text);
    }

    public void setData(MiningCoin coinInfo) {
        int coinResId = coinInfo.getResourceID();
        // A resource ID of -1 means there is no bundled drawable, so the icon is fetched from the
        // coin's image URL; any other value is used directly as a local resource.
        if (coinResId == -1) {
            ImageLoader.load(context, coinInfo.getImageUrl(), iconView);
        } else {
            iconView.setImageResource(coinInfo.getResourceID());
        }
        codeText.setText(coinInfo.getDisplay_code());
    }

    /**
     * GONE removes the icon from layout, so the text takes its space, and the icon stays hidden
     * until something sets it VISIBLE again.
     */
    public void setDataText(String text) {
        iconView.setVisibility(View.GONE);
        codeText.setText(text);
    }
}
