/*
 * Binds each AccountInfo2 in the given list to an item_user_select row and flips its selected flag
 * when the row is tapped. The selection is kept on the account objects themselves rather than in
 * the adapter, so the owner of the list reads the user's choice directly from it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalix.midalix.R;

import java.util.ArrayList;

/**
 * The mining users of the earnings summary's account filter: name and description, a selected
 * row shown selected. A tap toggles the user.
 */
public final class EarningsSummaryUserAdapter extends ItemAdapter {
    public final int kind;
    public final Context context;
    public final ArrayList items;

    public EarningsSummaryUserAdapter(int kind, Context context, ArrayList items) {
        this.kind = kind;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass adds no fields; the row's name and description views are found by
        // id on every bind instead.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_select, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AccountInfo2 account = (AccountInfo2) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name_view)).setText(account.getName());
        ((TextView) holder.itemView.findViewById(R.id.desc_view)).setText(
                TextUtils.isEmpty(account.getDescription()) ? "" : account.getDescription());
        holder.itemView.setSelected(account.isSelected());
        // A new listener replaces the previous one on every bind, so a recycled row always toggles
        // the account it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account.setSelected(!account.isSelected());
                // Uses the holder's current position rather than the position at bind time, so the
                // correct row is redrawn even if items moved since binding; the rebind then shows
                // its new selected state.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }
}
