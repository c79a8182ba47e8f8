/*
 * Resolves one position along a parent for a widget whose WidgetConstraints supply an orientation,
 * a begin or end offset, and a percent. resolveAnchors places this runner's start node in the
 * dependency graph: after the parent's start or end node, and before the widget's own start and
 * end nodes. applyDependency computes the percent position, and updateDimension copies the
 * resolved value to x or y.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

public final class ConstraintRunner extends WidgetRunnerBase {
    public ConstraintRunner(WidgetContainer widget) {
        super(widget);
    }

    @Override public final boolean isResolved() {
        return false;
    }

    @Override
    public final void update() {
        // update only resets start; no value is computed here.
        this.start.reset();
    }

    /**
     * Adds a two-way edge: the given node gets start as a dependency, and start lists that node as
     * a target, so the widget's own run nodes wait on this one.
     */
    public final void linkTo(DependencyNode dependencyNode) {
        DependencyNode start = this.start;
        start.targets.add(dependencyNode);
        dependencyNode.dependencies.add(start);
    }

    @Override
    public final void updateDimension() {
        WidgetContainer constraintWidget = this.widget;
        // Orientation 1 writes x, which matches the horizontal runs chosen in resolveAnchors; any
        // other value writes y.
        if (((WidgetConstraints) constraintWidget).orientation == 1) {
            constraintWidget.x = this.start.value;
        } else {
            constraintWidget.y = this.start.value;
        }
    }

    @Override
    public final void resolveAnchors() {
        WidgetContainer widget = this.widget;
        WidgetConstraints m = (WidgetConstraints) widget;
        int ban = m.relativeBegin;
        int ban2 = m.relativeEnd;
        int dimensionBehaviour = m.orientation;
        DependencyNode start = this.start;

        // relativeBegin wins over relativeEnd, and -1 marks either one as unset. When both are -1,
        // the node is marked direct and depends on the parent's end. For example, relativeEnd 40
        // gives offset -40 from the parent's end.
        if(dimensionBehaviour == 1) {
            if (ban != -1) {
                start.dependencies.add(widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.targets.add(start);
                start.offset = ban;
                linkTo(this.widget.horizontalRun.start);
                linkTo(this.widget.horizontalRun.end);
                return;
            } else if (ban2 != -1) {
                start.dependencies.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.targets.add(start);
                start.offset = -ban2;
            } else {
                start.direct = true;
                start.dependencies.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.targets.add(start);
            }
            linkTo(this.widget.horizontalRun.start);
            linkTo(this.widget.horizontalRun.end);
        } else {
            if (ban != -1) {
                start.dependencies.add(widget.parent.verticalRun.start);
                this.widget.parent.verticalRun.start.targets.add(start);
                start.offset = ban;
            } else if (ban2 != -1) {
                start.dependencies.add(widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.targets.add(start);
                start.offset = -ban2;
            } else {
                start.direct = true;
                start.dependencies.add(widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.targets.add(start);
            }
            linkTo(this.widget.verticalRun.start);
            linkTo(this.widget.verticalRun.end);
        }
    }

    @Override
    public final void applyDependency(Dependency dependency) {
        DependencyNode start = this.start;
        // Acts only on a node that is updated but not yet resolved. It takes the first
        // dependency's value, multiplies by relativePercent and rounds half up. For example, a
        // parent value of 201 and a percent of 0.5 give 100.5 + 0.5 = 101.
        if (start.updated && !start.resolved) {
            Object obj = start.dependencies.get(0);
            float position =
                    ((DependencyNode) obj).value * ((WidgetConstraints) this.widget).relativePercent;
            start.resolve((int) (position + 0.5F));
        }
    }
}
