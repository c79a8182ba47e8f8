/*
 * Shows a list of AccountInfo2 entries as read-only rows, each with the name and a bracketed
 * description, and reports taps to a single listener by adapter position. The list is stored by
 * reference, so when the owner changes it and calls a notify method, the rows follow.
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
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;

import java.util.List;

import unnamed.AccountInfo2;

public class MiningUserAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    /**
     * Public and also settable through setOnItemEventListener; while it is null, taps are ignored.
     */
    public OnItemEventListener listener;

    MiningUserAdapter(Context context, List miningUserViewHolders) {
        this.context = context;
        this.items = miningUserViewHolders;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing in size().
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume every element is an AccountInfo2 and every holder was built by
        // onCreateViewHolder below.
        AccountInfo2 account = (AccountInfo2) items.get(position);
        MiningUserHolder miningUserHolder = (MiningUserHolder) holder;

        miningUserHolder.nameView.setText(account.getName());

        // An empty or null description shows only the localized label in brackets; otherwise it is
        // label, full-width colon, text, e.g. "(label：abc)".
        if (TextUtils.isEmpty(account.getDescription())) {
            miningUserHolder.descView.setText("(" + ResourceUtils.getString(context, R.string.description) + ")");
        } else {
            miningUserHolder.descView.setText("(" + ResourceUtils.getString(context, R.string.desc) + "：" + account.getDescription() + ")");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the row is tapped rather than captured at bind
                    // time, so it follows the row after items move.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View miningUserView = inflater.inflate(R.layout.item_account_single, parent, false);
        return new MiningUserHolder(miningUserView);
    }

    static class MiningUserHolder extends RecyclerView.ViewHolder {
        private TTFTextView nameView;
        private TTFTextView descView;
        private SkinImageView iconView;

        MiningUserHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
            descView = itemView.findViewById(R.id.desc_view);
            iconView = itemView.findViewById(R.id.avatar_view);
        }

    }

    public interface OnItemEventListener {
        void onItemClick(int pos);
    }
}
