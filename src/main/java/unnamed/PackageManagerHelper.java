package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Contains a helper for dealing with package manager components.
 */
public abstract class PackageManagerHelper {

    static {
        androidx.work.Logger.tagWithPrefix("PackageManagerHelper");
    }

    /**
     * Helper method to safely enable/disable a component.
     *
     * @param componentClass Class of the component being enabled or disabled.
     * @param enabled        {@code true} to enable the component, {@code false} to disable it.
     */
    public static void setComponentEnabled(final Context context, final Class componentClass,
                                           final boolean enabled) {
        // The current state is read first so an unchanged state causes no write. A component in
        // the default state counts as not enabled: enabling it writes ENABLED, while disabling it
        // returns without a write.
        try {
            String name = componentClass.getName();
            int state = context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(context, name));
            final boolean isEnabled = (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT != state
                    && PackageManager.COMPONENT_ENABLED_STATE_ENABLED == state);
            if (enabled == isEnabled) {
                WorkLogger.getInstance().getClass();
                return;
            }
            String pName = componentClass.getName();
            ComponentName name1 = new ComponentName(context, pName);
            int tState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP keeps the app process running after the change.
            context.getPackageManager().setComponentEnabledSetting(name1, tState,
                    PackageManager.DONT_KILL_APP);
            WorkLogger.getInstance().getClass();
        } catch (Exception e) {
            WorkLogger.getInstance().getClass();
        }
    }
}
