/*
 * Routes each runnable by a fixed mode: mode 0 hands it to the executor in the MainThreadRunner
 * singleton's handlerHolder, and any other mode runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {

    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                MainThreadRunner.getInstance().handlerHolder.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
