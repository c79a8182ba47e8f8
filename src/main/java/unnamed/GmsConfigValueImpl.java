/*
 * Adds no behaviour of its own. It passes its argument to the superclass constructor and
 * implements zzlh.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlh;

public final class GmsConfigValueImpl extends com.google.android.gms.internal.measurement.j0 implements zzlh {

    public GmsConfigValueImpl(com.google.android.gms.internal.measurement.k0 base) {
        super(base);
    }

}
