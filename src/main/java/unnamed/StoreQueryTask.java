/*
 * Runs one of two store queries as a Callable for an app id, key and value. Kinds 0 and 1 query
 * user properties, and any other kind queries conditional user properties. Each branch first calls
 * e on the service's manager and passes the store to q.I before it queries.
 */
package unnamed;

import com.google.android.gms.measurement.internal.q;

import java.util.concurrent.Callable;

public final class StoreQueryTask
  implements Callable
{
  public final String appId;
  public final int kind;
  public final String key;
  /**
   * The manager and its store are read from this service at each call, not at construction.
   */
  public final MeasurementService store;
  public final String value;
  
  public StoreQueryTask(MeasurementService paramMeasurementService, String paramString1, String paramString2, String paramString3, int paramInt)
  {
    kind = paramInt;
    store = paramMeasurementService;
    appId = paramString1;
    key = paramString2;
    value = paramString3;
  }
  
  public final Object call()
  {
    // Kinds 0 and 1 run identical code, as do kind 2 and the default, so only which of the two
    // pairs is chosen changes the result.
    switch (kind)
    {
    case 0: 
    {
      q localq = store.manager;
      localq.e();
      MeasurementStore localStore = localq.c;
      q.I(localStore);
      // The store's result is returned as is, with no conversion.
      return localStore.queryUserProperties(appId, key, value);
    }
    case 1: 
    {
      q localq = store.manager;
      localq.e();
      MeasurementStore localStore = localq.c;
      q.I(localStore);
      return localStore.queryUserProperties(appId, key, value);
    }
    case 2: 
    {
      q localq = store.manager;
      localq.e();
      MeasurementStore localStore = localq.c;
      q.I(localStore);
      return localStore.queryConditionalUserProperties(appId, key, value);
    }
    default: 
    {
      q localq = store.manager;
      localq.e();
      MeasurementStore localStore = localq.c;
      q.I(localStore);
      return localStore.queryConditionalUserProperties(appId, key, value);
    }
    }
  }
}
