package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A dagger factory of the datatransport runtime that hands out a new single-thread executor.
 * Copied from library internals; needs ExecutorWrapper, which the app does not have. Moved out of FunctionHandler with its lines; stays out of the build.
 */
public class SingleThreadExecutorFactory implements Factory {
   public final int mode;

   public SingleThreadExecutorFactory(final int mode) {
      this.mode = mode;
   }

   @Override
   public Object get() {
      // Each call creates a new single-thread executor.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      return new ExecutorWrapper(executor, 0);
   }
}
