/*
 * Bundles several unrelated library callback roles into one class: each interface method casts the
 * shared target to the one type it needs, works on it, and returns, so an instance is only usable
 * through the method whose target type it was given. The roles are a Toolbar menu-mode callback,
 * two Glide factories, a ViewPager2 accessibility command, a log writer dispatcher, a telemetry
 * binder call, a window-insets listener and a cancel listener. No state is shared between calls
 * beyond the two final fields set in the constructor.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.view.menu.MenuBuilder.Callback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.CancellationSignal.OnCancelListener;
import androidx.core.view.MenuProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.miners.detail.WorkerInfoItem;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.zzr;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The kinds of DispatchCallback that serve library internals: the Toolbar menu-provider callback,
 * the Glide model-loader and local-URI fetcher factories, the ViewPager2 page-forward
 * accessibility command, a cancellation listener, the gms telemetry RemoteCall, the measurement log writer and a window
 * insets listener. Moved out of DispatchCallback as they are because they use obfuscated or
 * non-public members of those libraries; nothing in the app builds these kinds. Stays out of the
 * build.
 */
public final class DispatchCallbackLibrary implements OnCancelListener, JsonObjectCallBack, RequestManagerTreeNode, Callback, ModelLoaderFactory, LocalUriFetcherFactory, AccessibilityViewCommand, OnApplyWindowInsetsListener, RemoteCall, LoaderCallbacks, zzr {

    /**
     * Stored by the constructor; none of the methods below reads it.
     */
    public final int type;
    /**
     * Holds whatever each method casts: a Toolbar, ContentResolver, View, TelemetryData and so on;
     * a mismatched target fails with ClassCastException.
     */
    public final Object target;

    public DispatchCallbackLibrary(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    /**
     * Hands this same instance to the new loader, so the loader can reach the build(Uri) fetcher
     * factory below.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new UriModelLoader(this);
    }

    /**
     * Empty because the factory holds nothing of its own to release.
     */
    @Override
    public void teardown() {
    }

    @Override
    public void onMenuModeChange(tl2 menu) {
        // Leaves the menu alone while the toolbar's ActionBarMenuPresenter has its menu showing;
        // otherwise every MenuProvider in the toolbar's copy-on-write list is called with the
        // menu, so providers added or removed meanwhile do not break the loop.
        Toolbar toolbar = (Toolbar) this.target;
        ActionBarMenuPresenter actionBarMenuPresenter = toolbar.c.k0;
        if (actionBarMenuPresenter != null && actionBarMenuPresenter.isMenuShowing()) {
            return;
        }
        for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.x0.i) {
            provider.c(menu);
        }
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        try {
            ServiceClient client = (ClientTelemetryClient) clientObject;
            TaskSource taskSource = (TaskSource) sourceObject;
            // The parcel carries the interface token, then a 0 for no telemetry or a 1 followed by
            // the data, so the receiver can read the presence flag before the object.
            ServiceProxy proxy = (TelemetryServiceProxy) client.getService();
            Parcelable telemetryData = (TelemetryData) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelHelper.initMarker;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            // One-way binder call
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // The task is completed only after the transaction was sent; any failure skips this
            // and is rethrown unchecked below.
            taskSource.setResult(null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final boolean onMenuItemSelected(tl2 menu, MenuItem menuItem) {
        // Returning false reports the item as not handled here.
        return false;
    }

    @Override
    public final boolean c(View viewPager2) {
        // Computes the index after the page the command was performed on; e is called with it and
        // true only when the target pager's i0 is set, and the command reports success either way.
        int currentItem = ((ViewPager2) viewPager2).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((AlarmSettingsRepository) this.target).viewPager;
        if (pager.i0) {
            pager.e(currentItem, true);
        }
        return true;
    }

    @Override
    public void d(int level, String message, List args, boolean service, boolean reportable) {
        com.google.android.gms.measurement.internal.l measurement = ((com.google.android.gms.measurement.internal.k) this.target).a;
        MeasurementLog log = measurement.i;
        com.google.android.gms.measurement.internal.l.k(log);
        LogWriter writer;
        // Pick the writer for the level and its variant
        switch (level - 1) {
            case 0:
                writer = log.debug;
                break;
            case 1:
                if (service) {
                    writer = log.serviceError;
                } else if (!reportable) {
                    writer = log.unreportedError;
                } else {
                    writer = log.error;
                }
                break;
            case 3:
                writer = log.verbose;
                break;
            case 4:
                if (service) {
                    writer = log.serviceWarning;
                } else if (!reportable) {
                    writer = log.unreportedWarning;
                } else {
                    writer = log.warning;
                }
                break;
            default:
                writer = log.info;
                break;
        }
        // One argument is passed before the message, two or three after it; with none, or more
        // than three, only the message is written and the arguments are dropped.
        switch (args.size()) {
            case 1:
                writer.logWithArg(args.get(0), message);
                return;
            case 2:
                writer.logWithTwoArgs(message, args.get(0), args.get(1));
                return;
            case 3:
                writer.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                return;
            default:
                writer.log(message);
        }
    }

    @Override
    public final DataFetcher build(Uri uri) {
        // Each Glide load of a local URI gets a new fetcher over the stored ContentResolver.
        return new ContentFetcher((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final me4 onApplyWindowInsets(View view, me4 insetsCompat) {
        // The bottom margin is set from insets.d only when the parent is a RelativeLayout or
        // LinearLayout; other parents leave the view unchanged, and the insets are always passed
        // on untouched.
        b62 insets = insetsCompat.a.h(2);
        View targetView = (View) this.target;
        if (targetView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            layoutParams.bottomMargin = insets.d;
            targetView.setLayoutParams(layoutParams);
        } else if (targetView.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
            linearLayoutParams.bottomMargin = insets.d;
            targetView.setLayoutParams(linearLayoutParams);
        }
        return insetsCompat;
    }

    @Override
    public void onCancel() {
        ((CancelAction) this.target).cancel();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes the
        // compiler undeclared; callers write throw rethrow(...) so flow analysis sees the path
        // end.
        throw (T) thrown;
    }
}
