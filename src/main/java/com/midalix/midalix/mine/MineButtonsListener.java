/*
 * Routes the two button callbacks of a ScrollParentLayout to actions on the owning MineFragment.
 * The first button opens AddAPIKeyActivity through the fragment's animated start. The second opens
 * a WebViewActivity on the fragment's morePortAddress, with a help key picked by the current
 * language tag.
 */
package com.midalix.midalix.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public final class MineButtonsListener implements ScrollParentLayout.OnButtonsClickListener {
    public final MineFragment fragment;

    public MineButtonsListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButton1Click() {
        MineFragment fragment = this.fragment;

        fragment.startActivityWithAnim(new Intent(fragment.getActivity(), AddAPIKeyActivity.class));
    }

    @Override
    public void onButton2Click() {
        MineFragment fragment = this.fragment;
        // Nothing opens when morePortAddress is null or empty, because TextUtils.isEmpty treats
        // both as empty.
        if (!TextUtils.isEmpty(fragment.morePortAddress)) {
            // Only the exact tags "zh-CN" and "zh-TW" get their own key, and any other tag falls
            // through to "help_en".
            if (SettingsPrefs.getLanguageTag().equals("zh-CN")) {
                WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress, "help", "help_cn");
            } else if (SettingsPrefs.getLanguageTag().equals("zh-TW")) {
                WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress, "help", "help_tw");
            } else {
                WebViewActivity.startWithShare(fragment.hostActivity, ResourceUtils.getString(fragment.hostActivity, R.string.Help), fragment.morePortAddress, "help", "help_en");
            }
        }
    }
}
