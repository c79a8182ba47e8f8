/*
 * Keeps the widgets a constraint-layout helper refers to, adds them to a solver group without
 * duplicates, and then collects each one's dependents for the given orientation.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.Helper;

import java.util.ArrayList;

public abstract class WidgetHelper extends LayoutWidget implements Helper {
    /**
     * Starts with room for four; only the first widgetCount entries are read.
     */
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount = 0;

    @Override
    public void reset() { }

    public final void collectWidgets(int orientation, SolverContext group, ArrayList groups) {
        int i;
        for (i = 0; i < widgetCount; ++i) {
            ArrayList members = group.widgets;
            LayoutWidget widget = widgets[i];
            if (!members.contains(widget)) {
                members.add(widget);
            }
        }

        // Dependents are collected only after every widget is in the group.
        for (i = 0; i < widgetCount; ++i) {
            TextViewEmojiHelperBase.collectDependents(widgets[i], orientation, groups, group);
        }

    }
}
