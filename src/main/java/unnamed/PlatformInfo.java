/*
 * Callable that builds a new internal.platform function object on each call, with a getVersion
 * function attached as a member; INSTANCE lets callers share one factory.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PlatformInfo implements Callable {
    public static final PlatformInfo INSTANCE = new PlatformInfo();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ScriptFunction platform = new BuiltinFunction("internal.platform", 4);
        BuiltinFunction getVersion = new BuiltinFunction("getVersion", 3);
        platform.members.put("getVersion", getVersion);
        return platform;
    }
}
