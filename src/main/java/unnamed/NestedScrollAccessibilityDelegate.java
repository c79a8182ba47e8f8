/*
 * Accessibility delegate whose behaviour depends on mode. For node info, modes 0 and 2 clear
 * collection info and mode 1 marks the node not scrollable. Any other mode describes a
 * NestedScrollView as a ScrollView and advertises scroll actions based on its position. Event
 * setup and action handling add behaviour only in mode 3, where actions scroll by one visible
 * page; other modes defer to the base delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;

    public NestedScrollAccessibilityDelegate(int i) {
        this.mode = i;
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 3:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // The view is reported as scrollable only when its content is taller than the
                // viewport, that is, when the scroll range is above zero.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoCompat) {
        int i = this.mode;
        // Each branch lets the original delegate fill the node first, then adjusts the result.
        View.AccessibilityDelegate accessibilityDelegate = this.mOriginalDelegate;
        switch (i) {
            case 0: {
                AccessibilityNodeInfo nodeInfo = nodeInfoCompat.mInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // Clearing collection info stops the node from being announced as a collection.
                nodeInfo.setCollectionInfo(null);
                return;
            }
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.mInfo);
                nodeInfoCompat.setScrollable(false);
                return;
            case 2: {
                AccessibilityNodeInfo nodeInfo = nodeInfoCompat.mInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            }
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.mInfo);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfoCompat.setClassName(ScrollView.class.getName());
                // A disabled view, or one with nothing to scroll, gets only the class name and no
                // scroll actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfoCompat.setScrollable(true);
                        // The first pair is added only when scrolled below the top, the second
                        // only when above the bottom. Example: range 500 at scrollY 0 gets only
                        // the second pair; at 500 it gets only the first.
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfoCompat.addAction(AccessibilityActionCompat.g);
                            nodeInfoCompat.addAction(AccessibilityActionCompat.k);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfoCompat.addAction(AccessibilityActionCompat.f);
                            nodeInfoCompat.addAction(AccessibilityActionCompat.l);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.mode) {
            case 3:
                // The base delegate gets the first chance; only actions it leaves unhandled are
                // handled here.
                boolean handled = super.performAccessibilityAction(view, i, bundle);
                if (handled) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (nestedScrollView.isEnabled()) {
                    // The page height is the view height, or the visible height when the view is
                    // untransformed and partly visible on screen.
                    int height = nestedScrollView.getHeight();
                    Rect rect = new Rect();
                    if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                        height = rect.height();
                    }
                    // 4096 = scroll forward, 8192 = scroll backward
                    if (i != 4096) {
                        // Scroll-backward and scroll-up move up one viewport, clamped at 0.
                        // Example: height 1000 and paddings 20 + 30 give a viewport of 950. From
                        // scrollY 600, max(600 - 950, 0) = 0, a delta of -600. Unrecognised
                        // actions return false.
                        if (i != 8192 && i != android.R.id.accessibilityActionScrollUp) {
                            if (i != android.R.id.accessibilityActionScrollDown) {
                                return handled;
                            }
                        } else {
                            int viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                            int max = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                            if (max != nestedScrollView.getScrollY()) {
                                // The x delta brings scrollX back to 0, and the y delta is the
                                // target minus the current offset.
                                nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                                return true;
                            }
                            return handled;
                        }
                    }
                    // Scroll-forward and scroll-down reach here and move down one viewport,
                    // clamped to the scroll range. Example: scrollY 600, viewport 950 and range
                    // 1200 give min(1550, 1200) = 1200, a delta of 600.
                    int viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                    int min = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
                    // Already at the limit, nothing moves and false is returned, so the action
                    // counts as unhandled.
                    if (min != nestedScrollView.getScrollY()) {
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                    return handled;
                }
                return handled;
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
