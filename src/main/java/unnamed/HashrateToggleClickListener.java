package unnamed;

import android.view.View;

/**
 * All-accounts board: a click on the shown hashrate switches the row between its 15-minute (kind 1
 * was clicked, the 24-hour block) and 24-hour (kind 0 was clicked, the 15-minute block) figures.
 */
public final class HashrateToggleClickListener implements View.OnClickListener {
    public final AccountViewHolder4 holder;
    public final AccountItem item;
    public final int kind;

    public HashrateToggleClickListener(AccountViewHolder4 holder, AccountItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        item.showHashRate15m = kind != 0;
        holder.hashRate15mLayout.setVisibility(item.showHashRate15m ? View.VISIBLE : View.INVISIBLE);
        holder.hashRate24hLayout.setVisibility(item.showHashRate15m ? View.INVISIBLE : View.VISIBLE);
    }
}
