package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;

/**
 * Screen helpers of the worker screens: status and navigation bar handling and the dimmed
 * background shown behind their dialogs.
 */
public final class KotlinExtensionMain {

    public static void fitStatusBar(View view) {
        DensityUtils.fitStatusBar(view);
    }

    /** Pads the view up by the navigation bar's height. */
    public static void fitNavigationBar(View view) {
        if (view == null) {
            return;
        }
        int resId = view.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + height);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** dark: dark status bar icons. */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        DensityUtils.setLightStatusBar(activity, dark);
    }

    /** The dimmed background starts hidden; the dialogs' show and dismiss listeners fade it. */
    public static void applyTransBackground(View view) {
        view.setBackgroundResource(R.color.pool_dialog_trans_back_color);
        view.setAlpha(0f);
        view.setVisibility(View.GONE);
    }
}
