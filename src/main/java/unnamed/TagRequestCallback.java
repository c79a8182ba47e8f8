package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

/**
 * Answer to the miners tab's group requests: kind 0 "workeraddtag", any other kind
 * "workerdeletetag". On success the dialog closes and the worker list is loaded again, so the
 * group popup shows the new groups.
 */
public final class TagRequestCallback implements JsonObjectCallBack {
    public final int kind;
    public final WorkerListPresenter2 presenter;
    public final Dialog dialog;

    public TagRequestCallback(WorkerListPresenter2 presenter, Dialog dialog, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess2(JSONObject response) {
        Context context = presenter.context;
        presenter.hideLoading();
        AppUtil.showShortToast(context, ResourceUtils.getString(context, kind == 0 ? R.string.Add_Group_Succeed : R.string.Delete_Group_Succeed));
        if (dialog != null) {
            dialog.dismiss();
        }
        if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
            presenter.loadWorkerPage(-2, 0, true);
        } else {
            presenter.refreshWorkerList(true, true);
        }
    }

    @Override
    public void onError(int code, String message) {
        presenter.hideLoading();
    }
}
