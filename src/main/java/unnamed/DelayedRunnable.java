/*
 * Runs one of two deferred actions on an owner object chosen by kind: kind 0 sets a version
 * dialog's progress, and any other kind enqueues a callback on a task scheduler.
 */
package unnamed;

import com.midalix.midalix.StartUpActivity;

public final class DelayedRunnable
  implements Runnable
{
  public final int kind;
  public final Object owner;
  public final long total;
  public final long value;
  
  public DelayedRunnable(Object paramObject, long paramLong1, long paramLong2, int paramInt)
  {
    kind = paramInt;
    value = paramLong1;
    total = paramLong2;
    owner = paramObject;
  }
  
  public final void run()
  {
    int i = kind;
    Object localObject = owner;
    switch (i)
    {
    // Progress is value divided by total as a double; for example, 30 of 120 gives 0.25, and a
    // total of 0 gives infinity or NaN.
    case 0: 
      ((StartUpActivity)((ListenerDispatcher)localObject).target).versionDialog.setProgress(value * 1.0D / total);
      return;
    default: 
      TaskScheduler localTaskScheduler = ((MeasurementClient)((MessengerProxy)localObject).delegate).service.scheduler;
      com.google.android.gms.measurement.internal.l.k(localTaskScheduler);
      localTaskScheduler.enqueue(new DialogDismissCallback(this, 22));
      return;
    }
  }
}
