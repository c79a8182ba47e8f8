/*
 * Runs each task later on the main thread by posting it to one shared Handler bound to the main
 * Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor
  implements Executor
{
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public final void execute(Runnable paramRunnable)
  {
    mainHandler.post(paramRunnable);
  }
}
