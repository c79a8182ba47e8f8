package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/** Row of the account picker (SelectAccountActivity): account name and its description. */
public final class SelectAccountViewHolder extends BaseViewHolder {
    public final TTFTextView accountName;
    public final TTFTextView descriptionText;

    public SelectAccountViewHolder(View view) {
        super(view);
        accountName = view.findViewById(R.id.settingAccountItemName);
        descriptionText = view.findViewById(R.id.settingAccountItemDescription);
    }
}
