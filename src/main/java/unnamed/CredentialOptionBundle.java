/*
 * Base holder for a credential option's type, its request and candidate bundles, and its allowed
 * provider set. The constructor writes the auto-select flag (true) and the given priority into
 * both bundles that were passed in, so the caller's bundles gain these keys.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public abstract class CredentialOptionBundle {

    public final String type;
    public final Bundle requestData;
    public final Bundle candidateData;
    public final Set allowedProviders;

    public CredentialOptionBundle(String str, Bundle bundle, Bundle bundle1, Set set, int i) {
        this.type = str;
        this.requestData = bundle;
        this.candidateData = bundle1;
        this.allowedProviders = set;
        // Both bundles must be non-null, since each one is written to directly.
        bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundle1.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", i);
        bundle1.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", i);
    }
}
