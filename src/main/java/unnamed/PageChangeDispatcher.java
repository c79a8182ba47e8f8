/*
 * A single ViewPager2 page-change callback whose behaviour depends on type. Type 1 fans
 * scroll-state, progress and selection events out to a list of ValueCallback2. Type 2 notifies a
 * PagerStateListener on state changes and on selections. Types 0, 3 and 4 fade tab views and move
 * indicators on AccountListActivity, LoginActivity and MinerDetailActivity while the pager
 * scrolls. The object passed with a type must match it, or the casts throw ClassCastException. Any
 * other type ignores every event.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // Type 1 forwards every event to a list of callbacks; the other types drive the object held in callbacks
    public final int type;

    public final Object callbacks;

    /**
     * The no-argument form always builds the type-1 fan-out, with an empty list of initial
     * capacity 3.
     */
    public PageChangeDispatcher() {
        this.type = 1;
        this.callbacks = new ArrayList<>(3);
    }

    public PageChangeDispatcher(Object obj, int i) {
        this.type = i;
        this.callbacks = obj;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (type) {
            case 1:
                try {
                    ArrayList<ValueCallback2> arrayList = (ArrayList<ValueCallback2>) callbacks;
                    // The list's iterator reports changes made to the list during the loop.
                    for (ValueCallback2 valueCallback2 : arrayList) {
                        valueCallback2.onStateChanged(i);
                    }
                } catch (ConcurrentModificationException e) {
                    // The exception is passed to PlatformHelper.throwStateWithCause with a message
                    // saying that callbacks may not be added or removed during dispatch.
                    PlatformHelper.throwStateWithCause(
                        "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            // Scroll-state changes and page selections both call onPagerChanged(false); scroll
            // offsets are ignored for this type.
            case 2:
                ((PagerStateListener) callbacks).onPagerChanged(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (type) {
            case 0:
                AccountListActivity accountListActivity = (AccountListActivity) this.callbacks;
                // Only the swipe between page 0 and page 1 changes alpha. At offset 0.25 the
                // hidden tab is at 0.25, and the mining tab and sort button are at 0.75. At any
                // other position the views keep their last values.
                if (position == 0) {
                    accountListActivity.hiddenTab.setAlpha(positionOffset);
                    accountListActivity.miningTab.setAlpha(1 - positionOffset);
                    accountListActivity.sortButton.setAlpha(1 - positionOffset);
                }
                return;
            case 1:
                try {
                    ArrayList<ValueCallback2> arrayList = (ArrayList<ValueCallback2>) callbacks;
                    for (ValueCallback2 valueCallback2 : arrayList) {
                        valueCallback2.onProgressChanged(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    PlatformHelper.throwStateWithCause(
                        "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.callbacks;

                if (position == 0) {
                    //alpha
                    float alpha = 1 - positionOffset / 2;
                    if (alpha < 0.5) {
                        alpha = 0.5f;
                    }
                    loginActivity.loginTitle.setAlpha(alpha);
                    // Mirrors the title fade: 0.5 at offset 0, rising toward 1.
                    float quickViewTitleAlpha = 0.5f + positionOffset / 2;
                    if (quickViewTitleAlpha > 1) {
                        quickViewTitleAlpha = 1;
                    }
                    loginActivity.quickViewTitle.setAlpha(quickViewTitleAlpha);

                    //translation
                    int margin = (int) (loginActivity.titleOffsetPx + loginActivity.quickViewTitleWidth - loginActivity.titlesTotalWidth * positionOffset);
                    // Margin starts at titleOffsetPx + quickViewTitleWidth and shrinks by
                    // titlesTotalWidth across the swipe. With values 20, 100 and 200 at offset
                    // 0.75, it is 20 + 100 - 150 = -30, so the call gets a first argument of 30
                    // and a second of 0.
                    if (margin < 0) {
                        loginActivity.setIndicatorMargins(-margin, 0);
                    } else {
                        loginActivity.setIndicatorMargins(0, margin);
                    }
                } else {
                    // Beyond page 0 the indicator snaps to the resting margins of the current
                    // page. Page 0 uses the same margin that offset 0 gives above.
                    if (loginActivity.viewPager.getCurrentItem() == 0) {
                        loginActivity.setIndicatorMargins(0, loginActivity.titleOffsetPx + loginActivity.quickViewTitleWidth);
                    } else {
                        loginActivity.setIndicatorMargins(loginActivity.loginTitleWidth + loginActivity.titleOffsetPx, 0);
                    }
                }
                return;
            case 4:
                MinerDetailActivity minerDetailActivity = (MinerDetailActivity) this.callbacks;
                if (position == 0) {
                    // The two titles and the two blue tabs fade in opposite directions as the
                    // offset grows.
                    minerDetailActivity.minerInfoTitle.setAlpha(1 - positionOffset);
                    minerDetailActivity.minerInfoBlueTab.setAlpha(positionOffset);
                    minerDetailActivity.miningRevenueTitle.setAlpha(positionOffset);
                    minerDetailActivity.miningRevenueBlueTab.setAlpha(1 - positionOffset);

                    // x moves linearly from pageOffset toward pageOffset + selectedTab. With
                    // selectedTab 300, pageOffset 40 and offset 0.5, x is 190.
                    float x = minerDetailActivity.selectedTab * positionOffset + minerDetailActivity.pageOffset;
                    minerDetailActivity.viewPagerIndicator.setX(x);
                }
                return;
            default:
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (type) {
            case 1:
                try {
                    ArrayList<ValueCallback2> arrayList = (ArrayList<ValueCallback2>) callbacks;
                    for (ValueCallback2 valueCallback22 : arrayList) {
                        valueCallback22.onIndexChanged(position);
                    }
                } catch (ConcurrentModificationException e) {
                    PlatformHelper.throwStateWithCause(
                        "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 2:
                ((PagerStateListener) callbacks).onPagerChanged(false);
                return;
            default:
        }
    }
}
