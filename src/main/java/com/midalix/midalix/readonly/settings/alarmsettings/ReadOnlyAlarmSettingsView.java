/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package com.midalix.midalix.readonly.settings.alarmsettings;

public interface ReadOnlyAlarmSettingsView {
}
