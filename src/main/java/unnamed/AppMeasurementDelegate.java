/*
 * Forwards each measurement call unchanged to the wrapped zzhw delegate and returns the delegate's
 * result as is. No method here adds checks, caching or conversion, so behaviour on null or empty
 * arguments is whatever the delegate does.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhw;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate extends MeasurementDelegateBase {
    /**
     * Receives every forwarded call; it is final and set only in the constructor, so all calls go
     * to the same delegate object.
     */
    public final zzhw delegate;

    public AppMeasurementDelegate(zzhw delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        // The list comes straight from the delegate; nothing here filters or wraps it.
        return delegate.l(str, str2);
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.d();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.c();
    }

    @Override
    public final long getCurrentTimeMillis() {
        return delegate.zzb();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.h();
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return delegate.k(str);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return delegate.g(str, str2, z);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        delegate.a(str, str2, bundle);
    }

    /**
     * Pairs with unregisterOnMeasurementEventListener, which passes the same listener object to
     * the delegate.
     */
    @Override
    public final void registerOnMeasurementEventListener(zzgt listener) {
        delegate.f(listener);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.m(bundle);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        delegate.n(str, str2, bundle);
    }

    @Override
    public final void unregisterOnMeasurementEventListener(zzgt listener) {
        delegate.j(listener);
    }

    /**
     * Pairs with endAdUnitExposure, which passes the same ad unit string.
     */
    @Override
    public final void beginAdUnitExposure(String str) {
        delegate.b(str);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.i();
    }

    @Override
    public final void endAdUnitExposure(String str) {
        delegate.e(str);
    }
}
