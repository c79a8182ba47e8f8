/*
 * Serves four library callback interfaces from one class, with each method casting target to the
 * type its callback needs. build wraps the registry's Uri-to-stream loader with Resources. b
 * labels a profile install result, logs the failure codes and passes the code to the receiver. get
 * builds the event store helper from a provider's Context, and onPageSelected forwards a page
 * number. Because each method needs a different target type, an instance only works for one of the
 * four roles.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape;
import com.midalix.midalix.miners.pagination.PaginationNumberAdapter;
import com.midalix.midalix.miners.sort.SortDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import unnamed.PasskeyFailedDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener;
import com.midalix.midalix.miners.pagination.PaginationNumberAdapter.OnPaginationNumberAdapterEventListener;
import com.midalix.midalix.miners.sort.SortDialog.OnSortDialogClickedListener;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog.OnKeywordDialogEventListener;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserAdapter.OnItemEventListener;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.payout.CoinsAdapter.OnItemClickedListener;
import com.midalix.midalix.settings.payout.payout_status_history.PayoutStatusHistoryActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.IRevenueDistributionFragment;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Provider;

import org.apache.commons.math3.random.RandomGenerator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Library callbacks that DelegatingListener served by kind: Glide's loader factory of resource
 * streams, ProfileInstaller's diagnostics callback (result code to log label), the datatransport
 * event store's dagger factory, and a pagination panel's page selection. Nothing in the app builds
 * them; they need androidx.profileinstaller, javax.inject and classes the app does not have
 * (LoaderFactoryRegistry, ResourceStreamLoader, ProfileInstallReceiver, EventsDatabaseHelper,
 * PaginationPanel). Moved out of DelegatingListener with their lines; stays out of the build.
 */
public final class DelegatingLibraryListener implements ModelLoaderFactory, ProfileInstaller.DiagnosticsCallback, Factory,
        PaginationNumberAdapter.OnPaginationNumberAdapterEventListener {
    /**
     * Fixed at construction; the role is decided by which interface method is called and by
     * target's type.
     */
    public final int kind;
    /**
     * Resources for build, ProfileInstallReceiver for b, a Provider of Context for get, and a
     * PaginationPanel for onPageSelected.
     */
    public final Object target;

    /**
     * A target that doesn't match the method later called fails there with a ClassCastException.
     */
    public DelegatingLibraryListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A new wrapper is built on each call, and every wrapper uses the same Resources held in
     * target.
     */
    @Override
    public ModelLoader build(LoaderFactoryRegistry registry) {
        // Adapts a Uri-to-InputStream loader from the registry into a loader backed by the
        // Resources held in target.
        return new ResourceStreamLoader((Resources) this.target, registry.buildLoader(Uri.class, InputStream.class));
    }

    /**
     * The label is computed for every code but is used only by the log call. After that, the
     * receiver always gets the raw code: for example, code 2 logs nothing and sets result 2.
     */
    @Override
    public void b(int code, Object data) {
        // Assigned on every branch, so it is definitely set before the log call reads it.
        String message;
        // Maps a profile installer result code to its log label. Codes 9 and anything else
        // unlisted get an empty label, but only 6, 7 and 8 are ever logged.
        if (code != 1) {
            // Each nested test rules out one code; for example, code 7 passes the tests for 1 to 6
            // and stops at 7, giving "RESULT_IO_EXCEPTION".
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code != 6) {
                                if (code != 7) {
                                    if (code != 8) {
                                        // 10 and 11 are tested only once 1 to 8 are ruled out;
                                        // they are labelled but fall outside the logged set.
                                        if (code == 10) {
                                            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                        } else if (code == 11) {
                                            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                        } else {
                                            message = "";
                                        }
                                    } else {
                                        message = "RESULT_PARSE_EXCEPTION";
                                    }
                                } else {
                                    message = "RESULT_IO_EXCEPTION";
                                }
                            } else {
                                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            }
                        } else {
                            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        }
                    } else {
                        message = "RESULT_NOT_WRITABLE";
                    }
                } else {
                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                }
            } else {
                message = "RESULT_ALREADY_INSTALLED";
            }
        } else {
            message = "RESULT_INSTALL_SUCCESS";
        }
        // Only the failure codes carry a throwable worth logging.
        if (code == 6 || code == 7 || code == 8) {
            // For these codes data is expected to be a Throwable; any other type would fail this
            // cast.
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Factory method that builds a new helper on each call, under a fixed name and version.
     */
    @Override
    public Object get() {
        // The Context is taken from the provider only when get runs, not at construction.
        Context context = (Context) ((Provider) this.target).get();
        List list = EventsDatabaseHelper.upgradeSteps;
        // Opens the event store under a fixed database name with schema version 4, using the
        // context taken from the provider.
        return new EventsDatabaseHelper(4, context, "com.google.android.datatransport.events");
    }

    /**
     * Passes the page number on unchanged to the panel's page listener.
     */
    @Override
    public void onPageSelected(int page) {
        ((PaginationPanel) this.target).pageListener.selectPage(page);
    }
}
