/*
 * Binds read-only access entries to expandable rows. Each row shows a name, permission labels,
 * visible accounts and currencies, and a URL with its QR code. The row's copy, edit, delete and
 * check controls get listeners that call back into this adapter. Each row's fold section takes its
 * height from the item's fold flag. Only rows at expandedPosition, or at previousPosition when
 * closing, animate between zero and their measured height; all other rows jump straight to the
 * final height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.settings.readonly_page.ReadonlyAdapter$OnItemEventListener;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ReadonlyInfoAdapter extends ItemAdapter {
    public final ReadonlyListActivity activity;
    public ReadonlyAdapter$OnItemEventListener itemEventListener;
    public final List items;
    public final CurrencyListDialog qrCodeHelper;
    public final ReadonlyAccountsDialog permissionFormatter;
    public int expandedPosition;
    public int previousPosition;

    @Override
    public final int getItemCount() {
        List list = items;
        // A null list shows no rows instead of failing.
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder vh, int position) {
        ReadonlyItem item = (ReadonlyItem) items.get(position);
        ReadonlyInfoViewHolder holder = (ReadonlyInfoViewHolder) vh;
        View foldButton = holder.foldButton;
        SkinImageView qrCode = holder.qrCode;
        TTFTextView urlValue = holder.urlValue;
        TTFTextView visibleAccountsValue = holder.visibleAccountsValue;
        TTFTextView visibleCurrenciesValue = holder.visibleCurrenciesValue;
        View foldLayout = holder.foldLayout;
        holder.checkboxIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        holder.description.setText(item.getName());
        // Permission codes 1-4 are replaced with their localized labels
        holder.permissions.setText(item.getAuthority()
                .replace(",", ", ")
                .replace("1", ResourceUtils.getString(activity, R.string.Readonly_Permission_Miner_Management))
                .replace("2", ResourceUtils.getString(activity, R.string.Readonly_Permission_Income_History) + ", " + ResourceUtils.getString(activity, R.string.Readonly_Permission_Outcome_History))
                .replace("3", ResourceUtils.getString(activity, R.string.Readonly_Permission_Income_History))
                .replace("4", ResourceUtils.getString(activity, R.string.Readonly_Permission_Outcome_History)));
        visibleAccountsValue.setText(item.getUser_name_list().replace(",", ", "));
        // Currency text has three sources: a localized label when the code list is exactly
        // "all_coin", the joined display codes when a currency list is present, and otherwise the
        // raw code list as stored.
        if ("all_coin".equals(item.getCurrency_code_list())) {
            visibleCurrenciesValue.setText(ResourceUtils.getString(activity, R.string.Readonly_Permission_All_Coins));
        } else if (item.getCurrencyList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.getCurrencyList().size(); i++) {
                sb.append(((CurrencyItem) item.getCurrencyList().get(i)).getDisplay_code());
                sb.append(", ");
            }
            // Strips the trailing separator. For example, codes BTC and ETH build "BTC, ETH, " of
            // length 10, which is cut to its first 8 characters. A single empty code leaves just
            // ", " of length 2 and shows empty text.
            if (sb.length() > 2) {
                visibleCurrenciesValue.setText(sb.substring(0, sb.length() - 2));
            } else {
                visibleCurrenciesValue.setText("");
            }
        } else {
            visibleCurrenciesValue.setText(item.getCurrency_code_list());
        }
        urlValue.setText(item.getUrl());
        qrCode.setImageBitmap(ClipboardUtils.createQrBitmap(item.getUrl(), (int) ResourceUtils.getDimension(activity, R.dimen.read_only_quick_code_size), null));
        // Every action listener shares this adapter and the item; the number 0 to 7 identifies
        // which control was tapped.
        holder.visibleAccountsCopyButton.setOnClickListener(new ActionClickListener(this, item, 0));
        holder.visibleAccountsValue.setOnClickListener(new ActionClickListener(this, item, 1));
        visibleCurrenciesValue.setOnClickListener(new ActionClickListener(this, item, 2));
        holder.copyButton.setOnClickListener(new ActionClickListener(this, item, 3));
        urlValue.setOnClickListener(new ActionClickListener(this, item, 4));
        qrCode.setOnClickListener(new ActionClickListener(this, item, 5));
        holder.deleteButton.setOnClickListener(new ActionClickListener(this, item, 6));
        holder.editButton.setOnClickListener(new ActionClickListener(this, item, 7));
        holder.checkboxLayout.setOnClickListener(new ItemClickListener(this, item, holder));
        // Measures with the current width fixed and the height unspecified, so the content's
        // natural height is found even while the layout height is 0.
        foldLayout.measure(View.MeasureSpec.makeMeasureSpec(foldLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = foldLayout.getMeasuredHeight();
        final ViewGroup.LayoutParams layoutParams = foldLayout.getLayoutParams();
        // A true fold flag shows the section at full height with the button turned 180 degrees;
        // false collapses the section to 0.
        if (item.isFold()) {
            foldButton.setRotation(180.0f);
            if (position == expandedPosition) {
                // The height keyframes run 0, h/8, h over 500 ms; for example, a 400 px section
                // goes 0, 50, 400.
                ValueAnimator ofInt = ValueAnimator.ofInt(0, measuredHeight / 8, measuredHeight);
                ofInt.addUpdateListener(new HeightUpdateListener(layoutParams, holder, 0));
                ofInt.addListener(new RestoreHeightListener(this, layoutParams, measuredHeight, holder));
                ofInt.setInterpolator(new DecelerateInterpolator());
                ofInt.setDuration(500L);
                ofInt.start();
            } else {
                layoutParams.height = measuredHeight;
                foldLayout.setLayoutParams(layoutParams);
            }
        } else {
            foldButton.setRotation(0.0f);
            if (position == expandedPosition || position == previousPosition) {
                // Collapsing mirrors expanding: a 400 px section goes 400, 350, 0. The previous
                // position animates too, so the row that was open closes visibly.
                ValueAnimator ofInt2 = ValueAnimator.ofInt(measuredHeight, (int) ((measuredHeight * 7.0d) / 8.0d), 0);
                ofInt2.addUpdateListener(new HeightUpdateListener(layoutParams, holder, 1));
                ofInt2.addListener(new HeightCollapseListener(this, layoutParams, holder));
                ofInt2.setInterpolator(new DecelerateInterpolator());
                ofInt2.setDuration(500L);
                ofInt2.start();
            } else {
                layoutParams.height = 0;
                foldLayout.setLayoutParams(layoutParams);
            }
        }
        foldButton.setOnClickListener(new ItemClickListener(this, holder, item));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadonlyInfoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_readonly_info, parent, false));
    }

    public void setOnItemEventListener(ReadonlyAdapter$OnItemEventListener listener) {
        itemEventListener = listener;
    }

    public ReadonlyInfoAdapter(ReadonlyListActivity activity, ArrayList items) {
        // -1 matches no row because positions start at 0, so no row animates until these are set.
        expandedPosition = -1;
        previousPosition = -1;
        this.activity = activity;
        this.items = items;
        permissionFormatter = new ReadonlyAccountsDialog(activity);
        qrCodeHelper = new CurrencyListDialog(activity);
    }
}
