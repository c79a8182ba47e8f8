/*
 * Empty marker type that AlarmSettingsActivity implements and passes to its repository as
 * alarmSettingsView.
 */
package com.midalix.midalix.settings.alarmsettings;

public interface AlarmSettingsView {}
