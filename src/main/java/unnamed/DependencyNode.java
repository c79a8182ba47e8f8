/*
 * A node in a constraint-solving dependency graph that holds one integer position, the nodes it
 * waits on (dependencies) and the objects it notifies (targets). When update finds every
 * dependency resolved, a direct node hands control to its widget run. Otherwise, if there is
 * exactly one dependency that is not a match node, the node resolves to that dependency's value
 * plus an offset, and the offset may be scaled from a match node. Resolving happens once and
 * pushes update to every target; reset clears the links so the graph can be rebuilt.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements Dependency {
    public WidgetRunnerBase parent = null;
    public boolean resolved = false;
    public final WidgetRunnerBase widget;
    public final ArrayList targets = new ArrayList();
    public int value = 0;
    public final ArrayList dependencies = new ArrayList();
    public boolean updated = false;
    public boolean direct = false;
    public AnchorType type = AnchorType.UNKNOWN;
    public int offset = 0;
    public int multiplier = 1;
    public MatchDependencyNode matchDependency = null;

    public DependencyNode(WidgetRunnerBase radial) {
        this.widget = radial;
    }

    @Override
    public final void update(Dependency dependency) {
        ArrayList arrayList = this.dependencies;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Any unresolved dependency ends the update with no state change.
            if (!((DependencyNode) it.next()).resolved) {
                return;
            }
        }
        this.updated = true;
        WidgetRunnerBase widgetRun = this.parent;
        if (widgetRun != null) {
            widgetRun.update(this);
        }
        if (this.direct) {
            this.widget.update(this);
            return;
        }
        DependencyNode dependencyNode = null;
        Iterator it2 = arrayList.iterator();
        int i = 0;
        while (it2.hasNext()) {
            DependencyNode dependencyNode2 = (DependencyNode) it2.next();
            // Match nodes are skipped here; the count and the last non-match dependency found
            // decide whether a single base value exists.
            if (!(dependencyNode2 instanceof MatchDependencyNode)) {
                i++;
                dependencyNode = dependencyNode2;
            }
        }
        // Zero, two or more non-match dependencies leave the node unresolved. Example: base value
        // 100, multiplier 2 and match value 15 give offset 30, so the node resolves to 130.
        if (dependencyNode != null && i == 1 && dependencyNode.resolved) {
            MatchDependencyNode match = this.matchDependency;
            if (match != null) {
                // An unresolved match node defers resolution and returns before the parent is
                // notified a second time.
                if (!match.resolved) {
                    return;
                } else {
                    this.offset = this.multiplier * match.value;
                }
            }
            resolve(dependencyNode.value + this.offset);
        }
        // The parent is notified again so that it sees a value that may have just been resolved.
        WidgetRunnerBase outerRun = this.parent;
        if (outerRun != null) {
            outerRun.update(this);
        }
    }

    public final void addTarget(WidgetRunnerBase node) {
        this.targets.add(node);
        // A target added after resolution would miss the earlier broadcast, so it is notified at
        // once.
        if (this.resolved) {
            node.update(node);
        }
    }

    /**
     * Clears the links and the value but keeps type, offset, multiplier, parent and match node.
     */
    public final void reset() {
        this.dependencies.clear();
        this.targets.clear();
        this.resolved = false;
        this.value = 0;
        this.updated = false;
        this.direct = false;
    }

    public void resolve(int value) {
        // Resolution happens once: later calls keep the first value and do not notify targets
        // again.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        Iterator it = this.targets.iterator();
        while (it.hasNext()) {
            Dependency next = (Dependency) it.next();
            next.update(next);
        }
    }

    @Override
    public final String toString() {
        Object objBuilder;
        StringBuilder sb = new StringBuilder();
        sb.append(this.widget.constraintWidget.debugName);
        sb.append(":");
        sb.append(this.type);
        sb.append("(");
        if (this.resolved) {
            objBuilder = Integer.valueOf(this.value);
        } else {
            objBuilder = "unresolved";
        }
        sb.append(objBuilder);
        sb.append(") <t=");
        ArrayList arrayList = this.targets;
        sb.append(arrayList.size());
        sb.append(":d=");
        ArrayList arrayList2 = this.dependencies;
        sb.append(arrayList2.size());
        sb.append(">");
        return sb.toString();
    }
}
