package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.ResourceUtil;
import com.midalix.midalix.utils.ScreenUtil;
import com.midalix.midalix.utils.StringUtil;

import model.PayoutAccount;

import popup.BasePopupWindow;

/**
 * Dropdown menu of actions for one payout wallet. Each option click is passed to the listener,
 * which may be absent, and then closes the popup.
 */
public class WalletCommandDialog extends BasePopupWindow implements View.OnClickListener {
    private final View rootView;
    private final TTFTextView addressOption;
    private final TTFTextView seizeOption;
    private final TTFTextView editOption;
    private final View cancelOption;
    private final View copyOption;
    private final TTFTextView withdrawOption;
    private Context context;
    private OnCommandDialogEventListener commandListener;

    public WalletCommandDialog(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_command, null);
        // Measuring with zero specs (UNSPECIFIED) gives the content its natural size before the
        // popup is first shown.
        rootView.measure(0, 0);
        setContentView(rootView);
        rootView.findViewById(R.id.ll_command).setElevation(ScreenUtil.dp2px(context, 5f));

        addressOption = rootView.findViewById(R.id.tv_address);
        addressOption.setOnClickListener(this);

        seizeOption = rootView.findViewById(R.id.tv_seize_wallet);
        seizeOption.setOnClickListener(this);

        withdrawOption = rootView.findViewById(R.id.tv_withdraw);
        withdrawOption.setOnClickListener(this);

        editOption = rootView.findViewById(R.id.tv_edit);
        editOption.setOnClickListener(this);

        copyOption = rootView.findViewById(R.id.tv_copy);
        copyOption.setOnClickListener(this);

        cancelOption = rootView.findViewById(R.id.tv_cancel);
        cancelOption.setOnClickListener(this);
    }

    /**
     * Call this before showing the popup to choose which options appear for this account. The
     * account must not be null.
     */
    public View configure(PayoutAccount account) {
        int padding = ScreenUtil.dp2px(context, 12);
        // While an address change is pending, only the cancel option is offered
        if (!StringUtil.isEmpty(account.getAwait_address())) {
            addressOption.setVisibility(View.GONE);
            seizeOption.setVisibility(View.GONE);
            withdrawOption.setVisibility(View.GONE);
            editOption.setVisibility(View.GONE);
            copyOption.setVisibility(View.GONE);
            cancelOption.setVisibility(View.VISIBLE);
            // Cancel stands alone here, so it is padded on all four sides. The other branch pads
            // it only top and bottom.
            cancelOption.setPadding(padding, padding, padding, padding);
        } else {
            addressOption.setVisibility(View.VISIBLE);
            // The seize option appears only for accounts that support seizing.
            if (account.getSupport_seized()) {
                seizeOption.setVisibility(View.VISIBLE);
            }else {
                seizeOption.setVisibility(View.GONE);
            }
            withdrawOption.setVisibility(View.VISIBLE);
            editOption.setVisibility(View.GONE);
            copyOption.setVisibility(View.VISIBLE);
            cancelOption.setVisibility(View.VISIBLE);
            cancelOption.setPadding(0,padding,0,padding);
        }
        return rootView;
    }

    /**
     * Every dismissal reports onDismissed, including those triggered by option clicks. A listener
     * therefore sees the click callback first and onDismissed second.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (commandListener != null) {
            commandListener.onDismissed();
        }
    }

    /**
     * The popup is shown first and the labels are set afterwards. The account must not be null.
     */
    public void showForWallet(View parent, int xOffset, int yOffset, int gravity, PayoutAccount account) {
        super.showAsDropDown(parent, xOffset, yOffset, gravity);
        if (addressOption == null || seizeOption == null) {
            return;
        }

        // With no address yet, the address option offers to add one. Otherwise it offers to edit
        // it.
        if (TextUtils.isEmpty(account.getAddress())) {
            addressOption.setText(ResourceUtil.getString(context, R.string.add_address));
        } else {
            addressOption.setText(ResourceUtil.getString(context, R.string.edit_address));
        }

        // A seized wallet gets a status label instead of the seize action.
        if (account.isSeized()) {
            seizeOption.setText(ResourceUtil.getString(context, R.string.txt_seized_wallet));
        } else {
            seizeOption.setText(ResourceUtil.getString(context, R.string.seize_wallet));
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
        } else if (v.getId() == R.id.tv_withdraw) {
            if (commandListener != null) {
                commandListener.onWithdrawClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_edit) {
            if (commandListener != null) {
                commandListener.onEditClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_copy) {
            if (commandListener != null) {
                commandListener.onCopyClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            if (commandListener != null) {
                commandListener.onCancelClick();
            }
            dismiss();
        }
    }

    /**
     * Passing null silences all callbacks, including onDismissed.
     */
    public void setOnCommandDialogEventListener(OnCommandDialogEventListener listener) {
        commandListener = listener;
    }

    public interface OnCommandDialogEventListener {
        void onDismissed();

        void onSeizeClick();

        void onWithdrawClick();

        void onCancelClick();

        void onAddressClick();

        void onEditClick();

        void onCopyClick();
    }
}
