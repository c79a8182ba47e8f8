/*
 * Binds a list whose rows are all one kind, fixed by model at construction. onCreateViewHolder
 * inflates the layout and holder for that kind. onBindViewHolder casts the holder and the item at
 * position back to that kind and fills them. Each kind shows a selected or normal look made of a
 * border drawable, a text color and a checked icon, using the two colors chosen in the
 * constructor. Row clicks go to listener objects that receive this adapter along with the holder
 * or the item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * model picks the row kind: 0 payout scheme, 1 currency threshold, anything else wallet. items
 * must hold the matching type (SettleModeInfo, CurrencyThresholdItem, AccountInfo2), or the casts in
 * onBindViewHolder fail.
 */
public final class MultiItemAdapter extends ItemAdapter {
    /**
     * This value decides the layout, the holder type and the item type, so it must match what
     * items holds for the adapter's whole life.
     */
    public final int model;
    public final Context context;
    public final List items;
    /**
     * Color resource ids, not color values. They are passed to setTextColorById.
     */
    public final int normalColor;
    public final int selectedColor;

    public MultiItemAdapter(int displayModel, Context context, ArrayList items) {
        this.model = displayModel;
        // Only model 2 differs here: its selected color is the hard text color and its normal
        // color is the light one. Models 0, 1 and any other value use hard for normal and select
        // for selected.
        switch (displayModel) {
            case 1:
                this.context = context;
                this.items = items;
                this.normalColor = R.color.pool_text_color_hard;
                this.selectedColor = R.color.pool_text_color_select;
                return;
            case 2:
                this.context = context;
                this.items = items;
                this.selectedColor = R.color.pool_text_color_hard;
                this.normalColor = R.color.pool_text_color_light;
                return;
            default:
                this.context = context;
                this.items = items;
                this.normalColor = R.color.pool_text_color_hard;
                this.selectedColor = R.color.pool_text_color_select;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Models 0 and 1 report 0 rows when items is null. Any other model calls size() directly,
        // so the wallet list must not be null.
        switch (this.model) {
            case 0:
                return this.items != null ? this.items.size() : 0;
            case 1:
                return this.items != null ? this.items.size() : 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (this.model) {
            case 0:
                // The cast works only because onCreateViewHolder builds a PayoutSchemeViewHolder
                // for the same model.
                PayoutSchemeViewHolder payoutSchemeViewHolder = (PayoutSchemeViewHolder) holder;
                ImageView iconChecked = payoutSchemeViewHolder.iconView;
                // The checked icon and border follow isSelected().
                SettleModeInfo dataItem = (SettleModeInfo) this.items.get(position);
                TTFTextView payoutSchemeText = payoutSchemeViewHolder.titleText;
                payoutSchemeText.setText(dataItem.getPayoutScheme());
                // Selected rows get the blue border, selectedColor, the selected style and a
                // visible check. Other rows get the hard border and normalColor, and the check is
                // GONE.
                if (dataItem.isSelected()) {
                    payoutSchemeText.setBackgroundResource(R.drawable.common_blue_small_corner_border);
                    payoutSchemeText.setTextColorById(this.selectedColor);
                    payoutSchemeText.setSelectedStyle();
                    iconChecked.setVisibility(View.VISIBLE);
                } else {
                    payoutSchemeText.setBackgroundResource(R.drawable.common_hard_small_corner_border);
                    payoutSchemeText.setTextColorById(this.normalColor);
                    payoutSchemeText.setNormalStyle();
                    iconChecked.setVisibility(View.GONE);
                }
                // A fresh listener is built on every bind. It gets the adapter and the holder, not
                // the item.
                payoutSchemeViewHolder.itemView.setOnClickListener(new DispatchingClickListener(26, this, payoutSchemeViewHolder));
                return;
            case 1:
                DetailViewHolder2 thresholdViewHolder = (DetailViewHolder2) holder;
                ImageView iconChecked2 = thresholdViewHolder.iconView;
                CurrencyThresholdItem dataItem2 = (CurrencyThresholdItem) this.items.get(position);
                TTFTextView thresholdTitle = thresholdViewHolder.titleText;
                // For example, a threshold value of 100 and a display code of "BTC" show as "100
                // BTC". A null part prints as "null".
                thresholdTitle.setText(dataItem2.getThreshold_value() + " " + dataItem2.getDisplay_code());
                // Threshold rows follow isChangeSelect, not isSelected.
                if (dataItem2.isChangeSelect()) {
                    thresholdTitle.setBackgroundResource(R.drawable.common_blue_small_corner_border);
                    thresholdTitle.setTextColorById(this.selectedColor);
                    thresholdTitle.setSelectedStyle();
                    iconChecked2.setVisibility(View.VISIBLE);
                } else {
                    thresholdTitle.setBackgroundResource(R.drawable.common_hard_small_corner_border);
                    thresholdTitle.setTextColorById(this.normalColor);
                    thresholdTitle.setNormalStyle();
                    iconChecked2.setVisibility(View.GONE);
                }
                // Like the payout rows, this listener receives the holder, here with code 12.
                thresholdViewHolder.itemView.setOnClickListener(new ClickListener(this, thresholdViewHolder, 12));
                return;
            default:
                WalletViewHolder viewHolder = (WalletViewHolder) holder;
                final View layoutRight = viewHolder.layoutRight;
                final TTFTextView statusText = viewHolder.statusText;
                final AccountInfo2 dataItem3 = (AccountInfo2) this.items.get(position);
                TTFTextView accountName = viewHolder.accountName;
                accountName.setText(dataItem3.getName());
                String walletStatusTips = dataItem3.getWalletStatusTips();
                // TextUtils.isEmpty is true for both null and "". With no tip, the name uses
                // selectedColor, the status is GONE and the row gets the pressed selector. With a
                // tip, the name uses normalColor, the tip is shown and the background is plain
                // white. Under model 2 this means a wallet with a tip shows its name in the light
                // color.
                if (TextUtils.isEmpty(walletStatusTips)) {
                    accountName.setTextColorById(this.selectedColor);
                    statusText.setVisibility(View.GONE);
                    layoutRight.setBackgroundResource(R.drawable.common_pressed_selector);
                } else {
                    accountName.setTextColorById(this.normalColor);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(walletStatusTips);
                    layoutRight.setBackgroundResource(R.drawable.color_white_back);
                }
                final View checkboxIcon = viewHolder.checkboxIcon;
                if (dataItem3.isSelected()) {
                    checkboxIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, so the unchecked icon still takes its space and the row
                    // does not shift.
                    checkboxIcon.setVisibility(View.INVISIBLE);
                }
                // Unlike the other two kinds, this listener receives the bound item itself rather
                // than the holder.
                viewHolder.itemView.setOnClickListener(new ClickListener(this, dataItem3, 11));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the layout depends only on model.
        switch (this.model) {
            case 0:
                // attachToRoot is false, so the parent supplies layout params and the list
                // attaches the row itself later.
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_payout_scheme_layout, parent, false);
                return new PayoutSchemeViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(this.context).inflate(R.layout.item_threshold_layout, parent, false);
                DetailViewHolder2 viewHolder = new DetailViewHolder2(view2);
                // These fields are filled here because onBindViewHolder reads them from the
                // holder.
                viewHolder.titleText = (TTFTextView) view2.findViewById(R.id.thresholdValueText);
                viewHolder.iconView = (ImageView) view2.findViewById(R.id.iconChecked);
                return viewHolder;
            default:
                View longView = LayoutInflater.from(this.context).inflate(R.layout.item_sync_wallet, parent, false);
                WalletViewHolder walletViewHolder = new WalletViewHolder(longView);
                // All four wallet views are looked up once at creation, so binding does no
                // findViewById.
                walletViewHolder.layoutRight = longView.findViewById(R.id.layoutRight);
                walletViewHolder.checkboxIcon = (SkinImageView) longView.findViewById(R.id.checkboxIcon);
                walletViewHolder.accountName = (TTFTextView) longView.findViewById(R.id.accountName);
                walletViewHolder.statusText = (TTFTextView) longView.findViewById(R.id.statusText);
                return walletViewHolder;
        }
    }
}
