/*
 * Abstract base for an insets controller: subclasses supply isActive and the two boolean setters,
 * while listener add and remove default to empty bodies, so a subclass that does not override them
 * drops every listener.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;

public abstract class WindowInsetsControllerImpl
{
    public abstract boolean isActive();

    public abstract void setAppearance(final boolean enabled);

    public abstract void setFlag(final boolean enabled);

    public void addOnControllableInsetsChangedListener(final WindowInsetsControllerCompat.OnControllableInsetsChangedListener onControllableInsetsChangedListener) {
    }

    public void removeOnControllableInsetsChangedListener(final WindowInsetsControllerCompat.OnControllableInsetsChangedListener onControllableInsetsChangedListener) {
    }
}
