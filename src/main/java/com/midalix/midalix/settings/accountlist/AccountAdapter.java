/*
 * Binds AccountInfo2 rows that show a name, a description, a selection tick, a hidden marker and a
 * default-currency icon. Every row tap goes to one shared MiningUserCommandDialog, and its two
 * commands reach the OnItemCommandListener with the tapped account. Inside the range from
 * setSwipedRange the tick follows isSwiped, and outside it the tick follows isSelected. A tap on
 * the toggle area flips isSelected and then calls updateSelection. A tap on the name copies it and
 * retires the first-row tip. The adapter must be attached to a RecyclerView before any row is
 * tapped, because popup placement reads that list's height.
 */
package com.midalix.midalix.settings.accountlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import java.util.List;

import unnamed.AccountInfo2;
import unnamed.ClipboardUtils;

/**
 * Lists accounts, and tapping a row opens one shared command popup (change description, default
 * currency). Rows between selectStart and selectEnd show their isSwiped state instead of isSelected.
 */
public class AccountAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List accounts;
    private RecyclerView recyclerView;
    /**
     * With both bounds at -1, no position (0 or more) falls in the range, so every row shows
     * isSelected until setSwipedRange is called.
     */
    public int selectStart = -1;
    public int selectEnd = -1;
    private final MiningUserCommandDialog commandDialog;
    private OnItemCommandListener itemCommandListener;

    public interface OnItemCommandListener {
        void onEditDescription(AccountInfo2 account);

        void updateSelection();

        void onSetDefaultCurrency(AccountInfo2 account);
    }

    public AccountAdapter(Context context, List accounts) {
        this.context = context;
        this.accounts = accounts;

        // One popup serves every row. setAccount is called before each show, so both commands
        // report the row tapped last.
        commandDialog = new MiningUserCommandDialog(this.context);
        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it,
        // and that dismissal in turn rebinds the list.
        commandDialog.setBackgroundDrawable(new ColorDrawable());
        commandDialog.setOutsideTouchable(true);
        commandDialog.setOnMiningUserCommandDialogEventListener(new MiningUserCommandDialog.OnMiningUserCommandDialogEventListener() {
            @Override
            public void onChangeDescription() {
                if (itemCommandListener != null) {
                    itemCommandListener.onEditDescription(commandDialog.getAccount());
                }
            }

            @Override
            public void onChangeDefaultCurrency() {
                if (itemCommandListener != null) {
                    itemCommandListener.onSetDefaultCurrency(commandDialog.getAccount());
                }
            }
        });
        commandDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rebinding reapplies each row's pressed-state selector, undoing the fixed pressed
                // colour set when the row was tapped.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only stores the bounds, which are inclusive at both ends; rows repaint only after the caller
     * calls refresh or otherwise notifies the adapter.
     */
    public void setSwipedRange(int start, int end) {
        this.selectStart = start;
        this.selectEnd = end;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the click handler, which compares popup placement against this list's measured
        // height.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RecyclerView.ViewHolder itemHolder = viewHolder;

        AccountViewHolder holder = (AccountViewHolder) viewHolder;
        final AccountInfo2 account = (AccountInfo2) accounts.get(position);
        holder.nameText.setText(account.getName());
        if (TextUtils.isEmpty(account.getDescription())) {
            holder.descriptionText.setText("(" + ResourceUtils.getString(context, R.string.No_Description) + ")");
        } else {
            holder.descriptionText.setText("(" + ResourceUtils.getString(context, R.string.Description) + "：" + account.getDescription() + ")");
        }
        // The row whose name equals the stored "userName" preference keeps its toggle area
        // INVISIBLE, so it still takes layout space but receives no taps.
        if (SettingsPrefs.getString("userName").equals(account.getName())) {
            holder.swipeLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.swipeLayout.setVisibility(View.VISIBLE);
        }

        // Example: with the range 2..5, rows 2 to 5 take the tick from isSwiped, while rows 0, 1
        // and 6 onward take it from isSelected.
        if (position >= selectStart && position <= selectEnd) {
            if (account.isSwiped()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (account.isSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
        }

        // The marker is GONE for hidden accounts and shown for all others; hidden accounts also
        // ignore row taps below.
        if (account.isHidden()) {
            holder.hiddenIcon.setVisibility(View.GONE);
        } else {
            holder.hiddenIcon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(account.getDefault_show_currency_code())) {
            holder.currencyIcon.setVisibility(View.VISIBLE);
            // A result of -1 means there is no bundled icon for the code, so the icon is loaded
            // from the URL built for that code instead.
            int resID = CurrencyIconUtil.getCurrencyIconResId(account.getDefault_show_currency_code());
            if (resID == -1) {
                CurrencyIconUtil.loadCurrencyIcon(context, CurrencyIconUtil.getCurrencyImageUrl(account.getDefault_show_currency_code()), holder.currencyIcon);
            } else {
                CurrencyIconUtil.loadResourceIcon(context, resID, holder.currencyIcon);
            }
        } else {
            holder.currencyIcon.setVisibility(View.GONE);
        }

        // The selector is reapplied on every bind because a tap replaces it with a fixed pressed
        // colour.
        holder.itemView.setBackgroundResource(R.drawable.common_pressed_selector);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's account is re-read through the adapter position at click time,
                // while the hidden check uses the account captured at bind.
                if (account.isHidden() || itemHolder.getAdapterPosition() < 0) {
                    return;
                }

                // This fixed colour stays until the popup's dismissal triggers a rebind.
                itemHolder.itemView.setBackgroundResource(R.color.common_pressed);
                commandDialog.setAccount((AccountInfo2) accounts.get(itemHolder.getAdapterPosition()));
                float itemY = itemHolder.itemView.getY();
                int itemHeight = itemHolder.itemView.getMeasuredHeight();
                commandDialog.measureContent();
                int dialogWidth = commandDialog.getContentView().getMeasuredWidth();
                int dialogHeight = commandDialog.getContentView().getMeasuredHeight();
                // Margins are converted from dp, so the popup keeps the same offsets on any screen
                // density.
                int verticalMargin = DensityUtils.dpToPx(context, 30);
                int horizontalMargin = DensityUtils.dpToPx(context, 16);

                // show the popup above the item when it would run past the bottom of the list
                if (itemY + itemHeight - verticalMargin + dialogHeight > recyclerView.getMeasuredHeight() + DensityUtils.dpToPx(context, 80)) {
                    // Example at 3x density: verticalMargin is 90px, the item sits at y 900 with
                    // height 150, the popup is 300 high and the list is 1000. Then 900+150-90+300
                    // = 1260 exceeds 1000+240, so yoff = -150-300+90 = -360. The popup ends 90px
                    // below the row's top.
                    commandDialog.showAsDropDown(itemHolder.itemView, DensityUtils.getScreenSize()[0] - dialogWidth - horizontalMargin, -itemHeight - dialogHeight + verticalMargin);
                } else {
                    // Otherwise the popup hangs below the row, raised by 30dp so it overlaps the
                    // row's lower part. In both cases xoff is measured from the row's left edge.
                    // For a row that starts at the screen's left, it puts the popup's right edge
                    // 16dp from the screen's right edge.
                    commandDialog.showAsDropDown(itemHolder.itemView, DensityUtils.getScreenSize()[0] - dialogWidth - horizontalMargin, -verticalMargin);
                }
            }
        });

        // Only the first row carries the copy tip, and only until a name tap sets the preference.
        if (position == 0 && !SettingsPrefs.getBoolean("copy_user_name_tips_shown")) {
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHolder.getAdapterPosition() < 0) {
                    return;
                }

                // The flag is stored before the rebind is requested, so the rebind hides the tip
                // at row 0 right away.
                SettingsPrefs.putBoolean("copy_user_name_tips_shown", true);
                notifyDataSetChanged();
                ClipboardUtils.copyText(context, account.getName());
            }
        });
        holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHolder.getAdapterPosition() < 0) {
                    return;
                }

                // Toggles isSelected on the account captured at bind. Rows inside the swiped range
                // keep showing isSwiped, so the change is visible only outside that range. The
                // listener is told after the rebind is requested.
                account.setSelected(!account.isSelected());
                notifyDataSetChanged();
                if (itemCommandListener != null) {
                    itemCommandListener.updateSelection();
                }
            }
        });
    }

    public void setOnItemCommandListener(OnItemCommandListener listener) {
        this.itemCommandListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_mining_user_list, viewGroup, false);
        return new AccountViewHolder(v);
    }

    /**
     * Row views are looked up once, when the row layout is inflated.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameText;
        private final TTFTextView descriptionText;
        private final RelativeLayout swipeLayout;
        private final SkinImageView selectedIcon;
        private final SkinImageView hiddenIcon;
        private final TTFTextView tipView;
        private final ImageView currencyIcon;

        AccountViewHolder(View view) {
            super(view);

            nameText = (TTFTextView) view.findViewById(R.id.mining_user_name_text);
            descriptionText = (TTFTextView) view.findViewById(R.id.mining_user_description_text);
            swipeLayout = (RelativeLayout) view.findViewById(R.id.swipe_item_layout);
            selectedIcon = (SkinImageView) view.findViewById(R.id.mining_user_selected_icon);
            hiddenIcon = (SkinImageView) view.findViewById(R.id.mining_user_hidden_icon);
            tipView = (TTFTextView) view.findViewById(R.id.mining_user_tip);
            currencyIcon = (ImageView) view.findViewById(R.id.mining_user_currency_icon);
        }
    }
}
