/*
 * Routes request callbacks, date-picker events and two-button dialog events to one screen, chosen
 * by a selector and an untyped target fixed at construction. Each callback casts the target to the
 * screen it expects, so a mismatched pair fails with a ClassCastException on first use. Request
 * callbacks first dismiss that screen's loading dialog, then update its list, dialog, login flow
 * or worker panel from the JSON result. The date callback checks a picked day against the screen's
 * range before it stores the day and reloads earnings.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import android.app.Dialog;
import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.midalix.midalix.R;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.http.ProgressListener;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.miners.connections_24h.MinerConnectionsDetailView;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner.Backend;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListenerDispatcher implements JsonObjectCallBack, TimePickerZH.OnTimePickerZhSelected, ProgressListener,
        TwoBtnTipsDialog.OnCommonTextDialogListener {
    // Selects which target and behaviour this instance dispatches to.
    public final int type;
    /**
     * Held as Object and cast in each callback; with the Activity constructor it holds the system
     * vibrator service.
     */
    public Object target;

    public ListenerDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /** Type 12: the delete confirm of WorkerOfflineEmailSettingsActivity was confirmed. */
    @Override
    public final void onConfirm() {
        // The email to delete is read back from the dialog's tag, so the dialog must be tagged
        // with the row's OfflineEmailItem before it is shown.
        WorkerOfflineEmailSettingsActivity workerOfflineEmailSettingsActivity = (WorkerOfflineEmailSettingsActivity) this.target;
        OfflineEmailItem offlineEmailItem = (OfflineEmailItem) workerOfflineEmailSettingsActivity.commonTextDialog.getTag();
        workerOfflineEmailSettingsActivity.showLoadingDialog();
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", workerOfflineEmailSettingsActivity.miningUser.getName());
        hashMap.put("email", offlineEmailItem.email);
        // The response goes to a ListenerHolder2 built on the same activity with selector 17.
        ApiClient.request(workerOfflineEmailSettingsActivity, "deleteworkerofflinealertemail", hashMap, new ListenerHolder2(workerOfflineEmailSettingsActivity, 17));
    }

    /**
     * Cancelling only closes the dialog; no request is sent.
     */
    @Override
    public final void onCancel() {
        ((WorkerOfflineEmailSettingsActivity) this.target).commonTextDialog.dismiss();
    }

    /**
     * Builds a dispatcher with selector 7 whose target becomes the activity's vibrator service,
     * looked up by the platform service name.
     */
    public ListenerDispatcher(Activity activity) {
        this.type = 7;
        if (((Vibrator) this.target) == null) {
            this.target = (Vibrator) activity.getSystemService("vibrator");
        }
    }

    /**
     * Posts a UiTask built from this dispatcher and selector 27 to the UI thread; the target must
     * be a StartUpActivity.
     */
    public final void postToUiThread() {
        ((StartUpActivity) this.target).runOnUiThread(new UiTask(this, 27));
    }

    @Override
    public final void onDateSelected(String year, String month, String day) {
        ShowOffActivity showOffActivity = (ShowOffActivity) this.target;
        // dateTarget 1 means the start date is being picked; any other value edits the end date.
        if (showOffActivity.dateTarget == 1) {
            StringBuilder builder = SqlUnionUtil.newBuilder(year, "-", month, "-", day);
            // The start is pinned to the first second of the day, so the whole chosen day falls
            // inside the range.
            builder.append("-00-00-00");
            long parseTimestamp = showOffActivity.parseTimestamp(builder.toString());
            // Days are compared as whole day numbers, seconds divided by 86400; for example 172800
            // seconds is day 2. startTimeMillis is in milliseconds, so it is divided by 1000
            // first.
            long selectedDay = (long) Math.floor(((parseTimestamp / 60) / 60) / 24);
            long endDay = (long) Math.floor(((showOffActivity.nowSeconds / 60) / 60) / 24);
            long startDay = (long) Math.floor((((showOffActivity.startTimeMillis / 1000) / 60) / 60) / 24);
            // A start day before the day of startTimeMillis, or after the current end day
            // (nowSeconds), is dropped: no field changes and earnings are not reloaded.
            if (selectedDay < startDay || selectedDay > endDay) {
                return;
            }
            showOffActivity.startYearView.setText(year);
            showOffActivity.startMonthView.setText(month);
            showOffActivity.startDayView.setText(day);
            showOffActivity.startYearSelected = Integer.parseInt(year);
            showOffActivity.startMonthSelected = Integer.parseInt(month);
            showOffActivity.startDaySelected = Integer.parseInt(day);
            // createAtSeconds becomes the lower bound that the end-date branch checks against.
            showOffActivity.createAtSeconds = parseTimestamp;
        } else {
            StringBuilder builder = SqlUnionUtil.newBuilder(year, "-", month, "-", day);
            // The end is pinned to the last second of the day, 23:59:59.
            builder.append("-23-59-59");
            long parseTimestamp = showOffActivity.parseTimestamp(builder.toString());
            long selectedDay = (long) Math.floor(((parseTimestamp / 60) / 60) / 24);
            long today = (long) Math.floor((((System.currentTimeMillis() / 1000) / 60) / 60) / 24);
            long startDay = (long) Math.floor(((showOffActivity.createAtSeconds / 60) / 60) / 24);
            // An end day later than today, or earlier than the chosen start day, is dropped
            // without a reload.
            if (selectedDay > today || selectedDay < startDay) {
                return;
            }
            showOffActivity.endYearView.setText(year);
            showOffActivity.endMonthView.setText(month);
            showOffActivity.endDayView.setText(day);
            showOffActivity.endYearSelected = Integer.parseInt(year);
            showOffActivity.endMonthSelected = Integer.parseInt(month);
            showOffActivity.endDaySelected = Integer.parseInt(day);
            // nowSeconds is also the upper bound that the start-date branch checks against.
            showOffActivity.nowSeconds = parseTimestamp;
        }
        // Earnings are reloaded for the full start-to-end range, and only after a valid pick.
        showOffActivity.loadEarnings(showOffActivity.createAtSeconds, showOffActivity.nowSeconds);
    }

    @Override
    public final void onError(int code, String message) {
        int type = this.type;
        Object target = this.target;
        // On failure only the loading dialog is dismissed; code and message are not shown. Any
        // selector other than 3, 5 or 9 expects a WorkerDetailActivity.
        switch (type) {
            case 3:
                ((StationMessageListActivity) target).dismissLoadingDialog();
                return;
            case 5:
                ((TwoFAActivity) target).dismissLoadingDialog();
                return;
            case 9:
                ((WalletAddFragment) target).dismissLoadingDialog();
                return;
            default:
                ((WorkerDetailActivity) target).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onDismiss() {
        // The picker closed: the show-off screen's dim overlay fades out.
        ((ShowOffActivity) this.target).fadeOutOverlay();
    }

    @Override
    public final void onSuccess2(JSONObject response) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 3: {
                StationMessageListActivity stationMessageListActivity = (StationMessageListActivity) target;
                // Messages are appended to the screen's existing list rather than replacing it.
                ArrayList messages = stationMessageListActivity.items;
                stationMessageListActivity.dismissLoadingDialog();
                // Each result item becomes a StationMessage, with empty strings, 0 and false as
                // defaults for missing fields and the item's position as the last argument.
                JSONArray result = response.optJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject item = result.optJSONObject(i);
                    messages.add(new StationMessage(item.optString("id", ""), item.optLong("created_at", 0L),
                            item.optString("title", ""), item.optString("content", ""),
                            item.optBoolean("has_read", false), i));
                }
                stationMessageListActivity.adapter.notifyDataSetChanged();
                // Only the first message is marked read on the server, and only when it is still
                // unread; the reply goes to a FunctionHandler with selector 4.
                if (!messages.isEmpty()) {
                    StationMessage first = (StationMessage) messages.get(0);
                    if (!first.isHasRead()) {
                        ApiClient.request(stationMessageListActivity, "readsitenotification",
                                MapBuilder.singleEntryMap("site_notification_id", first.getId()), new FunctionHandler(4));
                    }
                }
                return;
            }
            case 5: {
                TwoFAActivity twoFAActivity = (TwoFAActivity) target;
                twoFAActivity.dismissLoadingDialog();
                // The nested result and the credentials already held by the 2FA screen are passed
                // to the login presenter's response handler.
                twoFAActivity.loginPresenter.handleLoginResponse(response.optJSONObject("result"), twoFAActivity.userEmail,
                        twoFAActivity.emailEncode, twoFAActivity.passwordEncode);
                return;
            }
            case 9: {
                WalletAddFragment walletAddFragment = (WalletAddFragment) target;
                walletAddFragment.dismissLoadingDialog();
                // is_partner_address defaults to false, so a missing flag shows the "false"
                // message.
                boolean isPartnerAddress = response.optJSONObject("result").optBoolean("is_partner_address", false);
                // The same confirm dialog is reused each time; only its title and body strings
                // change.
                ForceDialog tipsDialog = walletAddFragment.confirmDialog;
                if (isPartnerAddress) {
                    tipsDialog.show(ResourceUtils.getString(walletAddFragment.context, R.string.Check_Is_Partner_Wallet_Result_Title),
                            ResourceUtils.getString(walletAddFragment.context, R.string.Check_Is_Partner_Wallet_Result_True));
                } else {
                    tipsDialog.show(ResourceUtils.getString(walletAddFragment.context, R.string.Check_Is_Partner_Wallet_Result_Title),
                            ResourceUtils.getString(walletAddFragment.context, R.string.Check_Is_Partner_Wallet_Result_False));
                }
                return;
            }
            default: {
                WorkerDetailActivity workerDetailActivity = (WorkerDetailActivity) target;
                workerDetailActivity.dismissLoadingDialog();
                JSONObject result = response.optJSONObject("result");
                // A response without a result object only dismisses the loading dialog.
                if (result != null) {
                    JSONArray events = result.optJSONArray("events");
                    ArrayList<MinerEvent> minerEvents = new ArrayList<>();
                    // The events array and a new empty list go to AppUtil.mergeEventCounts; the
                    // list is then stored on the worker that the panel later receives.
                    AppUtil.mergeEventCounts(events, minerEvents);
                    workerDetailActivity.worker.setMinerEvents(minerEvents);
                    // The panel is shown in a dialog before it is bound to the worker.
                    MinerConnectionsDetailView eventsView = new MinerConnectionsDetailView(workerDetailActivity);
                    Dialog eventsDialog = new Dialog(workerDetailActivity);
                    eventsDialog.setContentView(eventsView);
                    eventsDialog.show();
                    eventsView.showWorker(workerDetailActivity.worker);
                }
                return;
            }
        }
    }

}
