/*
 * Static helpers that format millisecond times as text, parse day strings into seconds and turn
 * minutes into days-and-hours text. The class also passes runtime permission and color-resource
 * calls through to the support libraries. Many methods are aliases that forward to one
 * implementation (format, parseDate, formatRemainMinutes), so a change in behaviour belongs in
 * those three. Every call builds a new SimpleDateFormat, so no formatter instance is shared
 * between threads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Base64;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.midalix.midalix.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.UninitializedPropertyAccessException;

/**
 * Dates to text and back, remaining-time text, and runtime permission calls. Callers also know it
 * as DateUtils. Times are milliseconds since 1970 unless a name says seconds; patterns are
 * SimpleDateFormat patterns in the device's time zone.
 */
public final class DateFormatter {

    /** Pattern of the day strings the date pickers build, e.g. "2024-03-01-00-00-00". */
    public static final String DAY_PATTERN = "yyyy-MM-dd-HH-mm-ss";

    /**
     * Private because the class holds only static methods.
     */
    private DateFormatter() {
    }

    // ---------------------------------------------------------------- formatting

    public static String format(long millis, String pattern) {
        // Uses the default locale and time zone, so the same millis can give different text on
        // devices in different zones.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis, String pattern, Locale locale) {
        // The locale changes only month and day names; the time zone is still the device's.
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern, Locale locale) {
        return format(millis, pattern, locale);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * Forwards to format unchanged.
     */
    public static String q(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatLocal(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatUtc(long millis, String pattern) {
        // Same as format but fixed to UTC, so the text doesn't depend on the device; for example,
        // 0 with "yyyy-MM-dd HH:mm" gives "1970-01-01 00:00".
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---------------------------------------------------------------- parsing

    /** Seconds since 1970 for a "yyyy-MM-dd-HH-mm-ss" string in local time; 0 if it can't be read. */
    public static long parseDate(String text) {
        try {
            // DateFormat.parse(String) reads only the prefix it needs, so text after the seconds
            // field is ignored.
            Date date = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(text);
            // Milliseconds divided by 1000 and truncated; for example, "1970-01-01-00-00-01" read
            // in a UTC zone gives 1.
            return date == null ? 0L : date.getTime() / 1000L;
        } catch (ParseException e) {
            // 0 is also the failure value, so an unreadable string returns the same result as the
            // 1970 epoch instant.
            return 0L;
        }
    }

    public static long parseDateSeconds(String text) {
        return parseDate(text);
    }

    public static long parse(String text) {
        return parseDate(text);
    }

    // ---------------------------------------------------------------- remaining time

    /**
     * Whole days and hours of a number of minutes, e.g. 3000 gives "2 Days 2 Hours" and 90 gives
     * "1 Hours"; zero or less gives "".
     */
    public static String formatRemainMinutes(Context context, double minutes) {
        // Zero and negative input give an empty string rather than "0 Hours".
        if (minutes <= 0) return "";
        // The fraction is dropped before the split, so 59.9 minutes gives "0 Hours".
        long total = (long) minutes;
        // 1440 minutes per day; for example, 1519 gives days 1 and a remainder of 79, so hours is
        // 1 and the remaining 19 minutes are dropped.
        long days = total / 1440L;
        long hours = (total % 1440L) / 60L;
        StringBuilder sb = new StringBuilder();
        // The day part appears only from one full day up, but hours always appear, even as zero:
        // 1440 gives "1 Days 0 Hours".
        if (days > 0) {
            sb.append(days).append(' ').append(context.getString(R.string.Days)).append(' ');
        }
        sb.append(hours).append(' ').append(context.getString(R.string.Hours));
        return sb.toString();
    }

    public static String formatMinutes(Context context, double minutes) {
        return formatRemainMinutes(context, minutes);
    }

    public static String formatRemainingMinutes(Context context, double minutes) {
        return formatRemainMinutes(context, minutes);
    }

    public static String formatRemainTime(Context context, double minutes) {
        return formatRemainMinutes(context, minutes);
    }

    // ---------------------------------------------------------------- permissions and resources

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    // ---------------------------------------------------------------- small library helpers

    /** Reading a late-initialised property before it was set. */
    public static void fail(String propertyName) {
        // Always throws, so a call never returns normally.
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /** "sha256/" and the base64 SHA-256 of the certificate's public key. */
    public static String formatPin(Certificate certificate) {
        try {
            // Hashes the key's encoded form rather than the whole certificate, so a renewed
            // certificate with the same key gives the same pin.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(certificate.getPublicKey().getEncoded());
            // NO_WRAP keeps the base64 on one line with no trailing newline, so the pin compares
            // as an exact string.
            return "sha256/" + Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this branch is treated as unreachable.
            throw new AssertionError(e);
        }
    }
}
