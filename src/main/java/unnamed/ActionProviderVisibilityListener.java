/*
 * Relays an ActionProvider's visibility change to the menu that owns the item. While menuItem is
 * unset nothing happens; once it is set, each change flags the owning menu model dirty and asks it
 * to refresh its view.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    /**
     * Null until assigned from outside; while null, visibility changes are ignored.
     */
    public CallbackDispatcher2 menuItem;
    public final MenuItemHost listener;

    public ActionProviderVisibilityListener(MenuItemHost menuItemHost, ActionProvider actionProvider) {
        this.listener = menuItemHost;
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        CallbackDispatcher2 callbackDispatcher2 = menuItem;
        if (callbackDispatcher2 != null) {
            // Mark the owning menu's items as stale and refresh it
            MenuModel menu = ((androidx.appcompat.view.menu.g) callbackDispatcher2.menuView).n;
            menu.dirty = true;
            menu.updateMenuView(true);
        }
    }
}
