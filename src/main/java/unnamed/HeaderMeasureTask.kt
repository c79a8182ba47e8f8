/*
 * Measures the dialog's header at an exact width and unspecified height, lays it out, and rebuilds
 * its drawing cache so a caller can copy it.
 */
package unnamed

import android.view.View
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog

internal class HeaderMeasureTask(private val dialog: MinerListShareDialog, private val itemWidth: Int) {

    suspend operator fun invoke() {
        dialog.headerView.measure(
            View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
            0
        )
        dialog.headerView.layout(0, 0, itemWidth, dialog.headerView.measuredHeight)
        // Destroying the cache first drops any copy left from an earlier build.
        dialog.headerView.destroyDrawingCache()
        dialog.headerView.isDrawingCacheEnabled = true
        dialog.headerView.buildDrawingCache()
    }
}
