package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.midalix.midalix.LocalApplication;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads strings, colours, dimensions and drawables from the app's resources. Callers also know it
 * as ResourceUtil and DimensionUtil. A null context falls back to the application context.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context ctx(Context context) {
        return context != null ? context : LocalApplication.appContext;
    }

    public static String getString(Context context, int resId) {
        return ctx(context).getResources().getString(resId);
    }

    public static String getText(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getStringById(Context context, int resId) {
        return getString(context, resId);
    }

    public static String t(Context context, int resId) {
        return getString(context, resId);
    }

    /** Dimension in pixels, unrounded (e.g. 14sp text size at scaled density 3 gives 42.0). */
    public static float getDimension(Context context, int resId) {
        return ctx(context).getResources().getDimension(resId);
    }

    public static float getDimen(Context context, int resId) {
        return getDimension(context, resId);
    }

    public static float getDimenPixels(Context context, int resId) {
        return getDimension(context, resId);
    }

    public static float getDimensionPx(Context context, int resId) {
        return getDimension(context, resId);
    }

    public static float getDimenPx(Context context, int resId) {
        return getDimension(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(ctx(context), resId);
    }

    public static int resolveColor(Context context, int resId) {
        return getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(ctx(context), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(ctx(context), resId);
    }

    /** The colour with its alpha set to alpha (0..1) of full: 0.5 gives 0x80 (rounded). */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** versionName of the installed package, "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            Context c = ctx(context);
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The distribution channel from the manifest's UMENG_CHANNEL meta-data, "" without one. */
    public static String getChannel(Context context) {
        try {
            Context c = ctx(context);
            ApplicationInfo info = c.getPackageManager()
                    .getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                return String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: no channel
        }
        return "";
    }

    public static <T> ArrayList<T> copyToList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    /** Identity hash in hex, as used in debug strings: "Dispatcher@1b6d3586". */
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static int getBitmapByteCount(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
