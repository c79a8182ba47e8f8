/*
 * Deletes an API key from the read-only list screen. Confirming the activity's common dialog posts
 * a "deleteapikey" request with the selected item's value, and success requests the key list
 * again. The class is both the dialog listener and, through a fresh instance, the HTTP callback,
 * and the two roles share only the activity. A loading dialog opens before each request and closes
 * in onError or onSuccess2.
 */
package unnamed;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class DeleteApiKeyListener implements CommonTextDialog.OnCommonTextDialogListener, JsonObjectCallBack {
    public final ReadonlyListActivity activity;

    public DeleteApiKeyListener(ReadonlyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ReadonlyListActivity activity = this.activity;
        activity.commonDialog.dismiss();
        // The item is read after dismiss(), so the dialog must still hold the item that was
        // confirmed.
        ReadonlyItem readonlyItem = (ReadonlyItem) activity.commonDialog.getItem();
        String value = readonlyItem.getValue();
        activity.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("apikey_value_list", value);
        // The new instance receives the response, and its callbacks close the loading dialog
        // opened above.
        ApiClient.postRequest(activity, "deleteapikey", params, new DeleteApiKeyListener(activity));
    }

    @Override
    public void onCancel() {
        ReadonlyListActivity activity = this.activity;
        activity.commonDialog.dismiss();
    }

    @Override
    public void onError(int i, String str) {
        ReadonlyListActivity activity = this.activity;
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject jSONObject) {
        BaseActivity activity = this.activity;
        activity.dismissLoadingDialog();
        AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Delete_Successfully));
        // Reload the key list after deletion
        activity.showLoadingDialog();
        ApiClient.postRequest(activity, "getapikey", null, new CallbackDispatcher(activity, 19));
    }
}
