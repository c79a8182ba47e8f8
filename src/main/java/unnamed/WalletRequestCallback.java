package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests and dialog answers of one wallet row, by kind:
 * 0 the signature bound (bindspecialcurrencykey answer), 1 the pending address change cancelled,
 * 2 confirm in the pause/resume payments dialog (verified, then changepayoutseized),
 * 3 a payout scheme picked (changesettlemode), 4 a custom threshold changed after verification,
 * 5 a listed threshold changed after verification.
 */
public final class WalletRequestCallback implements JsonObjectCallBack, OnVerifyResultListener,
        com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener,
        com.midalix.midalix.settings.payout.dialog_scheme.PayoutSchemeDialog.OnBtnSureClickedListener {
    public final ItemWalletDisplayView view;
    public final int kind;

    public WalletRequestCallback(ItemWalletDisplayView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /** Pause or resume payments, confirmed in the dialog; the change needs verification. */
    @Override
    public void onConfirm() {
        view.cancelDialog.dismiss();
        WalletAccountInfo wallet = view.wallet;
        HashMap params = new HashMap();
        params.put("user_name", wallet.getAccount_name());
        params.put("currency_code", wallet.getCurrency());
        // Y pauses the payments, N resumes them.
        params.put("setting", wallet.isSeized() ? "N" : "Y");
        PasskeyVerifier verifier = view.securityVerifyHandler;
        if (verifier != null) {
            verifier.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                    SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                    "resume_payout", "changepayoutseized", params, new WalletRequestCallback(view, 2));
        }
    }

    /** A payout scheme was picked in the scheme dialog; an unchanged or empty pick sends nothing. */
    @Override
    public void onSureClicked(String scheme) {
        WalletAccountInfo wallet = view.wallet;
        if (scheme == null || scheme.equals(wallet.getCurrent_settle_mode())) {
            return;
        }
        view.showLoading();
        HashMap params = new HashMap();
        params.put("user_name", wallet.getAccount_name());
        params.put("currency_code", wallet.getCurrency());
        params.put("settle_mode", scheme);
        ApiClient.request(view.context, "changesettlemode", params, new WalletLockCallback(view, 0));
    }

    /** The verified request (pause/resume or threshold) went through. */
    @Override
    public void onSuccess(JSONObject result) {
        if (kind == 2) {
            AppUtil.showShortToast(view.context, ResourceUtils.getString(view.getContext(), R.string.Changed_Successfully));
        } else {
            if (view.confirmDialog != null) {
                view.confirmDialog.dismiss();
            }
            AppUtil.showShortToast(view.context, ResourceUtils.getString(view.getContext(), R.string.Changed_Successfully));
        }
        view.notifyCurrencyChanged();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int code, String message) {
        view.hideLoading();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        view.hideLoading();
        if (kind == 0) {
            view.signatureInputView.setText("");
        } else if (kind == 1) {
            AppUtil.showShortToast(view.context, view.cancelChangeSucceedText);
        }
        view.notifyCurrencyChanged();
    }
}
