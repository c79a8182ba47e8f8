/*
 * Single no-argument callback that passes no matrix or values, only the notification.
 */
package com.midalix.midalix.customview.photoview;

public interface OnMatrixChangedListener {

    void onMatrixChanged();
}
