/*
 * Lets the user choose the app language: automatic, simplified Chinese, traditional Chinese or
 * English. onCreate reads the stored type from SettingsPrefs and marks the matching row with its
 * check icon and the select text color. onClick stores the new type, sets a change flag, and
 * restarts in a fresh task on one of two main screens. Which screen is chosen depends on whether
 * an API key or a wallet address is stored.
 */
package com.midalix.midalix.settings.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

public class LanguageChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The current choice, using the same -1 to 2 coding as the stored setting. onCreate seeds it
     * and onClick overwrites it before saving.
     */
    public int languageType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_language_choose);

        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setNavigationBarLightMode(this, true);
        this.findViewById(R.id.iconFinish).setOnClickListener(this);

        TTFTextView auto = (TTFTextView)findViewById(R.id.auto);
        auto.setOnClickListener(this);
        TTFTextView cn = (TTFTextView)findViewById(R.id.cn);
        cn.setOnClickListener(this);
        TTFTextView tw = (TTFTextView)findViewById(R.id.tw);
        tw.setOnClickListener(this);
        TTFTextView en = (TTFTextView)findViewById(R.id.en);
        en.setOnClickListener(this);

        ImageView iconAuto = (ImageView)findViewById(R.id.iconAuto);
        ImageView iconCN = (ImageView)findViewById(R.id.iconCN);
        ImageView iconTW = (ImageView)findViewById(R.id.iconTW);
        ImageView iconEN = (ImageView)findViewById(R.id.iconEN);

        int textColorSelectId = R.color.pool_text_color_select;

        // -1 is automatic, 0 simplified Chinese, 1 traditional Chinese, 2 English
        this.languageType = SettingsPrefs.getLanguageType();
        // A stored value outside -1..2 matches no case, so no row starts marked.
        switch (this.languageType) {
            case 0: {
                iconCN.setVisibility(View.VISIBLE);
                cn.setTextColorById(textColorSelectId);
                break;
            }
            case 1: {
                iconTW.setVisibility(View.VISIBLE);
                tw.setTextColorById(textColorSelectId);
                break;
            }
            case 2: {
                iconEN.setVisibility(View.VISIBLE);
                en.setTextColorById(textColorSelectId);
                break;
            }
            case -1: {
                iconAuto.setVisibility(View.VISIBLE);
                auto.setTextColorById(textColorSelectId);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Closing with the finish icon saves nothing and restarts nothing.
        if(id ==  R.id.iconFinish){
            this.finish();
        } else {
            // In onCreate, only the four language rows and the finish icon get this listener, so
            // this branch always sees a row id. An unmatched id would save the previous type
            // again.
            if(id == R.id.auto) {
                this.languageType = -1;
            } else if(id == R.id.cn) {
                this.languageType = 0;
            } else if(id == R.id.tw) {
                this.languageType = 1;
            } else if(id == R.id.en) {
                this.languageType = 2;
            }

            // apply() writes the value in the background, so the restart below does not wait for
            // the disk write.
            SharedPreferences.Editor editor = SettingsPrefs.preferences.edit();
            editor.putInt("LanguageType", this.languageType);
            editor.apply();
            // The flag is raised on every tap, even when the row already chosen is tapped again,
            // because nothing compares the new type with the old one.
            SettingsPrefs.putBoolean("need_to_post_lang_changed", true);


            Intent intent = new Intent();
            // The code opens MainActivity only when both the API key and the wallet address are
            // empty. If either one is set, it opens ReadOnlyMainActivity.
            if(TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
                intent.setClass(this, MainActivity.class);
            } else {
                intent.setClass(this, ReadOnlyMainActivity.class);
            }
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one
            // included, so it does not need to call finish(). Every screen is then built again
            // after the change.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }
    }
}
