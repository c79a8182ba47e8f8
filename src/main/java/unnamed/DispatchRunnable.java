/*
 * Bundles several small UI actions into one Runnable: the constructor stores a target object and
 * an int kind, and run casts the target to the class that kind expects before acting on it. The
 * actions re-measure column headers for two landscape worker lists, handle a passkey check that
 * has finished, reload wallet or income data, fit two tab labels to the available width, and
 * re-enable a button. Each branch reads and writes fields on its target directly. A kind paired
 * with the wrong target type fails at the cast with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;


import com.midalix.midalix.MyFirebaseMessagingService;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The kind picks the branch and the target is cast to match it. Kinds not listed in the switch (0,
 * 2 to 10, 12, 13, 17, 18, 21 and up, and negatives) all take the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WorkerListLandscapeActivity activity = (WorkerListLandscapeActivity) this.target;
                // Builds nine column widths in header order from the measured title views; when
                // online time or miner events are not supported, that slot is 0 so the column
                // takes no width.
                int[] widths = {activity.workerNameTitle.getMeasuredWidth(), activity.localHashRateTitle.getMeasuredWidth(),
                        activity.hashRate15mTitle.getMeasuredWidth(), activity.hashRate24hTitle.getMeasuredWidth(),
                        activity.rejectedTitle.getMeasuredWidth(), activity.lastShareTitle.getMeasuredWidth(),
                        activity.supportWorkerOnlineTime ? activity.onlineTimeLayout.getMeasuredWidth() : 0,
                        activity.supportMinerEvent ? activity.connections24hTitle.getMeasuredWidth() : 0,
                        activity.groupTitle.getMeasuredWidth()};
                LandscapeWorkerAdapter adapter = activity.workerAdapter;
                // The adapter gets the new array and notifyDataSetChanged rebinds the rows, so
                // every row lines up with the headers just measured.
                adapter.columnWidths = widths;
                adapter.notifyDataSetChanged();
                return;
            }
            case 20: {
                PasskeyVerifier verifier = (PasskeyVerifier) this.target;
                // Nothing happens unless removeLoadingView reports true, so a verifier whose
                // loading view was not removed skips the whole result handling.
                if (verifier.removeLoadingView()) {
                    String operation = verifier.validateOperation;
                    if (operation == null) {
                        // A null operation calls fail with the field name, and the throw null that
                        // follows raises a NullPointerException, so execution never goes past this
                        // check.
                        DateFormatter.fail("validate_operation");
                        throw null;
                    }
                    // A sign-in operation goes straight to the listener and shows no failure
                    // dialog.
                    if ("sign_in".equals(operation)) {
                        OnVerifyResultListener listener = verifier.resultListener;
                        listener.onComplete();
                        return;
                    }
                    PasskeyFailedDialog dialog = verifier.passkeyFailedDialog;
                    // Sensitive operations always call showDefaultFailure(false) and ignore the
                    // flow flags.
                    if (verifier.isSensitiveOperation) {
                        if (dialog == null) {
                            DateFormatter.fail("passkeyFailedDialog");
                            throw null;
                        }
                        dialog.showDefaultFailure(false);
                        return;
                    }
                    if (dialog == null) {
                        DateFormatter.fail("passkeyFailedDialog");
                        throw null;
                    }
                    // The first test reduces to isBindFlow, so bl is true in a bind flow and
                    // otherwise true only when neither the passkey nor the validate flow is set;
                    // for example, bind false with passkey true gives false, and all three false
                    // gives true.
                    boolean bl = !(verifier.isBindFlow ^ true) ? true : (verifier.isPasskeyFlow || verifier.isValidateFlow ? false : true);
                    dialog.showDefaultFailure(bl);
                }
                return;
            }
            case 19: {
                ReadOnlyWorkerListLandscapeActivity activity = (ReadOnlyWorkerListLandscapeActivity) this.target;
                int n = ReadOnlyWorkerListLandscapeActivity.DEFAULT_ZERO;
                // Same nine-slot layout as the default branch, read from the read-only activity's
                // title views and its two support flags.
                int[] widths = {activity.workerNameTitleView.getMeasuredWidth(), activity.localHashRateTitleView.getMeasuredWidth(),
                        activity.hashRate15mTitleView.getMeasuredWidth(), activity.hashRate24hTitleView.getMeasuredWidth(),
                        activity.rejectedTitleView.getMeasuredWidth(), activity.lastShareTitleView.getMeasuredWidth(),
                        activity.onlineTimeSupported ? activity.onlineTimeLayout.getMeasuredWidth() : 0,
                        activity.minerEventSupported ? activity.connections24hTitleView.getMeasuredWidth() : 0,
                        activity.titleGroupView.getMeasuredWidth()};
                LandscapeWorkerAdapter adapter = activity.workerAdapter;
                adapter.columnWidths = widths;
                adapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                LightningNetworkSchemeActivity activity = (LightningNetworkSchemeActivity) this.target;
                int n = MyFirebaseMessagingService.DEFAULT_CODE;
                activity.loadIncomeOutcomeHistory();
                return;
            }
            case 15: {
                ExtraCoinEditWalletActivity activity = (ExtraCoinEditWalletActivity) this.target;
                int n = MyFirebaseMessagingService.DEFAULT_CODE;
                if (activity.walletsDisplayFragment != null && !TextUtils.isEmpty(activity.currency)) {
                    // The reload runs only when the fragment exists and currency is neither null
                    // nor empty, since TextUtils.isEmpty treats both as empty.
                    activity.walletsDisplayFragment.loadWalletSetting(activity.currency);
                }
                return;
            }
            case 14: {
                EditWalletActivity activity = (EditWalletActivity) this.target;
                int n = MyFirebaseMessagingService.DEFAULT_CODE;
                if (activity.walletsDisplayFragment != null && !TextUtils.isEmpty(activity.selectedCurrency)) {
                    activity.walletsDisplayFragment.loadWalletSetting(activity.selectedCurrency);
                }
                return;
            }
            case 11: {
                EarningsSummaryMainActivity activity = (EarningsSummaryMainActivity) this.target;
                // Both sizes come back in pixels, which matches setTextSize(0, f) later, where
                // unit 0 is TypedValue.COMPLEX_UNIT_PX.
                float f = ResourceUtils.getDimensionPx(activity.currentActivity, R.dimen.text_size_large);
                float minSize = ResourceUtils.getDimensionPx(activity.currentActivity, R.dimen.text_size_smaller);
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                TextPaint textPaint = binding.byAccountTab.getPaint();
                // Measuring uses a copy of the tab's paint, so changing its text size does not
                // touch the tab itself.
                Paint paint = new TextPaint(textPaint);
                StringBuilder builder = new StringBuilder();
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                builder = builder.append((Object) binding.dailyTotalTab.getText());
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                // The text measured is the daily-total label followed directly by the by-account
                // label, so the pair has to fit the width together.
                String string = builder.append((Object) binding.byAccountTab.getText()).toString();
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                // The available width is the help layout's measured width minus the side margin
                // and 30 dp.
                float availableWidth = binding.coordinateHelpLayout.getMeasuredWidth()
                        - ResourceUtils.getDimensionPx(activity.currentActivity, R.dimen.both_side_margin)
                        - DensityUtils.dpToPx(activity.currentActivity, 30.0f);
                // Shrinks the text size step by step until label and amount fit on one line
                for (; f > minSize; f += -1.0f) {
                    // Steps down one pixel at a time; with f starting at 18 and a minimum of 12,
                    // sizes 18 down to 13 are measured, and if none fits the loop exits at 12,
                    // which is applied without being measured.
                    paint.setTextSize(f);
                    if (paint.measureText(string) <= availableWidth) break;
                }
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                // Both tabs get the same final size so they stay visually matched.
                binding.dailyTotalTab.setTextSize(0, f);
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                binding.byAccountTab.setTextSize(0, f);
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                binding.byAccountTab.requestLayout();
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                binding.dailyTotalTab.requestLayout();
                binding = activity.binding;
                if (binding == null) {
                    DateFormatter.fail("binding");
                    throw null;
                }
                ViewParent parent = binding.byAccountTab.getParent();
                // The parent is re-laid out only when it is a View; any other ViewParent is
                // skipped.
                View view = parent instanceof View ? (View) parent : null;
                if (view == null) return;
                view.requestLayout();
                return;
            }
            case 1: {
                AddMiningReportActivity activity = (AddMiningReportActivity) this.target;
                // Makes the language button respond to taps again.
                activity.selectLanguageButton.setClickable(true);
                return;
            }
        }
    }
}
