/*
 * Response handler for three group-edit requests chosen by kind, which differ only in the string
 * resource shown on success. On success it closes the loading and edit dialogs, sets the
 * "miners_need_refresh" preference, then either asks the activity to fetch the tag overview again
 * when pagination is open or stores the response's tag list and reloads it locally.
 */
package unnamed;

import android.app.Dialog;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.miners.group.MinersGroupEditActivity;

import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

public final class GroupEditCallback implements JsonObjectCallBack {
    public final int kind;
    public final MinersGroupEditActivity activity;
    public final Dialog dialog;

    public GroupEditCallback(MinersGroupEditActivity activity, Dialog dialog, int KIND) {
        this.kind = KIND;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess2(JSONObject jsonObject) {
        switch (kind) {
            case 0:
                activity.dismissLoadingDialog();
                ToastUtils.showShortToast(activity, ResourceUtils.getString(activity, R.string.Add_Group_Succeed));
                dialog.dismiss();
                // Setting this flag lets other screens know their miner data is stale.
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                // With pagination open the response list is ignored and the overview is fetched
                // again instead.
                if (activity.paginationOpen) {
                    activity.requestTagsOverview();
                } else {
                    // A response without "result" stores "[]", so the local tag list becomes
                    // empty.
                    activity.saveTags(jsonObject.optString("result", "[]"));
                    activity.loadTags();
                }
                break;
            case 1:
                activity.dismissLoadingDialog();
                ToastUtils.showShortToast(activity, ResourceUtils.getString(activity, R.string.Changed_Successfully));
                dialog.dismiss();
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                if (activity.paginationOpen) {
                    activity.requestTagsOverview();
                } else {
                    activity.saveTags(jsonObject.optString("result", "[]"));
                    activity.loadTags();
                }
                break;
            default:
                activity.dismissLoadingDialog();
                ToastUtils.showShortToast(activity, ResourceUtils.getString(activity, R.string.Delete_Group_Succeed));
                dialog.dismiss();
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                if (activity.paginationOpen) {
                    activity.requestTagsOverview();
                } else {
                    activity.saveTags(jsonObject.optString("result", "[]"));
                    activity.loadTags();
                }
                break;
        }
    }

    /**
     * Every kind only hides the loading indicator here, leaving the edit dialog open.
     */
    @Override
    public void onError(int i, String s) {
        switch (kind) {
            case 0:
                activity.dismissLoadingDialog();
                break;
            case 1:
                activity.dismissLoadingDialog();
                break;
            default:
                activity.dismissLoadingDialog();
                break;
        }
    }
}
