/*
 * Shows a list of earnings filter items as rows with a title, a button background and a tip icon,
 * and styles each row as selected or unselected. onCreateViewHolder inflates one row layout with
 * the stored context. onBindViewHolder then fills it from the item at that position. Each bind
 * also attaches a click listener that is given both this adapter and the item, so a click handler
 * can reach the listener field set through the setter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.earnings.earningsio.EarningsIOFilterMapAdapter;

import java.util.ArrayList;

public final class EarningsFilterAdapter extends ItemAdapter {
    public EarningsIOFilterMapAdapter.OnEarningsFilterItemEventListener listener;
    public final Context context;
    /**
     * Kept by reference, so getItemCount and binding always reflect the caller's current list
     * contents.
     */
    public final ArrayList<EarningsFilterItem> items;

    public EarningsFilterAdapter(Context context, ArrayList<EarningsFilterItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolderBase, int i) {
        EarningsFilterItem earningsFilterItem = this.items.get(i);
        // The view type argument is ignored on creation, so every holder is an
        // EarningsFilterViewHolder and this cast holds.
        EarningsFilterViewHolder earningsFilterViewHolder = (EarningsFilterViewHolder) viewHolderBase;
        SkinImageView skinImageView = earningsFilterViewHolder.tipIcon;
        SkinLinearLayout skinLinearLayout = earningsFilterViewHolder.buttonLayout;
        TTFTextView tTFTextView = earningsFilterViewHolder.titleView;
        tTFTextView.setText(earningsFilterItem.title);
        // Both branches set text color, background and icon together. A reused holder therefore
        // never keeps the styling of the item it showed before.
        if (earningsFilterItem.selected) {
            tTFTextView.setTextColorById(R.color.text_color_white);
            skinLinearLayout.setBackgroundResource(R.drawable.earnings_filter_button_back_h);
            skinImageView.setImageResource(R.drawable.earnings_icon_payment_tips);
        } else {
            tTFTextView.setTextColorById(R.color.pool_text_color_light);
            skinLinearLayout.setBackgroundResource(R.drawable.earnings_filter_button_back_n);
            skinImageView.setImageResource(R.drawable.icon_earnings_date_tips);
        }
        // A null or empty tip hides the icon (GONE, so it takes no space). Any other tip shows it.
        if (TextUtils.isEmpty(earningsFilterItem.tip)) {
            skinImageView.setVisibility(View.GONE);
        } else {
            skinImageView.setVisibility(View.VISIBLE);
        }
        // A fresh listener is made on every bind so it carries the current item. Leaving it out
        // would make a reused row report the item it was first bound to.
        skinLinearLayout.setOnClickListener(new DispatchingClickListener(8, this, earningsFilterItem));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the parent only supplies layout parameters and the inflated row
        // is not added to it here.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_earnings_filter_layout, viewGroup, false);
        return new EarningsFilterViewHolder(inflate);
    }

    /**
     * Replaces any earlier listener. A null value clears it.
     */
    public void setOnEarningsFilterItemEventListener(EarningsIOFilterMapAdapter.OnEarningsFilterItemEventListener earningsIOFilterMapAdapter$OnEarningsFilterItemEventListener) {
        this.listener = earningsIOFilterMapAdapter$OnEarningsFilterItemEventListener;
    }
}
