/*
 * Gives one screen's activity typed fields for the views of its layout, so it reaches them
 * directly instead of looking each one up again. The constructor only stores each argument in its
 * matching final field, and getRoot hands back root, which ViewBinding users treat as the view
 * that holds the whole layout. Nothing here checks, copies or changes a view after construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;

/**
 * Views of activity_earnings_summary_main, looked up once by EarningsSummaryMainActivity.onCreate
 * (which checks that each one is there) and handed over in that order.
 */
public final class ActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot, so under the ViewBinding contract it must be the outermost view of the
     * layout, with every other field a view somewhere inside it.
     */
    public final SkinRelativeLayout root;
    /**
     * Every field is public and final: it is fixed when the binding is built and read directly by
     * callers, with no getters or setters.
     */
    public final SkinLinearLayout accountSelectButton;
    public final TTFTextView accountSelectText;
    public final SkinImageView toTopButton;
    public final LinearLayout coordinateHelpLayout;
    public final CommonCoordinateLayout coordinateLayout;
    public final SkinLinearLayout currencySelectButton;
    public final TTFTextView currencySelectText;
    /**
     * This is the only field whose type is not a view or layout class; whatever it exposes comes
     * from CallbackHolder itself.
     */
    public final CallbackHolder emptyState;
    public final SkinLinearLayout endDateButton;
    public final TTFTextView endDateText;
    // Its tag holds the date range of the last search.
    public final SkinLinearLayout exportButton;
    public final SkinImageView finishButton;
    public final TTFTextView byAccountTab;
    public final SkinCommonView byAccountIndicator;
    public final TTFTextView dailyTotalTab;
    public final SkinCommonView dailyTotalIndicator;
    public final TTFTextView listTitleAccount;
    public final RelativeLayout listTitleLayout;
    public final RecyclerView recyclerView;
    public final SkinRelativeLayout searchButton;
    public final SkinCommonView searchAnimateIcon;
    public final SkinLinearLayout sortButton;
    public final TTFTextView sortText;
    public final SkinLinearLayout startDateButton;
    public final TTFTextView startDateText;
    public final SkinCommonView transBg;
    public final ViewPager2 viewPager;
    public final LinearLayout main;

    /**
     * Arguments are positional and many share a type (several TTFTextView, SkinLinearLayout and
     * SkinCommonView parameters), so swapping two of the same type still compiles but wires the
     * wrong view to a field. For example, passing startDateText where endDateText belongs would
     * silently show dates in the wrong place. Any change to this order must be matched where the
     * views are handed over.
     */
    public ActivityBinding(SkinRelativeLayout root, SkinLinearLayout accountSelectButton, TTFTextView accountSelectText,
            SkinImageView toTopButton, LinearLayout coordinateHelpLayout, CommonCoordinateLayout coordinateLayout,
            SkinLinearLayout currencySelectButton, TTFTextView currencySelectText, CallbackHolder emptyState,
            SkinLinearLayout endDateButton, TTFTextView endDateText, SkinLinearLayout exportButton, SkinImageView finishButton,
            TTFTextView byAccountTab, SkinCommonView byAccountIndicator, TTFTextView dailyTotalTab,
            SkinCommonView dailyTotalIndicator, TTFTextView listTitleAccount, RelativeLayout listTitleLayout,
            RecyclerView recyclerView, SkinRelativeLayout searchButton, SkinCommonView searchAnimateIcon,
            SkinLinearLayout sortButton, TTFTextView sortText, SkinLinearLayout startDateButton, TTFTextView startDateText,
            SkinCommonView transBg, ViewPager2 viewPager, LinearLayout main) {
        // Plain assignment with no checks: a null argument stays null in its field and fails only
        // later, when a caller uses that view.
        this.root = root;
        this.accountSelectButton = accountSelectButton;
        this.accountSelectText = accountSelectText;
        this.toTopButton = toTopButton;
        this.coordinateHelpLayout = coordinateHelpLayout;
        this.coordinateLayout = coordinateLayout;
        this.currencySelectButton = currencySelectButton;
        this.currencySelectText = currencySelectText;
        this.emptyState = emptyState;
        this.endDateButton = endDateButton;
        this.endDateText = endDateText;
        this.exportButton = exportButton;
        this.finishButton = finishButton;
        this.byAccountTab = byAccountTab;
        this.byAccountIndicator = byAccountIndicator;
        this.dailyTotalTab = dailyTotalTab;
        this.dailyTotalIndicator = dailyTotalIndicator;
        this.listTitleAccount = listTitleAccount;
        this.listTitleLayout = listTitleLayout;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchAnimateIcon = searchAnimateIcon;
        this.sortButton = sortButton;
        this.sortText = sortText;
        this.startDateButton = startDateButton;
        this.startDateText = startDateText;
        this.transBg = transBg;
        this.viewPager = viewPager;
        this.main = main;
    }

    /**
     * Required by ViewBinding; returns the same stored root on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
