/*
 * Forwards collectInto to a MainThreadInvalidationObserver that is held only through a weak
 * reference, and reuses that observer's table names. Once the observer has been garbage-collected,
 * the next call unregisters this wrapper from the InvalidationTracker instead of forwarding.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakSetDelegate extends TableObserver
{

    public final InvalidationTracker tracker;
    public final WeakReference delegateRef;

    @Override
    public final void collectInto(Set set)
    {
        // getClass on a null set throws NullPointerException, so a null set is rejected before the
        // delegate is checked.
        set.getClass();
        TableObserver observer = (TableObserver)delegateRef.get();
        if (observer == null)
        {
            tracker.removeObserver(this);
            return;
        } else
        {
            observer.collectInto(set);
            return;
        }
    }

    public WeakSetDelegate(InvalidationTracker invalidationtracker, MainThreadInvalidationObserver mainthreadinvalidationobserver)
    {
        super(mainthreadinvalidationobserver.tableNames);
        mainthreadinvalidationobserver.getClass();
        tracker = invalidationtracker;
        delegateRef = new WeakReference<>(mainthreadinvalidationobserver);
    }
}
