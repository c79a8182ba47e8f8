/*
 * A consumer bound to a FragmentActivity: accept casts its argument to a Configuration when kind
 * is 0 and to an Intent for any other kind, then calls z() on the activity's n0 in both cases.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConfigConsumer implements Consumer {
    
    public final int kind;

    public final FragmentActivity activity;

    public ActivityConfigConsumer(FragmentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        FragmentActivity activity = this.activity;
        // The cast only checks the argument's type. A value of the wrong class throws
        // ClassCastException before the call is reached.
        switch (kind) {
            default:
                value = (Intent) value;

                activity.n0.z();
                return;
            case 0:
                value = (Configuration) value;

                activity.n0.z();
                return;
        }
    }
}
