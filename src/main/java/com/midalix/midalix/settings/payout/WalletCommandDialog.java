package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.BasePopupWindow;

/**
 * Dropdown menu of actions for one payout wallet (change address, pause or resume payments, lock
 * the address, sync it, wallet history, copy, payout status history). The owner decides which
 * options are visible before showing it. Each option click is passed to the listener, which may be
 * absent, and then closes the popup; every dismissal is reported as well.
 */
public class WalletCommandDialog extends BasePopupWindow implements View.OnClickListener {
    public final View contentView;
    public final TTFTextView changeAddressView;
    public final TTFTextView seizeView;
    public final TTFTextView lockAddressView;
    public final TTFTextView syncAddressView;
    public final TTFTextView walletHistoryView;
    public final TTFTextView copyAddressView;
    public final TTFTextView payoutStatusHistoryView;
    public final Context context;
    private OnCommandDialogEventListener commandListener;

    public WalletCommandDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_command, null);
        // Measuring with zero specs (UNSPECIFIED) gives the content its natural size before the
        // popup is first shown, which the owner needs to place it.
        contentView.measure(0, 0);
        setContentView(contentView);
        contentView.findViewById(R.id.ll_command).setElevation(DensityUtils.dpToPx(context, 5f));

        changeAddressView = contentView.findViewById(R.id.tv_address);
        seizeView = contentView.findViewById(R.id.tv_seize_wallet);
        lockAddressView = contentView.findViewById(R.id.tv_lock_address);
        syncAddressView = contentView.findViewById(R.id.tv_sync_address);
        walletHistoryView = contentView.findViewById(R.id.tv_wallet_history);
        copyAddressView = contentView.findViewById(R.id.tv_copy);
        payoutStatusHistoryView = contentView.findViewById(R.id.tv_payout_status_history);
        changeAddressView.setOnClickListener(this);
        seizeView.setOnClickListener(this);
        lockAddressView.setOnClickListener(this);
        syncAddressView.setOnClickListener(this);
        walletHistoryView.setOnClickListener(this);
        copyAddressView.setOnClickListener(this);
        payoutStatusHistoryView.setOnClickListener(this);
    }

    /**
     * Every dismissal is reported, including those triggered by option clicks. A listener
     * therefore sees the click callback first and the dismissal second.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (commandListener != null) {
            commandListener.scrollToWallet();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (commandListener != null) {
            if (id == R.id.tv_address) {
                commandListener.changeAddress();
            } else if (id == R.id.tv_seize_wallet) {
                commandListener.toggleSeizeState();
            } else if (id == R.id.tv_lock_address) {
                commandListener.onAddressLocked();
            } else if (id == R.id.tv_sync_address) {
                commandListener.showLockTips();
            } else if (id == R.id.tv_wallet_history) {
                commandListener.openWalletHistory();
            } else if (id == R.id.tv_copy) {
                commandListener.copyAddress();
            } else if (id == R.id.tv_payout_status_history) {
                commandListener.openPayoutStatusHistory();
            }
        }
        dismiss();
    }

    /**
     * Passing null silences all callbacks, including the dismissal.
     */
    public void setOnCommandDialogEventListener(OnCommandDialogEventListener listener) {
        commandListener = listener;
    }

    public interface OnCommandDialogEventListener {
        void changeAddress();

        void toggleSeizeState();

        void onAddressLocked();

        void showLockTips();

        void openWalletHistory();

        void openPayoutStatusHistory();

        void copyAddress();

        /** The popup closed; the owner makes its rows clickable again. */
        void scrollToWallet();
    }
}
