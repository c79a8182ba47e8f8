/*
 * Adapts an Android CancellationSignal to a one-argument Kotlin function: each invoke casts its
 * argument to Throwable, ignores it, cancels the signal and returns Unit.
 */
package unnamed;

import android.os.CancellationSignal;

import kotlin.jvm.functions.Function1;

public final class CancellationCallback extends kotlin.jvm.internal.Lambda implements Function1 {

    final CancellationSignal canceller;

    public CancellationCallback(CancellationSignal cancellationSignal) {
        super(1);
        canceller = cancellationSignal;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        this.canceller.cancel();
    }
}
