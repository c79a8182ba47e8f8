/*
 * Abstract base that passes 0 to the GmsBase constructor and declares a DEFAULT_FLAGS constant of
 * 0.
 */
package unnamed;

import com.google.android.gms.common.internal.zzag;

public abstract class GoogleApiBase extends GmsBase implements zzag {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected GoogleApiBase() {
        super(0);
    }
}
