/*
 * Shows the about screen: status bar styling, the app version, links to the website and two mail
 * addresses, a hidden developer-mode toggle on the logo, and a host reset button. onCreate reads
 * is_developer from SettingsPrefs to decide whether the title reads Developer and whether the
 * developer options row is shown, then registers every tappable view with onClick. onClick
 * dispatches by view id. Repeated logo taps within a two-second window flip is_developer and
 * update the same title and row, so the stored flag and the screen stay in step.
 */
package com.midalix.midalix.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.UrlConfig;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row that opens DeveloperOptionsActivity; onCreate only ever makes it visible, so its hidden
     * state comes from the layout, and the logo toggle shows or hides it again.
     */
    public RelativeLayout developerOptionsLayout;
    public TTFTextView appNameText;

    /**
     * Taps counted since the current two-second window opened; reset to 0 when a new window starts
     * and after each toggle.
     */
    public int logoClickCount = 0;
    /**
     * Time in milliseconds of the tap that opened the current window; later taps inside the window
     * do not move it.
     */
    public long lastLogoClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        View statusBarView = this.findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        developerOptionsLayout = this.findViewById(R.id.developerOptions);
        developerOptionsLayout.setOnClickListener(this);

        appNameText = this.findViewById(R.id.appNameText);
        boolean isDeveloper = SettingsPrefs.getBoolean("is_developer");
        if (isDeveloper) {
            appNameText.setText("Developer");
            appNameText.setTextColorById(R.color.difficulty_changed);
            developerOptionsLayout.setVisibility(View.VISIBLE);
        }

        TTFTextView versionText = this.findViewById(R.id.versionText);
        // Version_X holds '*' as its placeholder, and every '*' is replaced with the app's version
        // name.
        versionText.setText(ResourceUtils.getString(AboutUsActivity.this, R.string.Version_X).replace("*", ResourceUtils.getVersionName(AboutUsActivity.this)));

        this.findViewById(R.id.iconFinish).setOnClickListener(this);
        //提高开发人员，开关
        this.findViewById(R.id.imageLogo).setOnClickListener(this);
        this.findViewById(R.id.websiteLayout).setOnClickListener(this);
        this.findViewById(R.id.supportEmailLayout).setOnClickListener(this);
        this.findViewById(R.id.businessEmailLayout).setOnClickListener(this);
        this.findViewById(R.id.resetHostButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            this.finish();
        } else if (id == R.id.websiteLayout) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Opens the site in whatever app handles ACTION_VIEW for this URL.
            String url = "https://www.hashfarm.example";
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } else if (id == R.id.supportEmailLayout) {
            // SENDTO with a mailto URI offers only apps that handle mail; the empty subject and
            // body extras leave both fields blank.
            Uri uri = Uri.parse("mailto:support@hashfarm.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
            // If no app can take the intent, startActivity throws and the user gets the
            // No_Email_APP toast instead.
            try {
                startActivity(Intent.createChooser(intent, ResourceUtils.getString(this, R.string.Select_Email_APP)));
            } catch (Exception e) {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.No_Email_APP));
            }
        } else if (id == R.id.businessEmailLayout) {
            // Same flow as the support row, with the business address.
            Uri uri = Uri.parse("mailto:business@hashfarm.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
            try {
                startActivity(Intent.createChooser(intent, ResourceUtils.getString(this, R.string.Select_Email_APP)));
            } catch (Exception e) {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.No_Email_APP));
            }
        } else if (id == R.id.imageLogo) {
            // A tap more than 2000 ms after the window start only opens a new window. Example: the
            // first tap at t=0 sets count 0, and taps up to t=2000 raise the count, so 16 taps in
            // total within two seconds reach 15 and toggle.
            if (System.currentTimeMillis() - lastLogoClickTime > 2000) {
                logoClickCount = 0;
                lastLogoClickTime = System.currentTimeMillis();
                return;
            }

            logoClickCount++;
            // Once the toggle fires, the count returns to 0, so further taps inside the same
            // window start counting again.
            if (logoClickCount >= 15) {
                logoClickCount = 0;
                boolean isDeveloper = SettingsPrefs.getBoolean("is_developer");
                if (isDeveloper) {
                    // Leaving developer mode also clears is_debug_mode; entering it leaves
                    // is_debug_mode as it was.
                    SettingsPrefs.putBoolean("is_developer", false);
                    SettingsPrefs.putBoolean("is_debug_mode", false);
                    appNameText.setText("HashFarm");
                    appNameText.setTextColorById(R.color.pool_text_color_select);
                    developerOptionsLayout.setVisibility(View.GONE);
                } else {
                    SettingsPrefs.putBoolean("is_developer", true);
                    appNameText.setText("Developer");
                    appNameText.setTextColorById(R.color.difficulty_changed);
                    developerOptionsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.developerOptions) {
            // Reachable only while the row is visible, that is, in developer mode.
            startActivity(new Intent(this, DeveloperOptionsActivity.class));
        } else if (id == R.id.resetHostButton) {
            // Points the API back at the official host for this run (requests read
            // UrlConfig.baseUrl each time). The stored debug_connect_url is not changed, so the
            // next launch uses it again.
            UrlConfig.baseUrl = "https://www.hashfarm.example/";
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Settings_Host_Reset));
        }
    }

}
