/*
 * Called through onTransBack when DrawerRootLayout's mask is tapped.
 */
package com.midalix.midalix.leftdrawer;

public interface MineTransBackListener {
    void onTransBack();
}
