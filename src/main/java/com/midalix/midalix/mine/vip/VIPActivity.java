/*
 * Shows a VIP application form with a title image chosen by language, name, phone and address
 * fields, and, for btc, ltc and eth, three hash-rate choices whose labels depend on the stored
 * current coin. Submitting checks that all three text fields are filled and then sends them,
 * together with the label of the checked hash-rate button, as an "applyvip" request.
 * updateBackground moves the background image between the scroll view and its content depending on
 * which of the two is taller.
 */
package com.midalix.midalix.mine.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.DispatchCallback;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.LayoutReadyListener;
import unnamed.MapBuilder;
import unnamed.MinuteSelectListener;
import unnamed.ResourceUtils;
import unnamed.ScrollFadeListener;
import unnamed.ServerCheckedListener;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;
import unnamed.WindowInsetsListener;

public class VIPActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout scrollRootLayout;
    public View titleBackView;
    public ScrollView scrollView;
    /**
     * Built in onCreate with its confirm listener attached.
     */
    public ForceDialog confirmDialog;
    public String currentCoin;
    public TTFEditText nameInput;
    public TTFEditText phoneInput;
    public TTFEditText addressInput;
    public CheckBox serverCheckBox;
    public RadioButton hashRateLevel1Button;
    public RadioButton hashRateLevel2Button;
    public RadioButton hashRateLevel3Button;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFitOut));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        titleBackView = findViewById(R.id.titleBackView);
        ImageView titleImageView = findViewById(R.id.imageTitle);
        String language = SettingsPrefs.getLanguageTag();
        // Only the exact tags "zh-CN" and "zh-TW" get the Chinese title images; any other tag
        // shows the English one.
        if (language.equals("zh-CN")) {
            titleImageView.setImageResource(R.drawable.theme_vip_vip_title_text_cn);
        } else if (language.equals("zh-TW")) {
            titleImageView.setImageResource(R.drawable.theme_vip_vip_title_text_tw);
        } else {
            titleImageView.setImageResource(R.drawable.theme_vip_vip_title_text_en);
        }
        serverCheckBox = findViewById(R.id.checkboxServer);
        View hashRateTitle = findViewById(R.id.hashRateTitle);
        View hashRateGroup = findViewById(R.id.hashRateLevelGroup);
        hashRateLevel1Button = findViewById(R.id.hashRateLevel1);
        hashRateLevel2Button = findViewById(R.id.hashRateLevel2);
        hashRateLevel3Button = findViewById(R.id.hashRateLevel3);
        currentCoin = SettingsPrefs.getString("current_coin");
        // The coin code is compared without case, so "BTC" and "btc" both match; the first two
        // labels are fixed text and the third comes from a string resource.
        if (currentCoin.equalsIgnoreCase("btc")) {
            hashRateLevel1Button.setText("10P-30P");
            hashRateLevel2Button.setText("30P-50P");
            hashRateLevel3Button.setText(ResourceUtils.getString(this, R.string.BTC_HashRate_Level_3));
        } else if (currentCoin.equalsIgnoreCase("ltc")) {
            hashRateLevel1Button.setText("300G-500G");
            hashRateLevel2Button.setText("500G-1000G");
            hashRateLevel3Button.setText(ResourceUtils.getString(this, R.string.LTC_HashRate_Level_3));
        } else if (currentCoin.equalsIgnoreCase("eth")) {
            hashRateLevel1Button.setText("300G-500G");
            hashRateLevel2Button.setText("500G-1000G");
            hashRateLevel3Button.setText(ResourceUtils.getString(this, R.string.ETH_HashRate_Level_3));
        } else {
            // Hash rate levels are only offered for these coins
            hashRateTitle.setVisibility(View.GONE);
            hashRateGroup.setVisibility(View.GONE);
        }
        // Only the third level has a checked-change listener; levels one and two have none.
        hashRateLevel3Button.setOnCheckedChangeListener(new ServerCheckedListener(this));
        nameInput = findViewById(R.id.nameInput);
        phoneInput = findViewById(R.id.phoneInput);
        addressInput = findViewById(R.id.addressInput);
        scrollView = findViewById(R.id.scrollView);
        // Window insets reaching the scroll view are handled by WindowInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, new WindowInsetsListener(this, 6));
        findViewById(R.id.buttonSubmit).setOnClickListener(this);
        confirmDialog = new ForceDialog(VIPActivity.this);
        confirmDialog.setOnBtnSureClickedListener(new MinuteSelectListener(this, 3));
        scrollRootLayout = findViewById(R.id.scrollRoot);
        scrollRootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutReadyListener(this, 1));
        scrollView.setOnScrollChangeListener(new ScrollFadeListener(this, 1));
    }

    // Put the background on whichever view covers the screen: the scroll view when content is shorter, else the content
    public final void updateBackground() {
        // For example, content measured at 1200 px inside a scroll view 1600 px high puts the
        // image on the scroll view and makes the content transparent; taller content carries the
        // image itself.
        if (scrollRootLayout.getMeasuredHeight() < scrollView.getHeight()) {
            scrollView.setBackgroundResource(R.drawable.theme_vip_vip_bg);
            scrollRootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            scrollView.setBackgroundColor(Color.parseColor("#00000000"));
            scrollRootLayout.setBackgroundResource(R.drawable.theme_vip_vip_bg);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iconFinish) {
            finish();
        } else if (view.getId() == R.id.buttonSubmit) {
            String name = MapBuilder.textOf(nameInput);
            String phone = MapBuilder.textOf(phoneInput);
            String address = MapBuilder.textOf(addressInput);
            // All three fields must be non-empty; if any is blank, a toast asks for the missing
            // details and no request is sent.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
                String hashRate = null;
                // Level 1 is the fallback, so its label is sent whenever neither level 2 nor level
                // 3 is checked.
                if (hashRateLevel2Button.isChecked()) {
                    hashRate = hashRateLevel2Button.getText().toString();
                } else if (hashRateLevel3Button.isChecked()) {
                    hashRate = hashRateLevel3Button.getText().toString();
                } else {
                    hashRate = hashRateLevel1Button.getText().toString();
                }
                // The loading dialog is shown before the request is sent.
                showLoadingDialog();
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("user_name", name);
                paramsMap.put("tel", phone);
                paramsMap.put("addr", address);
                // The value sent is the button's visible label, e.g. "30P-50P" for level 2 when
                // the coin is btc.
                paramsMap.put("hashrate", hashRate);
                ApiClient.request(this,"applyvip", paramsMap, new DispatchCallback(this, 7));
            } else {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Please_Complete_Customer_Info));
            }
        }
    }
}
