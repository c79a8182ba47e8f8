/*
 * Single no-argument callback whose boolean result goes back to the caller; it passes no velocity
 * data.
 */
package com.midalix.midalix.customview.photoview;

public interface OnSingleFlingListener {

    boolean onSingleFling();

}
