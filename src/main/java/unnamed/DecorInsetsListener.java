/*
 * Window-insets listener with two behaviours chosen by kind. For kind 10, target is an
 * AppDelegate: the listener sets the action-mode bar's margins from the insets and keeps a
 * status-guard view as tall as the top margin, tinted for light or dark status bars. When that
 * guard covers the status bar, the top inset is consumed before the insets reach the view. For any
 * other kind, target is a SheetDialog: the bottom sheet's EdgeToEdgeController is replaced by one
 * built from the new insets, applied to the window and registered on the behavior. Since kind
 * fixes target's type, a mismatched pair fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midalix.midalix.R;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/** DecorInsetsListener, moved out of CallbackHub (library internals that the app does not call). */
public final class DecorInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * 10 selects the action-mode path; every other value selects the bottom-sheet path.
     */
    public final int kind;
    /**
     * An AppDelegate for kind 10 and a SheetDialog otherwise.
     */
    public Object target;

    public DecorInsetsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View v3, InsetsCompat insets) {
        // Kept so the same insets object is passed on when no top inset is consumed.
        InsetsCompat originalInsets = insets;
        switch (this.kind) {
            case 10: {
                int originalTop = insets.getTop();
                AppDelegate appDelegate = (AppDelegate) this.target;
                Context context = appDelegate.context;
                // Starts equal to the top inset and drops to 0 only when the guard takes over the
                // status-bar area; the difference is what gets inset below.
                int newTop = insets.getTop();
                View modeBarView = appDelegate.modeBarView;
                // 8 is View.GONE; 0 in the visibility calls below is View.VISIBLE.
                int hiddenVisibility = 8;
                int showGuard;
                // With no bar, or with layout params that lack margins, the guard is hidden and
                // the insets pass through unchanged.
                if (modeBarView != null && modeBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appDelegate.modeBarView.getLayoutParams();
                    boolean shown = appDelegate.modeBarView.isShown();
                    // first tracks whether the status guard exists, later whether the margins changed
                    int updateFlag = 1;
                    if (shown) {
                        // Both rects are allocated once and reused on later inset passes.
                        if (appDelegate.insetsRect == null) {
                            appDelegate.insetsRect = new Rect();
                            appDelegate.localInsetsRect = new Rect();
                        }
                        Rect rect = appDelegate.insetsRect;
                        Rect localRect = appDelegate.localInsetsRect;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        ViewGroup subDecor = appDelegate.subDecor;
                        Method method = ReflectionCache.insetsMethod;
                        if (method != null) {
                            try {
                                // Calls the cached reflective method with rect and localRect; the
                                // margins below are read from rect afterwards, and if the method
                                // is absent or throws, rect keeps the raw window insets.
                                method.invoke(subDecor, rect, localRect);
                            } catch (Exception e5) {
                                // reflection is best effort; the insets stay as they are
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup rootView = appDelegate.subDecor;
                        WeakHashMap tags = ViewTagSupport.tags;
                        // The root insets supply the guard's side margins; with no root insets,
                        // both margins are 0.
                        InsetsCompat rootInsets = WindowInsetsHelper2.getRootWindowInsetsCompat(rootView);
                        int rootLeft;
                        if (rootInsets == null) {
                            rootLeft = 0;
                        } else {
                            rootLeft = rootInsets.getLeft();
                        }
                        int rootRight;
                        if (rootInsets == null) {
                            rootRight = 0;
                        } else {
                            rootRight = rootInsets.getRight();
                        }
                        int marginsChanged;
                        // Margins are written only when a value differs, and marginsChanged later
                        // decides whether setLayoutParams runs, which avoids needless layout
                        // passes.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                                && marginLayoutParams.rightMargin == right) {
                            marginsChanged = 0;
                        } else {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = 1;
                        }
                        // The guard is created on the first pass with a positive top and starts
                        // hidden. It is full width (-1 is MATCH_PARENT), as tall as the top
                        // margin, and gravity 51 is Gravity.TOP|LEFT.
                        if (top > 0 && appDelegate.statusGuard == null) {
                            (appDelegate.statusGuard = new View(context)).setVisibility(8);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,
                                    marginLayoutParams.topMargin, 51);
                            params.leftMargin = rootLeft;
                            params.rightMargin = rootRight;
                            appDelegate.subDecor.addView(appDelegate.statusGuard, -1, params);
                        } else {
                            View existingGuard = appDelegate.statusGuard;
                            if (existingGuard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                                int height = guardParams.height;
                                int topMargin = marginLayoutParams.topMargin;
                                // An existing guard is resized only when its height or side
                                // margins differ from the current values.
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                        || guardParams.rightMargin != rootRight) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    appDelegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }
                        View guard = appDelegate.statusGuard;
                        // With no guard (top was 0 and none existed), there is nothing to show or
                        // tint.
                        if (guard == null) {
                            updateFlag = 0;
                        }
                        // Tints only while the guard isn't visible. 0x2000 is
                        // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light guard
                        // color.
                        if (updateFlag != 0 && guard.getVisibility() != 0) {
                            View guardView = appDelegate.statusGuard;
                            guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                        }
                        // Unless the action mode overlays the content, the guard fills the
                        // status-bar area and the top inset is consumed. For example, a top of 63
                        // makes newTop 0, so the dispatched insets lose those 63 at the top.
                        if (!appDelegate.overlayActionMode && updateFlag != 0) {
                            newTop = 0;
                        }
                        // updateFlag is reused: from here on it means that the margins changed.
                        showGuard = updateFlag;
                        updateFlag = marginsChanged;
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        showGuard = 0;
                    } else {
                        showGuard = 0;
                        updateFlag = 0;
                    }
                    // Layout params are pushed to the bar only after a change.
                    if (updateFlag != 0) {
                        appDelegate.modeBarView.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    showGuard = 0;
                }
                View statusGuard = appDelegate.statusGuard;
                if (statusGuard != null) {
                    // The guard is visible only when the bar is shown and a guard exists;
                    // otherwise it is GONE.
                    statusGuard.setVisibility(showGuard != 0 ? 0 : hiddenVisibility);
                }
                // Only the top inset can change here; left, right and bottom pass through as
                // received.
                return ViewTagSupport.dispatchApplyInsets(v3, originalTop != newTop ? insets.inset(0, originalTop - newTop, 0, 0) : originalInsets);
            }
            default: {
                // The old controller comes off the behavior's callback list before a new one is
                // built from these insets, so only the current one reacts to sheet changes.
                SheetDialog sheetDialog = (SheetDialog) this.target;
                EdgeToEdgeController edgeToEdgeController = sheetDialog.edgeToEdgeController;
                if (edgeToEdgeController != null) {
                    sheetDialog.behavior.W.remove(edgeToEdgeController);
                }
                (sheetDialog.edgeToEdgeController = new EdgeToEdgeController(sheetDialog.bottomSheetLayout, insets)).apply(sheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                EdgeToEdgeController currentController = sheetDialog.edgeToEdgeController;
                ArrayList arrayList = bottomSheetBehavior.W;
                // Skips the add when the list already holds this controller, so it is never
                // registered twice.
                if (!arrayList.contains(currentController)) {
                    arrayList.add(currentController);
                }
                // Returned unconsumed, so children still receive the full insets.
                return insets;
            }
        }
    }
}
