/*
 * Enum of three messaging event kinds, each carrying the fixed number 0, 1 or 2 that getNumber
 * returns for zzx.
 */
package unnamed;

import com.google.android.gms.internal.firebase_messaging.zzx;

public enum MessagingEvent implements zzx {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    private final int number_;

    MessagingEvent(int i) {
        this.number_ = i;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
