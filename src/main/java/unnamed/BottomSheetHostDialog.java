/*
 * Hosts the dialog's content inside a bottom sheet within a coordinator layout, which
 * ensureInflated inflates lazily the first time content is set or the dialog is cancelled. Every
 * setContentView overload goes through attachContent, which places the view in the sheet and hands
 * the whole container to the superclass. The cancelable flag is mirrored into the sheet behavior
 * and into the back handling held by backHelper. Attaching to and detaching from the window switch
 * edge-to-edge fitting and back handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.R;
import com.google.android.material.R;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.motion.MaterialBackHandler;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class BottomSheetHostDialog extends DelegateDialog {
    /**
     * behavior, bottomSheetLayout, containerLayout, coordinatorLayout and backHelper stay null
     * until ensureInflated runs, which then sets all of them together.
     */
    public BottomSheetBehavior behavior;
    public FrameLayout bottomSheetLayout;

    public FrameLayout containerLayout;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * This becomes true once setCanceledOnTouchOutside has been called, which tells an explicit
     * choice apart from the default.
     */
    public boolean canceledOnTouchOutsideSet;

    public CameraConfig backHelper;
    public CoordinatorLayout coordinatorLayout;
    /**
     * A single callback instance that is added to the behavior's callback list at most once.
     */
    public final DialogHiddenListener bottomSheetCallback = new DialogHiddenListener(this, 0);
    public final boolean edgeToEdgeEnabled;
    public EdgeToEdgeController edgeToEdgeController;

    public BottomSheetHostDialog(Context context, int theme) {
        // The theme has to be resolved before super runs, which is why a static helper does it.
        super(context, resolveTheme(context, theme));
        this.getDelegate().requestWindowFeature(1);
        // Read once from the theme attribute and false when unset. It decides whether
        // attachContent installs an insets listener and whether attaching to the window stops
        // fitting system windows.
        this.edgeToEdgeEnabled = this.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setStatusBarColor(0);
            window.addFlags(-2147483648);
            window.setLayout(-1, -1);
        }

    }

    @Override
    public final void setContentView(int layoutResource) {
        super.setContentView(this.attachContent((View) null, layoutResource, (ViewGroup.LayoutParams) null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(this.attachContent(view, 0, (ViewGroup.LayoutParams) null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(this.attachContent(view, 0, params));
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a change is acted on, so repeating the current value leaves the behavior and back
        // handling untouched.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (this.behavior != null) {
                this.behavior.F(cancelable);
            }

            // Back handling is updated only when a window exists and the sheet has been inflated.
            // Otherwise onAttachedToWindow applies the current flag later.
            if (this.getWindow() != null) {
                if (this.backHelper != null) {
                    View sheetView = (View) this.backHelper.targetView;
                    boolean isCancelable = this.cancelable;
                    com.google.android.material.motion.a backDelegate = (com.google.android.material.motion.a) this.backHelper.backDelegate;
                    if (isCancelable) {
                        if (backDelegate != null) {
                            backDelegate.b((MaterialBackHandler) this.backHelper.backHandler, sheetView, false);
                        }
                    } else if (backDelegate != null) {
                        backDelegate.c(sheetView);
                    }
                }
            }
        }

    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning on touch-outside cancel also sets the cancelable field to true. Only the field
        // changes here: super.setCancelable is not called and the behavior is not updated.
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }

        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }

    private static int resolveTheme(Context context, int theme) {
        // A theme of 0 means the context's bottomSheetDialogTheme attribute is used, or the
        // library's light bottom sheet style when that attribute is absent. Any nonzero theme is
        // used as given.
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }

        return theme;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the behavior's state L is 5 when the dialog starts, it is moved with H(4) before the
        // sheet shows.
        if (this.behavior != null && this.behavior.L == 5) {
            this.behavior.H(4);
        }

    }

    @Override
    public void cancel() {
        if (this.behavior == null) {
            // Inflates first so the sheet views and behavior exist before the superclass cancel
            // runs, even if no content was ever set.
            this.ensureInflated();
        }

        super.cancel();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (window != null) {

            // Edge-to-edge takes effect only when the navigation bar color is not fully opaque.
            // With alpha 128 the flag is true, and the container, coordinator and decor stop
            // fitting system windows; with alpha 255 they keep fitting.
            boolean isNavBarTranslucent = this.edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;
            if (this.containerLayout != null) {
                this.containerLayout.setFitsSystemWindows(!isNavBarTranslucent);
            }

            if (this.coordinatorLayout != null) {
                this.coordinatorLayout.setFitsSystemWindows(!isNavBarTranslucent);
            }

            ArrayUtils.setDecorFitsSystemWindows(window, !isNavBarTranslucent);
            if (this.edgeToEdgeController != null) {
                this.edgeToEdgeController.setWindow(window);
            }
        }

        // This is the same branch as in setCancelable: when cancelable, b is called on the back
        // delegate with the handler and the sheet view; otherwise c is called with the sheet view.
        if (this.backHelper != null) {
            View sheetView = (View) this.backHelper.targetView;
            boolean isCancelable = this.cancelable;
            com.google.android.material.motion.a backDelegate = (com.google.android.material.motion.a) this.backHelper.backDelegate;
            if (isCancelable) {
                if (backDelegate != null) {
                    backDelegate.b((MaterialBackHandler) this.backHelper.backHandler, sheetView, false);
                }
            } else if (backDelegate != null) {
                backDelegate.c(sheetView);
            }
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.edgeToEdgeController != null) {
            // Clearing the window drops the controller's link to it while the dialog is detached.
            this.edgeToEdgeController.setWindow((Window) null);
        }

        if (this.backHelper != null) {
            com.google.android.material.motion.a backDelegate = (com.google.android.material.motion.a) this.backHelper.backDelegate;
            if (backDelegate != null) {
                backDelegate.c((View) this.backHelper.targetView);
            }
        }

    }

    public final void ensureInflated() {
        // The null check turns repeat calls into no-ops, so the views, behavior and backHelper are
        // built only once.
        if (this.containerLayout == null) {
            this.containerLayout = (FrameLayout) View.inflate(this.getContext(), R.layout.design_bottom_sheet_dialog, (ViewGroup) null);
            this.coordinatorLayout = (CoordinatorLayout) this.containerLayout.findViewById(R.id.coordinator);
            this.bottomSheetLayout = (FrameLayout) this.containerLayout.findViewById(R.id.design_bottom_sheet);
            this.behavior = BottomSheetBehavior.from(this.bottomSheetLayout);
            ArrayList behaviorCallbacks = this.behavior.W;
            DialogHiddenListener callback = this.bottomSheetCallback;
            // The contains check keeps the callback from being added to the behavior twice.
            if (!behaviorCallbacks.contains(callback)) {
                behaviorCallbacks.add(callback);
            }

            // The behavior takes the current cancelable value when it is created, because
            // setCancelable only forwards later changes.
            this.behavior.F(this.cancelable);
            this.backHelper = new CameraConfig(this.behavior, this.bottomSheetLayout);
        }

    }

    public final FrameLayout attachContent(View view, int layoutResId, ViewGroup.LayoutParams params) {
        this.ensureInflated();
        CoordinatorLayout coordinator = (CoordinatorLayout) this.containerLayout.findViewById(R.id.coordinator);
        // A layout id is inflated only when no view is given. The coordinator serves as parent for
        // layout params, but the view is not attached to it.
        if (layoutResId != 0 && view == null) {
            view = this.getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        // With edge-to-edge on, the sheet gets a new insets listener each time content is
        // attached.
        if (this.edgeToEdgeEnabled) {
            FrameLayout bottomSheet = this.bottomSheetLayout;
            DecorInsetsListener listener = new DecorInsetsListener(this, 14);
            WeakHashMap viewMap = ViewSupport.viewMap;
            WindowInsetsHelper.setOnApplyWindowInsetsListenerCompat(bottomSheet, listener);
        }

        // Old content is removed first, so the sheet holds only the new view.
        this.bottomSheetLayout.removeAllViews();
        if (params == null) {
            this.bottomSheetLayout.addView(view);
        } else {
            this.bottomSheetLayout.addView(view, params);
        }

        // The area outside the sheet gets a click listener, and the sheet gets an accessibility
        // delegate and a touch listener. All three are set again on each call.
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(new SwitchClickListener(this, 5));
        ViewSupport.setAccessibilityDelegate(this.bottomSheetLayout, new SheetAccessibilityDelegate(this, 0));
        this.bottomSheetLayout.setOnTouchListener(new ConsumeTouchListener(1));
        // The superclass shows the container, not the content view, as the dialog's content.
        return this.containerLayout;
    }
}
