/*
 * Overflow-menu popup for an ActionBarView, built on the appcompat menu popup base with the
 * actionOverflowMenuStyle attribute. The constructor passes the host's popupPresenterCallback to
 * the popup and to its presenter when one exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuPresenter;

public final class OverflowMenuPopup
    extends androidx.appcompat.view.menu.h
{

    public final ActionBarView host;

    @Override
    public final void c()
    {
        // The override first calls c(true) on the host's menu when there is one, then clears the
        // host's overflowPopup reference before the superclass runs.
        MenuBuilder menubuilder = host.menu;
        if (menubuilder != null)
        {
            menubuilder.c(true);
        }
        host.overflowPopup = null;
        super.c();
    }

    public OverflowMenuPopup(ActionBarView actionbarview, Context context, MenuBuilder menubuilder, View view)
    {
        super(context, menubuilder, view, true, R.attr.actionOverflowMenuStyle, 0);
        host = actionbarview;
        // Gravity.END
        f = 8388613;
        h = actionbarview.popupPresenterCallback;
        MenuPresenter menupresenter = i;
        if (menupresenter != null)
        {
            menupresenter.g(actionbarview.popupPresenterCallback);
        }
    }
}
