/*
 * The caller sets the account, measures the content to place the popup, and then shows it. Each
 * command button reports to OnMiningUserCommandDialogEventListener and then dismisses. The account
 * stays set after dismissal, so the listener can read it through getAccount.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

import unnamed.BasePopupWindow;

import unnamed.AccountInfo2;

/**
 * Popup offering "change description" and "change default currency" for the account set by its
 * caller, with a dim layer whose strength depends on the theme.
 */
public class MiningUserCommandDialog extends BasePopupWindow implements View.OnClickListener {
    private final View contentView;
    private final View dimmedView;

    private AccountInfo2 account;
    private OnMiningUserCommandDialogEventListener listener;

    public MiningUserCommandDialog(Context context) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.menu_mining_user_command, null);
        // Measuring with spec 0 (UNSPECIFIED) lets the content take its natural size, so callers
        // can read its measured width and height before the popup is first shown.
        contentView.measure(0, 0);
        setContentView(contentView);
        // Elevation takes pixels, so the 5dp value is converted first.
        contentView.findViewById(R.id.shadowView).setElevation(DensityUtils.dpToPx(context, 5));

        contentView.findViewById(R.id.btnChangeDescription).setOnClickListener(this);
        contentView.findViewById(R.id.btnChangeDefaultCurrency).setOnClickListener(this);
        dimmedView = contentView.findViewById(R.id.shadowViewLayout);
    }

    public AccountInfo2 getAccount() {
        return account;
    }

    public void measureContent() {
        if (contentView == null) {
            return;
        }

        // Re-measuring on demand lets the caller size the popup from the content's current
        // measurements just before placing it.
        contentView.measure(0, 0);
    }

    public void setAccount(AccountInfo2 account) {
        this.account = account;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnChangeDescription) {
            // The listener runs before dismiss, so it still reads the current account; dismissing
            // then fires any dismiss listener the caller set.
            if (listener != null) {
                listener.onChangeDescription();
            }
            dismiss();
        } else if (id == R.id.btnChangeDefaultCurrency) {
            if (listener != null) {
                listener.onChangeDefaultCurrency();
            }
            dismiss();
        }
    }

    public interface OnMiningUserCommandDialogEventListener {
        void onChangeDescription();

        void onChangeDefaultCurrency();
    }

    public void setOnMiningUserCommandDialogEventListener(OnMiningUserCommandDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        // The dim layer is fully opaque for theme mode 10002 and at 30% alpha for every other
        // mode. It is set on every show, so a theme change takes effect on the next show.
        if (ChainedCalcUtils.getThemeMode() == 10002) {
            dimmedView.setAlpha(1f);
        } else {
            dimmedView.setAlpha(0.3f);
        }
    }
}
