package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completes the future of an IntentWork with null when its task completes. Copied from
 * library internals; needs IntentWork, which the app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class IntentWorkCompletion implements OnCompleteListener {
    public final int type;
    public Object target;

    public IntentWorkCompletion(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        ((IntentWork) this.target).future.complete(null);
    }
}
