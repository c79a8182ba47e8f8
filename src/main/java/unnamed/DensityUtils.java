/*
 * Collects display helpers shared by the app's screens: converting dp to pixels, reading screen,
 * window and system-bar sizes, and adjusting views and window flags so content can sit under the
 * status and navigation bars without being covered. Most public methods are one-line aliases that
 * forward to a single implementation, so a change made in fitStatusBar, applySafeInsets,
 * setStatusBarTransparent, setStatusBarLightMode, setNavigationBarTransparent or disableOverScroll
 * reaches every alias at once. The window-flag methods read the decor view's current system UI
 * flags, set or clear only their own bits and write the result back, so status-bar and
 * navigation-bar calls can be mixed without wiping each other's bits. The remaining helpers pick a
 * locale, validate phone numbers with libphonenumber, resolve theme attributes and do small
 * lookups; the class keeps no state and falls back to LocalApplication.appContext where no context
 * is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.midalix.midalix.LocalApplication;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Screen sizes, dp conversion, status and navigation bar handling for the whole app. The callers
 * reach the same helpers under several names (DensityUtil, ScreenUtil, DisplayUtils, DpUtils,
 * StatusBarUtil(s) and various method names); each name below forwards to one implementation.
 */
public final class DensityUtils {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private DensityUtils() {
    }

    // ---------------------------------------------------------------- dp conversion

    /** dp to whole pixels, rounded to nearest: 10dp at density 3 gives 30. */
    public static int dp2px(Context context, float dp) {
        // A null context falls back to the application context, so code without an activity can
        // still convert; appContext must already be set by then.
        Context ctx = context != null ? context : LocalApplication.appContext;
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 2.5dp at
        // density 1.5 is 3.75, plus 0.5 is 4.25, which the cast truncates to 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Alias of dp2px; dp, dipToPx and dip2px below forward the same way, with the same
     * null-context fallback.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    // ---------------------------------------------------------------- sizes

    /** {width, height} in pixels of the app's display area. */
    public static int[] getScreenSize() {
        // Takes no context, so the application context's display metrics are read; index 0 holds
        // the width and index 1 the height.
        DisplayMetrics dm = LocalApplication.appContext.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int[] getScreenSize(Context context) {
        // Unlike dp2px there is no fallback here, so the context must not be null.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int[] getScreenWidth() {
        // Despite the name, this returns the whole {width, height} pair; callers read index 0 for
        // the width.
        return getScreenSize();
    }

    public static int[] getDisplaySize() {
        return getScreenSize();
    }

    /** Full physical height, system bars included. */
    public static int getScreenHeight(Activity activity) {
        Point point = new Point();
        // getRealSize fills the point with the display's full size, without subtracting any system
        // decoration.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /** Height of the area the activity's window may use. */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area available to the app, which leaves out system decorations
        // such as the navigation bar, so this can be smaller than getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** Window height less the status bar. */
    public static int getContentHeight(Activity activity) {
        // A window of 2200 pixels and a status bar of 80 pixels give 2120.
        return getWindowHeight(activity) - getStatusBarHeight(activity);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, and the height is then reported as 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int t(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Same lookup for navigation_bar_height; it reads the platform dimension only, so it does
        // not check whether a navigation bar is currently on screen.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int getBottomOffset(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int q(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int getBottomInset() {
        // Uses the application context, so this can be called before any activity exists.
        return getNavigationBarHeight(LocalApplication.appContext);
    }

    /** Tablet layouts start at a smallest width of 600dp. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp is the shorter side in dp and does not change with rotation, so a
        // device gets the same answer in portrait and landscape; 599 counts as a phone, 600 as a
        // tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isTabletDevice(Context context) {
        return isTablet(context);
    }

    public static boolean isWideScreen(Context context) {
        return isTablet(context);
    }

    /** Dark skin is on when the stored dark-mode flag is set. */
    public static boolean isDarkTheme(Context context) {
        // Only the stored flag under "is_dark_mode" decides this; the system's night mode setting
        // is not consulted.
        return SettingsPrefs.getBoolean("is_dark_mode");
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has not been added to a parent yet may have no layout params; it then gets
        // plain params with MATCH_PARENT width and the requested height.
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            // The params are set again even though they were changed in place, because
            // setLayoutParams is what requests a new layout.
            view.setLayoutParams(lp);
        }
    }

    // ---------------------------------------------------------------- status bar spacing

    /**
     * Makes room for the status bar: an empty placeholder view takes the status bar's height; a
     * layout with content gets the height as extra top padding (and a fixed height grows by it).
     */
    public static void fitStatusBar(View view) {
        if (view == null) return;
        // Measured in pixels from the platform dimension, so it is 0 where that dimension can't be
        // found.
        int height = getStatusBarHeight(view.getContext());
        // A ViewGroup with at least one child is treated as a content layout; a leaf view or an
        // empty group is treated as a placeholder.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            // The bar height is added to the current top padding, so each call adds it again: 24
            // pixels of padding and an 80-pixel bar give 104, and a second call gives 184.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative
            // constants and stay as they are, and wrap content measures the added padding anyway.
            // A 56-pixel toolbar under an 80-pixel bar becomes 136.
            if (lp != null && lp.height > 0) {
                lp.height += height;
                view.setLayoutParams(lp);
            }
        } else {
            // Here the height is set rather than added, so repeated calls leave the placeholder at
            // exactly the status bar's height.
            setViewHeight(view, height);
        }
    }

    /**
     * This and every alias down to Q forward to fitStatusBar unchanged.
     */
    public static void fitStatusBarHeight(View view) {
        fitStatusBar(view);
    }

    public static void applyStatusBarPadding(View view) {
        fitStatusBar(view);
    }

    public static void adjustStatusBarPadding(View view) {
        fitStatusBar(view);
    }

    public static void setStatusBarPadding(View view) {
        fitStatusBar(view);
    }

    public static void applyStatusBarFit(View view) {
        fitStatusBar(view);
    }

    public static void adjustForStatusBar(View view) {
        fitStatusBar(view);
    }

    public static void addStatusBarPadding(View view) {
        fitStatusBar(view);
    }

    public static void setStatusBarFitView(View view) {
        fitStatusBar(view);
    }

    public static void fitStatusBarPadding(View view) {
        fitStatusBar(view);
    }

    public static void adaptToStatusBar(View view) {
        fitStatusBar(view);
    }

    public static void setStatusBarView(View view) {
        fitStatusBar(view);
    }

    public static void setViewHeightForStatusBar(View view) {
        fitStatusBar(view);
    }

    public static void applyTopPadding(View view) {
        fitStatusBar(view);
    }

    public static void Q(View view) {
        fitStatusBar(view);
    }

    /** Moves the view down by the status bar's height through its top margin. */
    public static void fitStatusBarMargin(View view) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only MarginLayoutParams carry a top margin; a view without them falls back to
        // fitStatusBar's padding or height handling instead. Like the padding, the margin grows
        // again on each call.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(view.getContext());
            view.setLayoutParams(lp);
        } else {
            fitStatusBar(view);
        }
    }

    // ---------------------------------------------------------------- navigation bar spacing

    /**
     * Keeps the view's content above the navigation bar: its bottom padding becomes its own
     * padding plus the bottom system-bar inset, whenever insets are dispatched.
     */
    public static void applySafeInsets(View view) {
        if (view == null) return;
        // The padding is captured once, when this is called; the listener always starts from these
        // saved values, so repeated inset dispatches replace the bottom padding instead of
        // stacking onto it.
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        // With clipping to padding turned off, a scrolling group still draws children inside the
        // bottom padding, so content scrolls behind the navigation bar while the last item can
        // still scroll clear of it.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Only navigation-bar insets are read, and only the bottom edge is used: bottom
            // padding of 16 with a 48-pixel inset becomes 64, while left, top and right stay as
            // captured.
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(left, top, right, bottom + bars.bottom);
            // The insets are returned as received, not consumed, so children of the view still get
            // them.
            return insets;
        });
        // Requests a fresh dispatch so the listener runs even when the view has already received
        // its insets earlier.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * This and every alias down to adjustLayout forward to applySafeInsets unchanged.
     */
    public static void fitNavigationBar(View view) {
        applySafeInsets(view);
    }

    public static void addNavigationBarPadding(View view) {
        applySafeInsets(view);
    }

    public static void fitBottomInsets(View view) {
        applySafeInsets(view);
    }

    public static void applyBottomInsets(View view) {
        applySafeInsets(view);
    }

    public static void applyBottomInset(View view) {
        applySafeInsets(view);
    }

    public static void adjustForNavigationBar(View view) {
        applySafeInsets(view);
    }

    public static void adjustForNavBar(View view) {
        applySafeInsets(view);
    }

    public static void applyNavPadding(View view) {
        applySafeInsets(view);
    }

    public static void fitNavigationBarInsets(View view) {
        applySafeInsets(view);
    }

    public static void fitNavigationBarHeight(View view) {
        applySafeInsets(view);
    }

    public static void setNavigationBarPadding(View view) {
        applySafeInsets(view);
    }

    public static void applyNavigationPadding(View view) {
        applySafeInsets(view);
    }

    public static void applyInsets(View view) {
        applySafeInsets(view);
    }

    public static void applyWindowInsets(View view) {
        applySafeInsets(view);
    }

    public static void adjustInsetsPadding(View view) {
        applySafeInsets(view);
    }

    public static void adjustLayout(View view) {
        applySafeInsets(view);
    }

    public static void applyRecyclerPadding(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
        applySafeInsets(recyclerView);
    }

    // ---------------------------------------------------------------- window flags

    /** Lays the activity out under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starting from the current flags keeps bits set elsewhere, such as the light status bar
        // bit, when these flags are written back.
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            // A translucent-status window draws its own tint over the bar, so that flag is
            // cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed before setStatusBarColor
            // has any effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE
            // keeps the reported insets as if the bars were shown; views at the top then need
            // fitStatusBar or fitStatusBarMargin to avoid being covered.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // Turning it off clears only the layout bit; the bar colour, the window flags and
            // LAYOUT_STABLE stay as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * This and every alias down to R forward to setStatusBarTransparent unchanged.
     */
    public static void setTranslucentStatusBar(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void setTranslucentStatus(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void setTransparentStatusBar(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void setImmersive(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void setFullScreen(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    public static void R(Activity activity, boolean transparent) {
        setStatusBarTransparent(activity, transparent);
    }

    /** true gives dark status bar icons for a light background, false light icons. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Only the light-status-bar bit differs from the flags read above, so other appearance
        // settings survive the write.
        decor.setSystemUiVisibility(flags);
    }

    /**
     * This and every alias down to P forward to setStatusBarLightMode unchanged.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarStyle(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarLight(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void applyLightTextStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void P(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    /** Lays the activity out under a transparent navigation bar. */
    public static void setNavigationBarTransparent(Activity activity, boolean transparent) {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // LAYOUT_HIDE_NAVIGATION only lays the content out as if the navigation bar were
            // absent, so content extends beneath a bar that stays visible; pair it with
            // applySafeInsets to keep controls above the bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // As with the status bar, switching off clears only the layout bit and leaves the
            // colour and the other flags alone.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * These four aliases forward to setNavigationBarTransparent; applyHideBottomBar therefore
     * changes layout and colour only and leaves the bar on screen.
     */
    public static void setTranslucentNavigationBar(Activity activity, boolean transparent) {
        setNavigationBarTransparent(activity, transparent);
    }

    public static void setNavigationBarStyle(Activity activity, boolean transparent) {
        setNavigationBarTransparent(activity, transparent);
    }

    public static void setNavBarMode(Activity activity, boolean transparent) {
        setNavigationBarTransparent(activity, transparent);
    }

    public static void applyHideBottomBar(Activity activity, boolean transparent) {
        setNavigationBarTransparent(activity, transparent);
    }

    /** true gives dark navigation bar buttons for a light background. */
    public static void setNavigationBarLightMode(Activity activity, boolean light) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            // Clearing only this bit gives light navigation buttons again while keeping the layout
            // bits set by the transparency methods.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Both aliases forward to setNavigationBarLightMode unchanged.
     */
    public static void setLightNavigationBar(Activity activity, boolean light) {
        setNavigationBarLightMode(activity, light);
    }

    public static void setNavigationBarLight(Activity activity, boolean light) {
        setNavigationBarLightMode(activity, light);
    }

    /** Shades the status bar while a mask covers the screen. */
    public static void setStatusBarDimmed(Activity activity, boolean dimmed) {
        if (activity == null) return;
        // Undimming always sets transparent rather than restoring an earlier colour, so it suits
        // screens that made the bar transparent with setStatusBarTransparent.
        activity.getWindow().setStatusBarColor(dimmed ? 0x66000000 : Color.TRANSPARENT);
    }

    /** Hides the status bar (e.g. while a top toast covers it) or shows it again. */
    public static void setStatusBarHidden(Activity activity, boolean hidden) {
        if (activity == null) return;
        if (hidden) {
            // FLAG_FULLSCREEN hides the status bar for this window; clearing the flag shows it
            // again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // ---------------------------------------------------------------- lists and views

    public static void disableOverScroll(View view) {
        // OVER_SCROLL_NEVER removes the edge effect shown when a scrolling view is dragged past
        // either end; a null view is ignored.
        if (view != null) view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * This and the following aliases through a forward to disableOverScroll; alignViews applies
     * the same change to both views it receives.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    public static void applyRecyclerStyle(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    public static void setup(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    public static void a(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    public static void alignViews(View first, View second) {
        disableOverScroll(first);
        disableOverScroll(second);
    }

    public static void setFixedSize(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself; unlike disableOverScroll this line needs a non-null list.
        recyclerView.setHasFixedSize(true);
    }

    /** ViewPager2 pages scroll inside an inner RecyclerView; its edge glow is turned off. */
    public static void setupViewPager(ViewPager2 viewPager) {
        // The pager's first child is its internal RecyclerView, which does the scrolling; a pager
        // without children yet is left unchanged.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            disableOverScroll(viewPager.getChildAt(0));
        }
    }

    /**
     * Shows the button once the list has scrolled more than one list height, hides it at the
     * top. The caller handles the button's click.
     */
    public static void bindScrollTopButton(RecyclerView recyclerView, final View button) {
        if (recyclerView == null || button == null) return;
        // Starting hidden keeps the button off screen until the first scroll event decides
        // otherwise.
        button.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The offset is how far the content has scrolled from the top in pixels; for a
                // list 1000 pixels tall the button appears at an offset of 1001 and goes again at
                // 1000 or less.
                boolean far = rv.computeVerticalScrollOffset() > rv.getHeight();
                button.setVisibility(far ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Alias of bindScrollTopButton; each call adds one more scroll listener to the list.
     */
    public static void bindBackToTopButton(RecyclerView recyclerView, View button) {
        bindScrollTopButton(recyclerView, button);
    }

    public static void enableLinks(TextView textView) {
        // LinkMovementMethod makes clickable spans in the text respond to taps; plain text without
        // spans gains no links from this.
        if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Lets the user select (and copy) the text. */
    public static void applyTextStyle(TextView textView) {
        if (textView != null) textView.setTextIsSelectable(true);
    }

    // ---------------------------------------------------------------- language

    /** Language types: -1 follows the system, 0 simplified Chinese, 1 traditional Chinese, 2 English. */
    public static Locale localeOf(int languageType) {
        // Any other value, including -1, takes the default branch and follows the device language.
        switch (languageType) {
            case 0:
                return Locale.SIMPLIFIED_CHINESE;
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.US;
            default:
                // Resources.getSystem carries the device's configuration rather than the app's, so
                // the device language is found even after applyLocale has set another one.
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    public static void applyLocale(Context context, int languageType) {
        if (context == null) return;
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // Strings read through these resources after this call use the new locale; text that is
        // already on screen is not reloaded.
        config.setLocale(localeOf(languageType));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void applyLanguage(Context context, int languageType) {
        applyLocale(context, languageType);
    }

    // ---------------------------------------------------------------- phone numbers

    /** Valid for the given region (e.g. "CN"), not only for the calling code. */
    public static boolean isValidPhone(String number, String regionCode) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // A number written without a leading plus is read as a national number of regionCode,
            // while a leading plus brings its own calling code; text that can't be parsed lands in
            // the catch and yields false.
            Phonenumber.PhoneNumber parsed = util.parse(number, regionCode);
            // The region must match as well: a valid United States number checked against "CN"
            // gives false.
            return util.isValidNumberForRegion(parsed, regionCode);
        } catch (NumberParseException e) {
            return false;
        }
    }

    public static boolean isValidPhoneNumber(String number, String regionCode) {
        return isValidPhone(number, regionCode);
    }

    // ---------------------------------------------------------------- small library helpers

    public static <T> List<T> listOf(T element) {
        // The returned list has exactly one element and can't be resized or changed; a null
        // element is accepted.
        return Collections.singletonList(element);
    }

    /** A theme's integer duration attribute, or the default when the theme doesn't set it. */
    public static int getMotionDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        // Theme references are followed to their final value, which is accepted only when its type
        // lies in the integer range, including hexadecimal and boolean values; a string or
        // dimension returns the default.
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            // data holds the raw integer, so a theme duration of 300 returns 300.
            return value.data;
        }
        return defaultDuration;
    }

    /** The theme's value for attr; a theme without it is an error naming the component. */
    public static TypedValue resolveAttribute(int attr, Context context, String component) {
        TypedValue value = new TypedValue();
        // When the theme does not define the attribute, the lookup fails and an exception naming
        // both the component and the attribute's resource name is thrown instead of returning an
        // empty value.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme "
                            + "to inherit from Theme.MaterialComponents (or a descendant).",
                    component, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /** renamed[i] for the i where original[i] equals name, else null. */
    public static String mapName(String name, String[] original, String[] renamed) {
        if (name == null || original == null || renamed == null) return null;
        // The shorter array bounds the search, so extra entries in the longer one are never
        // returned.
        int n = Math.min(original.length, renamed.length);
        for (int i = 0; i < n; i++) {
            // The first match wins: "b" against {"a", "b", "b"} and {"x", "y", "z"} gives "y"; a
            // name with no match, or any null argument, gives null.
            if (name.equals(original[i])) return renamed[i];
        }
        return null;
    }

    /** The result saved under key in the bundle, or null; the caller removes it. */
    public static Object consumeResult(String key, Bundle bundle) {
        if (bundle == null) return null;
        // The value is read without being removed; it must be stored as a Parcelable, and a
        // missing key gives null.
        return bundle.getParcelable(key);
    }
}
