/*
 * One listener object serves several unrelated callback interfaces: a NestedScrollView fling
 * target, a Play services remote call that asks for a restore credential, drawer account and
 * multi-item row forwards, and a LiveData observer that shows fingerprint help text. Each method
 * casts the stored target to the type it needs and then acts on that object or forwards to a
 * listener the object holds. Only target is read by these methods, so its runtime type decides
 * which callbacks can run without a ClassCastException. The object keeps no state of its own, and
 * the methods can be called in any order.
 */
package unnamed;

import com.midalix.midalix.customview.pullview.WrapperUtils;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.leftdrawer.LeftDrawer;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;
import com.midalix.midalix.pool.holders.CommandDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter;
import com.midalix.midalix.settings.mining_report.MiningReportCommandDialog;
import unnamed.PasskeyFailedDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.arch.core.util.Function;
import androidx.biometric.FingerprintDialogFragment;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.pullview.WrapperUtils.SpanSizeCallback;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.leftdrawer.LeftDrawer.OnLeftDrawerClickListener;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter.OnLoginAccountItemListener;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.miners.group.MinersGroupEditActivity;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog.OnElectricityDialogEventListener;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener;
import com.midalix.midalix.pool.holders.CommandDialog.OnCommandDialogEventListener;
import com.midalix.midalix.pool.holders.MultiAdapter.OnMultiItemEventListener;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter.OnHashrateReceivedItemListener;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportCommandDialog.OnMiningReportCommandDialogListener;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.PayoutMethodActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

// Moved out of CallbackAdapter2: copies of library internals (NestedScrollView differential fling target, gms restore-credential remote call, biometric fingerprint help observer) and the old drawer/pool-row forwards (BasePresenter, CurrencyPopupHolder) that nothing builds any more. They need members the real classes don't have.
public final class LibraryCallbackAdapter2 implements Observer, RemoteCall, DifferentialMotionFlingTarget, LoginAccountAdapter.OnLoginAccountItemListener, CommandDialog.OnCommandDialogEventListener {
    /**
     * Set once by the constructor; no method in this class reads it.
     */
    public final int kind;
    /**
     * Every callback casts this same object, so an instance is only usable through the interfaces
     * whose cast matches the object passed in.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, and checks neither; a null target passes the
     * casts and only fails when a callback dereferences it.
     */
    public LibraryCallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A zero velocity starts nothing; any other stops the running scroll and flings at it.
     */
    @Override
    public boolean startDifferentialMotionFling(float velocity) {
        // The exact float comparison also treats -0.0f as zero, so both signed zeros return false
        // without touching the scroller.
        if (velocity == 0.0f) {
            // False tells the caller that no fling was started, so it can handle the motion some
            // other way.
            return false;
        }
        // The running scroll is ended before the new fling starts. The velocity is then cast to
        // int, which truncates toward zero, so 1234.9 becomes 1234 and -50.7 becomes -50.
        stopDifferentialMotionFling();
        ((NestedScrollView) this.target).fling((int) velocity);
        // True reports that a fling at this velocity has begun.
        return true;
    }

    /**
     * Stops any running fling or smooth scroll at once.
     */
    @Override
    public void stopDifferentialMotionFling() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }

    /**
     * As a worked case, a factor of 64 is returned as -64, so a positive motion value scrolls the
     * content the other way.
     */
    @Override
    public float getScaledScrollFactor() {
        // Negated, as NestedScrollView's own fling target returns it.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    /**
     * target must hold the GetRestoreCredentialRequest, and obj2 the TaskCompletionSource handed
     * to the wrapped callback.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        ((IRestoreCredentialService) ((og3) obj).t()).B((GetRestoreCredentialRequest) this.target, new x62((TaskCompletionSource) obj2));
    }

    /**
     * Ignored while no drawer listener is set; onDrawerItemAction behaves the same way.
     */
    @Override
    public void onDrawerItemSelected(LoginAccount loginAccount) {
        // The listener is read again on every call, so one that is set or cleared after this
        // object is built takes effect on the next selection.
        LeftDrawer.OnLeftDrawerClickListener leftDrawerClickListener = ((BasePresenter) this.target).drawerListener;
        if (leftDrawerClickListener != null) {
            // The same LoginAccount object is handed on unchanged.
            leftDrawerClickListener.onAccountSelected(loginAccount);
        }
    }

    /**
     * Forwards the holder's own position, and does nothing without a listener. The delete and
     * option callbacks below follow the same rule.
     */
    @Override
    public void onMultiItemTap() {
        // The holder's position is read when the tap happens, not when this listener was built, so
        // it reflects the holder's current row.
        CurrencyPopupHolder currencyPopupHolder = (CurrencyPopupHolder) this.target;
        MultiAdapter.OnMultiItemEventListener multiItemEventListener = currencyPopupHolder.listener;
        if (multiItemEventListener != null) {
            // A tap maps to onItemAction. Delete maps to onItemSwipe and option maps to
            // onItemOption, so a listener must tell them apart by method and not by argument.
            multiItemEventListener.onItemAction(currencyPopupHolder.position);
        }
    }

    @Override
    public void onMultiItemDelete() {
        CurrencyPopupHolder currencyPopupHolder = (CurrencyPopupHolder) this.target;
        MultiAdapter.OnMultiItemEventListener multiItemEventListener = currencyPopupHolder.listener;
        if (multiItemEventListener != null) {
            // The position is read from the holder at call time, as it is for a tap.
            multiItemEventListener.onItemSwipe(currencyPopupHolder.position);
        }
    }

    @Override
    public void onMultiItemOption() {
        CurrencyPopupHolder currencyPopupHolder = (CurrencyPopupHolder) this.target;
        MultiAdapter.OnMultiItemEventListener multiItemEventListener = currencyPopupHolder.listener;
        if (multiItemEventListener != null) {
            // The option callback reaches the listener's onItemOption with the holder's current
            // position.
            multiItemEventListener.onItemOption(currencyPopupHolder.position);
        }
    }

    @Override
    public void onDrawerItemAction(LoginAccount loginAccount) {
        LeftDrawer.OnLeftDrawerClickListener leftDrawerClickListener = ((BasePresenter) this.target).drawerListener;
        if (leftDrawerClickListener != null) {
            // This is the delete path for a drawer account: it calls onAccountDelete, while a
            // selection calls onAccountSelected.
            leftDrawerClickListener.onAccountDelete(loginAccount);
        }
    }

    /**
     * Serves as the observer for help text. Each emitted value replaces the shown message and
     * restarts the dialog's reset timer.
     */
    @Override
    public void onChanged(Object obj) {
        // The value is cast and not checked; a null message reaches setText, which TextView shows
        // as empty text.
        CharSequence helpMessage = (CharSequence) obj;
        FingerprintDialogFragment fingerprintDialogFragment = (FingerprintDialogFragment) this.target;
        // The handler and the reset runnable are both read from the fragment on each change, so
        // this observer holds no copy of either.
        Handler handler = fingerprintDialogFragment.mHandler;
        Runnable resetDialogRunnable = fingerprintDialogFragment.mResetDialogRunnable;
        // Cancels any pending reset before showing the new text and posting the reset again. The
        // 2000 ms timer therefore restarts with each help message instead of firing early from an
        // older one.
        handler.removeCallbacks(resetDialogRunnable);
        // The help view is looked up on the fragment at each change, not cached in this observer.
        TextView helpMessageView = fingerprintDialogFragment.mHelpMessageView;
        // The help view can be null; the reset is still posted again.
        if (helpMessageView != null) {
            // The new message replaces any earlier one at once; nothing here queues messages or
            // keeps them.
            helpMessageView.setText(helpMessage);
        }
        // Two seconds after the most recent help message, the fragment's reset runnable runs on
        // this handler, unless a later message cancels and reposts it first.
        handler.postDelayed(resetDialogRunnable, 2000L);
    }
}
