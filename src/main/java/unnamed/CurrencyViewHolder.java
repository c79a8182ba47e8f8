package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalix.midalix.R;

/**
 * A coin of a single-choice currency grid: its icon and code.
 */
public final class CurrencyViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView codeText;

    public CurrencyViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_currency_icon);
        codeText = itemView.findViewById(R.id.tv_currency_code);
    }
}
