package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.pool.MinerOptionalActivity;

import org.json.JSONObject;

/**
 * The answer to "deleteselfselectminer" from MinerOptionalActivity. After a delete the list is
 * reloaded under a new loading dialog; a failure only hides the loading dialog.
 */
public final class DeleteResultCallback implements JsonObjectCallBack {
    public final MinerOptionalActivity activity;
    public final int kind;

    public DeleteResultCallback(MinerOptionalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onError(int type, String tag) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        MinerOptionalActivity activity = this.activity;
        activity.dismissLoadingDialog();
        AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Miner_Optional_Successfully_Deleted));
        activity.showLoadingDialog();
        ApiClient.request(activity, "allselfselectminers", null, new CallbackAdapter2(activity, 20));
    }
}
