/*
 * Implements a single lifecycle event observer whose kind code picks one of several behaviours.
 * The target and handler fields are untyped and are cast inside onStateChanged according to kind.
 * Dedicated constructors fix kind 4 for a subscription, kind 1 for a fragment page holder and kind
 * 5 for a plain observer. The general constructor lets the caller pick the code. Most kinds detach
 * themselves from the lifecycle once their work is done.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    // Selects which observer behaviour this instance implements.
    public final int kind;
    public final Object target;
    public final Object handler;


    /**
     * Target is the subscription toggled by start and stop events. Handler is the lifecycle this
     * observer removes itself from on destroy.
     */
    public LifecycleObserverAdapter(Subscription subscription, OnBackCallbackRegistry onBackCallbackRegistry, ObservedLifecycle lifecycle) {
        this.kind = 4;
        this.target = subscription;
        this.handler = lifecycle;
    }

    /**
     * The adapter goes into handler and the holder into target, which is the reverse of the
     * parameter order.
     */
    public LifecycleObserverAdapter(FragmentPageAdapter adapter, FragmentPageHolder holder) {
        this.kind = 1;
        this.handler = adapter;
        this.target = holder;
    }

    /**
     * Caller must pass target and handler of the types the chosen kind casts to. A mismatch only
     * shows up as a ClassCastException at the first event.
     */
    public LifecycleObserverAdapter(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }
    /**
     * Looks up callback info for the observer's class in the shared cache. On a miss it is built
     * with createInfo.
     */
    public LifecycleObserverAdapter(LifecycleObserver generatedAdapter) {
        this.kind = 5;
        this.target = generatedAdapter;
        ObserverInfoCache cache = ObserverInfoCache.instance;
        Class<? extends LifecycleObserver> klass = generatedAdapter.getClass();
        CallbackInfo info = (CallbackInfo) cache.infoByClass.get(klass);
        this.handler = info == null ? cache.createInfo(klass, null) : info;
    }
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        switch (kind) {
            case 0: {
                DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) target;
                switch (lifecycleEvent) {
                    // ON_RESUME has no break, so after target.a runs control falls through and the
                    // event is also forwarded to handler.
                    case ON_RESUME:
                        defaultLifecycleObserver.a(lifecycleOwner);
                    case ON_CREATE:
                    case ON_START:
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY:
                        LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) handler;
                        if (lifecycleEventObserver != null) {
                            lifecycleEventObserver.onStateChanged(lifecycleOwner, lifecycleEvent);
                        }
                        break;
                    // ON_ANY is a pseudo-event and is rejected here through Checks.failArgument.
                    case ON_ANY:
                        Checks.failArgument("ON_ANY must not been send by anybody");
                        break;
                    default:
                        throw new UnexpectedBranchException();

                }
                break;
            }
            case 1: {
                FragmentPageHolder holder = (FragmentPageHolder) target;
                FragmentPageAdapter adapter = (FragmentPageAdapter) handler;
                // Works only while the fragment manager has not saved state. In that case the
                // observer detaches and places the fragment, but only if the item view is attached
                // to a window. Once state is saved, the observer stays registered and retries on
                // the next event.
                if (!adapter.manager.isStateSaved()) {
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    View itemView = (FrameLayout) holder.itemView;
                    WeakHashMap weakHashMap = ViewTagStore.viewMap;
                    if (itemView.isAttachedToWindow()) {
                        adapter.placeFragment(holder);
                    }
                }
                break;
            }
            case 2: {
                // On destroy the pending keyboard task is cancelled and the observer detaches, so
                // the task cannot run after teardown.
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    ((Handler) target).removeCallbacks((ShowKeyboardTask) handler);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
                break;
            }
            case 3: {
                // Reacts to the first ON_START only, because it removes itself before calling
                // onStarted.
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    ObservedLifecycle lifecycle = (ObservedLifecycle) target;
                    lifecycle.removeObserver(this);
                    ((AnimationBounds) handler).onStarted();
                }
                break;
            }
            case 4: {
                Subscription subscription = (Subscription) target;
                // Start and stop flip requested on and off. Destroy unregisters and detaches, then
                // falls into default, which does nothing more.
                switch (lifecycleEvent) {
                    case ON_START:
                        subscription.setRequested(true);
                        break;
                    case ON_STOP:
                        subscription.setRequested(false);
                        break;
                    case ON_DESTROY:
                        subscription.unregister();
                        ((ObservedLifecycle) handler).removeObserver(this);
                    default:
                        break;
                }
                break;
            }
            // Runs the handlers registered for the exact event, then those registered for ON_ANY,
            // in that order.
            default: {
                CallbackInfo info = (CallbackInfo) handler;
                LifecycleObserver lifecycleObserver = (LifecycleObserver) target;
                HashMap hashMap = info.handlersByEvent;
                CallbackInfo.invokeCallbacks((List) hashMap.get(lifecycleEvent), lifecycleOwner, lifecycleEvent, lifecycleObserver);
                CallbackInfo.invokeCallbacks((List) hashMap.get(LifecycleEvent.ON_ANY), lifecycleOwner, lifecycleEvent, lifecycleObserver);
                break;
            }
        }
    }
}
