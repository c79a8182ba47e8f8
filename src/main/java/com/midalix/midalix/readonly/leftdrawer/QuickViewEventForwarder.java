/*
 * Passes account row taps from the drawer list to the OnLeftDrawerEventListener a DrawerRootLayout
 * holds at that moment. A listener set later still receives taps, and with none set the tap is
 * dropped.
 */
package com.midalix.midalix.readonly.leftdrawer;

import unnamed.AccountEntry;

public final class QuickViewEventForwarder implements QuickViewAdapter.OnQuickViewItemEventListener {
    public final DrawerRootLayout rootLayout;

    public QuickViewEventForwarder(DrawerRootLayout rootLayout){
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onItemClicked(AccountEntry account) {
        DrawerRootLayout.OnLeftDrawerEventListener eventListener = rootLayout.eventListener;
        if(eventListener != null){
            eventListener.onAccountSelected(account);
        }
    }
}
