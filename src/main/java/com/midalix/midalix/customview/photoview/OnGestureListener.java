/*
 * Empty package-private interface with no methods; PhotoScaleHandler implements it.
 */
package com.midalix.midalix.customview.photoview;

interface OnGestureListener {
}
