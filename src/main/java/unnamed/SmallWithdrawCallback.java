package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

import org.json.JSONObject;

/**
 * Hears the end of the passkey check of a Lightning Network small withdrawal: the withdrawal was
 * submitted, so the result dialog says so; closing it finishes the screen.
 */
public final class SmallWithdrawCallback implements OnVerifyResultListener {
    public final JsonCallbackHandler handler;

    public SmallWithdrawCallback(JsonCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(JSONObject result) {
        LightningNetworkActivity activity = (LightningNetworkActivity) handler.payload;
        activity.dismissLoadingDialog();
        activity.resultDialog.showMessage(ResourceUtils.getString(activity, R.string.Lightning_Network_Withdraw_Submitted));
    }

    @Override
    public void onVerifyError(String message, int code) {
        LightningNetworkActivity activity = (LightningNetworkActivity) handler.payload;
        activity.dismissLoadingDialog();
        AppUtil.showShortToast(activity, message);
    }
}
