package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.settings.SelectAccountActivity;

import java.util.HashMap;

/**
 * Answers the account picker's dialogs. Kind 0: the old revenue distribution dialog of
 * SelectAccountActivity (its tag is the account picked); confirm cancels that distribution with
 * "deleteolddividend" and the list opens once the server confirms, cancel only closes it.
 */
public final class SelectAccountDialogCallback implements TwoBtnTipsDialog.OnCommonTextDialogListener {
    public final SelectAccountActivity activity;
    public final int kind;

    public SelectAccountDialogCallback(SelectAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        activity.selectionDialog.dismiss();
        AccountInfo2 user = (AccountInfo2) activity.selectionDialog.getTag();
        if (user == null) {
            return;
        }
        activity.showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", user.getName());
        params.put("currency_code", activity.currentCoin);
        ApiClient.post(activity, "deleteolddividend", params, new SelectAccountCallback(activity, user, 0));
    }

    @Override
    public final void onCancel() {
        activity.selectionDialog.dismiss();
    }
}
