/*
 * Acts as a coroutine cancel handler whose kind picks one of three actions: cancel a
 * ScheduledFuture, forward the cause to a user function, or dispose a DelayedTask. toString names
 * the same three variants, so a log shows which action is attached. The target must match the cast
 * for its kind, or both methods throw ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancelHandler;

public final class CancelAction implements CancelHandler {
    public final int kind;
    public final Object target;

    public CancelAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Throwable cause) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds other than 0 and 1 all fall to the DelayedTask branch.
        switch (kind) {
            // cancel(false) lets a task that is already running finish instead of interrupting its
            // thread.
            case 0:
                ((ScheduledFuture) target).cancel(false);
                return;
            case 1:
                ((Function1) target).invoke(cause);
                return;
            default:
                ((DelayedTask) target).dispose();
        }
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append("CancelFutureOnCancel[");
                builder.append((ScheduledFuture) target);
                builder.append("]");
                return builder.toString();
            }
            // The user-supplied form shows the function's simple class name and this handler's hex
            // address, not the function's own toString.
            case 1: {
                StringBuilder builder = new StringBuilder();
                Function1 function1 = (Function1) target;
                builder.append("CancelHandler.UserSupplied[");
                builder.append(function1.getClass().getSimpleName());
                builder.append('@');
                builder.append(ResourceUtils.hexAddress(this));
                builder.append(']');
                return builder.toString();
            }
            default: {
                StringBuilder builder = new StringBuilder();
                builder.append("DisposeOnCancel[");
                builder.append((DelayedTask) target);
                builder.append("]");
                return builder.toString();
            }
        }
    }
}
