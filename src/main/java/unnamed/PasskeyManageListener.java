/*
 * Handles the three dialog callbacks of the passkey management screen, each sending a
 * passkeymanage request whose sub_action names the operation. Deleting a passkey goes through the
 * activity's PasskeyVerifier along with the SMS and GA verification settings. Disabling the
 * mandatory requirement, taken when the accountType switch is checked, also goes through the
 * PasskeyVerifier. Renaming and enabling call ApiClient directly after showing a loading
 * indicator.
 */
package unnamed;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.security.passkey.PasskeyDeleteDialog;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.midalix.midalix.settings.security.passkey.PasskeyTwoBtnTipsDialog;

import java.util.HashMap;

public final class PasskeyManageListener implements PasskeyEditDialog.OnPasskeyEditDialogListener, PasskeyDeleteDialog.OnPasskeyDeleteDialogListener, PasskeyTwoBtnTipsDialog.OnPasskeyTwoBtnTipsDialogListener {
    public final PasskeyManageActivityKt activity;

    public PasskeyManageListener(PasskeyManageActivityKt passkeyManageActivityKt) {
        this.activity = passkeyManageActivityKt;
    }

    @Override
    public void onDeleteConfirmed(PasskeyItem item) {
        HashMap map = new HashMap<>();
        map.put("sub_action", "delete_passkey");
        map.put("passkey_id", item.id);
        PasskeyManageActivityKt activity = this.activity;
        PasskeyVerifier handler = activity.securityVerifyHandler;
        TokenRegistrationHandler binding = activity.binding;
        // The current checked state of binding.accountType is passed along. The request map goes
        // with a PasskeyVerifyResultListener built with 2, distinct from the 1 used in onConfirm.
        handler.configure(true, ((SwitchButton) binding.accountType).checked, activity.getOpenSmsVerify(), activity.getOpenGaVerify(),
                "delete_passkey", "passkeymanage", map, new PasskeyVerifyResultListener(activity, 2));
    }

    @Override
    public void onSubmit(PasskeyItem item, String newName) {
        BaseActivity activity = this.activity;
        activity.showLoading();
        HashMap map = new HashMap<>();
        map.put("sub_action", "update_passkey_name");
        map.put("passkey_id", item.id);
        map.put("device_name", newName);
        ApiClient.request(activity, "passkeymanage", map, new CallbackAdapter2(activity, 27));
    }

    @Override
    public void onConfirm() {
        PasskeyManageActivityKt activity = this.activity;
        TokenRegistrationHandler binding = activity.binding;
        // A checked switch takes the verified disable path and returns early. An unchecked switch
        // falls through to the enable request, which skips the verifier.
        if (((SwitchButton) binding.accountType).checked) {
            HashMap map = MapBuilder.of("sub_action", "disable_passkey_mandatory");
            PasskeyVerifier handler = activity.securityVerifyHandler;
            handler.configure(true, ((SwitchButton) binding.accountType).checked, activity.getOpenSmsVerify(),
                    activity.getOpenGaVerify(), "disable_passkey_mandatory", "passkeymanage", map,
                    new PasskeyVerifyResultListener(activity, 1));
            return;
        }
        activity.showLoading();
        HashMap map = new HashMap<>();
        map.put("sub_action", "enable_passkey_mandatory");
        ApiClient.request(activity, "passkeymanage", map, new CallbackRouter(activity, 1));
    }
}
