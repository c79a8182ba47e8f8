/*
 * Displays accounts as selectable rows showing the name, a bracketed description and a check mark
 * taken from each account's isSelected flag. Tapping a row flips that flag on the account object,
 * redraws all rows, and then tells the listener which account changed. The list is kept by
 * reference, so its owner can refill it and call notifyDataSetChanged.
 */
package com.midalix.midalix.earnings.chart;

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

public class MiningUserSelectAdapter extends RecyclerView.Adapter {

    // Variables
    private Context context;
    private List items;
    private OnItemEventListener listener;

    public MiningUserSelectAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing in size().
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiningUserSelectHolder userSelectHolder = (MiningUserSelectHolder) holder;
        // Assumes every element is an AccountInfo2.
        AccountInfo2 account = (AccountInfo2) items.get(position);

        // Bind mining user
        userSelectHolder.nameView.setText(account.getName());
        if (TextUtils.isEmpty(account.getDescription())) {
            userSelectHolder.descView.setText("(" + ResourceUtils.getString(context, R.string.description) + ")");
        } else {
            userSelectHolder.descView.setText("(" + ResourceUtils.getString(context, R.string.desc) + "：" + account.getDescription() + ")");
        }

        // Show the check mark only for selected users
        if (account.isSelected()) {
            userSelectHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            userSelectHolder.checkView.setVisibility(View.INVISIBLE);
        }

        // Click listener
        userSelectHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle selection
                account.setSelected(!account.isSelected());
                // The flag is flipped and the rows are refreshed before the listener runs, so the
                // listener already sees the new state.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(account);
                }
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user_select, parent, false);
        return new MiningUserSelectHolder(view);
    }

    private static class MiningUserSelectHolder extends RecyclerView.ViewHolder {
        private final View rowView;
        private final View checkView;
        private final TTFTextView nameView;
        private final TTFTextView descView;

        MiningUserSelectHolder(View itemView) {
            super(itemView);

            rowView = itemView.findViewById(R.id.user_row_view);
            checkView = itemView.findViewById(R.id.user_selection_view);
            nameView = itemView.findViewById(R.id.name_view);
            descView = itemView.findViewById(R.id.desc_view);
        }
    }

    public interface OnItemEventListener {
        void onItemClick(AccountInfo2 account);
    }
}
