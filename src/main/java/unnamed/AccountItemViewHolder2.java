package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/** Row of the read-only account picker (setting_account_item): account name and its description. */
public final class AccountItemViewHolder2 extends BaseViewHolder {
    public final TTFTextView nameText;
    public final TTFTextView descriptionText;

    public AccountItemViewHolder2(View view) {
        super(view);
        nameText = view.findViewById(R.id.settingAccountItemName);
        descriptionText = view.findViewById(R.id.settingAccountItemDescription);
    }
}
