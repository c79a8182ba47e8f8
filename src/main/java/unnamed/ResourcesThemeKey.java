/*
 * A value key that pairs a Resources with a Theme that may be null. Because hashCode agrees with
 * equals, it works as a hash map or cache key.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {

    public final Resources resources;

    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResourcesThemeKey that = (ResourcesThemeKey) o;
        // resources must be non-null because its equals is called directly. theme goes through
        // Objects.equals, so two keys with null themes still match.
        return resources.equals(that.resources) && Objects.equals(theme, that.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
