/*
 * Holds the four views of one coin row in the read-only alert settings list, looked up once so
 * binding code can reach them directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/** Coin of the read-only alert settings' coin row (settings_coin_item, like CoinViewHolder). */
public final class ReadOnlyAlarmSettingsViewHolder extends BaseViewHolder {
    public final View fadeBack;
    public final View contentLayout;
    public final ImageView currencyIcon;
    public final TTFTextView nameText;

    public ReadOnlyAlarmSettingsViewHolder(View view) {
        super(view);
        // Each lookup gives null if the inflated layout lacks that id.
        fadeBack = view.findViewById(R.id.coinsRoot);
        contentLayout = view.findViewById(R.id.coinsItemLayout);
        currencyIcon = view.findViewById(R.id.coinImage);
        nameText = view.findViewById(R.id.coinName);
    }
}
