/*
 * Decides once, at construction, whether data collection defaults to enabled for one app id. It
 * checks an app-id-specific preference file in device-protected storage first and the
 * application's manifest meta-data second. The result is fixed in dataCollectionEnabled, and the
 * publisher is only stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {
    public final Publisher publisher;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String appId, Publisher publisher) {
        Context storageContext = context.createDeviceProtectedStorageContext();
        // The file name includes appId, so each app id keeps its own stored setting; mode 0 is
        // MODE_PRIVATE.
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(appId), 0);
        this.publisher = publisher;
        // A stored preference wins over the manifest meta-data; enabled when neither is set
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; without it, metaData would not be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
