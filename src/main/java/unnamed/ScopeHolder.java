/*
 * Holds one ScopeOptions built with argument 2, created in a static initialiser when the class
 * first loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class ScopeHolder {
    public static final ScopeOptions defaultOptions;

    static {
        ScopeOptions scopeOptions = new ScopeOptions(2);
        defaultOptions = scopeOptions;
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
