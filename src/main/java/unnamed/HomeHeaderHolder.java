/*
 * Binds the pool home header: the login and quick-view buttons, a banner pager, an announcement
 * ticker, shortcut buttons and a station-message entry. The constructor finds the views, sets this
 * holder as their click listener, sizes the pager with layoutPager, swaps in a slower pager
 * scroller, and hides the announcement views. onClick routes each view id to an activity, first
 * checking stored settings such as userName, api_key, wallet_address and isOutOfDate.
 * startCountdown and cancelCountdown keep at most one ScreenCountDownTimer alive, and none while a
 * video banner is selected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.StrongViewPager;
import com.midalix.midalix.pool.holders.CommandDialog;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.banner.BannerAdapter;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class HomeHeaderHolder extends BaseViewHolder implements View.OnClickListener {

    public int pageIndex;
    /**
     * Parent width read at construction. layoutPager uses the screen width instead when this is 0
     * or less, as it is before the parent has been laid out.
     */
    public final int width;

    public final Context context;
    public final View rootView;
    /**
     * The theme mode the views were last skinned for.
     */
    public int skinMode;

    // login or registration
    public final View loginButton;

    public final SkinImageView quickViewButton;

    // banner pager
    public final StrongViewPager viewPager;
    public final BannerAdapter bannerAdapter;
    public final ArrayList bannerList;

    public final View announcementSeparator;
    public final AnnouncementView announcementView;
    public final ArrayList announcements;

    // station message badge
    public final ImageView stationIcon;
    public final TTFTextView badgeText;

    /**
     * Null whenever no countdown is running. startCountdown creates one only while this is null,
     * so a repeated call does not restart a running timer.
     */
    public ScreenCountDownTimer countDownTimer;

    public final TTFTextView farmsButton;

    // constructor
    public HomeHeaderHolder(View itemView, Context context, ViewGroup parent) {
        super(itemView);

        rootView = itemView;
        this.width = parent.getWidth();
        this.context = context;
        loginButton = rootView.findViewById(R.id.btnLogin);
        quickViewButton = rootView.findViewById(R.id.btnQuickView);
        loginButton.setOnClickListener(this);
        quickViewButton.setOnClickListener(this);
        // Must run after both buttons are found, because it sets their visibility.
        updateLoginState();

        viewPager = rootView.findViewById(R.id.viewPager);
        // The pager keeps two pages on each side of the current one attached, so nearby banners
        // are already built when the pager scrolls to them.
        viewPager.setOffscreenPageLimit(2);
        bannerList = new ArrayList();
        bannerAdapter = new BannerAdapter(context, bannerList);
        viewPager.setAdapter(bannerAdapter);

        // Runs after the adapter is attached. bannerList is still empty here, so this first layout
        // always uses one page per screen.
        layoutPager();

        // Replaces the ViewPager's private mScroller with a PagerScroller that has a scroll
        // duration of 600 and a decelerating interpolator. If the field can't be found or set, the
        // stack trace is printed and the default scroller stays.
        try {
            // swap in a scroller with a fixed duration through reflection
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            PagerScroller scroller = new PagerScroller(viewPager.getContext(), new DecelerateInterpolator());
            scroller.scrollDuration = 600;
            f.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.setOnDispatchTouchEventListener(new BannerTouchListener(this));
        viewPager.addOnPageChangeListener(new BannerPageListener(this));
        bannerAdapter.setOnBannerListener(new IndexedListener(this, 14));

        announcements = new ArrayList<NoticeInfo>();
        announcementSeparator = rootView.findViewById(R.id.announcementSeparateLine);
        announcementView = rootView.findViewById(R.id.announcementView);
        // The ticker starts stopped and hidden together with its separator line, so neither takes
        // up space while it is hidden.
        announcementView.stopScroll();
        announcementView.setIcon(R.drawable.icon_pool_announcement);
        announcementView.applyTextStyle(R.color.pool_text_color_hard, DensityUtils.dpToPx(context, 40.0F));
        announcementView.setOnClickListener(this);
        announcementView.setVisibility(View.GONE);
        announcementSeparator.setVisibility(View.GONE);

        farmsButton = rootView.findViewById(R.id.btnMiningFarms);
        farmsButton.setOnClickListener(this);
        rootView.findViewById(R.id.btnPoW).setOnClickListener(this);
        rootView.findViewById(R.id.btnCalendar).setOnClickListener(this);
        rootView.findViewById(R.id.btnCalculator).setOnClickListener(this);
        rootView.findViewById(R.id.btnMinerOptional).setOnClickListener(this);
        rootView.findViewById(R.id.btnMainCoin).setOnClickListener(this);
        rootView.findViewById(R.id.MidaLixTextView).setOnClickListener(this);
        View typeStationListButton = rootView.findViewById(R.id.stationMessageButton);
        typeStationListButton.setOnClickListener(this);
        badgeText = rootView.findViewById(R.id.stationMessageBadgeText);
        stationIcon = rootView.findViewById(R.id.stationMessageIcon);
        String apiKey = SettingsPrefs.getString("api_key");
        String walletAddress = SettingsPrefs.getString("wallet_address");
        String userName = SettingsPrefs.getString("userName");
        View addDeviceButton = rootView.findViewById(R.id.poolFragmentAddDeviceButton);
        // station messages are shown only for a logged-in user account, not for an API key or wallet view
        if (TextUtils.isEmpty(apiKey)
                && TextUtils.isEmpty(walletAddress)
                && !TextUtils.isEmpty(userName)) {
            typeStationListButton.setVisibility(View.VISIBLE);
        } else {
            typeStationListButton.setVisibility(View.GONE);
        }

        // Adding a device is checked in onClick rather than by hiding the button, so logged-out
        // users get a tip instead.
        addDeviceButton.setOnClickListener(this);

        CommandDialog addMiner = new CommandDialog(context);
// Set a background, otherwise, the outside touch of popup can't be detected
        addMiner.setBackgroundDrawable(new ColorDrawable());
        addMiner.setOutsideTouchable(true);
        addMiner.setOnCommandDialogEventListener(new IndexedCommandListener(16));
    }

    /**
     * scan through all the child views attached.
     *
     * @param v the parent view
     * @return a list of the child views
     */
    public static ArrayList collectChildViews(View v) {
        // Walks the tree depth first and adds each child before its own descendants. For A holding
        // B (which holds C) and D, the result is B, C, D. The given view is never included, and a
        // view that isn't a ViewGroup gives an empty list.
        ArrayList<View> items = new ArrayList<View>();
        if (v instanceof ViewGroup) {
            // We have to loop each item recursively, in case we have many child ViewGroups
            final ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                final View vi = vg.getChildAt(i);
                items.add(vi);
                items.addAll(collectChildViews(vi));
            }
        }
        return items;
    }

    @Override
    public final void onClick(View view) {
        // Ids that match no branch, including the MidaLix text, do nothing.
        final int id = view.getId();

        if (id == R.id.MidaLixTextView) {
            return; // no op
        } else if (id == R.id.poolFragmentAddDeviceButton) {
            // check to see if user is logged in
            String userName = SettingsPrefs.getString("userName");
            // Only a logged-in user, with a non-empty userName, reaches the scanner in add_device
            // mode. Anyone else gets a toast.
            if (!TextUtils.isEmpty(userName)) {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("from", "add_device");
                context.startActivity(intent);
            } else {
                // let the user know they need a logged-in account to add a device
                String txt = ResourceUtils.getString(context, R.string.Add_Device_No_Login_Account_Tips);
                AppUtil.showShortToast(context, txt);
            }
        } else if (id == R.id.btnLogin) {
            // The currency guide takes priority over the login screen while ViewUtils says it
            // should be shown.
            if (ViewUtils.shouldShowCurrencyGuide()) {
                Intent pushIntent = new Intent(context, CurrencyGuideActivity.class);
                context.startActivity(pushIntent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        } else if (id == R.id.btnQuickView) {
            Intent intent = new Intent(context, AddAPIKeyActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.announcementView) {
            int currentIndex = announcementView.getCurrentItemIndex();
            // Checking the index against the list size means a ticker index past the end, for
            // example after the list shrinks, is ignored. An entry with an empty url opens
            // nothing.
            if (announcements != null && currentIndex < announcements.size()) {
                if (!TextUtils.isEmpty((((NoticeInfo) announcements.get(currentIndex)).url))) {
                    WebViewActivity.startWithShare(context,
                            ResourceUtils.getString(context, R.string.Help),
                            ((NoticeInfo) announcements.get(currentIndex)).url,
                            "help",
                            "pool_announcement");
                }
            }
        } else if (id == R.id.btnMiningFarms) {
            // bring up the mining farm activity and send over data
            Intent intent = new Intent(context, FarmListActivity.class);
            // The button's current label is passed on as the farm list title.
            intent.putExtra("farms_title", farmsButton.getText().toString());
            context.startActivity(intent);
        } else if (id == R.id.btnPoW) {
            Intent intent = new Intent(context, PoWListActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.btnCalendar) {
            // bring up calendar
            Intent intent = new Intent(context, CalendarActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.btnCalculator) {
            // bring up calculator
            Intent intent = new Intent(context, CalculatorActivity.class);
            // The calculator always opens on btc.
            intent.putExtra("currency", "btc");
            context.startActivity(intent);
        } else if (id == R.id.btnMainCoin) {
            Intent intent = new Intent(context, MinerListActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.btnMinerOptional) {
            // The guide check comes first. Only a stored userName together with isOutOfDate being
            // false opens the activity. A missing or out-of-date login falls through to the toast
            // and the login screen.
            if (ViewUtils.shouldShowCurrencyGuide()) {
                final Intent guideIntent = new Intent(context, CurrencyGuideActivity.class);
                context.startActivity(guideIntent);
                return;
            }
            if (!TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
                int defaultPage = LoginActivity.DEFAULT_PAGE;
                if (!SettingsPrefs.getBoolean("isOutOfDate")) { // go to the activity page needed
                    context.startActivity(new Intent(context, MinerOptionalActivity.class));
                    return;
                }
            }
            // let the user know they need a valid login
            String txt = ResourceUtils.getString(context, R.string.Miner_Optional_Need_Login_To_View);
            AppUtil.showShortToast(context, txt);
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (id == R.id.stationMessageButton) {
            Intent intent = new Intent(context, StationMessageListActivity.class);
            context.startActivity(intent);
        }
    }

    public final void startCountdown() {

        // While the adapter reports a selected video, any running timer is cancelled and no new
        // one starts.
        if (this.bannerAdapter.isVideoSelected()) {
            this.cancelCountdown();
            return;
        }
        if (this.countDownTimer == null) {
            (this.countDownTimer = new ScreenCountDownTimer(this)).start();
        }
    }

    public final void cancelCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            // Clearing the reference lets the next startCountdown create a fresh timer.
            this.countDownTimer = null;
        }
    }

    /**
     * Sizes the banner pager from the available width. Example at density 3 with a 1080 px width:
     * the padding is 42 and the gap is 24, so 996 px are available. That gives one page 996 wide,
     * margin 0, right padding 42 and height (996-24)*256/686 = 362.
     */
    public final void layoutPager() {
        int totalWidth = width;
        if (totalWidth <= 0) {
            totalWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        int sidePadding = DensityUtils.dpToPx(context, 14.0F);
        int pageGap = DensityUtils.dpToPx(context, 8.0F);
        int doublePadding = sidePadding * 2;
        // The usable width is the total minus 14 dp of padding on each side.
        int availableWidth = totalWidth - doublePadding;
        // show two pages side by side on wide screens
        int pageNum = bannerList.size() > 1 && availableWidth >= 1620 ? 2 : 1;
        int maxContentWidth = pageNum * 1080;
        int pageWidth;
        int pageMargin;
        // Pages fill the available width when it is no more than 1080 px per page.
        if (availableWidth <= maxContentWidth) {
            pageWidth = availableWidth / pageNum;
            pageMargin = 0;
        } else {
            // pages are capped at 1080 wide and centered
            pageMargin = (int) ((Math.min(1.5F, totalWidth * 1.0F / (doublePadding + maxContentWidth)) - 1.0F) * pageGap);
            sidePadding = (totalWidth - maxContentWidth - (pageNum - 1) * pageMargin) / 2;
            pageWidth = 1080;
        }
        // The right padding takes whatever width is left after the left padding and one page. In
        // the 2560 px example that is 1281, which leaves room for the second page to show.
        int rightPadding = totalWidth - sidePadding - pageWidth;

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The height keeps a 686:256 banner ratio of the page width minus one gap. For a 1080 page
        // at density 2 that is 1064*256/686 = 397.
        params.height = (int) ((pageWidth - pageGap) * 256.0 / 686.0);
        viewPager.setLayoutParams(params);
        viewPager.setPageMargin(pageMargin);
        viewPager.setPadding(sidePadding, 0, rightPadding, 0);
    }

    /**
     * update the login call to action state based on stored data in settings
     */
    public final void updateLoginState() {
        String userName = SettingsPrefs.getString("userName");

        // Exactly one of the two buttons is visible: login when no userName is stored, quick view
        // otherwise.
        if (TextUtils.isEmpty(userName)) {
            loginButton.setVisibility(View.VISIBLE);
            quickViewButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            quickViewButton.setVisibility(View.VISIBLE);
        }
    }
}
