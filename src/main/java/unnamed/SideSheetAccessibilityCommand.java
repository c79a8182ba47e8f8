/*
 * An accessibility action that calls v on the SideSheetBehavior with the state fixed at
 * construction. It always reports the action as handled by returning true.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {

    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetAccessibilityCommand(SideSheetBehavior behavior, int state) {
        super();
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean c(View child) {
        int ignored = SideSheetBehavior.x;
        this.behavior.v(this.state);
        return true;
    }
}
