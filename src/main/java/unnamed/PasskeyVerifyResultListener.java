package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import org.json.JSONObject;

/**
 * Outcome of a verification started on the passkey screen. Kind 0: adding a passkey; after
 * verification the new passkey is registered and the list reloaded once it is stored. Kind 1:
 * turning the passkey requirement off, which the switch then shows. Kind 2: deleting a passkey;
 * the list is reloaded.
 */
public final class PasskeyVerifyResultListener implements OnVerifyResultListener {
    public final PasskeyManageActivityKt activity;
    public final int kind;

    public PasskeyVerifyResultListener(PasskeyManageActivityKt activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JSONObject result) {
        switch (kind) {
            case 0:
                activity.securityVerifyHandler.beginRegister();
                return;
            case 1:
                ((SwitchButton) activity.binding.accountType).setChecked(false);
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Passkey_Mandatory_Disabled_Tips));
                return;
            default:
                activity.loadPasskeys();
                return;
        }
    }

    @Override
    public void onRegistered() {
        activity.loadPasskeys();
    }
}
