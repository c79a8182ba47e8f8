/*
 * RecyclerView adapter for a single-choice list of currencies, where each row shows a display code
 * and an icon taken from a drawable resource or loaded from a URL. The selection is stored in the
 * CurrencyItem objects themselves. A click clears every item's checked flag, checks the tapped
 * item, rebinds all rows and then reports the position to the listener. A checked row gets a
 * bordered background, the selected text color and a scale-in animation on its icon that all rows
 * share.
 */
package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;

import unnamed.CurrencyItem;

import java.util.List;

public class CoinsAdapter extends RecyclerView.Adapter {

    /**
     * Public and held by reference. Clicks write the checked flags into these same items, so the
     * caller's list reflects the selection.
     */
    public final List coins;
    private final Context context;
    public OnItemClickedListener itemClickListener;
    /**
     * A single animation instance shared by every checked row.
     */
    private final ScaleAnimation checkAnimation;
    private final int checkedTextColor;

    public CoinsAdapter(Context context, List coins) {
        this.context = context;
        this.coins = coins;
        // Holds a color resource ID, not a color value. It is passed to setTextColorById for
        // unchecked rows.
        this.checkedTextColor = R.color.pool_text_color_hard;

        // Scales both axes from 0 to 1 around the view's center, because each pivot is 0.5
        // relative to the view itself.
        this.checkAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.checkAnimation.setDuration(500);
        // Over 500 ms the overshoot briefly grows the icon past full size before it settles at 1.
        this.checkAnimation.setInterpolator(new OvershootInterpolator());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read without a check.
        return this.coins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrencyItem item = (CurrencyItem) this.coins.get(position);
        CoinsViewHolder h = (CoinsViewHolder) holder;

        h.codeText.setText(item.getDisplay_code());

        // A resource ID of -1 marks an item with no bundled drawable. Its icon is loaded from
        // getImageUrl through CurrencyIconUtil.
        if (item.getResourceID() == -1) {
            CurrencyIconUtil.loadCurrencyIconFromUrl(this.context, item.getImageUrl(), h.iconImage);
        } else {
            h.iconImage.setImageResource(item.getResourceID());
        }
        // The animation restarts on every bind of a checked row, including the rebind that
        // notifyDataSetChanged causes after a click.
        if (item.isChecked()) {
            h.selectionLayout.setBackgroundResource(R.drawable.common_blue_small_corner_border);
            h.codeText.setTextColorById(R.color.pool_text_color_select);
            h.iconLayout.startAnimation(this.checkAnimation);
        } else {
            h.selectionLayout.setBackgroundResource(R.color.common_back_white_color);
            h.selectionLayout.setElevation(0);
            h.codeText.setTextColorById(checkedTextColor);
        }

        // Each bind sets a new listener, which captures this bind's item and position.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All flags are cleared before one is set, so at most one item stays checked. For
                // example, with A, B and C where B is checked, tapping C leaves only C checked.
                for (int i = 0; i < coins.size(); i++) {
                    ((CurrencyItem) coins.get(i)).setChecked(false);
                }
                item.setChecked(true);
                // Rebinds every visible row, so the old selection loses its border and color.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    // Reports the position captured when the row was bound, not one queried at
                    // click time.
                    itemClickListener.onItemClicked(position);
                }
            }
        });
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.item_payout_coin, parent, false);
        return new CoinsViewHolder(view);
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    static class CoinsViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView codeText;
        private final ImageView iconImage;
        private final LinearLayout selectionLayout;
        private final RelativeLayout iconLayout;

        public CoinsViewHolder(View itemView) {
            super(itemView);
            this.iconLayout = (RelativeLayout) itemView.findViewById(R.id.item_icon_layout);
            this.selectionLayout = (LinearLayout) itemView.findViewById(R.id.item_selection_layout);
            this.iconImage = (ImageView) itemView.findViewById(R.id.item_icon);
            this.codeText = (TTFTextView) itemView.findViewById(R.id.item_code);
        }
    }
}
