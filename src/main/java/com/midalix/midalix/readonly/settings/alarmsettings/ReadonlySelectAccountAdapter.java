/*
 * Lists accounts with their name and a bracketed description, and forwards the tapped AccountInfo2
 * object, not its index, to a listener. A null list counts as zero rows. onBindViewHolder decides
 * between a hint and a labelled description based on whether the description is empty. Each click
 * goes through selectAccount, which drops the event while no listener is set.
 */
package com.midalix.midalix.readonly.settings.alarmsettings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;

import java.util.List;

import unnamed.AccountInfo2;

public class ReadonlySelectAccountAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never called with it.
     */
    private final List accounts;
    private OnItemEventListener listener;

    public ReadonlySelectAccountAdapter(Context context, List accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        if (accounts == null) {
            return 0;
        }
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        // Declared final so the click handler captures this exact object and delivers it
        // regardless of later changes in position.
        final AccountInfo2 account = (AccountInfo2) accounts.get(position);
        String name = account.getName();
        String description = account.getDescription();

        accountViewHolder.nameView.setText(name);

        // A null or empty description shows the hint in parentheses; otherwise the label and the
        // text are joined by a full-width colon. For example, with a label of "Note" and a
        // description of "Main", the row reads "(Note：Main)".
        if (TextUtils.isEmpty(description)) {
            accountViewHolder.descriptionView.setText("("+ResourceUtils.getString(context, R.string.account_description_hint)+")");
        } else {
            accountViewHolder.descriptionView.setText("(" + ResourceUtils.getString(context, R.string.account_description) + "：" + account.getDescription() + ")");
        }

        accountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through selectAccount so the listener null check is applied in one place.
                selectAccount(account);
            }
        });

    }

    /** A row was tapped; clicks made before a listener is set are ignored. */
    public void selectAccount(AccountInfo2 account) {
        if (listener != null) {
            listener.onAccountSelected(account);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        AccountViewHolder holder = new AccountViewHolder(view);
        return holder;
    }

    /**
     * The field is read when selectAccount runs, so a new listener applies from the next click on.
     */
    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public interface OnItemEventListener {
        void onAccountSelected(AccountInfo2 account);
    }

    /**
     * Caches the name and description views from item_account.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameView;
        private final TTFTextView descriptionView;


        public AccountViewHolder(View itemView) {
            super(itemView);
            nameView = (TTFTextView) itemView.findViewById(R.id.account_name);
            descriptionView = (TTFTextView) itemView.findViewById(R.id.account_description);
        }
    }

}
