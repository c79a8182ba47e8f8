/*
 * Shows one payout record, received through extras, in a pager with one or two fragments. onCreate
 * reads the record and a mode, and always adds FragmentAmount. It adds FragmentShares and shows
 * the tab strip only when the mode is 0 and the dividend list text is longer than two characters.
 * Tab clicks slide the indicator between two x positions and switch the pager page, and the pager
 * itself is set disabled. Both fragments receive the same argument bundle.
 */
package com.midalix.midalix.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.StrongViewPager;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.detail.FragmentAmount;
import com.midalix.midalix.earnings.detail.FragmentShares;
import unnamed.DensityUtils;
import unnamed.GuidePagerAdapter;
import unnamed.PayoutRecord;

import java.util.ArrayList;
import java.util.List;

public class EarningsDetailActivity extends BaseActivity implements View.OnClickListener {

    private TTFTextView leftTab;

    private TTFTextView rightTab;

    private View indicator;

    private StrongViewPager viewPager;

    public static String EXTRA_EARN_ENTITY = "earn_entity";
    public static String EXTRA_CURRENT_MODE = "current_mode";

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.earn_overview_left_layout:
                // The indicator rests at 2dp under the left tab, or at the left tab's width plus
                // 2dp under the right tab. For example, with a width of 100px and 2dp equal to
                // 4px, any x below 104 counts as already left, so the click is ignored.
                if (indicator.getX() < leftTab.getMeasuredWidth() + DensityUtils.dpToPx(this, 2)){
                    return;
                }
                indicator.animate().x(DensityUtils.dpToPx(this, 2)).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                leftTab.setTextColorById(R.color.gray_content);
                rightTab.setTextColorById(R.color.black_main);
                viewPager.setCurrentItem(0, true);

                break;
            case R.id.earn_overview_right_layout:
                // Moving right proceeds only when the indicator sits at or left of the 2dp start
                // position, so a second tap on the right tab does nothing.
                if (indicator.getX() > DensityUtils.dpToPx(this, 2)){
                    return;
                }
                indicator.animate().x(leftTab.getMeasuredWidth() + DensityUtils.dpToPx(this, 2)).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                rightTab.setTextColorById(R.color.gray_content);
                leftTab.setTextColorById(R.color.black_main);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.navigation_bar_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_detail);
        DensityUtils.fitStatusBar(findViewById(R.id.navigation_bar));
        findViewById(R.id.navigation_bar_back_button).setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns after wiring only the back button, so the tabs and
        // pager stay unset and without listeners.
        if (bundle ==null){
            return;
        }
        PayoutRecord earnEntity = (PayoutRecord) bundle.getSerializable(EXTRA_EARN_ENTITY);
        // The mode falls back to 0 when the extra is absent.
        int currentMode = bundle.getInt(EXTRA_CURRENT_MODE, 0);

        RelativeLayout tablayout = (RelativeLayout) findViewById(R.id.earn_overview_mode_tab_layout);
        indicator = findViewById(R.id.earn_overview_mode_tab_indicator);
        leftTab = (TTFTextView) findViewById(R.id.earn_overview_left_layout);
        rightTab = (TTFTextView) findViewById(R.id.earn_overview_right_layout);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        viewPager = (StrongViewPager) findViewById(R.id.earn_view_pager);
        List<Fragment> fragments = new ArrayList<Fragment>();
        Fragment earnFragment = new FragmentAmount();
        Bundle earnBundle = new Bundle();
        earnBundle.putSerializable(EXTRA_EARN_ENTITY, earnEntity);
        earnBundle.putInt(EXTRA_CURRENT_MODE, currentMode);
        earnFragment.setArguments(earnBundle);
        fragments.add(earnFragment);
        // When the mode is not 0, evaluation stops before the record is read. A two-character
        // value such as "[]" fails the length test and leaves only the amount page.
        if (currentMode == 0 && !TextUtils.isEmpty(earnEntity.getDividend_list()) && earnEntity.getDividend_list().length() > 2){
            tablayout.setVisibility(View.VISIBLE);
            Fragment dividendFragment = new FragmentShares();
            dividendFragment.setArguments(earnBundle);
            fragments.add(dividendFragment);
        }else {
            tablayout.setVisibility(View.GONE);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The adapter is set before the pager is disabled. Page changes here come from
        // setCurrentItem in onClick.
        viewPager.setEnabled(false);
    }
}
