package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.midalix.midalix.utils.CurrencyIconUtil;

import java.util.Locale;

/**
 * Loads coin icons and other pictures into image views with Glide, builds icon addresses, and
 * gives the coin-dependent texts around hashrates and amounts (the "/s" rate suffix, display codes).
 */
public final class ImageLoader {

    /** Told when a load has ended, whether the picture or the error placeholder is shown. */
    public interface onLoadSuccessCallBack {
        void loadSuccess();
    }

    /** Switched off by the function screen while it handles a click. */
    public static boolean enabled = true;

    /** Time of the last accepted click, for the one-second click guard. */
    public static long lastClickTime = 0L;

    private ImageLoader() {
    }

    // ---------------------------------------------------------------- context checks

    /** False for null, a finishing or destroyed activity (also behind a wrapper). */
    public static boolean isValidContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean canLoadRemoteIcon(Context context) {
        return isValidContext(context);
    }

    public static boolean isImageLoadable(Context context) {
        return isValidContext(context);
    }

    public static boolean canLoadImages(Context context) {
        return isValidContext(context);
    }

    // ---------------------------------------------------------------- loading

    /** Loads the picture at url into view; a placeholder of -1 means none. */
    public static void load(Context context, String url, int placeholderResId, ImageView view) {
        if (view == null || !isValidContext(context)) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholderResId != -1) {
            request = request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.into(view);
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, -1, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, -1, view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, -1, view);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, -1, view);
    }

    public static void loadInto(Context context, String url, ImageView view) {
        load(context, url, -1, view);
    }

    /** As load, and runs onEnd once the load has ended either way. */
    private static void loadThen(Context context, String url, int placeholderResId, ImageView view, final Runnable onEnd) {
        if (view == null || !isValidContext(context)) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholderResId != -1) {
            request = request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onEnd.run();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                onEnd.run();
                return false;
            }
        }).into(view);
    }

    public static void loadImage(Context context, String url, int placeholderResId, ImageView view,
                                 final onLoadSuccessCallBack callBack) {
        loadThen(context, url, placeholderResId, view, () -> {
            if (callBack != null) callBack.loadSuccess();
        });
    }

    public static void load(Context context, String url, int placeholderResId, ImageView view,
                            final CurrencyIconUtil.OnLoadFinishListener listener) {
        loadThen(context, url, placeholderResId, view, () -> {
            if (listener != null) listener.onLoadFinished();
        });
    }

    /** Loads a drawable resource into view. */
    public static void loadImageResource(Context context, int resId, ImageView view) {
        if (view == null || !isValidContext(context)) return;
        Glide.with(context).load(resId).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        loadImageResource(context, resId, view);
    }

    // ---------------------------------------------------------------- icon addresses

    /** The coin's icon address from the stored icon list ("" until that list is known). */
    public static String getCurrencyIconUrl(String currency) {
        if (TextUtils.isEmpty(currency)) return "";
        return CurrencyIconUtil.getCurrencyImageUrl(currency.toLowerCase(Locale.ENGLISH));
    }

    public static String getCoinIconUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String iconUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String iconFor(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String coinIconUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String coinIcon(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String buildImageUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String resolveUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String getImageLink(String currency) {
        return getCurrencyIconUrl(currency);
    }

    public static String toUrl(String currency) {
        return getCurrencyIconUrl(currency);
    }

    /** The coin's bundled icon, -1 when it has none. */
    public static int getCurrencyIconRes(String currency) {
        return CurrencyIconUtil.getCurrencyIconResId(currency);
    }

    // ---------------------------------------------------------------- rate suffix

    /** "/s" after a hashrate unit, except for coins measured without time ("xch") or no coin. */
    public static String getHashrateSuffix(String currency) {
        if (TextUtils.isEmpty(currency) || "xch".equalsIgnoreCase(currency)) {
            return "";
        }
        return "/s";
    }

    public static String getHashRateSuffix(String currency) {
        return getHashrateSuffix(currency);
    }

    public static String getCurrencySymbol(String currency) {
        return getHashrateSuffix(currency);
    }

    /** The suffix for the coin currently chosen. */
    public static String getHashrateSuffix() {
        return getHashrateSuffix(SettingsPrefs.getString("current_coin"));
    }

    public static String unitSuffix() {
        return getHashrateSuffix();
    }

    public static String rateSuffix() {
        return getHashrateSuffix();
    }

    public static String hashrateSuffix() {
        return getHashrateSuffix();
    }

    public static String getRateSuffix() {
        return getHashrateSuffix();
    }

    public static String getSuffix() {
        return getHashrateSuffix();
    }

    public static String getPerSecondSuffix() {
        return getHashrateSuffix();
    }

    public static String getSeparator() {
        return getHashrateSuffix();
    }

    // ---------------------------------------------------------------- display codes

    /** A coin code as shown next to amounts: upper case ("btc" gives "BTC"); null gives "". */
    public static String toDisplayCode(String code) {
        return code == null ? "" : code.toUpperCase(Locale.ENGLISH);
    }

    public static String formatCoinName(String code) {
        return toDisplayCode(code);
    }

    public static String formatDisplayCode(String code) {
        return toDisplayCode(code);
    }

    public static String formatCode(String code) {
        return toDisplayCode(code);
    }

    public static String getCurrencyUnit(String code) {
        return toDisplayCode(code);
    }

    public static String getDisplayCodeLabel(String code) {
        return toDisplayCode(code);
    }

    public static String getDisplayUnit(String code) {
        return toDisplayCode(code);
    }

    public static String normalize(String code) {
        return toDisplayCode(code);
    }

    public static String getCoinUnit(String code) {
        return toDisplayCode(code);
    }

    public static String getDisplayName(String code) {
        return toDisplayCode(code);
    }

    public static String formatUnit(String code) {
        return toDisplayCode(code);
    }

    public static String getUnit(String code) {
        return toDisplayCode(code);
    }

    public static String toDisplayName(String code) {
        return toDisplayCode(code);
    }

    // ---------------------------------------------------------------- argument checks

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static String requireNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static String checkNotEmpty(String value) {
        return requireNonEmpty(value);
    }

    public static String requireKey(String value) {
        return requireNonEmpty(value);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    // ---------------------------------------------------------------- colour science constants

    /** CIE XYZ to the CAM16 cone responses (RGB) used by the viewing-conditions maths. */
    public static final float[][] xyzToRgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f},
    };

    /** The D65 white point in XYZ. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** Luminance Y of L* 50, the mid grey a viewing surround is taken as. */
    public static float midGrayLuminance() {
        return 18.418651851244416f;
    }
}
