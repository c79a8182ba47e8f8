/*
 * Renders the dialog's share list into one tall bitmap. The header is measured on the main thread
 * and copied first. Each item is then inflated offscreen into a row view and filled with either
 * miner figures or supported-coin figures, depending on coinType. Each row is measured at the
 * shared width, copied from its drawing cache, and stacked below the previous one. Row heights are
 * added up as rows are captured, so the final canvas fits the header plus all rows exactly. In the
 * coin branch, the logo load starts on the main thread, and the builder polls the coin's flag
 * before capturing the row so the icon can appear.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.midalix.midalix.R
import com.midalix.midalix.customview.TTFTextView
import com.midalix.midalix.customview.skinview.SkinCommonView
import com.midalix.midalix.customview.skinview.SkinLinearLayout
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale

internal class MinerShareBitmapBuilder(private val dialog: MinerListShareDialog) {

    /**
     * Must be called from a coroutine. Rows are inflated and filled on the calling dispatcher,
     * while the header task and the icon load switch to Dispatchers.Main.
     */
    suspend fun build(): Bitmap {
        // hostContext must be an Activity, or this cast throws. Screens 600dp wide or more reuse
        // the list's on-screen pixel width. Narrower screens render at a fixed 1080 px.
        val width = ((dialog.hostContext) as Activity).let { act ->
            if (act.resources.configuration.screenWidthDp >= 600) {
                dialog.recyclerView.width
            } else {
                1080
            }
        }

        // Holds the header copy and then one copy per row, in draw order. Each copy is recycled
        // after it is drawn at the end.
        val bitmaps = ArrayList<Bitmap>()
        withContext(Dispatchers.Main) {
            HeaderMeasureTask(dialog, width)()
        }
        // Must come after HeaderMeasureTask, which rebuilds the cache that is copied here.
        bitmaps.add(Bitmap.createBitmap(dialog.headerView.drawingCache))
        // Starts the running total with the header height; each row adds its own height.
        var height = dialog.headerView.measuredHeight
        val currencySymbol = HashrateFormatter.getCurrencySymbol()

        // Any coinType other than "gpu_coin" renders miner rows from minerInfo, while "gpu_coin"
        // renders supported-coin rows from miningCoin. With no items, neither loop runs and the
        // poster is just the header.
        if ("gpu_coin" != dialog.coinType) {
            for (i in 0 until dialog.items.size) {
                val convertView =
                    LayoutInflater.from(dialog.hostContext).inflate(R.layout.item_miner_share, null)
                val rootView: SkinLinearLayout =
                    convertView.findViewById<SkinLinearLayout>(R.id.rootView)!!
                val minerModel: TTFTextView =
                    convertView.findViewById<TTFTextView>(R.id.minerModel)!!
                val minerCurrency: TTFTextView =
                    convertView.findViewById<TTFTextView>(R.id.minerCurrency)!!
                val colorTextViewShare: TTFTextView =
                    convertView.findViewById<TTFTextView>(R.id.colorTextViewShare)!!
                val separateView: SkinCommonView =
                    convertView.findViewById<SkinCommonView>(R.id.separateLine)!!
                // Only the value views for the current layout mode are looked up; the others stay
                // null. That is why every later use goes through a safe call.
                val column2Text1: TTFTextView? =
                    if (dialog.useLargeLayout) null else convertView.findViewById(R.id.column2Text1)
                val column2Text2: TTFTextView? =
                    if (dialog.useLargeLayout) null else convertView.findViewById(R.id.column2Text2)
                val exp1: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemMinerExpanded1) else null
                val exp2: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemMinerExpanded2) else null
                val exp3: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemMinerExpanded3) else null
                val exp4: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemMinerExpanded4) else null
                rootView.setBackgroundResource(R.color.colorWhite)
                // Theme type 10001 selects the theme_vip poster palette; any other value uses the
                // plain poster colors. The row background is white either way.
                val textColorHard = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_text_color_hard else R.color.poster_text_color_hard
                val textColorLight = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_text_color_light else R.color.poster_text_color_light
                val separateColor = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_separate_line_color else R.color.poster_separate_line_color
                minerModel.setTextColorById(textColorHard)
                minerCurrency.setTextColorById(textColorLight)
                colorTextViewShare.setTextColorById(R.color.colorWhite)
                separateView.setBackgroundResource(separateColor)
                if (dialog.useLargeLayout) {
                    exp1?.setTextColorById(textColorHard)
                    exp2?.setTextColorById(textColorHard)
                    exp3?.setTextColorById(textColorHard)
                    exp4?.setTextColorById(textColorHard)
                } else {
                    column2Text1?.setTextColorById(textColorHard)
                    column2Text2?.setTextColorById(textColorLight)
                }
                val miner = (dialog.items[i] as MinerListItem).minerInfo
                // Resets the logo flag and sets electricity from sortValue before any of the
                // profit or cost getters below are read.
                miner.setIsLogoLoadFinished(false)
                miner.setElectricity(dialog.sortValue)
                minerModel.text = miner.getName()
                val currencyCode = miner.getCurrency_code()
                // Locale.ENGLISH keeps uppercasing stable under locales with special casing rules,
                // such as Turkish.
                minerCurrency.text = currencyCode.uppercase(Locale.ENGLISH)
                val params = colorTextViewShare.layoutParams
                val dailyProfits = miner.getDailyProfits()
                // With the "$" symbol, only the tier choice below uses the figure multiplied by
                // SettingsPrefs.getUsdCny(). The badge text later still prints the unconverted
                // dailyProfits.
                var profit = dailyProfits
                if ("$" == currencySymbol) {
                    profit = SettingsPrefs.getUsdCny() * dailyProfits
                }
                when {
                    // The first matching threshold wins. For example, dailyProfits 2.0 at a rate
                    // of 7.0 gives 14.0, which fails >= 30 and passes >= 10, so the row gets level
                    // 2. Anything under 0.01, including negatives, gets level 5.
                    profit >= 30 -> colorTextViewShare.setBackgroundResource(R.drawable.miner_earings_level_1)
                    profit >= 10 -> colorTextViewShare.setBackgroundResource(R.drawable.miner_earings_level_2)
                    profit >= 5 -> colorTextViewShare.setBackgroundResource(R.drawable.miner_earings_level_3)
                    profit >= 0.01 -> colorTextViewShare.setBackgroundResource(R.drawable.miner_earings_level_4)
                    else -> colorTextViewShare.setBackgroundResource(R.drawable.miner_earings_level_5)
                }
                var hashValText = miner.getHashrate_unit_value()
                // Drops a trailing ".0", so "120.0" is shown as "120".
                if (hashValText.endsWith(".0")) {
                    hashValText = hashValText.replace(".0", "")
                }
                val hashUnit = miner.getHashrate_unit_str()
                val powerVal = HashrateFormatter.formatDecimal(miner.getPower(), 0)
                // The badge width depends on sortMode: profitTextLength for mode 0 and
                // breakevenTextLength otherwise. params is assigned back after the branch so the
                // new width takes effect.
                params.width = if (dialog.sortMode == 0) dialog.profitTextLength else dialog.breakevenTextLength
                if (dialog.sortMode == 0) {
                    val revenueStr = HashrateFormatter.formatAmount(miner.getDailyRevenue())
                    val costStr = HashrateFormatter.formatAmount(miner.getDailyElectricityCost())
                    if (dialog.useLargeLayout) {
                        exp1?.text = MinerListShareDialog.highlightPrefix(textColorLight, currencySymbol, revenueStr)
                        exp2?.text = MinerListShareDialog.highlightPrefix(textColorLight, currencySymbol, costStr)
                        exp3?.text = MinerListShareDialog.highlightSuffix(textColorLight, hashValText, hashUnit)
                        exp4?.text = MinerListShareDialog.highlightSuffix(textColorLight, powerVal, "W")
                    } else {
                        val combined = currencySymbol + revenueStr + " / " + currencySymbol + costStr
                        // The search starts at index 1 to skip the leading symbol and find the
                        // second one. For example, "$1.20 / $0.30" gives 8, so the span passed
                        // runs from 0 to 8.
                        val dollarIdx = combined.indexOf(currencySymbol, 1)
                        column2Text1?.text = StringUtils2.colorSpan(combined, 0, dollarIdx, dialog.textColorLight)
                        column2Text2?.text = StringBuilder(hashValText).append(hashUnit).append(" / ").append(powerVal).append('W').toString()
                    }
                    colorTextViewShare.text = StringBuilder(currencySymbol).append(HashrateFormatter.formatAmount(dailyProfits)).toString()
                } else {
                    // Power per hashrate unit; left empty when the hashrate is missing or not positive
                    var beVal: String? = null
                    var beUnit: String? = null
                    try {
                        if (miner.getHashrate_unit_value().toDouble() > 0.0) {
                            val breakeven = miner.getPower() / miner.getHashrate_unit_value().toDouble()
                            // Values under 1 use the amount formatter, values from 1 up to 100
                            // keep one decimal, and values of 100 or more keep none. For example,
                            // 3250 W over a hashrate of 110 gives about 29.55, which is formatted
                            // with 1 decimal.
                            beVal = if (breakeven < 1.0) {
                                HashrateFormatter.formatAmount(breakeven)
                            } else {
                                HashrateFormatter.formatDecimal(breakeven, if (breakeven < 100.0) 1 else 0)
                            }
                            beUnit = "W/" + miner.getHashrate_unit_str()
                        }
                    } catch (e: Exception) {
                        beVal = null
                        beUnit = null
                    }
                    if (dialog.useLargeLayout) {
                        exp1?.text = MinerListShareDialog.highlightSuffix(textColorLight, hashValText, hashUnit)
                        exp2?.text = MinerListShareDialog.highlightSuffix(textColorLight, powerVal, "W")
                        // Breakeven mode shows only three values, so the third expanded slot is
                        // hidden.
                        exp3?.visibility = View.GONE
                        exp4?.text = if (beVal != null) MinerListShareDialog.highlightSuffix(textColorLight, beVal, beUnit!!) else "-"
                    } else {
                        val combined = StringBuilder(hashValText).append(hashUnit).append(" / ").append(powerVal).append('W').toString()
                        // The span passed starts right after the hashrate digits and ends one
                        // character before the end of the string.
                        column2Text1?.text = StringUtils2.colorSpan(combined, hashValText.length, combined.length - 1, R.color.pool_text_color_light)
                        column2Text2?.text = if (beVal != null) beVal + beUnit else "-"
                    }
                    // In breakeven mode, the badge shows the breakeven price instead of the daily
                    // profit.
                    colorTextViewShare.text = StringBuilder(currencySymbol).append(HashrateFormatter.formatPrice(miner.getBreakevenPrice())).toString()
                }
                // Reassigning params applies the width chosen earlier in this row.
                colorTextViewShare.layoutParams = params
                val dm = width
                // Measures at the exact poster width with a 0 (unspecified) height spec, then lays
                // out at the measured height. The drawing cache reflects the row only after both
                // steps, and measuredHeight feeds the running total.
                convertView.measure(View.MeasureSpec.makeMeasureSpec(dm, View.MeasureSpec.EXACTLY), 0)
                convertView.layout(0, 0, dm, convertView.measuredHeight)
                convertView.isDrawingCacheEnabled = true
                convertView.buildDrawingCache()
                bitmaps.add(Bitmap.createBitmap(convertView.drawingCache))
                height += convertView.measuredHeight
            }
        } else {
            for (i in 0 until dialog.items.size) {
                val convertView =
                    LayoutInflater.from(dialog.hostContext).inflate(R.layout.item_miner_support_coins, null)
                val rootView: SkinLinearLayout =
                    convertView.findViewById<SkinLinearLayout>(R.id.rootView)!!
                val currencyIcon: ImageView = convertView.findViewById<ImageView>(R.id.currencyIcon)!!
                val currencyName: TTFTextView =
                    convertView.findViewById<TTFTextView>(R.id.currencyName)!!
                val colorTextView: TTFTextView =
                    convertView.findViewById<TTFTextView>(R.id.colorTextView)!!
                val separateView: SkinCommonView =
                    convertView.findViewById<SkinCommonView>(R.id.separateLine)!!
                val column2Text1: TTFTextView? =
                    if (dialog.useLargeLayout) null else convertView.findViewById(R.id.column2Text1)
                val column2Text2: TTFTextView? =
                    if (dialog.useLargeLayout) null else convertView.findViewById(R.id.column2Text2)
                val exp1: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemSupportCoinExpanded1) else null
                val exp2: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemSupportCoinExpanded2) else null
                val exp3: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemSupportCoinExpanded3) else null
                val exp4: TTFTextView? =
                    if (dialog.useLargeLayout) convertView.findViewById(R.id.itemSupportCoinExpanded4) else null
                rootView.setBackgroundResource(R.color.colorWhite)
                val textColorHard = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_text_color_hard else R.color.poster_text_color_hard
                val textColorLight = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_text_color_light else R.color.poster_text_color_light
                val separateColor = if (ChainedCalcUtils.getThemeType() == 10001) R.color.theme_vip_poster_separate_line_color else R.color.poster_separate_line_color
                currencyName.setTextColorById(textColorHard)
                colorTextView.setTextColorById(textColorHard)
                separateView.setBackgroundResource(separateColor)
                if (dialog.useLargeLayout) {
                    exp1?.setTextColorById(textColorHard)
                    exp2?.setTextColorById(textColorHard)
                    exp3?.setTextColorById(textColorHard)
                    exp4?.setTextColorById(textColorHard)
                } else {
                    column2Text1?.setTextColorById(textColorHard)
                    column2Text2?.setTextColorById(textColorLight)
                }
                // Every item is cast to MinerListItem; an item of any other type makes this throw.
                val supportCoin = (dialog.items[i] as MinerListItem).miningCoin
                supportCoin.setIsLogoLoadFinished(false)
                // Starts the logo load on the main thread. Its success callback sets the flag that
                // is polled below.
                withContext(Dispatchers.Main) {
                    CurrencyIconLoader(supportCoin, dialog, currencyIcon)()
                }
                val currencyCode = supportCoin.getCurrency()
                currencyName.text = currencyCode.uppercase(Locale.ENGLISH)
                // One decimal place fewer for every power of ten above 10, at most 8
                var coins24h = supportCoin.getCoins_24h()
                var decimals = 8
                // For example, 1234.5 is divided down to 123.45, then 12.345, then 1.2345, leaving
                // 5 decimals; values of 10 or less keep all 8. The original amount is formatted,
                // not the reduced one.
                while (coins24h > 10.0 && decimals > 0) {
                    decimals--
                    coins24h /= 10
                }
                val coins24hStr = HashrateFormatter.formatDecimal(supportCoin.getCoins_24h(), decimals)
                val revenue = HashrateFormatter.formatAmount(supportCoin.getDailyRevenue())
                val price = HashrateFormatter.formatAmount(supportCoin.getCurrentPrice())
                val cost = HashrateFormatter.formatAmount(supportCoin.getDailyElectricityCost())
                if (dialog.useLargeLayout) {
                    exp1?.text = coins24hStr
                    exp2?.text = MinerListShareDialog.highlightPrefix(textColorLight, currencySymbol, revenue)
                    exp3?.text = MinerListShareDialog.highlightPrefix(textColorLight, currencySymbol, price)
                    exp4?.text = MinerListShareDialog.highlightPrefix(textColorLight, currencySymbol, cost)
                } else {
                    val combined = "$coins24hStr / $currencySymbol$revenue"
                    // The coin amount carries no symbol, so the first symbol found marks where the
                    // revenue starts, and that index begins the span.
                    val dollarIdx = combined.indexOf(currencySymbol, 0)
                    column2Text1?.text = StringUtils2.colorSpan(combined, dollarIdx, -1, R.color.pool_text_color_light)
                    column2Text2?.text = StringBuilder(currencySymbol).append(price).append(" / ").append(currencySymbol).append(cost).toString()
                }
                colorTextView.text = StringBuilder(currencySymbol).append(HashrateFormatter.formatAmount(supportCoin.getDailyProfits())).toString()
                // Wait up to 10 seconds for the coin logo to finish loading
                val startTime = System.currentTimeMillis()
                // Because of integer division, the loop keeps going until 11000 ms have passed. If
                // the success callback never fires, each row waits that long and is then captured
                // anyway.
                while (!supportCoin.isLogoLoadFinished() && (System.currentTimeMillis() - startTime) / 1000 <= 10) {
                    delay(100)
                }
                val dm = width
                convertView.measure(View.MeasureSpec.makeMeasureSpec(dm, View.MeasureSpec.EXACTLY), 0)
                convertView.layout(0, 0, dm, convertView.measuredHeight)
                convertView.isDrawingCacheEnabled = true
                convertView.buildDrawingCache()
                bitmaps.add(Bitmap.createBitmap(convertView.drawingCache))
                height += convertView.measuredHeight
            }
        }

        // The canvas is as wide as the poster and as tall as the header plus all rows. RGB_565 has
        // no alpha, and the white fill gives any uncovered pixels a white background.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(result)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var y = 0
        // Parts are drawn top to bottom at the running offset and recycled right afterwards, so
        // the bitmaps in the list must not be used again. Only the result outlives this call.
        for (bmp in bitmaps) {
            canvas.drawBitmap(bmp, 0f, y.toFloat(), paint)
            y += bmp.height
            bmp.recycle()
        }
        return result
    }
}
