/*
 * Stores the debug-mode switch state as the "is_debug_mode" boolean setting on every toggle.
 */
package unnamed;

import com.midalix.midalix.customview.SwitchButton;

public final class DebugModeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(boolean isChecked) {
        SettingsPrefs.putBoolean("is_debug_mode", isChecked);
    }
}
