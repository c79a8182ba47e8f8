package unnamed;

import android.text.InputType;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailAdapter;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WorkerOfflineEmailSettingsActivity's list: the answer of "getworkerofflinealertemail" (result is
 * the list of {email, description}) fills it, shows the empty text when there is none and dims
 * "add" once MAX_EMAILS are there; a row's edit opens the contact name editor and its delete the
 * confirm, each holding the row's address as its tag (CallbackAdapter and ListenerDispatcher 12
 * send the change).
 */
public final class WorkerOfflineEmailListener implements JsonObjectCallBack, WorkerOfflineEmailAdapter.OnItemWorkerOfflineEmailEventListener {
    /** The server keeps at most this many addresses per account. */
    public static final int MAX_EMAILS = 5;

    public final WorkerOfflineEmailSettingsActivity activity;

    public WorkerOfflineEmailListener(WorkerOfflineEmailSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        activity.emailList.clear();
        JSONArray list = response.optJSONArray("result");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            activity.emailList.add(new OfflineEmailItem(item.optString("email", ""), item.optString("description", "")));
        }
        activity.emailListAdapter.notifyDataSetChanged();
        boolean empty = activity.emailList.isEmpty();
        activity.emailListEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.emailRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.addButton.setAlpha(activity.emailList.size() >= MAX_EMAILS ? 0.4f : 1.0f);
    }

    @Override
    public void onEditClick(OfflineEmailItem item) {
        activity.addGroupDialog.setTag(item);
        activity.addGroupDialog.showInput(ResourceUtils.getString(activity, R.string.Settings_Offline_Email_Edit_Contact), item.getEmail(),
                ResourceUtils.getString(activity, R.string.Settings_Offline_Email_Contact_Hint), InputType.TYPE_CLASS_TEXT, null);
    }

    @Override
    public void onDeleteClick(OfflineEmailItem item) {
        activity.commonTextDialog.setTag(item);
        activity.commonTextDialog.showWithButtons(ResourceUtils.getString(activity, R.string.Settings_Offline_Email_Delete_Title), item.getEmail(),
                ResourceUtils.getString(activity, R.string.Settings_Alarm_Cancel), ResourceUtils.getString(activity, R.string.Settings_Remove));
    }
}
