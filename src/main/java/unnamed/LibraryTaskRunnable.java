/*
 * Runs one of several unrelated tasks, chosen by the integer kind given at construction, against a
 * target object that run() casts to the type that kind expects. A kind whose target has a
 * different type fails with a ClassCastException, and a kind with no case (for example 1, 5, 10 or
 * 14) makes run() do nothing. Some branches schedule further work. Kind 6 registers a new instance
 * of kind 7 so that its constraint job is cancelled once the worker's result future completes.
 * Kind 24 hands a follow-up task to an executor. Kind 12 loads an emoji font through
 * loadEmojiFont() and reports the result to a callback under the loader's lock.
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
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.workers.ConstraintTrackingWorker;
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
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimePickerPresenter;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LibraryTaskRunnable: the library-internal branches of DispatchRunnable (emoji font loading, WorkManager,
 * material side sheet / time picker / carousel, hCaptcha, activity recreation ...), moved out with their
 * lines as they were: nothing in the app runs them.
 */
public final class LibraryTaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); it must be paired with a target of the matching type.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target first, then kind, the reverse of the field order.
     */
    public LibraryTaskRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Fetches the font, builds a Typeface and a metadata repository, and passes the result to the
     * loader's callback, or passes the failure. The loader is released after both outcomes but not
     * when the callback is already null at the start.
     */
    private final void loadEmojiFont() {
        FontRequestLoader loader = (FontRequestLoader) this.target;
        synchronized (loader.lock) {
            if (loader.callback == null) return;
        }
        try {
            FontInfo fontInfo = loader.fetchFonts();
            int n = fontInfo.statusCode;
            if (n == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any nonzero status, including 2, becomes an exception that the catch below turns
            // into onFailed; status 1, for example, reports "fetchFonts result is not OK. (1)".
            if (n != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + n + ")");
            }
            AlarmSettingsRepository repository;
            try {
                int n2 = TraceConfig.LEVEL;
                // The nested begin/end pairs sit in finally blocks, so the trace sections stay
                // balanced even when typeface creation, mapping or metadata reading throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompatHolder.impl.create(context, fontInfos, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = ResourceCloser.mapFile(loader.context, fontInfo.uri);
                // The font file is mapped before either null check, and a null buffer or a null
                // typeface fails in the same way.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repository = new AlarmSettingsRepository(typeface, DensityUtils.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under a second lock scope because the earlier null check
            // was made in a separate one.
            synchronized (loader.lock) {
                ClipboardUtils callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(repository);
                }
            }
            // Returning here keeps the release after the catch for the failure path only, so the
            // loader is released exactly once.
            loader.release();
            return;
        }
        catch (Throwable throwable) {
            // This catch also receives exceptions thrown by onLoaded itself, so a callback may see
            // onLoaded followed by onFailed.
            synchronized (loader.lock) {
                ClipboardUtils callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        }
        loader.release();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24: {
                SchedulingComponents components = (SchedulingComponents) this.target;
                // Queues a kind-8 SynchronizationTask on the components' own executor instead of
                // running it on the calling thread.
                components.executor.execute(new SynchronizationTask(components, 8));
                return;
            }
            case 23: {
                TextInputLayout layout = (TextInputLayout) this.target;
                int n = TextInputLayout.q1;
                layout.n.requestLayout();
                return;
            }
            case 22: {
                // The CopyOnWriteArrayList iterates a snapshot, so listeners added or removed
                // during the loop do not disturb it. Each listener receives its own TOKEN_TIMEOUT
                // error object.
                for (OnFailureListener listener : (CopyOnWriteArrayList<OnFailureListener>) ((com.hcaptcha.sdk.a) this.target).d) {
                    ErrorType errorType = ErrorType.TOKEN_TIMEOUT;
                    listener.h0(new HCaptchaError(errorType));
                }
                return;
            }
            case 21: {
                BottomSheetHolder holder = (BottomSheetHolder) this.target;
                // The settling flag is cleared before the state checks, so the rescheduling call
                // below starts from a cleared flag.
                holder.settling = false;
                SideSheetBehavior behavior = (SideSheetBehavior) holder.behavior;
                // While the behavior's i helper reports it is still settling, the same target
                // state is scheduled again; otherwise targetState is applied only when h equals 2.
                if (behavior.i != null && behavior.i.isStillSettling()) {
                    holder.scheduleSettle(holder.targetState);
                    return;
                }
                if (behavior.h == 2) {
                    behavior.w(holder.targetState);
                    return;
                }
                return;
            }
            case 18: {
                ((ExecutionLatch) this.target).release();
                return;
            }
            case 17: {
                androidx.lifecycle.c owner = (androidx.lifecycle.c) this.target;
                // Pause is dispatched only when f is zero. Stop also needs i, which this branch
                // sets when it dispatches pause, so this branch never dispatches stop before
                // pause.
                if (owner.f == 0) {
                    owner.i = true;
                    owner.v.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (owner.c == 0 && owner.i) {
                    owner.v.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    owner.n = true;
                }
                return;
            }
            case 13: {
                TimePickerPresenter presenter = ((MaterialTimePicker) this.target).k1;
                // A null presenter also fails the instanceof test, so only a presenter of type h
                // is acted on.
                if (!(presenter instanceof com.google.android.material.timepicker.h)) return;
                ((com.google.android.material.timepicker.h) presenter).c();
                return;
            }
            case 12: {
                this.loadEmojiFont();
                return;
            }
            case 9: {
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI((CredentialProviderCreatePublicKeyCredentialController) this.target);
                return;
            }
            case 8: {
                CoroutineWorker worker = (CoroutineWorker) this.target;
                // Cancels r only when v already holds a CancelledState; other completions leave r
                // running.
                if (!(worker.v.value instanceof CancelledState)) return;
                worker.r.cancel(null);
                return;
            }
            case 6: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                // Reads the delegate worker's class name from the input data, creates that worker,
                // loads its WorkSpec, and then fails, retries or starts the delegate. A result
                // that is already cancelled stops here.
                if (worker.C.value instanceof CancelledState) {
                    return;
                }
                Object argument = worker.f_2.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String className = argument instanceof String ? (String) argument : null;
                WorkLogger logger = WorkLogger.get();
                // A missing, non-string or empty class name all end in failure without creating a
                // delegate.
                if (className == null || className.length() == 0) {
                    logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.");
                    worker.C.trySetValue(new FailureResult());
                    return;
                }
                Context context = worker.c;
                WorkerParameters workerParameters = worker.r;
                worker.H = WorkerFactory.createWorker(context, className, workerParameters);
                // The factory may return null, for example when the class cannot be instantiated;
                // that also ends in failure.
                if (worker.H == null) {
                    worker.C.trySetValue(new FailureResult());
                    return;
                }
                WorkDatabaseHolder holder = WorkDatabaseHolder.getInstance(worker.c);
                WorkSpecDao workSpecDao = holder.workDatabase.workSpecDao();
                WorkSpec workSpec = workSpecDao.getWorkSpec(worker.f_2.a.toString());
                if (workSpec == null) {
                    worker.C.trySetValue(new FailureResult());
                    return;
                }
                // requireNonNull throws when trackers is null, and this branch does not catch that
                // exception.
                ConstraintsTracker tracker = new ConstraintsTracker(Objects.requireNonNull(holder.trackers));
                CompletableJobImpl job = ConstraintsTrackerFactory.listen(tracker, workSpec, holder.taskExecutor.getDispatcher(), worker);
                // The kind-7 runnable cancels the constraint job when C completes with any
                // outcome. It is registered before the constraint check, so the retry path below
                // cancels the job too.
                worker.C.addListener(new LibraryTaskRunnable(job, 7), new Executors2(10));
                // Unmet constraints give a retry result and the delegate is never started.
                if (!tracker.constraintsMet(workSpec)) {
                    worker.C.trySetValue(new RetryResult());
                    return;
                }
                try {
                    FutureOwner future = worker.H.startWork();
                    // The delegate's own future is handled by a TaskRunnable2 of kind 6 on the
                    // executor in f_2.c.
                    future.addListener(new TaskRunnable2(6, worker, future), worker.f_2.c);
                    return;
                }
                catch (Throwable throwable) {
                    // A throw from startWork becomes a retry when z is set under the lock on v,
                    // and a failure otherwise.
                    synchronized (worker.v) {
                        if (worker.z) {
                            worker.C.trySetValue(new RetryResult());
                            return;
                        }
                        worker.C.trySetValue(new FailureResult());
                        return;
                    }
                }
            }
            case 4: {
                androidx.activity.a owner = (androidx.activity.a) this.target;
                Runnable runnable = owner.f;
                // The pending runnable runs at most once; if it throws, f is not cleared.
                if (runnable == null) return;
                runnable.run();
                owner.f = null;
                return;
            }
            case 3: {
                ((DrawerController) this.target).setOpen(true);
                return;
            }
            case 2: {
                ((CarouselLayoutManager) this.target).d1();
                return;
            }
            case 0: {
                Activity activity = (Activity) this.target;
                // A finishing activity is not recreated at all.
                if (activity.isFinishing()) return;
                Handler handler = ActivityRecreateHelper.mainHandler;
                Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                int n2 = Build.VERSION.SDK_INT;
                // From API 28 on, the plain recreate() is used with no reflection.
                if (n2 >= 28) {
                    activity.recreate();
                    return;
                }
                // Only API 26 and 27 need relaunchMethod. Every path through the activity thread
                // also needs one of the two perform-stop methods.
                boolean legacy = n2 == 26 || n2 == 27;
                // Relaunches through the activity thread where possible; any failure falls back to recreate()
                if ((!legacy || relaunchMethod != null)
                        && (ActivityRecreateHelper.performStopMethod != null || ActivityRecreateHelper.performStopLegacyMethod != null)) {
                    try {
                        // A null token or a null activity thread skips straight to the plain
                        // recreate() at the end.
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                ActivityRecreateCallbacks callbacks = new ActivityRecreateCallbacks(activity);
                                // The callbacks are registered and a kind-2 task carrying the
                                // token is posted before the relaunch starts.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new BindAndDispatchTask(callbacks, token, 2, false));
                                try {
                                    if (legacy) {
                                        Integer zero = 0;
                                        Boolean no = Boolean.FALSE;
                                        // The relaunch method is invoked reflectively on the
                                        // activity thread with the token and fixed values for the
                                        // remaining parameters.
                                        relaunchMethod.invoke(activityThread, token, null, null, zero, no, null, null, no, no);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The kind-3 task is posted in a finally block, so it is
                                    // queued even when invoke throws. The exception then reaches
                                    // the catch and the plain recreate() below.
                                    handler.post(new BindAndDispatchTask(application, callbacks, 3, false));
                                }
                                return;
                            }
                        }
                    }
                    catch (Throwable throwable) {
                        // handled by the plain recreate below
                    }
                }
                activity.recreate();
                return;
            }
            case 7: {
                ((CompletableJobImpl) this.target).cancel(null);
                return;
            }
        }
    }
}
