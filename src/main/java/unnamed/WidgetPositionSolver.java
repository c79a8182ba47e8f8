/*
 * Walks a graph of layout dependency nodes to find the smallest and largest positions reachable
 * from a starting node. Each method follows targets on other widgets, adding each target's offset
 * to the position, and a FixedWidgetRunner widget ends the walk with the position as given. From a
 * widget's end node, findMinPosition also steps back across the widget's length to its start node;
 * from a start node, findMaxPosition steps forward to its end node.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

import java.util.ArrayList;

public final class WidgetPositionSolver {
    public WidgetRunnerBase widget;
    public ArrayList targets;

    public static long findMinPosition(DependencyNode node, long position) {
        WidgetRunnerBase widget = node.widget;
        ArrayList targets = node.targets;
        if(widget instanceof FixedWidgetRunner) {
            return position;
        }
        int size = targets.size();
        long minPosition = position;
        for(int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) targets.get(i);
            if(dependency instanceof DependencyNode) {
                DependencyNode depNode = (DependencyNode) dependency;
                // Targets on the same widget are skipped in this loop; the widget's own span is
                // handled after it.
                if(depNode.widget != widget) {
                    minPosition = Math.min(minPosition, findMinPosition(depNode, depNode.offset + position));
                }
            }
        }
        if(node == widget.end) {
            // Example: end at 100 with length 30 gives topLeft 70; with start.offset 10 the
            // candidate is 70 - 10 = 60, and the result is the least of that, the walk from start
            // at 70 and the target results.
            long topLeft = position - widget.getLength();
            long min = Math.min(minPosition, findMinPosition(widget.start, topLeft));
            long min2 = Math.min(min, topLeft - widget.start.offset);
            return min2;
        }
        return minPosition;
    }

    public static long findMaxPosition(DependencyNode node, long position) {
        WidgetRunnerBase widget = node.widget;
        ArrayList targets = node.targets;
        if(widget instanceof FixedWidgetRunner) {
            return position;
        }
        int size = targets.size();
        long maxPosition = position;
        for(int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) targets.get(i);
            if(dependency instanceof DependencyNode) {
                DependencyNode depNode = (DependencyNode) dependency;
                if(depNode.widget != widget) {
                    long max = findMaxPosition(depNode, depNode.offset + position);
                    maxPosition = Math.max(maxPosition, max);
                }
            }
        }
        if(node == widget.start) {
            // Mirror of the min case: start at 20 with length 30 gives bottomRight 50; with
            // end.offset 5 the candidate is 45, and the greatest candidate wins.
            long bottomRight = widget.getLength() + position;
            long max3 = Math.max(maxPosition, findMaxPosition(widget.end, bottomRight));
            long max4 = Math.max(max3, bottomRight - widget.end.offset);
            return max4;
        }
        return maxPosition;
    }
}
