/*
 * Mutable holder for one settings entry's strings, flags, list and numbers; it has no logic, and
 * unset fields keep Java defaults.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsItem
{
    public String label;
    public String description;
    public String name;
    public String hint;
    public boolean enabled;
    public boolean visible;
    public ArrayList items;
    public String value;
    public double ratio;
    public double limit;
}
