/*
 * Holds the views of one earnings share row. The constructor looks up the amount, fee and
 * wallet-address views once from the item layout and keeps them in final fields for later binding.
 * It also hides the wallet-address row when the "api_key" preference is non-empty and the
 * "authority_api_key" preference does not contain the character "4". Otherwise that row keeps its
 * layout visibility.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class EarningsSharesViewHolder extends BaseViewHolder {

    public final TTFTextView amountTitleView;
    public final TTFTextView amountValueView;
    public final TTFTextView amountUnitView;
    /**
     * Container of the fee views, kept apart from its three child views so the fee group can be
     * shown or hidden as one.
     */
    public final View txfeeLayout;
    public final TTFTextView txfeeTitleView;
    public final TTFTextView txfeeValueView;
    public final TTFTextView txfeeUnitView;
    public final TTFTextView walletAddressView;
    public final ImageView walletCopyIcon;

    public EarningsSharesViewHolder(View itemView) {
        super(itemView);

        amountTitleView = itemView.findViewById(R.id.earningsIOSharesItemAmountTitle);
        amountValueView = itemView.findViewById(R.id.earningsIOSharesItemAmountValue);
        amountUnitView = itemView.findViewById(R.id.earningsIOSharesItemAmountUnit);

        txfeeLayout = itemView.findViewById(R.id.earningsIOSharesItemTxfeeLayout);
        txfeeTitleView = itemView.findViewById(R.id.earningsIOSharesItemTxfeeTitle);
        txfeeValueView = itemView.findViewById(R.id.earningsIOSharesItemTxfeeValue);
        txfeeUnitView = itemView.findViewById(R.id.earningsIOSharesItemTxfeeUnit);

        walletAddressView = itemView.findViewById(R.id.earningsIOSharesItemWalletAddressValue);
        walletCopyIcon = itemView.findViewById(R.id.earningsIOSharesItemWalletAddressCopyIcon);

        View layoutWallet = itemView.findViewById(R.id.earningsIOSharesItemWalletAddressLayout);
        // Both preferences are read once per holder. Whenever api_key is non-empty, contains is
        // called on the authority_api_key string, so that read must return a non-null value.
        if(!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))
                && !SettingsPrefs.getString("authority_api_key").contains("4")) {

            layoutWallet.setVisibility(View.GONE);
        }
    }
}
