/*
 * A shared do-nothing handle: dispose does nothing, it has no parent job, and it returns false for
 * child cancellation.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class NonDisposableHandle
  implements DisposableHandle, ChildHandle
{
  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final NonDisposableHandle c = new NonDisposableHandle();
  
  @Override
  public final boolean childCancelled(Throwable paramThrowable)
  {
    return false;
  }
  
  public final void dispose() {}
  
  public final Job getParent()
  {
    return null;
  }
  
  public final String toString()
  {
    return "NonDisposableHandle";
  }
}
