package com.midalix.midalix.utils;

import unnamed.ImageLoader;

/**
 * Filters repeated taps: a tap within 1 s of the last accepted one counts as a fast click. Shares
 * its clock with the other click filters (ImageLoader.lastClickTime).
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - ImageLoader.lastClickTime < 1000L) {
            return true;
        }
        ImageLoader.lastClickTime = now;
        return false;
    }
}
