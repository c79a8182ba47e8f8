/*
 * A Dialog that acts as its own lifecycle, saved-state, back-press and navigation-event owner for
 * the views it hosts. Every setContentView and addContentView first tags the window's decor view
 * with this dialog under four view-tree owner ids, so views inside can find it. Lifecycle events
 * go from onCreate, onStart and onStop to a registry that is created lazily and dropped after
 * stop. Saved state is restored in onCreate and written in onSaveInstanceState. Back presses go
 * through a lazily built dispatcher, and on API 33 and above a callback is also registered with
 * the platform dispatcher.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.runtime.R;
import androidx.navigationevent.NavigationEventDispatcherOwner;
import androidx.savedstate.SavedStateRegistryOwner;

public class LifecycleDialog extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner, NavigationEventDispatcherOwner, SavedStateRegistryOwner {
    /**
     * Created on first need by getLifecycle, onCreate, onStart or onStop, and set back to null in
     * onStop, so a dialog shown again starts from a fresh registry.
     */
    public Resource2 lifecycleRegistry;
    public final RawSqlQuery savedStateController;
    public final LazyValue onBackPressedLazy;
    public final LazyValue backInvokedLazy;

    public LifecycleDialog(Context context, int i) {
        super(context, i);
        // The saved-state controller is built once here and kept for the dialog's life, unlike the
        // lifecycle registry.
        StateRegistryImpl stateRegistryImpl = new StateRegistryImpl(this, new DialogCallback(this, 2));
        this.savedStateController = new RawSqlQuery(stateRegistryImpl, 4);
        // Both lazies take this dialog and build their value on first getValue; the results are
        // used as the back-press dispatcher and the back-callback registry respectively.
        this.onBackPressedLazy = ResourceUtils.lazyOf(new DialogLazyInit(this, 0));
        this.backInvokedLazy = ResourceUtils.lazyOf(new DialogLazyInit(this, 1));
    }

    /**
     * Static bridge that lets outside code fall back to Dialog's own onBackPressed, which the
     * override below no longer calls.
     */
    public static final void callSuperOnBackPressed(LifecycleDialog ty) {
        ty.superOnBackPressed();
    }

    public final OnBackCallbackRegistry getBackInvokedCompat() {
        return (OnBackCallbackRegistry) this.backInvokedLazy.getValue();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Dialog
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // getClass on view throws NullPointerException for a null view before any tag is set.
        view.getClass();
        applyViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    /**
     * Fetches the decor view again for each of four tags, one per owner id from the lifecycle,
     * activity, savedstate and navigationevent libraries; a null window or decor view throws at
     * its getClass.
     */
    public final void applyViewTreeOwners() {
        Window window = getWindow();
        window.getClass();
        View decorView = window.getDecorView();
        decorView.getClass();
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        window2.getClass();
        View decorView2 = window2.getDecorView();
        decorView2.getClass();
        decorView2.setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        Window window3 = getWindow();
        window3.getClass();
        View decorView3 = window3.getDecorView();
        decorView3.getClass();
        decorView3.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this);
        Window window4 = getWindow();
        window4.getClass();
        View decorView4 = window4.getDecorView();
        decorView4.getClass();
        decorView4.setTag(androidx.navigationevent.R.id.view_tree_navigation_event_dispatcher_owner, this);
    }

    /**
     * Returns the current registry or creates and stores a new one, so a caller after onStop gets
     * a different instance than before it.
     */
    @Override // androidx.lifecycle.LifecycleOwner
    public final Resource2 getLifecycle() {
        Resource2 resource2 = this.lifecycleRegistry;
        if (resource2 != null) {
            return resource2;
        }
        Resource2 resource22 = new Resource2(this);
        this.lifecycleRegistry = resource22;
        return resource22;
    }

    @Override // androidx.savedstate.SavedStateRegistryOwner
    public final RawSqlQuery getSavedStateRegistry() {
        // Returns the controller's registry field cast to RawSqlQuery, so that field must hold
        // one.
        return (RawSqlQuery) this.savedStateController.registry;
    }

    /**
     * Routes every back press to the lazily built dispatcher instead of Dialog's default; the
     * dispatcher is created on the first back press.
     */
    @Override // android.app.Dialog
    public final void onBackPressed() {
        ((BackPressDispatcher) this.onBackPressedLazy.getValue()).handleBackPressed();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getOnBackInvokedDispatcher only exists from API 33, so older releases rely on
        // onBackPressed alone.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackCallbackRegistry backInvokedCompat = getBackInvokedCompat();
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            onBackInvokedDispatcher.getClass();
            backInvokedCompat.registerWithDispatcher(onBackInvokedDispatcher);
        }
        // State is restored before ON_CREATE is dispatched, so observers reacting to creation
        // already see restored values.
        this.savedStateController.restore(bundle);
        Resource2 resource2 = this.lifecycleRegistry;
        if (resource2 == null) {
            resource2 = new Resource2(this);
            this.lifecycleRegistry = resource2;
        }
        resource2.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override // android.app.Dialog
    public final Bundle onSaveInstanceState() {
        // Writes into the bundle Dialog produced, so the dialog's own state and registered saved
        // state travel together.
        Bundle onSaveInstanceState = super.onSaveInstanceState();
        onSaveInstanceState.getClass();
        this.savedStateController.save(onSaveInstanceState);
        return onSaveInstanceState;
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        Resource2 resource2 = this.lifecycleRegistry;
        if (resource2 == null) {
            resource2 = new Resource2(this);
            this.lifecycleRegistry = resource2;
        }
        resource2.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override // android.app.Dialog
    public void onStop() {
        Resource2 resource2 = this.lifecycleRegistry;
        if (resource2 == null) {
            resource2 = new Resource2(this);
            this.lifecycleRegistry = resource2;
        }
        // Stop is reported as ON_DESTROY, then the registry is dropped, so the next getLifecycle
        // or onStart works on a new one rather than a destroyed one.
        resource2.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override // android.app.Dialog
    public void setContentView(View view) {
        view.getClass();
        applyViewTreeOwners();
        super.setContentView(view);
    }

    @Override // android.app.Dialog
    public void setContentView(int i) {
        // The layout-id form has no view to check, so it only tags the decor view before
        // inflating.
        applyViewTreeOwners();
        super.setContentView(i);
    }

    @Override // android.app.Dialog
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        applyViewTreeOwners();
        super.setContentView(view, layoutParams);
    }
}
