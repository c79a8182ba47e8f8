/*
 * Stores a cancel listener under the object's own monitor. setOnCancelListener waits out a cancel
 * in progress, ignores the same listener set twice, and calls a new listener at once if
 * cancellation already happened.
 */
package unnamed;

import androidx.core.os.CancellationSignal.OnCancelListener;
import androidx.core.os.CancellationSignal;

public final class CancellationHelper {
    public boolean canceled;
    public CancellationSignal.OnCancelListener onCancelListener;
    public boolean cancelInProgress;

    public void setOnCancelListener(CancellationSignal.OnCancelListener listener) {
        synchronized (this) {
            // Interrupts are swallowed, and waiting resumes until the flag clears.
            while (cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (onCancelListener == listener) {
                return;
            }
            onCancelListener = listener;
            if (!canceled || listener == null) {
                return;
            }
        }
        // Already canceled: notify the new listener outside the lock.
        listener.onCancel();
    }
}
