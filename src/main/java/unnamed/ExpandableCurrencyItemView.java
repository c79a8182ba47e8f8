package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.coindetail.LtcMmsItem;

/**
 * One merged-mining coin row of the coin detail screen. The owner inflates
 * coin_detail_mm_item_layout into it and sets the view fields; tapping the name toggles whether
 * the coin counts in the fiat total and tells the listener to recompute.
 */
public final class ExpandableCurrencyItemView extends LinearLayout implements View.OnClickListener {
    public BaseActivity activity;
    public View parentLayout;
    public View detailsLayout;
    public View uncheckedView;
    public ImageView iconView;
    public TTFTextView nameText;
    public TTFTextView amountText;
    public MiningCoinInfo itemData;
    public LtcMmsItem.OnLtcMmsItemEventListener listener;

    public ExpandableCurrencyItemView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coinDetailMmItemCurrencyNameLayout) {
            if (detailsLayout.getVisibility() == View.VISIBLE) {
                detailsLayout.setVisibility(View.GONE);
                uncheckedView.setVisibility(View.VISIBLE);
            } else {
                detailsLayout.setVisibility(View.VISIBLE);
                uncheckedView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.refreshInput();
            }
        }
    }

    public void setOnLtcMmsItemEventListener(LtcMmsItem.OnLtcMmsItemEventListener listener) {
        this.listener = listener;
    }
}
