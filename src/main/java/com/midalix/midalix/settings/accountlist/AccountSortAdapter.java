/*
 * Shows each account's name and its description, with a fallback text when there is no
 * description. A tap on the row's sort icon is reported to OnItemSortEventListener as a list
 * position. The adapter itself never changes the list, so any reordering and the notify that must
 * follow belong to the listener's owner.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;

import java.util.List;

import unnamed.AccountInfo2;

public class AccountSortAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List accounts;
    /**
     * Called with no null check on every sort-icon tap, so the constructor must receive a non-null
     * listener.
     */
    private final OnItemSortEventListener listener;

    public interface OnItemSortEventListener {
        void onItemSelected(int position);
    }

    public AccountSortAdapter(Context context, List accounts, OnItemSortEventListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The position is captured at bind, so a tap reports the index from the row's last bind.
        // After the list is reordered, the adapter must be notified so taps report current
        // indexes.
        final int p = position;

        final AccountInfo2 account = (AccountInfo2) accounts.get(position);
        final SortViewHolder holder = (SortViewHolder) viewHolder;
        holder.nameText.setText(account.getName());
        if (TextUtils.isEmpty(account.getDescription())) {
            holder.descriptionText.setText("(" + ResourceUtils.getString(context, R.string.No_Description) + ")");
        } else {
            holder.descriptionText.setText("(" + ResourceUtils.getString(context, R.string.Description) + "：" + account.getDescription() + ")");
        }

        holder.sortIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(p);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_mining_user_sort, viewGroup, false);
        return new SortViewHolder(v);
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        private final TTFTextView nameText;
        private final TTFTextView descriptionText;
        private final SkinImageView sortIcon;

        public SortViewHolder(View view) {
            super(view);

            // The three row views are looked up once, when the row layout is inflated.
            nameText = (TTFTextView) view.findViewById(R.id.add_mining_user_name);
            descriptionText = (TTFTextView) view.findViewById(R.id.add_mining_user_description);
            sortIcon = (SkinImageView) view.findViewById(R.id.add_mining_user_sort_icon);
        }
    }
}
