/*
 * Hosts the login screen as a ViewPager2 with LoginFragment at index 0 and QuickViewFragment at
 * index 1; tapping a title switches pages. setIndicatorMargins moves the indicator view under the
 * titles. onCreate reads the launch extras, passes the login values to LoginFragment, and
 * registers layout and page-change listeners tied to this activity. On start it also sends four
 * requests: one deletes push addresses when no account tables exist, one asks for the captcha
 * type, and two check the country. Each country check's callback holds a non-cancelable dialog.
 * Back either closes the screen or opens MainActivity or ReadOnlyMainActivity, depending on stored
 * credentials.
 */
package com.midalix.midalix.login.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BackInvokedCompat;
import unnamed.BackPressedCallback;
import unnamed.CallbackDispatcher2;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.JsonCallbackHandler;
import unnamed.LoginStatementListener;
import unnamed.MapBuilder;
import unnamed.PageChangeDispatcher;
import unnamed.RefreshController;
import unnamed.ResourceCodecAdapter;
import unnamed.ResourceUtils;
import unnamed.SdkVersionUtil;
import unnamed.SettingsPrefs;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_PAGE = 0;


    public ViewPager2 viewPager;
    public TTFTextView loginTitle;
    public TTFTextView quickViewTitle;
    public View indicatorView;

    public int titleOffsetPx;

    public ArrayList<Fragment> fragments;

    public int loginTitleWidth, quickViewTitleWidth, titlesTotalWidth;

    public String fromSource;

    /**
     * set indicator's left and right margin
     */
    public final void setIndicatorMargins(int left, int right) {
        // Top and bottom margins are reset to 0. setMargins only changes the params object, so
        // setLayoutParams is what makes the view lay out again with the new values.
        RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        indicatorLp.setMargins(left, 0, right, 0);
        indicatorView.setLayoutParams(indicatorLp);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to every page in list order and skips null entries, so both
        // fragments see results delivered to the activity.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The isEmpty check covers the null fromSource left when no extras arrived. A launch from
        // "CurrencyGuideActivity" simply closes this screen.
        if (!TextUtils.isEmpty(fromSource)
                && fromSource.equals("CurrencyGuideActivity")) {
            super.onBackPressed();
            finish();

        } else {
            // With no wallet_address and no api_key stored, the user goes to MainActivity; if
            // either is stored, ReadOnlyMainActivity opens. Both branches finish this screen with
            // a left-in, right-out transition.
            if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))
                    && TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(LoginActivity.this, ReadOnlyMainActivity.class);
                startActivity(intent);
            }
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.loginActivityFinishButton) {
            // The finish button reuses the back logic, including the choice of next screen.
            onBackPressed();
        } else if (id == R.id.loginActivityRegisterButton) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.loginActivityLoginTitle) {
            // Indexes follow the fragments list order (0 login, 1 quick view), and true animates
            // the page change.
            viewPager.setCurrentItem(0, true);
        } else if (id == R.id.loginActivityQuickViewTitle) {
            viewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // From Tiramisu on, back events go through OnBackInvokedDispatcher, so a
        // BackPressedCallback tied to this activity is registered there.
        if (SdkVersionUtil.isAtLeastTiramisu()) {
            OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
            BackInvokedCompat.registerCallback(dispatcher,
                    new BackPressedCallback(this, 1));
        }

        String email = "";
        String loginEmail = "";
        String loginPassword = "";
        String loginMode = "";

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean defaults to false, so an absent isOutOfDate extra overwrites any stored
            // true value with false.
            SettingsPrefs.putBoolean("isOutOfDate", bundle.getBoolean("isOutOfDate"));
            // The "" defaults, and the initial locals when extras are null, mean the fragment
            // arguments hold empty strings rather than null.
            email = bundle.getString("email", "");
            loginEmail = bundle.getString("login_email", "");
            loginPassword = bundle.getString("login_password", "");
            loginMode = bundle.getString("login_mode", "");
            fromSource = bundle.getString("from", "");
        }

        DensityUtils.fitStatusBar(findViewById(R.id.loginActivityStatusBarFit));
        DensityUtils.fitBottomInsets(findViewById(R.id.loginActivityRootLayout));

        findViewById(R.id.loginActivityRegisterButton).setOnClickListener(this);
        findViewById(R.id.loginActivityFinishButton).setOnClickListener(this);

        /* Build fragments for the view pager.
         * */
        viewPager = (ViewPager2) findViewById(R.id.loginActivityViewPager);
        fragments = new ArrayList<>();

        Fragment loginFragment = new LoginFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("email", email);
        fragmentBundle.putString("login_email", loginEmail);
        fragmentBundle.putString("login_password", loginPassword);
        fragmentBundle.putString("login_mode", loginMode);
        loginFragment.setArguments(fragmentBundle);
        fragments.add(loginFragment);

        Fragment quickViewFragment = new QuickViewFragment();
        Bundle quickViewBundle = new Bundle();
        // Quick view is told not to load coins and that it was opened from this activity.
        quickViewBundle.putBoolean("need_to_load_coins", false);
        quickViewBundle.putString("from", "login_activity");
        quickViewFragment.setArguments(quickViewBundle);
        fragments.add(quickViewFragment);

        RefreshController adapter = new RefreshController(this, 1);
        // The adapter shares this list, so the pages it shows are the same instances that
        // onActivityResult forwards results to.
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);


        loginTitle = (TTFTextView) findViewById(R.id.loginActivityLoginTitle);
        quickViewTitle = (TTFTextView) findViewById(R.id.loginActivityQuickViewTitle);
        loginTitle.setOnClickListener(this);
        quickViewTitle.setOnClickListener(this);

        // Only the "en-US" language tag switches both titles to the English text size.
        // COMPLEX_UNIT_PX applies the dimension as pixels without further scaling.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            loginTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(this, R.dimen.login_title_text_en));
            quickViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(this, R.dimen.login_title_text_en));
        }
        titleOffsetPx = DensityUtils.dp2px(this, 25.0F);

        indicatorView = findViewById(R.id.loginActivityIndicatorView);
        ViewTreeObserver vto = indicatorView.getViewTreeObserver();
        // A global layout listener fires after each layout pass, when title and indicator sizes
        // are available.
        vto.addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 9));

        viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 3));

        CallbackHub appConfig = CallbackHub.getInstance();
        // 如果删除了所有的free wallet +login wallet + watch only，那就同步修改一下供umeng推送的地址列表
        if (!appConfig.tableExists("read_only_accounts")
                && !appConfig.tableExists("free_login_history")
                && !appConfig.tableExists("login_account")) {
            // This request runs only when none of the three account tables exists. It sends an
            // empty address and currency_code, account_type "all", and the stored firebase_token.
            HashMap<String, String> params = MapBuilder.buildMap("address", "", "currency_code", "");
            params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
            params.put("account_type", "all");
            ApiClient.request(this, "umengdeleteaddress", params,
                    new ResourceCodecAdapter(22));
        }

        // request captcha type
        ApiClient.request(this, "captchahandler", null,
                new ResourceCodecAdapter(23));

        // not support this country
        RegisterStatementDialog unsupportDialog = new RegisterStatementDialog(LoginActivity.this);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog. The
        // isbannedcountry callback holds this dialog.
        unsupportDialog.setCancelable(false);
        unsupportDialog.setOnRegisterStatementListener(new LoginStatementListener(this, unsupportDialog, 1));
        ApiClient.request(this, "isbannedcountry", null,
                new CallbackDispatcher2(unsupportDialog, 14));

        // special country
        RegisterStatementDialog specialCountryDialog = new RegisterStatementDialog(LoginActivity.this);
        // Also non-cancelable. The isspecialcountry JsonCallbackHandler receives both this
        // activity and this dialog.
        specialCountryDialog.setCancelable(false);
        specialCountryDialog.setOnRegisterStatementListener(new LoginStatementListener(this, specialCountryDialog, 0));
        ApiClient.request(this, "isspecialcountry", null,
                new JsonCallbackHandler(16, this, specialCountryDialog));

    }


}
