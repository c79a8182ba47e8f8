/*
 * Value object for "undefined": as a number it is NaN, as a string "undefined" and as a boolean
 * false. Its iterator is null, and calling any function on it throws IllegalStateException naming
 * that function.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements zzap {
    @Override
    public final zzap b() {
        return zzap.g;
    }

    @Override
    public final Double c() {
        return Double.NaN;
    }

    @Override
    public final String d() {
        return "undefined";
    }

    @Override
    public final boolean equals(Object object) {
        // Every UndefinedValue equals every other one, which matches the constant hashCode of 1.
        if (object == this) {
            return true;
        }
        return object instanceof UndefinedValue;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final Boolean f() {
        return false;
    }

    @Override
    public final Iterator g() {
        return null;
    }

    @Override
    public final zzap p(String str, AlarmSettingsRepository alarmSettingsRepository, ArrayList arrayList) {
        throw new IllegalStateException("Undefined has no function ".concat(str));
    }
}
