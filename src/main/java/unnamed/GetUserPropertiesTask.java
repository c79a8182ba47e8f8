/*
 * Request task that asks the measurement remote service for an app's user properties and has the
 * result delivered to the given bundle callback. execute reads the service from the shared
 * AnalyticsManager only at run time, so the service must be in place by then. If the task is
 * cancelled, the callback receives null instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class GetUserPropertiesTask extends ApiRequestTask {
  public final AnalyticsManager serviceHolder;
  public final String appId;
  public final String propertyName;
  public final boolean includeInternal;
  public final BundleResultCallback callback;

  public GetUserPropertiesTask(AnalyticsManager serviceHolder, String appId, String propertyName, boolean includeInternal, BundleResultCallback cb) {
    super(serviceHolder, true);
    this.serviceHolder = serviceHolder;
    this.appId = appId;
    this.propertyName = propertyName;
    this.includeInternal = includeInternal;
    this.callback = cb;
  }

  @Override
  public final void execute() throws RemoteException {
    zzcc service = serviceHolder.remoteService;
    Checks.checkNotNull(service);
    service.getUserProperties(appId, propertyName, includeInternal, callback);
  }

  @Override
  public final void onCancelled() {
    // Sends a null result so that whoever waits on the callback still hears back when the request
    // does not run.
    this.callback.onResult(null);
  }
}
