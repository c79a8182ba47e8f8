/*
 * Handles three UI events for an earnings fragment: the drawer opening, a slider title being
 * selected, and the result of an activity started for a result. Opening the drawer checks the
 * presenter's account list and currency code. It then either shows an error toast or requests
 * hashrate data for all users, with the reply going back to the presenter. A selected title is
 * shown in the host `MainActivity`'s toast view. An OK result carrying an overview entity either
 * fills the small-withdraw dialog or opens the lightning network screen with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import com.midalix.midalix.utils.ToastUtils;

public final class EarningsFragmentListener implements DrawerRootLayout.OnOpenDrawerListener, SliderView.OnEarningsIOViewEventListener, ActivityResultCallback<ActivityResult> {
    public final EarningsFragment fragment;
    public EarningsFragmentListener(EarningsFragment fragment) {
        this.fragment=fragment;
    }
    
    @Override
    public void onDrawerOpen() {
        final Context context = (Context) this.fragment.earningsPresenter.context;
        final List accounts = (List) this.fragment.earningsPresenter.accountList;
        // A null or empty account list, or an empty currency code, stops here with only the error
        // toast and no request.
        if (accounts == null || accounts.size() == 0 ||
                TextUtils.isEmpty((String) this.fragment.earningsPresenter.currencyCode)) {
            ToastUtils.showShortToast(context, ResourceUtils.getString(context, R.string.Error_Code_10001));
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The coin comes from the saved "current_coin" setting, lower-cased with the English
            // locale so the device language can't change the letters sent.
            map.put("currency_code",
                    SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH));
            // The reply is delivered through a `CallbackHub` holding the presenter and the value
            // 27.
            ApiClient.request(context, "currenthashrateallusers", map, new CallbackHub(this.fragment.earningsPresenter, 27));
        }
    }
    
    @Override
    public void onTitleSelected(String title) {
        Activity hostActivity = this.fragment.hostActivity;
        // The title is shown only when the host is a `MainActivity`; a null host or any other
        // activity ignores it.
        if (hostActivity != null && hostActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) hostActivity;
            mainActivity.toastView.showText(title);
            ViewUtils.show(mainActivity.toastTransBg);
        }
    }
    
    @Override
    public void onActivityResult(ActivityResult result) {
        // Results other than RESULT_OK, and results without a data Intent, are ignored.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent intent = result.getData();
        if (intent == null) return;
        EarningsInfo earningsInfo = (EarningsInfo) intent.getSerializableExtra("overviewEntity");
        // The tag defaults to -1 when the extra is missing, so neither branch runs for it or for
        // any value besides 0 and 1.
        int tag = intent.getIntExtra("smallWithdrawsTag", -1);
        if (tag == 0)
            this.fragment.smallWithdrawDialog.populate(earningsInfo);
        else if (tag == 1) {
            Context context = this.fragment.hostActivity;
            Intent i = new Intent(context, LightningNetworkActivity.class);
            // The entity is passed on under the same "overviewEntity" key it arrived with.
            i.putExtra("overviewEntity", earningsInfo);
            context.startActivity(i);
        }
    }
}
