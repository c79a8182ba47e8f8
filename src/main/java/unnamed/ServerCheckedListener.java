/*
 * Rewrites the activity's server check box caption each time the box is toggled. When checked, it
 * shows a provided-server text with its placeholder filled according to the current coin. When
 * unchecked, it shows an own-server text.
 */
package unnamed;

import android.widget.CompoundButton;

import com.midalix.midalix.R;
import com.midalix.midalix.mine.vip.VIPActivity;

public final class ServerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VIPActivity activity;

    public ServerCheckedListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Coin codes are compared ignoring case: "btc" puts "50P" in place of "*", "ltc" and
            // "eth" put "1000G", and any other coin leaves the caption unchanged. A null
            // currentCoin throws NullPointerException here.
            if (activity.currentCoin.equalsIgnoreCase("btc")) {
                activity.serverCheckBox.setText(ResourceUtils.getString(activity, R.string.CheckBox_Provide_Server).replace("*", "50P"));
            } else if (activity.currentCoin.equalsIgnoreCase("ltc")) {
                activity.serverCheckBox.setText(ResourceUtils.getString(activity, R.string.CheckBox_Provide_Server).replace("*", "1000G"));
            } else if (activity.currentCoin.equalsIgnoreCase("eth")) {
                activity.serverCheckBox.setText(ResourceUtils.getString(activity, R.string.CheckBox_Provide_Server).replace("*", "1000G"));
            }
        } else {
            activity.serverCheckBox.setText(ResourceUtils.getString(activity, R.string.CheckBox_Own_Server));
        }
    }
}
