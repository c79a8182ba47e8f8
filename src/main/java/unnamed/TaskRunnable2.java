/*
 * Runnable that dispatches on type to one of 24 small tasks, each reading its inputs from target
 * and payload with casts fixed by that case. The tasks include finishing delegated work with a
 * completion callback, one-shot provider injection, lazy provider collection, listener
 * notification, and forwarding work results or cancellation. Others run XML cursor operations, set
 * date picker error text, report captcha errors and finish scheduled jobs. A creator must pair the
 * type with matching object kinds, since a mismatch fails only when run executes. The two-argument
 * constructor always yields type 21.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.inject.Provider;

import java.io.BufferedReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.store.Cursor;
import org.apache.xmlbeans.impl.tool.CodeGenUtil;

import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;

public final class TaskRunnable2 implements Runnable {
    /**
     * Cases 0 to 22 each have their own branch, and any other value falls to the default
     * cancellation check.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DelegateLogger delegate = (DelegateLogger) this.target;
                Runnable task = (Runnable) this.payload;
                // onTaskDone sits in finally, so the delegate is told the task ended even when it
                // throws; the exception still propagates.
                try {
                    task.run();
                    return;
                } finally {
                    delegate.onTaskDone();
                }
            case 1:
                CodeGenUtil.b((BufferedReader) this.target, (StringBuilder) this.payload);
                return;
            case 2:
                FragmentActivity activity = (FragmentActivity) this.target;
                OnBackCallbackRegistry registry = (OnBackCallbackRegistry) this.payload;
                int componentFlag = ComponentActivity.m0;
                activity.f.a(new FragmentActivityCallback(registry, activity));
                return;
            case 3:
                DeferredProvider deferred = (DeferredProvider) this.target;
                Provider provider = (Provider) this.payload;
                // A second provide attempt is reported through ErrorReporter2.fail, and the first
                // delegate stays in place.
                if (deferred.delegate != DeferredProvider.NOT_SET) {
                    ErrorReporter2.fail("provide() can be called only once.");
                    return;
                }
                ExceptionLogger handler;
                // Taking the handler, clearing it and setting the delegate happen under one lock,
                // so code locking the same object sees them as a single step.
                synchronized (deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.delegate = provider;
                }
                // getClass() here only forces a NullPointerException if no handler was stored.
                handler.getClass();
                return;
            case 4:
                LazyProviderSet providerSet = (LazyProviderSet) this.target;
                Provider lazyProvider = (Provider) this.payload;
                synchronized (providerSet) {
                    // While values is still null the provider is queued; once values exists the
                    // provider is resolved at once and its result added.
                    if (providerSet.values == null) {
                        providerSet.providers.add(lazyProvider);
                        return;
                    } else {
                        providerSet.values.add(lazyProvider.get());
                        return;
                    }
                }
            case 5:
                Iterable listeners = (List) this.target;
                StateHolder2 state = (StateHolder2) this.payload;
                listeners.getClass();
                // Each listener receives the same state value in list order; a null list throws
                // before any call.
                for (ConstraintListener listener : (Iterable<ConstraintListener>) listeners) {
                    listener.a(state.value);
                }
                return;
            case 6:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                ListenableFuture future = (ListenableFuture) this.payload;
                // Under the worker's lock, a set z flag completes C with a RetryResult; otherwise
                // C follows the given future.
                synchronized (worker.v) {
                    if (worker.z) {
                        worker.C.getClass();
                        String tag = WorkLogTags.TAG;
                        worker.C.trySetValue(new RetryResult());
                    } else {
                        worker.C.trySetFuture(future);
                    }
                }
                return;
            case 7:
                Cursor.n2((Cursor) this.target, this.payload);
                return;
            case 8:
                Cursor.N2((Cursor) this.target, (XmlCursor.XmlBookmark) this.payload);
                return;
            case 9:
                Cursor.E2((Cursor) this.target, (Map) this.payload);
                return;
            case 10:
                Cursor.x2((Cursor) this.target, (Collection) this.payload);
                return;
            case 11:
                Object[] exampleArgs = new Object[1];
                com.google.android.material.datepicker.f watcher = (com.google.android.material.datepicker.f) this.target;
                Object[] formatArgs = new Object[1];
                String pattern = (String) this.payload;
                TextInputLayout textInputLayout = watcher.c;
                DateFormat dateFormat = watcher.i;
                Context context = textInputLayout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces in the pattern and in the example date become non-breaking spaces, so
                // each value stays on one line in the error text.
                formatArgs[0] = pattern.replace(' ', '\u00a0');
                String format = String.format(useFormat, formatArgs);
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                exampleArgs[0] = dateFormat.format(new Date(CalendarUtils.getTodayCalendar().getTimeInMillis())).replace(' ', '\u00a0');
                // The error has three lines: the generic invalid-format message, the expected
                // pattern, and today's date in the picker's format as an example.
                textInputLayout.setError(invalidFormat + "\n" + format + "\n" + String.format(exampleFormat, exampleArgs));
                watcher.a();
                return;
            case 12:
                String violationSource = (String) this.target;
                FragmentException fragmentException = (FragmentException) this.payload;
                // Logs the violation, then rethrows the same exception so the caller's work stops
                // with it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(violationSource), fragmentException);
                throw fragmentException;
            case 13:
                ((com.hcaptcha.sdk.e) this.target).f.f((String) this.payload);
                return;
            case 14:
                com.hcaptcha.sdk.e captcha = (com.hcaptcha.sdk.e) this.target;
                CaptchaError error = (CaptchaError) this.payload;
                captcha.f.h0(new CaptchaException(error));
                return;
            case 15:
                CaptchaWebViewClient client = (CaptchaWebViewClient) this.target;
                Uri uri = (Uri) this.payload;
                com.hcaptcha.sdk.f helper = client.webViewHelper;
                WebView webView = helper.d;
                // Both JavaScript interfaces are removed before the insecure request is reported,
                // so the page can no longer call into them.
                webView.removeJavascriptInterface("JSInterface");
                webView.removeJavascriptInterface("JSDI");
                helper.c.h0(new CaptchaException(CaptchaError.INSECURE_HTTP_REQUEST_ERROR, "Insecure resource " + uri + " requested"));
                return;
            case 16:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                int serviceFlag = JobInfoSchedulerService.c;
                // false tells the scheduler that this job needs no rescheduling.
                jobService.jobFinished(jobParameters, false);
                return;
            case 17:
                MinerListShareDialog dialog = (MinerListShareDialog) this.target;
                String title = (String) this.payload;
                TextView textView = dialog.titleText;
                // A null titleText is reported by name through throwUninitialized; throw null is
                // reached only if that call returns.
                if (textView != null) {
                    textView.setText(title);
                    return;
                } else {
                    StringUtils2.throwUninitialized("titleText");
                    throw null;
                }
            case 18:
                WorkProcessor processor = (WorkProcessor) this.target;
                WorkId workId = (WorkId) this.payload;
                // The listeners are called under the processor's lock, each with the work id and
                // false.
                synchronized (processor.lock) {
                    ArrayList listenerList = processor.executionListeners;
                    int size = listenerList.size();
                    int index = 0;
                    while (index < size) {
                        Object executionListener = listenerList.get(index);
                        index++;
                        ((ExecutionListener) executionListener).c(workId, false);
                    }
                }
                return;
            case 19:
                DensityUtils densityUtils = (DensityUtils) this.target;
                Typeface typeface = (Typeface) this.payload;
                densityUtils.applyTypeface(typeface);
                return;
            case 20:
                AlarmSettingsRepository alarmSettingsRepository = (AlarmSettingsRepository) this.target;
                QueryToken token = (QueryToken) this.payload;
                ((RawSqlQuery) alarmSettingsRepository.queryHandler).execute(token, 3);
                return;
            case 21:
                // Same behaviour as case 0; this is the type that the two-argument constructor
                // produces.
                Runnable runnable = (Runnable) this.payload;
                DelegateLogger delegateLogger = (DelegateLogger) this.target;
                try {
                    runnable.run();
                    return;
                } finally {
                    delegateLogger.onTaskDone();
                }
            case 22:
                ForegroundWorkRunnable foregroundWorkRunnable = (ForegroundWorkRunnable) this.target;
                ResultFuture settableFuture = (ResultFuture) this.payload;
                // If this runnable's own result is already cancelled, the given future is
                // cancelled too; otherwise it follows the foreground updater's result.
                if (!(foregroundWorkRunnable.result.value instanceof CancellationState)) {
                    settableFuture.trySetFuture(foregroundWorkRunnable.foregroundUpdater.getResult());
                    return;
                } else {
                    settableFuture.cancel(true);
                    return;
                }
            default:
                WorkRunner workRunner = (WorkRunner) this.target;
                ResultFuture resultFuture = (ResultFuture) this.payload;
                // Only cancellation is forwarded; when the runner's result is not cancelled
                // nothing happens.
                if (workRunner.resultFuture.value instanceof CancellationState) {
                    resultFuture.cancel(true);
                    return;
                }
                return;
        }
    }

    public TaskRunnable2(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds type 21, which runs the runnable and then notifies the delegate.
     */
    public TaskRunnable2(Runnable runnable, DelegateLogger delegateLogger) {
        this.type = 21;
        this.payload = runnable;
        this.target = delegateLogger;
    }
}
