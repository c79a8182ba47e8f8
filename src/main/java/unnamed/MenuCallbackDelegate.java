/*
 * Relays menu presenter callbacks to the callback stored in ActionBarView's r field, when that
 * field is set. On close, a submenu first closes its parent's root menu. On open, the owner's own
 * i menu returns false without forwarding anything.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;

public final class MenuCallbackDelegate implements MenuPresenter.Callback {
    public final ActionBarView owner;

    public MenuCallbackDelegate(ActionBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void a(MenuModel menuBuilder, boolean closeAll) {
        // Closing any submenu closes the whole menu tree from the root, passing false to close.
        if((menuBuilder instanceof SubMenuModel)) {
            ((SubMenuModel)menuBuilder).parentMenu.getRootMenu().close(false);
        }

        MenuPresenter.Callback callback = this.owner.r;
        if(callback != null) {
            callback.a(menuBuilder, closeAll);
        }
    }

    @Override
    public final boolean b(MenuModel menuBuilder) {
        MenuPresenter.Callback callback = null;
        // Only menus other than the owner's i menu are treated as submenus and forwarded.
        if(menuBuilder == this.owner.i) {
            return false;
        }
        else {
            androidx.appcompat.view.menu.g item = ((SubMenuModel) menuBuilder).item;
            callback = this.owner.r;
            if(callback != null) {
                return callback.b(menuBuilder);
            }
            return false;
        }
    }
}
