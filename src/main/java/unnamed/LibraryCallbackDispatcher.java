/*
 * Holds one of two callbacks and picks its behaviour by what target contains. build turns a
 * Resources target into a ResourceUriLoader. That loader is backed by the factory's own loader for
 * Uri to AssetFileDescriptor. matchesNationalNumber uses a LibraryCallbackHub2 target as a pattern
 * cache and checks that a whole character sequence fits a national-number pattern. The
 * two-argument constructor takes any target, and the one-argument constructor fills target from
 * kind. Each method casts target again on every call, so calling a method that does not fit the
 * stored target throws ClassCastException.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.chart.MiningUserDialog;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.dialog.ScreenShotShareDialog;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.chart.MiningUserDialog.OnMiningUserSelectDialogListener;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.SecurityGuideActivity;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.ReadOnlyUrlDetailActivity;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog.OnSwitchChartDialogListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.earnings.showoff.ShareDialog;
import com.midalix.midalix.pool.banner.PosterActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter.OnItemEventListener;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog.OnButtonsClickListener;
import com.midalix.midalix.settings.payout.PayoutMethodActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.midalix.midalix.settings.security.passkey.PasskeyTipsOnlyDialog;
import com.google.i18n.phonenumbers.internal.MatcherApi;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// Copies of library internals moved out of CallbackDispatcher: glide resource-uri loader factory and libphonenumber's regex national-number matcher (with the one-argument constructor that builds their owners). Nothing in the app builds them.
public final class LibraryCallbackDispatcher implements ModelLoaderFactory, MatcherApi {
    /**
     * Chosen at construction and final. In the one-argument constructor it decides which object
     * target starts with.
     */
    public final int kind;
    /**
     * Public and not final, so it can be swapped after construction. Each method reads and casts
     * it again when called, so a swap takes effect on the next call.
     */
    public Object target;

    /**
     * Stores the given owner as it is, with no type check. Any mismatch shows up only when build
     * or matchesNationalNumber casts it.
     */
    public LibraryCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 26 owns a LinkedHashSet. Every other kind built this way owns a CallbackHub2(13).
     * Callers that need a specific owner, such as an activity or Resources, must use the
     * two-argument constructor.
     */
    public LibraryCallbackDispatcher(int kind) {
        // kind is set before the switch, so the stored value is exactly the one passed in, even
        // when the default branch picks the target.
        this.kind = kind;
        switch (kind) {
            case 26:
                target = new LinkedHashSet<>();
                return;
            default:
                target = new LibraryCallbackHub2(13);
                return;
        }
    }

    /**
     * Each call returns a new ResourceUriLoader. All loaders built by one instance share the same
     * Resources target, plus whatever the factory returns for Uri to AssetFileDescriptor.
     */
    @Override
    public ModelLoader build(MultiLoaderFactory factory) {
        // target must be a Resources instance, which only the two-argument constructor can supply.
        return new ResourceUriLoader((Resources) target, factory.build(Uri.class, AssetFileDescriptor.class));
    }

    public boolean matchesNationalNumber(CharSequence sequence, PhoneNumberPatternDesc desc) {
        // A null pattern from desc throws NullPointerException on the length check below rather
        // than returning false.
        String nationalNumberPattern = desc.getNationalNumberPattern();
        if (nationalNumberPattern.length() != 0) {
            // The pattern is compiled through the cache held by the CallbackHub2 target. An empty
            // pattern never matches.
            Matcher matcher = ((LibraryCallbackHub2) target).getCachedPattern(nationalNumberPattern).matcher(sequence);
            // The result is true only when the whole sequence matches the pattern. A match on the
            // prefix alone returns false.
            if (matcher.lookingAt()) {
                // matches() resets the matcher and tests the full input, so the earlier lookingAt
                // result does not carry over. With pattern \d{3}, "123" returns true, while "1234"
                // passes lookingAt on "123" but fails here.
                if (matcher.matches()) {
                    return true;
                }
                return false;
            }
        }
        // Reached for an empty pattern or when even the start of the sequence does not fit. For
        // example, pattern \d{3} against "12" ends here with false.
        return false;
    }
}
