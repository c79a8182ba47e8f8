/*
 * Runs one of several screen or network actions picked by type, casting target to the class that
 * branch expects, so a target of the wrong class throws ClassCastException when run. Several
 * branches re-enable clicks or visibility on views, and others post API requests whose replies go
 * to callback objects. Cases 0 and 19 apply identical positioning logic to two activities. Any
 * type without its own branch, listed or not, falls to the LineChart rebuild.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import com.midalix.midalix.BaseFragment
import com.midalix.midalix.R
import com.midalix.midalix.customview.linechart.LineChart
import com.midalix.midalix.earnings.EarningsFragment
import com.midalix.midalix.login.normal.AccountRecoveryActivity
import com.midalix.midalix.login.normal.ForgetPasswordActivity
import com.midalix.midalix.pool.calculator.CalculatorActivity
import com.midalix.midalix.pool.coindetail.CoinDetailActivity
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity
import com.midalix.midalix.settings.payout.ItemWalletDisplayView
import java.util.Locale

class TaskRunnable3(
    val target: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                val activity = target as AlarmSettingsActivity
                activity.showLoadingDialog()
                val presenter = activity.alarmSettingsPresenter
                val settings = activity.alarmSettings
                // Account name and description are joined by a hyphen, e.g. "main" and "rig" give
                // "main-rig", and the result is sent as quiet_interval.
                val alertType = "${activity.accountName}-${activity.accountDescription}"
                val params = HashMap<String, Any>()
                // Lowercasing with Locale.ENGLISH keeps the code independent of the device locale.
                params["currency_code"] = settings.lev20FileLabel.lowercase(Locale.ENGLISH)
                // The cast throws if userName is null or not a String.
                params["user_name"] = presenter.userName as String
                // Booleans travel as the strings "1" and "0".
                params["alert"] = if (settings.enabled) "1" else "0"
                params["interval_hours"] = settings.priority
                params["quiet"] = if (settings.muted) "1" else "0"
                params["quiet_interval"] = alertType
                params["sounds"] = settings.toJson()
                ApiClient.post(presenter.activity as AlarmSettingsActivity, "updatealertsettings", params,
                    AlarmSettingsCallBack(presenter, 1))
            }

            8 -> {
                val activity: CoinDetailActivity = (target as CoinDetailInitializer).activity
                // Only VISIBLE becomes GONE, while GONE and INVISIBLE both become VISIBLE.
                if (activity.contentView.visibility == View.VISIBLE) {
                    activity.contentView.visibility = View.GONE
                } else {
                    activity.contentView.visibility = View.VISIBLE
                }
            }

            10 -> {
                val dialog = target as CustomThresholdDialog
                // Selecting all text lets the user's first keystroke replace the current value,
                // and the safe call skips the keyboard if no input service is returned.
                dialog.inputEdit.selectAll()
                val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(dialog.inputEdit, 0)
            }

            25 -> {
                val dialog = target as HoursPickerDialog
                HoursPickerDialog.dismissWithoutAnimation(dialog)
                // This is reset after dismissal so the dialog is no longer marked as dismissing.
                dialog.dismissing = false
            }

            9 -> {
                val activity = (target as CoinPopupDismissListener).activity
                activity.networkHashRateAnchor.isClickable = true
            }

            14 -> {
                val dispatcher = target as MultiDispatcher
                val earningsFragment: BaseFragment = dispatcher.target as EarningsFragment
                earningsFragment.showLoadingDialog()
                // No request parameters are sent, and the reply goes to a CallbackDispatcher3
                // holding this runnable with code 21.
                ApiClient.post(earningsFragment.hostActivity, "enableautoswitch",
                    null, CallbackDispatcher3(this, 21))
            }

            0 -> {
                val activity = target as AccountRecoveryActivity
                val parent = activity.successLayout.parent as View?
                val realWidth = if (parent == null || parent.width <= 0)
                    activity.successLayout.width else parent.width
                activity.pendingStep = realWidth
                activity.successLayout.x = realWidth.toFloat()
                activity.successLayout.visibility = View.VISIBLE
            }

            19 -> {
                val activity = target as ForgetPasswordActivity
                val parent = activity.successLayout.parent as View?
                val realWidth = if (parent == null || parent.width <= 0)
                    activity.successLayout.width else parent.width
                activity.pendingStep = realWidth
                activity.successLayout.x = realWidth.toFloat()
                activity.successLayout.visibility = View.VISIBLE
            }

            6 -> {
                val fragment = (target as CallbackHub).target as CalculatorActivity
                fragment.changeCurrencyLayout.isClickable = true
            }

            7 -> {
                val activity = target as CaptureActivity
                // Moves vertically from 0 to the crop view's height. A repeatCount of -1 repeats
                // forever and REVERSE sends the line back up, with each pass taking 2000 ms at
                // constant speed.
                activity.scanAnimation = TranslateAnimation(0F, 0F, 0F,
                    activity.cropView.height.toFloat())
                activity.scanAnimation.repeatCount = -1
                activity.scanAnimation.duration = 2000L
                activity.scanAnimation.interpolator = LinearInterpolator()
                activity.scanAnimation.repeatMode = Animation.REVERSE
                activity.scanLine.startAnimation(activity.scanAnimation)
            }

            16 -> {
                val context = target as Context
                AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Picture_Saved))
            }

            23 -> {
                // The group list's delete icon: its confirm dialog names the group at
                // selectedPosition.
                val adapter = (target as ItemClickListener).host
                // The "*" in the template is replaced by the group's name. selectedPosition must
                // index items and that item must be a GroupItem, or this throws.
                adapter.commonTextDialog.show(
                    ResourceUtils.getString(adapter.context, R.string.Common_Dialog_Tips),
                    ResourceUtils.getString(adapter.context, R.string.Delete_Group_X)
                        .replace("*", (adapter.items[adapter.selectedPosition] as GroupItem).name)
                )
            }

            28 -> {
                val view = target as ItemWalletDisplayView
                view.enableClicks()
            }

            else -> {
                val chart = target as LineChart
                // Nothing happens until the chart has a width and a config.
                if (chart.width > 0 && chart.lineChartConfig != null) {
                    // Old child views are cleared first so buildChart does not add a second set on
                    // top.
                    if (chart.childCount > 0) {
                        chart.chartContainer.removeAllViews()
                        chart.lineChartView.removeAllViews()
                        chart.removeAllViews()
                    }

                    chart.buildChart()
                    // A pending refresh is consumed only when no layout is pending and
                    // lineChartView exists, and the flag is cleared before fadeOutDelayed starts.
                    if (chart.pendingRefresh && !chart.pendingLayout) {
                        chart.lineChartView?.let {
                            chart.pendingRefresh = false
                            it.fadeOutDelayed()
                        }
                    }
                }
            }
        }
    }
}
