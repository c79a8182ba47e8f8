/*
 * Finds the view that consumes a key event no view handled, using listener lists kept in each
 * view's tag. findUnhandledKeyTarget descends from a given view through the views recorded in
 * registeredViews and calls dispatchUnhandledKey on each. It returns the first view whose listener
 * accepts the event, or null. The map is a WeakHashMap, so its keys do not keep views alive.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.R;
import androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
    public static final ArrayList emptyList = new ArrayList();
    public SparseArray sparseTargets;
    public WeakHashMap registeredViews;
    public WeakReference managerRef;

    public UnhandledKeyEventManager() {
        this.registeredViews = null;
        this.sparseTargets = null;
        this.managerRef = null;
    }

    /**
     * Asks the listeners stored under the view's tag, from the end of the list backward, and stops
     * at the first that returns true; a view with no tag gives false.
     */
    public static boolean dispatchUnhandledKey(final View view, final KeyEvent keyEvent) {
        final ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat> list = (ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>)view.getTag(R.id.tag_unhandled_key_listeners);
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; --i) {
                if (list.get(i).onUnhandledKeyEvent(view, keyEvent)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final View findUnhandledKeyTarget(final View view, final KeyEvent keyEvent) {
        final WeakHashMap registeredViews = this.registeredViews;
        // A view absent from registeredViews ends the search there, so its descendants are never
        // visited even if they have listeners.
        if (registeredViews != null && registeredViews.containsKey(view)) {
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup)view;
                // Children are searched from the last index down and before the parent, so the
                // deepest matching child wins over its ancestors; if child 2 and the parent both
                // handle the key, child 2 is returned.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    final View unhandledKeyTarget = this.findUnhandledKeyTarget(viewGroup.getChildAt(i), keyEvent);
                    if (unhandledKeyTarget != null) {
                        return unhandledKeyTarget;
                    }
                }
            }
            if (dispatchUnhandledKey(view, keyEvent)) {
                return view;
            }
        }
        return null;
    }
}
