/*
 * Lists accounts as rows with a name and a bracketed description line, and passes the tapped
 * account to an optional listener. onCreateViewHolder inflates each row, and its holder caches the
 * three views. onBindViewHolder fills them from the caller's list, which is kept by reference, so
 * the owner can change the list and then notify the adapter.
 */
package com.midalix.midalix.readonly;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import unnamed.ResourceUtils;

import java.util.List;

import unnamed.AccountInfo2;

@SuppressWarnings("RedundantSuppression")
public class SelectMiningUserAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<AccountInfo2> users;
    private OnItemEventListener listener;

    public SelectMiningUserAdapter(Context context, List<AccountInfo2> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data exists,
        // and onBindViewHolder is then never reached.
        if (users == null) {
            return 0;
        } else {
            return users.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder viewHolder = (UserViewHolder)holder;
        AccountInfo2 account = users.get(position);
        viewHolder.nameView.setText(account.getName());

        // TextUtils.isEmpty treats both null and "" as empty, and either gives the "Not_Set" text
        // in brackets. Otherwise the label and the value are joined with a full-width colon; a
        // description "rig A" shows as "(" + label + "：rig A)".
        if (TextUtils.isEmpty(account.getDescription())) {
            String text = "(" + ResourceUtils.getString(context, R.string.Not_Set) + ")";
            viewHolder.descriptionView.setText(text);
        } else {
            String descriptionText = ResourceUtils.getString(context, R.string.Description);
            String text = "(" + descriptionText + "：" + account.getDescription() + ")";
            viewHolder.descriptionView.setText(text);
        }

        // The handler captures the account object itself rather than the position, so the listener
        // gets the account that was bound to this row.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserSelected(account);
                }
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_select_mining_user, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * Caches the name text, the description text and the clickable row layout that carries the tap
     * handler.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameView;
        private final TTFTextView descriptionView;
        private final SkinLinearLayout itemLayout;

        UserViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.text_view_name);
            this.descriptionView = view.findViewById(R.id.text_desc_text_view);
            this.itemLayout = view.findViewById(R.id.item_layout);
        }

    }

    public interface OnItemEventListener {
        void onUserSelected(AccountInfo2 account);
    }

}
