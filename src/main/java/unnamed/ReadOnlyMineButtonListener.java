/*
 * Handles the two buttons of the read-only mine screen for its fragment. The first passes the
 * click to the host activity when it is the read-only main activity; the second opens a shareable
 * Help web page at the fragment's port address, with the page variant picked from the current
 * language tag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.mine.ScrollParentLayout;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

public final class ReadOnlyMineButtonListener implements ScrollParentLayout.OnButtonsClickListener {
    public final ReadOnlyMineFragment fragment;

    public ReadOnlyMineButtonListener(ReadOnlyMineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onButton1Click() {
        FragmentActivity activity = fragment.getActivity();
        // The instanceof test also skips a null activity when the fragment is detached.
        if(activity instanceof ReadOnlyMainActivity) {
            ((ReadOnlyMainActivity) activity).onMineButtonClick();
        }
    }

    /** Opens the help page matching the current language. */
    @Override
    public void onButton2Click() {
        if (TextUtils.isEmpty(fragment.morePortAddress)) {
            return;
        }
        // Only the exact tags zh-CN and zh-TW get Chinese variants; every other tag falls back to
        // help_en.
        if (SettingsPrefs.getLanguageTag().equals("zh-CN")) {
            WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress,"help", "help_cn");
        }
        else if (SettingsPrefs.getLanguageTag().equals("zh-TW")) {
            WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress,"help", "help_tw");
        }
        else {
            WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress,"help", "help_en");
        }
    }
}
