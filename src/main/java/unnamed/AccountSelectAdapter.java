/*
 * Shows a list of accounts as rows in a selection screen. onCreateViewHolder inflates one account
 * row per holder, onBindViewHolder fills the row for a position from the shared accounts list, and
 * getItemCount reports that list's size. Each bound row gets a click listener built from this
 * adapter and its account. eventListener stays null until setOnItemEventListener is called.
 */
package unnamed;

import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter.OnItemEventListener;

import java.util.ArrayList;

public final class AccountSelectAdapter extends ItemAdapter {
    public final ReadonlySelectAccountActivity activity;
    /**
     * Stored by reference, not copied, and read again on every bind and count, so later changes to
     * the caller's list reach the rows that are bound afterwards.
     */
    public final ArrayList<AccountInfo2> accounts;

    public ReadonlySelectAccountAdapter.OnItemEventListener eventListener;

    public AccountSelectAdapter(ReadonlySelectAccountActivity activity, ArrayList<AccountInfo2> accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its parent's layout params but
        // leaves attaching the row to the list itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.setting_account_item, parent, false);
        return new SelectAccountViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder always returns a
        // SelectAccountViewHolder.
        SelectAccountViewHolder viewHolder = (SelectAccountViewHolder) holder;
        AccountInfo2 account = accounts.get(position);
        String userName = account.getName();
        String description = account.getDescription();
        viewHolder.accountName.setText(userName);
        // A null or empty description shows the No_Description text in parentheses. Otherwise the
        // text becomes "(" + Description label + full-width colon + description + ")", so "Main"
        // gives "(<label>：Main)".
        if (TextUtils.isEmpty(description)) {
            viewHolder.descriptionText.setText("(" + ResourceUtils.getString(activity, R.string.No_Description) + ")");
        } else {
            StringUtils.appendAndSetText(new StringBuilder("(").append(ResourceUtils.getString(activity, R.string.Description)).append("：").append(account.getDescription()), ")", viewHolder.descriptionText);
        }
        // A new listener is set on every bind because a recycled row would otherwise keep the
        // account from its previous position.
        viewHolder.itemView.setOnClickListener(new ClickListener(this, account, 4));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setOnItemEventListener(ReadonlySelectAccountAdapter.OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
