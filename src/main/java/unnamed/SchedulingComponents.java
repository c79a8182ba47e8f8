/*
 * Holds four scheduling collaborators, an executor, an event store, a work scheduler and a
 * synchronization guard, in final fields set once by the constructor; it has no behavior, so
 * callers read the fields directly.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class SchedulingComponents
{

  public final Executor executor;
  public final EventStore eventStore;
  public final WorkScheduler workScheduler;
  public final SynchronizationGuard synchronizationGuard;


  public SchedulingComponents(Executor executor, EventStore eventStore, WorkScheduler workScheduler, SynchronizationGuard synchronizationGuard)
  {
    this.executor = executor;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
    this.synchronizationGuard = synchronizationGuard;
  }

}
