/*
 * Captures app configuration from a Context and an optional metadata object. It keeps the
 * application context and timestamp, and when metadata is present it copies that object's fields
 * into the id, app name, collection flag, install time and identity fields, plus a collection
 * default read from its bundle.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzcl;

public final class ConfigSnapshot
{
  public zzcl appMetadata;
  public String appId;
  public String appIdentity;
  public String appName;
  public Boolean dataCollectionDefault;
  public boolean dataCollectionEnabled;
  public final Context context;
  public String gmpAppId;
  public long installTime = 0L;
  public final Long timestamp;
  
  public ConfigSnapshot(Context paramContext, zzcl paramzzcl, Long paramLong)
  {
    // Starts as true, so a snapshot built without metadata treats collection as enabled.
    dataCollectionEnabled = true;
    ImageLoader.checkNotNull(paramContext);
    paramContext = paramContext.getApplicationContext();
    ImageLoader.checkNotNull(paramContext);
    context = paramContext;
    timestamp = paramLong;
    if (paramzzcl != null)
    {
      appMetadata = paramzzcl;
      appId = paramzzcl.v;
      gmpAppId = paramzzcl.r;
      appName = paramzzcl.n;
      dataCollectionEnabled = paramzzcl.i;
      installTime = paramzzcl.f;
      appIdentity = paramzzcl.C;
      BaseBundle localBundle = paramzzcl.z;
      if (localBundle != null) {
        // A bundle without the key yields true; with no bundle at all, dataCollectionDefault stays
        // null.
        dataCollectionDefault = Boolean.valueOf(localBundle.getBoolean("dataCollectionDefaultEnabled", true));
      }
    }
  }
}
