/*
 * Binds a list of CurrencyItem entries into rows that each show an icon and a display code. Sizes
 * are converted from dp once in the constructor and reused for every row. Row clicks go through a
 * DispatchingClickListener that carries this adapter and the holder, and the selection listener is
 * set separately.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyAdapter.OnMinerCurrencySelectListener;

import java.util.ArrayList;

public final class MinerCurrencyAdapter extends ItemAdapter {
    public final ArrayList currencies;
    public final Context context;
    public final int iconSize;
    public final int margin;
    public OnMinerCurrencySelectListener listener;
    public final int padding;
    /**
     * A color resource id, not a color value; it is passed to setTextColorById.
     */
    public final int textColor = R.color.pool_text_color_hard;

    public MinerCurrencyAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.currencies = arrayList;
        // These are a 20 dp icon width, a 10 dp gap after the icon and 16 dp side padding, each in
        // pixels for this context's density.
        this.iconSize = DensityUtils.dpToPx(context, 20.0f);
        this.margin = DensityUtils.dpToPx(context, 10.0f);
        this.padding = DensityUtils.dpToPx(context, 16.0f);
    }

    @Override
    public final int getItemCount() {
        return this.currencies.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        CoinListViewHolder coinListViewHolder = (CoinListViewHolder) baseViewHolder;
        TTFTextView nameView = coinListViewHolder.titleText;
        ImageView imageView = coinListViewHolder.logoImage;
        RelativeLayout relativeLayout = coinListViewHolder.rootLayout;
        relativeLayout.setBackgroundResource(R.drawable.common_pressed_selector);
        coinListViewHolder.skinView.setBackgroundResource(R.color.pool_separate_line_color);
        // Even positions are padded on the left and odd ones on the right, so position 3 gets its
        // 16 dp on the right edge.
        if (i % 2 == 0) {
            relativeLayout.setPadding(this.padding, 0, 0, 0);
        } else {
            relativeLayout.setPadding(0, 0, this.padding, 0);
        }
        CurrencyItem currencyItem = (CurrencyItem) this.currencies.get(i);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        nameView.setText(currencyItem.getDisplay_code());
        // The "all" entry, matched in any case, has no icon: width and margin are zeroed so the
        // name sits flush, and no image is loaded.
        if (currencyItem.getCurrency().equalsIgnoreCase("all")) {
            layoutParams.width = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.width = this.iconSize;
            layoutParams.rightMargin = this.margin;
            int resourceID = currencyItem.getResourceID();
            Context context = this.context;
            // A resource id of -1 means there is no bundled icon, so the image is fetched from the
            // item's URL.
            if (resourceID == -1) {
                ImageLoader.loadUrl(context, currencyItem.getImageUrl(), imageView);
            } else {
                ImageLoader.loadResource(context, resourceID, imageView);
            }
        }
        // The params are set back in both branches, so the view takes up the width change.
        imageView.setLayoutParams(layoutParams);
        nameView.setTextColorById(this.textColor);
        // A new click listener is attached on each bind; selector 17 routes the click back through
        // this adapter and holder.
        coinListViewHolder.itemView.setOnClickListener(new DispatchingClickListener(17, this, coinListViewHolder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_miner_currency, viewGroup, false);
        CoinListViewHolder coinListViewHolder = new CoinListViewHolder(inflate);
        coinListViewHolder.rootLayout = (RelativeLayout) inflate.findViewById(R.id.rootView);
        coinListViewHolder.logoImage = (ImageView) inflate.findViewById(R.id.currencyIcon);
        coinListViewHolder.titleText = (TTFTextView) inflate.findViewById(R.id.currencyName);
        coinListViewHolder.skinView = (SkinCommonView) inflate.findViewById(R.id.separateLine);
        return coinListViewHolder;
    }

    public void setOnMinerCurrencySelectListener(OnMinerCurrencySelectListener listener) {
        this.listener = listener;
    }
}
