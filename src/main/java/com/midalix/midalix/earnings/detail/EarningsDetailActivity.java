/*
 * Shows one payout record in a ViewPager2 with swiping turned off, holding an amount page and, in
 * one case, a shares page, switched by two buttons under a sliding highlight. onCreate reads the
 * record and two title strings from the intent extras, decides once whether the shares page
 * exists, and hands every page the same arguments. onClick moves the highlight and the page
 * together.
 */
package com.midalix.midalix.earnings.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.PayoutRecord;
import unnamed.RefreshController;
import unnamed.SettingsPrefs;

/**
 * These four views are found in onCreate after the extras check; onClick reaches them only through
 * the button listeners registered after those lookups.
 */
public class EarningsDetailActivity extends BaseActivity implements View.OnClickListener {
    public View buttonsBackView;
    public TTFTextView amountButton;
    public TTFTextView sharesButton;
    public ViewPager2 viewPager;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconFinish) {
            finish();
            return;
        }
        //金额 按钮
        if (id == R.id.buttonAmount) {
            // The amount button acts only when the highlight sits at or beyond the shares
            // position, amountButton's width plus 2 dp. During the 200 ms slide the highlight is
            // in between, so taps on either button are ignored until it stops.
            if (buttonsBackView.getX() >= amountButton.getMeasuredWidth() + DensityUtils.dpToPx(this, 2.0f)) {
                buttonsBackView.animate().x(DensityUtils.dpToPx(this, 2.0f)).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                amountButton.setTextColorById(R.color.pool_text_color_select);
                sharesButton.setTextColorById(R.color.text_color_white);

                viewPager.setCurrentItem(0, true);
            }
        }
        //形数 按钮
        else if (id == R.id.buttonShares) {
            // Acts only when the highlight is back at the 2 dp start position. Page 1 exists only
            // when the button row is visible, so this tap cannot reach a missing page.
            if (buttonsBackView.getX() <= DensityUtils.dpToPx(this, 2.0f)) {
                buttonsBackView.animate().x(amountButton.getMeasuredWidth() + DensityUtils.dpToPx(this, 2.0f)).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                sharesButton.setTextColorById(R.color.pool_text_color_select);
                amountButton.setTextColorById(R.color.text_color_white);

                viewPager.setCurrentItem(1, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_detail);
        View statusBarFit = findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarFit);
        findViewById(R.id.iconFinish).setOnClickListener(this);
        TTFTextView title = findViewById(R.id.earningsDetailActivityTitle);
        // Without extras only the back icon works: no title, buttons or pages are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        PayoutRecord entity;
        final String dateTitle;
        final String amountTitle;
        {
            // earn_entity must be present, since getTitle is called on it directly; the two title
            // strings default to empty.
            entity = (PayoutRecord) bundle.getSerializable("earn_entity");
            dateTitle = bundle.getString("date_title_text", "");
            amountTitle = bundle.getString("amount_title_text", "");
            title.setText(entity.getTitle());

            final RelativeLayout buttonsLayout;//页面 顶部 两个 logo按钮List的容器 形数 和 金额
            //无 Api-Key 和 钱包地址 是否 隐藏 顶部两个logo按钮
            boolean isHaveApiKey;
            // isHaveApiKey is false only when both the api key and the wallet address are empty.
            if (TextUtils.isEmpty(SettingsPrefs.getString("api_key"))
                    && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
                isHaveApiKey = false;
            } else {
                isHaveApiKey = true;
            }
            //需要判断是否隐藏 形数按钮
            if (!isHaveApiKey
                    && !TextUtils.isEmpty(entity.getDividend_list())
                    && entity.getDividend_list().length() > 2)
            {
                // The button row shows only when neither credential is set and the dividend list
                // string is longer than 2 characters. The same test below decides whether the
                // shares page is added, so the buttons and pages stay in step.
                buttonsLayout = findViewById(R.id.buttonsLayout);
                buttonsLayout.setVisibility(View.VISIBLE);
            } else {
                buttonsLayout = findViewById(R.id.buttonsLayout);
                buttonsLayout.setVisibility(View.GONE);
            }
            buttonsBackView = findViewById(R.id.buttonsBack);
            amountButton = findViewById(R.id.buttonAmount);
            sharesButton = findViewById(R.id.buttonShares);
            amountButton.setOnClickListener(this);
            sharesButton.setOnClickListener(this);

            viewPager = (ViewPager2) findViewById(R.id.viewPager);
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            {//加载FragmentList
                Fragment fragment1 = new FragmentAmount();

                Bundle bundle_ = new Bundle();
                // Both fragments receive this single Bundle object, so they share one set of
                // arguments.
                bundle_.putSerializable("earn_entity", entity);
                bundle_.putString("date_title_text", dateTitle);
                bundle_.putString("amount_title_text", amountTitle);
                fragment1.setArguments(bundle_);
                fragmentList.add(fragment1);
                if (!isHaveApiKey
                        && !TextUtils.isEmpty(entity.getDividend_list())
                        && entity.getDividend_list().length() > 2)
                {
                    Fragment fragment2 = new FragmentShares();
                    fragment2.setArguments(bundle_);
                    fragmentList.add(fragment2);
                }
            }

            RefreshController RefreshControllerPager = new RefreshController(this, 1);
            RefreshControllerPager.setFragments(fragmentList);

            // With swiping turned off, the buttons are the only way to change page.
            viewPager.setAdapter(RefreshControllerPager);
            viewPager.setUserInputEnabled(false);
        }
    }
}
