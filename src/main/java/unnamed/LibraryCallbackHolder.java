/*
 * Bundles several library helpers behind one class whose constructor decides the target: a
 * ConcurrentHashMap tracking bound service connections, a CallbackRouter for Reed-Solomon
 * correction of codeword blocks, a main-looper Handler for delayed runnables, an AssetManager for
 * a Glide asset loader, and continuations or a BiometricFragment for the callback methods. Each
 * method casts target to the type it expects, so an instance only works in the role its target was
 * built for. Two separate lazy singletons exist: getInstance returns a kind 0 instance with a null
 * target, and getSafeInstance a kind 1 instance whose map serves bindConnection and
 * unbindConnection.
 */
package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog;
import com.midalix.midalix.earnings.chart.MiningUserDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calculator.CurrencyAdapter;
import com.midalix.midalix.pool.calculator.CurrencyDialog;
import com.midalix.midalix.pool.calendar.NewsShareDialog;
import com.midalix.midalix.settings.accountlist.AccountAdapter;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.biometric.BiometricFragment;
import androidx.credentials.CredentialManagerCallback;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.work.RunnableScheduler;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;

import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.earnings.chart.MiningUserDialog.OnMiningUserSelectDialogListener;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.midalix.midalix.pool.calculator.CurrencyAdapter.OnCurrencySelectListener;
import com.midalix.midalix.pool.calculator.CurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.NewsShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.dialog_electricity.ElectricityAdapter;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.settings.accountlist.AccountAdapter.OnItemCommandListener;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeAdapter;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog.OnExchangeDialogEventListener;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.revenuedistribution.AddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzt;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Copies of library internals moved out of CallbackHolder: gms service-connection tracker, zxing Reed-Solomon block correction, work-runtime main-thread scheduler, glide asset loader factory, credentials continuation callbacks, biometric observer. Nothing in the app builds them.
public final class LibraryCallbackHolder implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, Observer, CredentialManagerCallback, RunnableScheduler {
    public final int kind;
    public Object target;

    public LibraryCallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static volatile LibraryCallbackHolder volatileInstance;

    public static LibraryCallbackHolder instance;

    public static final RootTelemetryConfiguration telemetryConfig = new RootTelemetryConfiguration(0, 0, 0, false, false);

    /**
     * Guards only the creation of volatileInstance in getSafeInstance; getInstance locks on the
     * class instead.
     */
    public static final Object lock = new Object();

    public LibraryCallbackHolder(int kind) {
        this.kind = kind;
        // Kinds 1, 22 and 23 build the targets used by the connection methods, decodeReedSolomon
        // and the Handler methods respectively; any other kind leaves target null.
        switch (kind) {
            case 1:
                target = new ConcurrentHashMap();
                return;
            case 22:
                target = new CallbackRouter(pw1.o, 21);
                return;
            case 23:
                // Asynchronous handler on the main looper
                Looper mainLooper = Looper.getMainLooper();
                Handler h;
                if (Build.VERSION.SDK_INT >= 28) {
                    h = tb1.b(mainLooper);
                } else {
                    try {
                        // Below API 28 the Handler constructor taking a Looper, a callback and a
                        // boolean is looked up by reflection and called with a null callback and
                        // true.
                        Class[] paramTypes = new Class[]{Looper.class, Handler.Callback.class, boolean.class};
                        Constructor constructor = Handler.class.getDeclaredConstructor(paramTypes);
                        h = (Handler) constructor.newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If that constructor cannot be found, accessed or instantiated, a plain
                        // Handler on the main looper is used instead, so these failures still
                        // yield a working Handler.
                        h = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown by the constructor itself is unwrapped: runtime
                        // exceptions and errors are rethrown as they are, and any other cause is
                        // logged.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        ExceptionLogger.log(cause);
                        throw null;
                    }
                }
                target = h;
                return;
            default:
                return;
        }
    }

    public static synchronized LibraryCallbackHolder getInstance() {
        LibraryCallbackHolder callbackHolder;
        // The method is already synchronized on the class, so this block takes the same monitor
        // again; together they allow only one lazy creation of instance.
        synchronized (LibraryCallbackHolder.class) {
            callbackHolder = instance;
            if (callbackHolder == null) {
                callbackHolder = new LibraryCallbackHolder(0);
                instance = callbackHolder;
            }
        }
        return callbackHolder;
    }

    public static LibraryCallbackHolder getSafeInstance() {
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second check under the lock stops two threads from both creating one.
        if (volatileInstance == null) {
            synchronized (lock) {
                if (volatileInstance == null) {
                    volatileInstance = new LibraryCallbackHolder(1);
                }
            }
        }
        LibraryCallbackHolder callbackHolder = volatileInstance;
        e62.n(callbackHolder);
        return callbackHolder;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Target must be the AssetManager; this holder is passed to the loader alongside it, and
        // its u method creates AssetFetcher objects of kind 1 for asset paths.
        return new CompositeModelLoader(0, (AssetManager) this.target, this);
    }

    @Override
    public void teardown() {
    }

    public void decodeReedSolomon(byte[] bytes, int offset, int dataCount, int ecCount, int interleave) throws at0 {
        // With interleave 0 every byte from offset through offset plus total minus one becomes a
        // codeword; with 1 or 2 only even or odd positions are taken, halving the block. For
        // dataCount 4, ecCount 6 and interleave 2: total is 10, step 2, positions 1, 3, 5, 7 and 9
        // fill five codewords, and correction is given 3 error-correction codewords.
        int total = dataCount + ecCount;
        int step = interleave == 0 ? 1 : 2;
        int[] codewords = new int[total / step];
        for (int i = 0; i < total; ++i) {
            if (interleave != 0 && i % 2 != interleave - 1) continue;
            // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes codeword
            // 255.
            codewords[i / step] = bytes[i + offset] & 0xFF;
        }
        try {
            ((CallbackRouter) this.target).correctErrors(codewords, ecCount / step);
        } catch (wd3 e) {
            // A failed correction is rethrown as the checksum exception from at0, and bytes is
            // left untouched because the write-back below never runs.
            throw at0.getChecksumInstance();
        }
        // Only data positions are written back, through the same parity filter: in the example
        // above, positions 1 and 3 receive codewords 0 and 1, while error-correction bytes stay as
        // read.
        for (int i = 0; i < dataCount; ++i) {
            if (interleave != 0 && i % 2 != interleave - 1) continue;
            bytes[i + offset] = (byte) codewords[i / step];
        }
    }

    /**
     * Target must be the kind 23 Handler; the runnable runs on the main thread after delayMillis.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        ((Handler) this.target).postDelayed(runnable, delayMillis);
    }

    public void unbindConnection(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        // A tracked connection that is not a zzt is unbound through the object stored for it in
        // the map, and its entry is removed in the finally block even if unbinding throws
        // something not caught here.
        if (!(serviceConnection instanceof zzt) && connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection trackedConnection = (ServiceConnection) connections.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                connections.remove(serviceConnection);
            }
            return;
        }
        try {
            // Untracked connections and zzt instances are unbound directly; the listed exceptions
            // are swallowed so unbinding does not fail on them.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

    public boolean bindConnection(Context context, String callerName, Intent intent,
                                  ServiceConnection connection, int flags, Executor executor) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        ComponentName component = intent.getComponent();
        // The stopped-package check runs only for intents with an explicit component, and a
        // package that cannot be found does not block the attempt.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Do not bind to a package in the stopped state
                if ((lh4.a(context).c.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean bound;
        if (!(connection instanceof zzt)) {
            // putIfAbsent records the connection as both key and value; a different object already
            // stored under the same key stays in place.
            ServiceConnection existing = (ServiceConnection) connections.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction());
            }
            Executor bindExecutor = executor == null ? null : executor;
            try {
                // From API 29 a non-null executor selects the overload that takes it; with no
                // executor, or on older releases, the three-argument bindService is used.
                if (Build.VERSION.SDK_INT >= 29 && bindExecutor != null) {
                    bound = context.bindService(intent, flags, bindExecutor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable e) {
                // The two-argument remove drops the entry only if it still maps the connection to
                // itself, so a failed or refused bind never removes an entry recorded with another
                // value.
                connections.remove(connection, connection);
                throw e;
            }
            if (!bound) {
                connections.remove(connection, connection);
                return false;
            }
        } else {
            // zzt connections skip the map entirely, so unbindConnection later unbinds them
            // directly.
            Executor bindExecutor = executor == null ? null : executor;
            bound = Build.VERSION.SDK_INT >= 29 && bindExecutor != null ?
                    context.bindService(intent, flags, bindExecutor, connection) :
                    context.bindService(intent, connection, flags);
        }
        return bound;
    }

    @Override
    public void h(Object object) {
        // getClass() throws NullPointerException on a null value, so a null exception fails before
        // the continuation is touched.
        m31 exception = (m31) object;
        exception.getClass();
        iq0 continuation = (iq0) this.target;
        // The continuation is resumed only while u() returns true; otherwise the exception is
        // dropped.
        if (continuation.u()) {
            // Unlike onResult, the value is wrapped in ch3 before being passed to
            // dh3.constructor_impl.
            continuation.resumeWith(dh3.constructor_impl(new ch3(exception)));
        }
    }

    @Override
    public void onResult(Object object) {
        u31 response = (u31) object;
        response.getClass();
        iq0 continuation = (iq0) this.target;
        if (continuation.u()) {
            continuation.resumeWith(dh3.constructor_impl(response));
        }
    }

    @Override
    public DataFetcher u(AssetManager assetManager, String assetPath) {
        return new AssetFetcher(assetManager, assetPath, 1);
    }

    @Override
    public void w(Object object) {
        CharSequence charSequence = (CharSequence) object;
        BiometricFragment biometricFragment = (BiometricFragment) this.target;
        // A null sequence does nothing; otherwise the e holder always receives null, and the l
        // holder receives the sequence first when I1() returns true.
        if (charSequence != null) {
            if (biometricFragment.I1()) {
                biometricFragment.N0.c(2);
                sm viewModel = biometricFragment.N0;
                mr2 message = viewModel.l;
                // View-model holders are created on first use, so l and e may be null until then.
                if (message == null) {
                    message = new mr2();
                    viewModel.l = message;
                }
                sm.d(message, charSequence);
            }
            sm viewModel = biometricFragment.N0;
            mr2 error = viewModel.e;
            if (error == null) {
                error = new mr2();
                viewModel.e = error;
            }
            sm.d(error, null);
        }
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // The context's class name becomes callerName and no executor is passed, so this path
        // always uses the three-argument bindService.
        return bindConnection(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    /**
     * Removes pending posts of this runnable from the kind 23 Handler; a runnable already running
     * is not stopped.
     */
    public void removeCallbacks(Runnable runnable) {
        ((Handler) this.target).removeCallbacks(runnable);
    }
}
