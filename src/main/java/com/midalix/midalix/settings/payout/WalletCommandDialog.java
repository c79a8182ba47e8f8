/*
 * Shows a drop-down popup of wallet commands built from one inflated layout, with all seven option
 * views sending clicks to this class. configure picks which options are visible from the account's
 * pending-address and seize-support flags. showForWallet anchors the popup and then sets the
 * address and seize labels from the same account. Each click forwards to the registered listener
 * and then dismisses the popup, and dismissing reports onDismissed to that same listener.
 */
package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import unnamed.WalletAccountInfo;

import unnamed.BasePopupWindow;

public class WalletCommandDialog extends BasePopupWindow implements View.OnClickListener {
    public final View contentView;
    public final TTFTextView addressOption;
    public final TTFTextView seizeOption;
    public final TTFTextView lockAddressView;
    public final TTFTextView syncAddressView;
    public final TTFTextView walletHistoryView;
    public final View copyOption;
    public final View payoutStatusHistoryView;
    /**
     * Stays null until a listener is set; every callback site checks for null, so the popup works
     * without one.
     */
    private OnCommandDialogEventListener commandListener;

    public WalletCommandDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_command, null);
        // Measuring with unspecified size specs gives the content view a measured size before the
        // popup is ever shown.
        contentView.measure(0, 0);
        setContentView(contentView);
        // Raises the command container by 5 dp, converted to pixels for the device density.
        contentView.findViewById(R.id.ll_command).setElevation(DensityUtils.dp2px(context, 5f));

        addressOption = contentView.findViewById(R.id.tv_address);
        addressOption.setOnClickListener(this);

        seizeOption = contentView.findViewById(R.id.tv_seize_wallet);
        seizeOption.setOnClickListener(this);

        lockAddressView = contentView.findViewById(R.id.tv_lock_address);
        lockAddressView.setOnClickListener(this);

        syncAddressView = contentView.findViewById(R.id.tv_sync_address);
        syncAddressView.setOnClickListener(this);

        walletHistoryView = contentView.findViewById(R.id.tv_wallet_history);
        walletHistoryView.setOnClickListener(this);

        copyOption = contentView.findViewById(R.id.tv_copy);
        copyOption.setOnClickListener(this);

        payoutStatusHistoryView = contentView.findViewById(R.id.tv_payout_status_history);
        payoutStatusHistoryView.setOnClickListener(this);
    }

    /**
     * Returns the content view so callers can use it after visibility changes, for example to read
     * its measured size.
     */
    public View configure(WalletAccountInfo account) {
        // 12 dp in pixels; at a density of 2.0 this is about 24 px.
        int padding = DensityUtils.dp2px(context, 12);
        // While an address change is pending, only the copy option is offered
        if (!StringUtils2.isEmpty(account.getAwait_address())) {
            addressOption.setVisibility(View.GONE);
            seizeOption.setVisibility(View.GONE);
            lockAddressView.setVisibility(View.GONE);
            syncAddressView.setVisibility(View.GONE);
            walletHistoryView.setVisibility(View.GONE);
            payoutStatusHistoryView.setVisibility(View.GONE);
            copyOption.setVisibility(View.VISIBLE);
            // Copy stands alone here, so it is padded on all four sides. The other branch pads
            // it only top and bottom.
            copyOption.setPadding(padding, padding, padding, padding);
        } else {
            addressOption.setVisibility(View.VISIBLE);
            // Seize is offered only when the account supports it; otherwise it is hidden even
            // though the other edit options show.
            if (account.getSupport_seized()) {
                seizeOption.setVisibility(View.VISIBLE);
            }else {
                seizeOption.setVisibility(View.GONE);
            }
            lockAddressView.setVisibility(View.VISIBLE);
            // This branch always hides the sync option, so configure never makes it visible.
            syncAddressView.setVisibility(View.GONE);
            walletHistoryView.setVisibility(View.VISIBLE);
            copyOption.setVisibility(View.VISIBLE);
            copyOption.setPadding(0,padding,0,padding);
            payoutStatusHistoryView.setVisibility(View.VISIBLE);
            payoutStatusHistoryView.setPadding(0,padding,0,padding);
        }
        return contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (commandListener != null) {
            commandListener.onDismissed();
        }
    }

    public void showForWallet(View parent, int xOffset, int yOffset, int gravity, WalletAccountInfo account) {
        // The popup is shown before the labels are set, so the guard below can skip the label
        // updates without stopping it from appearing.
        super.showAsDropDown(parent, xOffset, yOffset, gravity);
        if (addressOption == null || seizeOption == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so an account with no address gets the add
        // label and any other account gets the edit label.
        if (TextUtils.isEmpty(account.getAddress())) {
            addressOption.setText(ResourceUtils.getString(context, R.string.add_address));
        } else {
            addressOption.setText(ResourceUtils.getString(context, R.string.edit_address));
        }

        // The seize option's label reflects the current seized state, but its click always calls
        // onSeizeClick either way.
        if (account.isSeized()) {
            seizeOption.setText(ResourceUtils.getString(context, R.string.txt_seized_wallet));
        } else {
            seizeOption.setText(ResourceUtils.getString(context, R.string.seize_wallet));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_address) {
            if (commandListener != null) {
                commandListener.onAddressClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_seize_wallet) {
            if (commandListener != null) {
                commandListener.onSeizeClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_lock_address) {
            if (commandListener != null) {
                commandListener.onAddressLocked();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_sync_address) {
            if (commandListener != null) {
                commandListener.showLockTips();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_wallet_history) {
            if (commandListener != null) {
                commandListener.openWalletHistory();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_copy) {
            if (commandListener != null) {
                commandListener.onCopyClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_payout_status_history) {
            if (commandListener != null) {
                commandListener.openPayoutStatusHistory();
            }
            dismiss();
        }
    }

    /**
     * Passing null clears the listener; clicks then only dismiss the popup.
     */
    public void setOnCommandDialogEventListener(OnCommandDialogEventListener listener) {
        commandListener = listener;
    }

    public interface OnCommandDialogEventListener {
        void onDismissed();

        void onSeizeClick();

        void onAddressLocked();

        void showLockTips();

        void onAddressClick();

        void openWalletHistory();

        void onCopyClick();

        void openPayoutStatusHistory();
    }
}
