/*
 * Holds the views of one account row. Each view is looked up once by id in the constructor, so
 * binding code can reuse the references instead of searching the row on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class AccountItemViewHolder extends BaseViewHolder {
    public final TTFTextView hashrate15m;
    public final TTFTextView accountName;
    public final TTFTextView hashrate24h;
    public final TTFTextView online;
    public final TTFTextView dead;
    public final TTFTextView offline;

    public final ImageView currencyIcon;

    public final View fadeBack;
    public final View contentLayout;

    /**
     * findViewById returns null when the inflated layout lacks an id, and that field then stays
     * null for the life of the holder.
     */
    public AccountItemViewHolder(View itemView) {
        super(itemView);

        fadeBack = itemView.findViewById(R.id.fadeBack);
        contentLayout = itemView.findViewById(R.id.contentLayout);
        currencyIcon = itemView.findViewById(R.id.currencyIcon);
        accountName = itemView.findViewById(R.id.accountName);
        hashrate15m = itemView.findViewById(R.id.hashrate15mText);
        hashrate24h = itemView.findViewById(R.id.hashrate24hText);
        online = itemView.findViewById(R.id.onlineText);
        offline = itemView.findViewById(R.id.offlineText);
        dead = itemView.findViewById(R.id.deadText);
    }
}
