/*
 * Routes a JSON request reply to its target according to kind. On success, kind 5 casts the target
 * to a JsonSink and emits the reply's "result" array as text on its output. Every other kind casts
 * the target to a ResultLoader, hides its indicator and starts an ApplyResultJob with the "result"
 * string in the owner's lifecycle scope. onError has a single branch: whatever the kind, it casts
 * the target to ResultLoader and hides its loading indicator. The target is cast without a check,
 * so its class must match the kind given to the constructor.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.pow.PoWSortDialog;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import com.midalix.midalix.settings.readonly_page.ReadonlyAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog;
import com.midalix.midalix.settings.security.MaintainerCommandDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.ReadOnlyUrlDetailActivity;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog.OnRegisterStatementListener;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;
import com.midalix.midalix.settings.personalcenter.PersonalCenterActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerCommandDialog.OnMaintainerCommandDialogListener;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request replies that CallbackRouter handled for owners of the first version: a JsonSink that
 * emits the result array (kind 5) and a ResultLoader that applies the result in a coroutine (every
 * other unlisted kind). Nothing in the app builds CallbackRouter for these, and JsonSink,
 * ResultLoader, ApplyResultJob and LifecycleHelpers are not in the app. Moved out of
 * CallbackRouter with their lines; stays out of the build.
 */
public final class LegacyCallbackRouter implements JsonObjectCallBack {
    /**
     * Picks the branch in onSuccess2. Only 5 has its own case, so any other value, including
     * negative ones, takes the default ResultLoader path.
     */
    public final int kind;
    /**
     * Receives the reply. Each branch casts it directly, so a target whose class does not fit the
     * kind fails with a ClassCastException when the reply arrives, not when it is built.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. Nothing is checked here; a mismatch shows up
     * only when a reply arrives and the cast runs.
     */
    public LegacyCallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The code and message are not read. The error only ends the loading state, so the indicator
     * does not stay visible after a failed request.
     */
    @Override
    public void onError(int code, String message) {
        Object obj = this.target;
        switch (this.kind) {
            default:
                ((ResultLoader) obj).hideLoading();
                return;
        }
    }

    @Override
    public void onSuccess2(JSONObject jSONObject) {
        // Read once into a local, which each branch then casts to the type its kind expects.
        Object obj = this.target;
        switch (this.kind) {
            case 5: {
                // optJSONArray returns null when "result" is missing or is not an array, and the
                // toString call below then throws a NullPointerException.
                JSONArray resultArray = jSONObject.optJSONArray("result");
                ((JsonSink) obj).output.emit(resultArray.toString());
                // The sink receives the array's JSON text, for example ["a",1], rather than the
                // JSONArray object itself.
                return;
            }
            default: {
                // For kinds not listed here, the loading indicator is hidden first. The "result"
                // string is then applied in a coroutine tied to the owner's lifecycle.
                ResultLoader resultLoader = (ResultLoader) obj;
                resultLoader.hideLoading();
                // optString returns an empty string when "result" is absent, so the job still
                // starts rather than the call failing.
                String result = jSONObject.optString("result");
                // The job gets both the result string and the loader. The scope comes from the
                // loader's owner, so the coroutine is bound to that owner's lifecycle rather than
                // to this callback.
                CoroutineLauncher.launch(LifecycleHelpers.scopeOf(resultLoader.owner), null, new ApplyResultJob(result, resultLoader, null), 3);
                return;
            }
        }
    }
}
