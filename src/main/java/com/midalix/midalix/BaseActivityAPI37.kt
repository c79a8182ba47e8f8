/*
 * Gives every subclass the same closing animation: `finish()` is final and, after finishing, plays
 * `left_in`/`right_out` through `ActivityTransitions` on API 34 and later, or through
 * `overridePendingTransition` on older versions.
 */
package com.midalix.midalix

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityTransitions

abstract class BaseActivityAPI37: AppCompatActivity() {

    final override fun finish() {
        super.finish()

        val enterAnim = R.anim.left_in
        val exitAnim = R.anim.right_out
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            ActivityTransitions.applyTransition(this, enterAnim, exitAnim)

        } else {

            overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
