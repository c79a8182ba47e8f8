/*
 * Runs one posted step chosen by kind, where each case casts payload and target to the classes
 * that kind expects. The constructors only store these fields; kind 17 also keeps a swipe
 * direction. Kind 17 reposts itself until recover animations settle, and kind 18 drains a worker's
 * queue in batches before handing itself back to its dispatcher. Kind 23 builds and executes a
 * kind 14 task when it has to produce its own token task. Any throwable from a case, checked ones
 * included, leaves run through sneakyThrow with its type unchanged.
 */
package unnamed;

import android.text.InputType;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.appwidgets.DashBoardSmallWidget;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetWorker;
import com.midalix.midalix.appwidgets.HashRateInfoWidget;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetWorker;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextReSize;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;
import com.midalix.midalix.guide.GuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.MineButtonsListener;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.MineScrollListener;
import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.mine.ScrollParentLayout;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.holders.PullRefreshLayout;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.station_message.CommonDialogView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.register.BigWidthLayout;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

import support.ada.embed.widget.AdaEmbedView;
import com.midalix.midalix.utils.ToastUtils;

/**
 * The parts of BindAndDispatchTask's first version that can't be built, kept here with their
 * lines; this file stays out of the build. They need classes or members that exist nowhere in the
 * app: kinds 1 to 7, 9, 10, 12, 14, 16 to 18, 28 and the default are tasks of library copies
 * (the toolbar copy's overflow menu, the activity recreator, ada chat events, a web view timeout,
 * a font callback, transition bindings, delayed work, retrofit callbacks, the Firebase messaging
 * token, event dispatchers, the item touch helper's recover animation, a coroutine worker and
 * value consumers; ActionBarView, ActivityCallbackHolder, ChatEventHolder, PendingBinding,
 * FirebaseMessaging, EventDispatcher, RecoverAnimationState, LimitedWorker, ValueConsumer ...),
 * which nothing in the app posts. Of kind 20 (the mine tab's views), the maintainer (pool mode)
 * board, whose layout here repeats the whole screen (the tab crashed in pool mode), chart
 * listeners that exist nowhere and whose work nothing tells (ChartListeners, whose two kinds carry
 * no target; ChartMarkerListener, the "All" account's highlight, for which nothing tells what to
 * pass to MainActivity.showHighlightDetail) and the presenter members the mine tab's
 * HomepageDataLoader does not have (lifecycleOwner, yAxisLabel). Of
 * kind 23 (the Pool tab's views), the Firebase token request (FirebaseMessaging's internals; the
 * stand-in has only the messaging service) and members the Pool tab does not have. Of kind 26 (the
 * read-only mine tab's views), the listeners that exist nowhere (ChartListeners, ReadOnlyChartListener,
 * ReadOnlyScrollListener, ReadOnlyHeightListener), the first version's loader members the tab's
 * controller does not have (lifecycleOwner, yAxisLabel) and the back button's label, whose view is in
 * the maintainer layout only.
 */
public final class LegacyBindTask implements Runnable {
    /**
     * Chooses the case in run; any kind without its own case falls to the default, which treats
     * target as an EventDispatcher and payload as an UpdateEvent.
     */
    public final int kind;
    /**
     * payload is not final because kind 18 replaces it with each next runnable it takes from the
     * worker.
     */
    public Object payload;
    public final Object target;
    // Kind 17 only: the direction of the swipe whose completion it waits to deliver.
    public int swipeDir;

    /**
     * Stores obj as payload and obj2 as target. Kind 23 uses this form to build a kind 14 task
     * with the messaging instance as payload and a completion source as target.
     */
    public LegacyBindTask(Object obj, Object obj2, int i, boolean flag) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Kind 9: the pending list becomes payload and the binding becomes target, so run can check
     * whether the binding is still pending.
     */
    public LegacyBindTask(TransitionOwner owner, ArrayList pending, PendingBinding binding) {
        this.kind = 9;
        this.payload = pending;
        this.target = binding;
    }

    /**
     * Kind 17: target is the helper that owns the RecyclerView, and payload is the
     * recover-animation state being waited on; swipeDir is the direction passed on to onSwiped.
     */
    public LegacyBindTask(androidx.recyclerview.widget.d helper, RecoverAnimationState animationState, int swipeDir) {
        this.kind = 17;
        this.target = helper;
        this.payload = animationState;
        this.swipeDir = swipeDir;
    }

    @Override
    public final void run() {
        // Every case runs inside this try so that any throwable, checked or not, passes to
        // sneakyThrow and leaves run unwrapped.
        try {
            Object target = this.target;
            // Counts the runnables kind 18 has run in the current pass, which sets the point at
            // which it yields.
            int i2 = 0;
            switch (kind) {
                case 1: {
                    ToolbarTask toolbarTask = (ToolbarTask) this.payload;
                    ActionBarView actionBarView = (ActionBarView) target;
                    MenuModel menuModel = actionBarView.menu;
                    // Kind 1 first invokes the menu's callback with the menu, skipped when either
                    // is null.
                    if (!(menuModel == null || menuModel.callback == null)) {
                        menuModel.callback.a(menuModel);
                    }
                    View view = (View) actionBarView.menuView;
                    // The popup is attempted only while the menu view is attached to a window
                    // (non-null window token). postedOpenRunnable is cleared afterwards in every
                    // outcome.
                    if (view != null && view.getWindowToken() != null) {
                        // When tryShow fails, the popup is shown at offset 0,0 only if it has an
                        // anchor view. overflowPopup is set only in the branches where a popup was
                        // shown.
                        if (!toolbarTask.tryShow()) {
                            if (toolbarTask.anchorView != null) {
                                toolbarTask.showPopup(0, 0, false, false);
                                actionBarView.overflowPopup = toolbarTask;
                            }
                        } else {
                            actionBarView.overflowPopup = toolbarTask;
                        }
                    }
                    actionBarView.postedOpenRunnable = null;
                    return;
                }
                case 2:
                    ((ActivityCallbackHolder) this.payload).currentActivity = target;
                    return;
                case 3:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbackHolder) target);
                    return;
                case 4: {
                    Object obj = this.payload;
                    try {
                        // Kind 4 uses the performStop form that takes a reason string when it was
                        // found, and otherwise the two-argument form; both pass target and false.
                        Method method = RecreatorHelper.performStopWithReason;
                        if (method != null) {
                            method.invoke(obj, new Object[]{target, Boolean.FALSE, "AppCompat recreation"});
                        } else {
                            RecreatorHelper.performStopWithoutReason.invoke(obj, new Object[]{target, Boolean.FALSE});
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown. Other runtime exceptions are dropped silently, and any
                        // other throwable is logged, so the failed call ends this run quietly.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable th) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    }
                    return;
                }
                case 5: {
                    // Kind 5: target is a JSON string. A missing "chatter_transcript" or
                    // "event_name" becomes an empty string through optString, and a missing
                    // "user_data" becomes null.
                    JSONObject jSONObject = new JSONObject((String) target);
                    JSONObject userData = jSONObject.optJSONObject("user_data");
                    String transcript = jSONObject.optString("chatter_transcript");
                    String eventName = jSONObject.optString("event_name");
                    ChatEvent chatEvent = new ChatEvent(transcript, eventName, userData);
                    AdaEmbedView adaEmbedView = ((ChatEventHolder) this.payload).embedView;
                    // Listeners registered under the exact event name run first, then those under
                    // "*". A function present in both sets is invoked twice, and a name with no
                    // set is skipped.
                    Iterable eventListeners = (HashSet) adaEmbedView.Q.get(eventName);
                    if (eventListeners != null) {
                        for (Function1 function1 : (Iterable<Function1>) eventListeners) {
                            function1.invoke(chatEvent);
                        }
                    }
                    Iterable wildcardListeners = (HashSet) adaEmbedView.Q.get("*");
                    if (wildcardListeners != null) {
                        for (Function1 function12 : (Iterable<Function1>) wildcardListeners) {
                            function12.invoke(chatEvent);
                        }
                    }
                    return;
                }
                case 6: {
                    StateHolder stateHolder = (StateHolder) this.payload;
                    // Kind 6 fires the timeout only if the page has neither loaded nor failed, and
                    // the web view is null or its progress is below 100. Loading is stopped before
                    // the timeout callback runs.
                    if (!stateHolder.loaded && !stateHolder.failed && (((WebView) target) == null || ((WebView) target).getProgress() != 100)) {
                        if (((WebView) target) != null) {
                            ((WebView) target).stopLoading();
                        }
                        stateHolder.onTimeout.invoke();
                    }
                    return;
                }
                case 7: {
                    Typeface typeface = (Typeface) target;
                    // Kind 7 passes the loaded typeface to the host's font callback, skipped when
                    // none is set.
                    DensityUtils density = (DensityUtils) ((MeasurementServiceHost) this.payload).fontCallback;
                    if (density != null) {
                        density.onTypefaceLoaded(typeface);
                    }
                    return;
                }
                case 9: {
                    ArrayList arrayList = (ArrayList) this.payload;
                    PendingBinding pendingBinding = (PendingBinding) target;
                    // The binding is removed from the pending list before its constraints are
                    // applied, so a second run for the same binding does nothing.
                    if (arrayList.contains(pendingBinding)) {
                        arrayList.remove(pendingBinding);
                        View w0 = pendingBinding.host.closeReceiver;
                        pendingBinding.constraints.applyState(w0);
                    }
                    return;
                }
                case 10: {
                    WorkLogger logger = WorkLogger.get();
                    int debugTag = DelayedWorkTracker.debugTag;
                    ((DelayedWorkTracker) target).scheduler.schedule(new WorkSpecEntry[]{(WorkSpecEntry) this.payload});
                    return;
                }
                case 12:
                    ((Callback) ((retrofit2.a) target).c).e((Throwable) this.payload);
                    return;
                case 14: {
                    CompletionSource completionSource = (CompletionSource) target;
                    try {
                        // Kind 14 completes the source with the messaging instance's result, or
                        // fails its task with the exception that call throws.
                        completionSource.setResult(((FirebaseMessaging) this.payload).a());
                    } catch (Exception e2) {
                        completionSource.task.setException(e2);
                    }
                    return;
                }
                case 16:
                    ((EventDispatcher) this.payload).onResult((ResultEvent) target);
                    return;
                case 17: {
                    RecoverAnimationState animationState = (RecoverAnimationState) this.payload;
                    androidx.recyclerview.widget.d dVar = (androidx.recyclerview.widget.d) target;
                    RecyclerView recyclerView = dVar.r;
                    // Kind 17 stops without reposting when the RecyclerView is null,
                    // recyclerView.j0 is false, the recover state was overridden, or its view
                    // holder's position is -1.
                    if (recyclerView != null && recyclerView.j0 && !animationState.overridden && animationState.viewHolder.b() != -1) {
                        ItemAnimatorBase itemAnimator = dVar.r.getItemAnimator();
                        // While the item animator runs, the loop is skipped and the task is
                        // reposted.
                        if (itemAnimator == null || !itemAnimator.isRunning()) {
                            ArrayList arrayList2 = dVar.p;
                            int size = arrayList2.size();
                            int i6 = 0;
                            while (true) {
                                // This is reached only when the animator is idle and every recover
                                // animation in p has ended. In that case the swipe is delivered to
                                // the helper's callback and the task stops without posting itself
                                // again.
                                if (i6 >= size) {
                                    dVar.m.onSwiped(animationState.viewHolder, this.swipeDir);
                                    return;
                                }
                                // A single unfinished recover state is enough to repost the task,
                                // so the swipe waits for all of them.
                                if (!((RecoverAnimationState) arrayList2.get(i6)).ended) {
                                    break;
                                }
                                i6++;
                            }
                        }
                        // The same instance, with its swipeDir and payload, is reposted to the
                        // RecyclerView and checks again when that post runs.
                        dVar.r.post(this);
                    }
                    return;
                }
                case 18: {
                    // Kind 18 runs payload, then keeps taking the worker's next runnable into
                    // payload and running it.
                    LimitedWorker worker = (LimitedWorker) target;
                    BaseDispatcher dispatcher = worker.dispatcher;
                    do {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th2) {
                            // A throwable from one runnable goes to the coroutine exception
                            // handling and does not end the loop.
                            ExceptionHandling.handleException(th2, kotlin.coroutines.g.INSTANCE);
                        }
                        Runnable next = worker.nextTask();
                        // An empty queue ends the task without dispatching it again.
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                    } while (++i2 < 16 || !dispatcher.isDispatchNeeded(worker));
                    dispatcher.dispatch(worker, this);
                    return;
                }
                case 20: {
                    MineFragment mineFragment2 = (MineFragment) target;
                    // In pool mode the header is emptied, then the maintainer board is inflated
                    // without attaching it to the root and added as the only child.
                    if (mineFragment2.isPoolMode) {
                        if (mineFragment2.headerLayout.getChildCount() > 0) {
                            mineFragment2.headerLayout.removeAllViews();
                        }
                        mineFragment2.headerLayout.addView(LayoutInflater.from(mineFragment2.hostActivity).inflate(R.layout.mine_board_content_layout_maintainer, mineFragment2.headerLayout, false));
                    } else {
                        // (the payout views, bound in BindAndDispatchTask)
                    }
                    BarChartCopy barChartCopy = mineFragment2.barChart;
                    com.midalix.midalix.customview.online_miners_line_chart.LineChart lineChart = mineFragment2.lineChart;
                    HomepageDataLoader hashrateFragment2 = mineFragment2.presenter;
                    HomepageDataLoader hashrateFragment3 = mineFragment2.presenter;
                    // The bar chart's touch events and the line chart's selection get
                    // ChartListeners of kinds 17 and 18. The hash-rate chart's events get a marker
                    // listener bound to this fragment.
                    barChartCopy.setOnTouchEventListener(new ChartListeners(17));
                    lineChart.setOnLineChartSelectedListener(new ChartListeners(18));
                    mineFragment2.hashRateChart.setOnLineChartEventListener(new ChartMarkerListener(mineFragment2));
                    // The presenter takes the fragment's H1() as lifecycle owner and the
                    // fragment's y-axis label.
                    hashrateFragment2.lifecycleOwner = mineFragment2.H1();
                    hashrateFragment3.yAxisLabel = mineFragment2.yAxisLabel;
                    return;
                }
                case 23: {
                    PoolFragment poolFragment = (PoolFragment) target;
                    // Kind 23 refreshes the filter hint and creates the GPU switch dialog with a
                    // kind 1 GpuSwitchListener. It also keeps the keyword and search dialogs'
                    // input fields on the fragment.
                    poolFragment.updateFilterHint();
                    (poolFragment.gpuSwitchDialog = new GpuSwitchDialog(poolFragment.hostActivity)).setOnGPUSwitchDialogEventListener(new GpuSwitchListener(poolFragment, 1));
                    KeywordDialog keywordDialog = poolFragment.keywordDialog;
                    MinerCurrencyPopup searchDialog = poolFragment.searchDialog;
                    poolFragment.keywordInput = keywordDialog.input;
                    poolFragment.searchInput = searchDialog.input;
                    FirebaseMessaging messaging;
                    // getInstance runs while holding the FirebaseMessaging class lock.
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(FirebaseAppHolder.getDefault());
                    }
                    FirebaseInstanceIdInternal instanceIdInternal = messaging.b;
                    PendingTask tokenTask;
                    // When messaging.b is non-null, its c() task is used. Otherwise a kind 14 task
                    // is executed on messaging.h to complete a new source, and that source's task
                    // is used instead.
                    if (instanceIdInternal != null) {
                        tokenTask = instanceIdInternal.c();
                    } else {
                        CompletionSource completionSource = new CompletionSource();
                        messaging.h.execute(new LegacyBindTask(messaging, completionSource, 14, false));
                        tokenTask = completionSource.task;
                    }
                    PoolEventListener tokenListener = new PoolEventListener(poolFragment);
                    TaskState taskState = (TaskState) tokenTask;
                    MainExecutor executor = TaskExecutorHolder.MAIN;
                    com.google.android.gms.tasks.c completeListener = new com.google.android.gms.tasks.c(executor, tokenListener);
                    // The completion listener is queued with the main executor, and the queue is
                    // flushed at once if the task has already finished, so an early result still
                    // reaches the listener.
                    taskState.listenerQueue.add(completeListener);
                    taskState.flushIfComplete();
                    return;
                }
                case 26: {
                    ReadOnlyMineFragment readOnlyMineFragment = (ReadOnlyMineFragment) target;
                    BarChartCopy barChartCopy2 = readOnlyMineFragment.barChart;
                    com.midalix.midalix.customview.online_miners_line_chart.LineChart lineChart2 = readOnlyMineFragment.lineChart;
                    ReadOnlyMineController hashrateLoader = readOnlyMineFragment.presenter;
                    ReadOnlyMineController hashrateLoader2 = readOnlyMineFragment.presenter;
                    // Kind 26 wires the read-only tab's two charts like kind 20, then adds the
                    // earnings chart listener and height listeners on the scrollable child and
                    // board layouts.
                    barChartCopy2.setOnTouchEventListener(new ChartListeners(17));
                    lineChart2.setOnLineChartSelectedListener(new ChartListeners(18));
                    readOnlyMineFragment.earningsChart.setOnCommonLineChartListener(new ReadOnlyChartListener(readOnlyMineFragment));
                    readOnlyMineFragment.scrollableChildLayout.setOnHeightListener(new ReadOnlyScrollListener(readOnlyMineFragment));
                    readOnlyMineFragment.boardLayout.setOnHeightChangedListener(new ReadOnlyHeightListener(readOnlyMineFragment));
                    // The read-only controller takes the fragment's H1() as lifecycle owner and
                    // the fragment's y-axis label.
                    hashrateLoader.lifecycleOwner = readOnlyMineFragment.H1();
                    hashrateLoader2.yAxisLabel = readOnlyMineFragment.yAxisLabel;
                    String h4 = SettingsStore.getString("userName");
                    TTFTextView tTFTextView22 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.btnBackText);
                    // A stored "userName" labels the back button Back_To_Login_Account; an empty
                    // or missing one labels it Sign_Out.
                    if (!TextUtils.isEmpty(h4)) {
                        tTFTextView22.setText(ResourceUtils.getString(readOnlyMineFragment.W0(), R.string.Back_To_Login_Account));
                    } else {
                        tTFTextView22.setText(ResourceUtils.getString(readOnlyMineFragment.W0(), R.string.Sign_Out));
                    }
                    return;
                }
                case 28:
                    ((ValueConsumer) this.payload).accept(target);
                    return;
                default:
                    ((EventDispatcher) target).onUpdate((UpdateEvent) this.payload);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the caught object itself, so callers see its original type. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is, even a
     * checked exception that Runnable.run cannot declare.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
