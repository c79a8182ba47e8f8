package unnamed;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.security.passkey.PasskeyDeleteDialog.OnPasskeyDeleteDialogListener;
import com.midalix.midalix.settings.security.passkey.PasskeyEditDialog.OnPasskeyEditDialogListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.midalix.midalix.settings.security.passkey.PasskeyTwoBtnTipsDialog.OnPasskeyTwoBtnTipsDialogListener;

import java.util.HashMap;

/**
 * One listener serves the edit, delete and two-button tip dialogs of the passkey screen.
 */
public final class PasskeyManageListener implements PasskeyEditDialog.OnPasskeyEditDialogListener, PasskeyDeleteDialog.OnPasskeyDeleteDialogListener, PasskeyTwoBtnTipsDialog.OnPasskeyTwoBtnTipsDialogListener {
    public final PasskeyManageActivityKt activity;

    public PasskeyManageListener(PasskeyManageActivityKt passkeyManageActivityKt) {
        this.activity = passkeyManageActivityKt;
    }

    @Override
    public void onPasskeyDelete(PasskeyItem item) {
        HashMap map = new HashMap<>();
        map.put("sub_action", "delete_passkey");
        map.put("passkey_id", item.id);
        PasskeyManageActivityKt activity = this.activity;
        SecurityVerifyHandler handler = activity.securityVerifyHandler;
        if (handler == null) {
            // throw null only ends this path for the compiler. If the call returns, it raises a
            // NullPointerException.
            LateinitErrors.throwUninitialized("securityVerifyHandler");
            throw null;
        }
        PasskeyManageBinding binding = activity.binding;
        if (binding == null) {
            LateinitErrors.throwUninitialized("binding");
            throw null;
        }
        handler.verify(true, ((SwitchButton) binding.mandatorySwitch).checked, activity.verifyType, activity.verifyAccount,
                "delete_passkey", "passkeymanage", map, new PasskeyVerifyCallback(activity, 0));
    }

    @Override
    public void onPasskeyRename(PasskeyItem item, String newName) {
        BaseActivity activity = this.activity;
        activity.showLoading();
        HashMap map = new HashMap<>();
        map.put("sub_action", "update_passkey_name");
        map.put("passkey_id", item.id);
        map.put("device_name", newName);
        ApiRequests.send(activity.requestScope, "passkeymanage", map, new ActivityResponseHandler(activity, 27));
    }

    @Override
    public void onMandatoryToggle() {
        PasskeyManageActivityKt activity = this.activity;
        PasskeyManageBinding binding = activity.binding;
        if (binding == null) {
            LateinitErrors.throwUninitialized("binding");
            throw null;
        }
        if (((SwitchButton) binding.mandatorySwitch).checked) {
            HashMap map = MapUtils.mapOf("sub_action", "disable_passkey_mandatory");
            SecurityVerifyHandler handler = activity.securityVerifyHandler;
            if (handler == null) {
                LateinitErrors.throwUninitialized("securityVerifyHandler");
                throw null;
            }
            PasskeyManageBinding currentBinding = activity.binding;
            if (currentBinding == null) {
                LateinitErrors.throwUninitialized("binding");
                throw null;
            }
            handler.verify(true, ((SwitchButton) currentBinding.mandatorySwitch).checked, activity.verifyType,
                    activity.verifyAccount, "disable_passkey_mandatory", "passkeymanage", map,
                    new PasskeyVerifyCallback(activity, 1));
            return;
        }
        activity.showLoading();
        HashMap map = new HashMap<>();
        map.put("sub_action", "enable_passkey_mandatory");
        ApiRequests.send(activity.requestScope, "passkeymanage", map, new PasskeyResponseHandler(activity, 1));
    }
}
