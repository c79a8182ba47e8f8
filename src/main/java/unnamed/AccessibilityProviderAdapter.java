/*
 * Bridges Android's accessibility node provider callbacks to a MultiDispatcher host. Node creation
 * and focus lookups ask the host for a wrapper and return its nodeInfo. Actions are forwarded
 * unchanged. Text search always returns null, and extra-data requests do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    public final MultiDispatcher host;

    public AccessibilityProviderAdapter(MultiDispatcher host) {
        this.host = host;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int indicator) {
        // A null wrapper from findItem becomes a null result, which tells the framework that no
        // node exists for that virtual view id.
        NodeInfoWrapper l = this.host.findItem(indicator);
        return l == null ? null : l.nodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        // Follows the same unwrap rule as node creation: no wrapper from getPlaceholder means no
        // focused node is reported.
        NodeInfoWrapper l = this.host.getPlaceholder(focus);
        return l == null ? null : l.nodeInfo;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's boolean is passed back as the framework's "action handled" answer.
        return this.host.onExtraEvent(virtualViewId, action, arguments);
    }
}
