package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.utils.ColorUtils;
import com.midalix.midalix.utils.ScreenUtil;

import account.Account;

import dialog.BasePopupWindow;

/**
 * Popup offering edit and delete for the account set by its caller, with a dim layer whose
 * strength depends on the theme.
 */
public class MiningUserCommandDialog extends BasePopupWindow implements View.OnClickListener {
    private final View contentView;
    private final View dimmedView;

    private Account account;
    private OnMiningUserCommandDialogEventListener listener;

    public MiningUserCommandDialog(Context context) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(2131493242, null);
        // Zero specs are UNSPECIFIED, so the content reports its natural size, which callers use
        // to position the popup.
        contentView.measure(0, 0);
        setContentView(contentView);
        contentView.findViewById(R.id.user_command_layout).setElevation(ScreenUtil.dpToPx(context, 5));

        contentView.findViewById(R.id.mining_account_delete_button).setOnClickListener(this);
        contentView.findViewById(R.id.mining_account_edit_button).setOnClickListener(this);
        dimmedView = contentView.findViewById(R.id.command_dialog_dim_view);
    }

    public Account getAccount() {
        return account;
    }

    public void measureContent() {
        if (contentView == null) {
            return;
        }

        contentView.measure(0, 0);
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mining_account_delete_button) {
            // The listener runs before dismiss, so getAccount still returns the tapped account.
            // Dismissing then triggers the adapter's rebind.
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        } else if (id == R.id.mining_account_edit_button) {
            if (listener != null) {
                listener.onEdit();
            }
            dismiss();
        }
    }

    public interface OnMiningUserCommandDialogEventListener {
        void onEdit();

        void onDelete();
    }

    public void setOnMiningUserCommandDialogEventListener(OnMiningUserCommandDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        // Alpha is set after every show because the theme can change between shows: 1 for theme
        // mode 10002, otherwise 0.3.
        if (ColorUtils.getThemeMode() == 10002) {
            dimmedView.setAlpha(1f);
        } else {
            dimmedView.setAlpha(0.3f);
        }
    }
}
