package com.midalix.midalix.leftdrawer;

import unnamed.UserSession;

/** Passes LeftDrawer's login-account row clicks to its host: a click selects, a long click removes. */
public final class AccountItemListener implements LoginAccountAdapter.OnLoginAccountItemListener {
    public final LeftDrawer drawer;

    public AccountItemListener(LeftDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAccountSelected(UserSession account) {
        if (drawer.clickListener != null) {
            drawer.clickListener.onAccountSelected((LoginAccount) account);
        }
    }

    @Override
    public void onAccountLongClick(UserSession account) {
        if (drawer.clickListener != null) {
            drawer.clickListener.onAccountRemoved((LoginAccount) account);
        }
    }
}
