/*
 * Loads a mining coin's logo from its image URL into the given image view, showing an error
 * drawable if the load fails, and sets the coin's logo-loaded flag when the load succeeds.
 */
package unnamed

import android.widget.ImageView
import com.midalix.midalix.R
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog

internal class CurrencyIconLoader(
    private val supportCoin: MiningCoin,
    private val dialog: MinerListShareDialog,
    private val currencyIcon: ImageView
) {
    suspend operator fun invoke() {
        supportCoin.getCurrency()
        ImageLoader.loadImage(
            dialog.hostContext,
            supportCoin.getImageUrl(),
            R.drawable.icon_load_error_pow_coin,
            currencyIcon,
            object : ImageLoader.onLoadSuccessCallBack {
                override fun loadSuccess() {
                    // MinerShareBitmapBuilder polls this flag before it captures the coin row.
                    supportCoin.setIsLogoLoadFinished(true)
                }
            }
        )
    }
}
