package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The navigation (home) click of ToolbarWrapper, appcompat's ToolbarWidgetWrapper copied under
 * another name: hands a menu item carrying the toolbar's title to the window callback. Moved out
 * of ClickListener (its kind 13, which nothing builds); needs MenuItemStub (appcompat's
 * ActionMenuItem internals), which the app does not have, so it stays out with ToolbarWrapper.
 */
public final class ToolbarHomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    /**
     * Always kind 13. A click hands this menu item, carrying the toolbar's title and context, to
     * the window callback.
     */
    public ToolbarHomeClickListener(ToolbarWrapper wrapper) {
        this.kind = 13;
        this.owner = wrapper;
        Context context = wrapper.toolbar.getContext();
        CharSequence title = wrapper.title;
        // menu item handed to the window callback when clicked
        MenuItemStub item = new MenuItemStub();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.data = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 13: {
                ToolbarWrapper wrapper = (ToolbarWrapper) this.owner;
                Window.Callback callback = wrapper.windowCallback;
                // Fires only once a callback exists and the menu has been prepared, using feature
                // id 0.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (MenuItemStub) this.data);
                }

                return;
            }
            default:
                return;
        }
    }
}
