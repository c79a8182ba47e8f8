/*
 * Gathers unrelated static helpers around one abstract continued-fraction evaluator, where
 * subclasses supply the partial terms that evaluateContinuedFraction combines. The largest group
 * handles skins: refreshThemeMode (also reached through initialize) stores a mode in the shared
 * static themeMode from saved preferences. resolveThemeResource and the colour helpers read that
 * mode to swap a resource id for a prefixed variant, so refreshThemeMode has to run before lookups
 * can return skinned ids. A second group compares Rects by direction, with isBetterCandidate built
 * on overlapsInDirection and edgeGapInDirection. The rest are small array, string, rounding and
 * layout helpers, a cached process-name lookup and a static table of Feature constants.
 */
package unnamed;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.midalix.midalix.LocalApplication;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.math3.exception.ConvergenceException;
import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.exception.util.LocalizedFormats;
import org.apache.commons.math3.util.FastMath;
import org.apache.commons.math3.util.Precision;

public abstract class ChainedCalcUtils {
    /**
     * Term a_n for argument x; evaluateContinuedFraction calls it with n = 0 for the leading term
     * and then adds it in at every step n ≥ 1.
     */
    public abstract double getPartialDenominator(double x, int n);

    /**
     * Term b_n, which evaluateContinuedFraction uses at each step n ≥ 1 and never asks for with n
     * = 0.
     */
    public abstract double getPartialNumerator(double x, int n);

    /**
     * Read by resolveThemeResource and by every mode getter below; it stays 0 until
     * refreshThemeMode runs, and 0 matches neither skin prefix, so ids pass through unchanged.
     */
    public static int themeMode;
    /**
     * Recomputed as a side effect of each computeThemeMode call, even when dark mode later
     * overrides the returned mode.
     */
    public static boolean isVipUser = false;

    public static final byte[] TAG_002 = {48, 48, 50, 0};
    public static final byte[] TAG_001_A = {48, 48, 49, 0};
    public static final byte[] TAG_001_B = {48, 48, 49, 0};
    public static final byte[] TAG_005 = {48, 48, 53, 0};
    public static final byte[] TAG_009 = {48, 48, 57, 0};
    public static final byte[] TAG_010 = {48, 49, 48, 0};
    public static final byte[] TAG_015 = {48, 49, 53, 0};
    public static final Feature SAVE_PASSWORD_FEATURE;
    public static final Feature GET_SIGN_IN_INTENT_FEATURE;
    public static final Feature[] API_FEATURES;
    /**
     * Null means not yet known; a failed lookup also leaves it null, so the next getProcessName
     * call tries again.
     */
    public static String cachedProcessName = null;
    /**
     * Zero until getProcessName first needs it below SDK 28; Process.myPid is then read once and
     * reused.
     */
    public static int cachedPid = 0;

    public ChainedCalcUtils() {}

    public ChainedCalcUtils(int i) {}

    /**
     * Decides whether first beats second from source in the given direction: first must overlap
     * source's beam and second must not, and first wins at once unless second lies wholly past
     * source's leading edge. After that only 33 and 130 compare distances; for 17 and 66, first
     * wins whenever control reaches that point.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect first, Rect second) {
        boolean firstInBeam = overlapsInDirection(direction, source, first);
        if (!overlapsInDirection(direction, source, second) && firstInBeam) {
            // second does not lie in the direction at all
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            return false;
                        }
                        if (source.bottom > second.top) {
                            return true;
                        }
                    } else if (source.right > second.left) {
                        return true;
                    }
                } else if (source.top < second.bottom) {
                    return true;
                }
            } else if (source.left < second.right) {
                return true;
            }

            if (direction != 17 && direction != 66) {
                // Example for 130: source.bottom 100 and first.top 120 give a gap of 20, and
                // second.bottom 140 gives a far distance of 40, so first wins; with first.top 150
                // the gap of 50 is not below 40, and second wins.
                int gap = edgeGapInDirection(direction, source, first);
                int distanceEnd;
                int distanceStart;
                // The far distance runs from source's leading edge to second's far edge:
                // second.bottom minus source.bottom for 130, source.top minus second.top for 33.
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction != 130) {
                                ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                                return false;
                            }
                            distanceEnd = second.bottom;
                            distanceStart = source.bottom;
                        } else {
                            distanceEnd = second.right;
                            distanceStart = source.right;
                        }
                    } else {
                        distanceEnd = source.top;
                        distanceStart = second.top;
                    }
                } else {
                    distanceEnd = source.left;
                    distanceStart = second.left;
                }
                // first wins only if it is closer than the far edge of second
                if (gap >= Math.max(1, distanceEnd - distanceStart)) {
                    return false;
                }
            }

            return true;
        } else {
            // Also false when second is in the beam too, or when first is not.
            return false;
        }
    }

    /**
     * For 17 and 66 this tests whether rect's vertical span meets source's, and for 33 and 130 its
     * horizontal span. The comparisons are inclusive, so spans that only touch count: for 66 with
     * source top 10 and bottom 50, a rect with top 50 overlaps and one with top 51 does not.
     */
    public static boolean overlapsInDirection(int direction, Rect source, Rect rect) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                } else {
                    if (rect.bottom < source.top) {
                        return false;
                    }

                    if (rect.top <= source.bottom) {
                        return true;
                    }

                    return false;
                }
            }

            if (rect.right < source.left) {
                return false;
            } else if (rect.left <= source.right) {
                return true;
            } else {
                return false;
            }
        } else if (rect.bottom < source.top) {
            return false;
        } else if (rect.top <= source.bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for the same reference, including two nulls; a null first with a non-null second is
     * false, and otherwise first.equals(second) decides, so the result follows first's equals.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        if (first != second) {
            if (first != null) {
                return first.equals(second);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
        // getClass throws NullPointerException for a null array even when the range is empty.
        array.getClass();

        // Clears the half-open range from fromIndex to toIndex - 1; nothing happens when fromIndex
        // ≥ toIndex, and an index past the array's end throws ArrayIndexOutOfBoundsException.
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            ++fromIndex;
        }

    }

    // Modified Lentz evaluation; 1.0E-50 stands in for a zero term.
    public double evaluateContinuedFraction(double x, double epsilon, int maxIterations) {
        // c and result start as a_0; a zero a_0 is replaced by 1.0E-50 so that the first b_1 / c
        // does not divide by zero.
        double c = this.getPartialDenominator(x, 0);
        if (Precision.equals(c, 0.0D, 1.0E-50D)) {
            c = 1.0E-50D;
        }

        // d starts at 0, so the first denominator is just a_1.
        double d = 0.0D;
        int n = 1;
        double result = c;

        for (; n < maxIterations; ++n) {
            double a = this.getPartialDenominator(x, n);
            double b = this.getPartialNumerator(x, n);
            // d already holds the previous step's reciprocal, so this is a_n + b_n · d_(n-1).
            double denominator = d * b + a;
            if (Precision.equals(denominator, 0.0D, 1.0E-50D)) {
                denominator = 1.0E-50D;
            }

            c = b / c + a;
            if (Precision.equals(c, 0.0D, 1.0E-50D)) {
                c = 1.0E-50D;
            }

            // Each step multiplies result by delta = c · d, and the product has converged once
            // delta is close to 1.
            d = 1.0D / denominator;
            double delta = c * d;
            result *= delta;
            // These checks run after every multiplication, so divergence stops the loop at the
            // step where it first appears, and the exception reports x.
            if (Double.isInfinite(result)) {
                throw new ConvergenceException(LocalizedFormats.CONTINUED_FRACTION_INFINITY_DIVERGENCE, x);
            }

            if (Double.isNaN(result)) {
                throw new ConvergenceException(LocalizedFormats.CONTINUED_FRACTION_NAN_DIVERGENCE, x);
            }

            // Breaking leaves n below maxIterations, which is how the check after the loop tells
            // convergence from exhaustion.
            if (FastMath.abs(delta - 1.0D) < epsilon) {
                break;
            }
        }

        // Reached only when the loop runs out, leaving n equal to maxIterations. With
        // maxIterations ≤ 1 the loop never runs and this throws at once, so a result needs at
        // least 2.
        if (n >= maxIterations) {
            throw new MaxCountExceededException(LocalizedFormats.NON_CONVERGENT_CONTINUED_FRACTION, maxIterations, x);
        }
        return result;
    }

    /**
     * Formats length elements starting at offset as "[a, b, c]", and an element that is self
     * itself prints as "(this Collection)" instead of calling self's toString again. Length 0
     * gives "[]", and offset + length past the array throws. The capacity length * 3 + 2 is only a
     * starting size.
     */
    public static final String toStringWithSelf(Object[] array, int offset, int length, Collection self) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");

        for (int index = 0; index < length; ++index) {
            if (index > 0) {
                builder.append(", ");
            }

            Object element = array[offset + index];
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Gives start + spacing / 2 when count > 0 and fallback otherwise; start 10 and spacing 4 with
     * count 3 give 12.
     */
    public static float computeStartOffset(float fallback, float start, float spacing, int count) {
        return count > 0 ? start + spacing / 2.0F : fallback;
    }

    /**
     * Spans count items placed spacing apart from start: count 4, start 10 and spacing 4 give 10 +
     * 4 · 3 = 22, while count 0 or 1 gives start, since max holds count - 1 at 0.
     */
    public static float computeSpan(int count, float start, float spacing) {
        return start + spacing * (float) Math.max(0, count - 1);
    }

    /**
     * Same as computeStartOffset with start itself as the fallback, so count 0 returns start
     * unchanged.
     */
    public static float computeHalfSpacing(int count, float start, float spacing) {
        return count > 0 ? start + spacing / 2.0F : start;
    }

    /**
     * A ColorDrawable gives a single-colour list, and a ColorStateListDrawable gives its own list
     * only on SDK 29 and up, where that class exists; any other drawable, or an older SDK, gives
     * null.
     */
    public static ColorStateList getColorStateList2(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else {
            return Build.VERSION.SDK_INT < 29 ? null : (drawable instanceof ColorStateListDrawable ? ((ColorStateListDrawable) drawable).getColorStateList() : null);
        }
    }

    /**
     * Looks the name up once and caches it: SDK 28 and up ask Application.getProcessName, and
     * older versions read /proc/<pid>/cmdline.
     */
    public static String getProcessName() {
        String processName = cachedProcessName;
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                return cachedProcessName = Application.getProcessName();
            }

            int pid = cachedPid;
            if (pid == 0) {
                pid = android.os.Process.myPid();
                cachedPid = pid;
            }

            String name = null;
            if (pid > 0) {
                BufferedReader reader = null;
                try {
                    String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader opens the file; the previous
                    // policy is restored in finally before readLine runs.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }

                    String line = reader.readLine();
                    // An empty cmdline makes readLine return null and checkNotNull throw
                    // NullPointerException, which leaves this method because only IOException is
                    // caught here.
                    Preconditions.checkNotNull(line);
                    // trim also removes trailing NUL characters, which sort below space, because
                    // /proc cmdline separates its arguments with NUL.
                    name = line.trim();
                } catch (IOException e) {
                    // an unreadable cmdline leaves the name unknown
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            cachedProcessName = name;
            return name;
        }
        return processName;
    }

    /**
     * Maps an id to its skin variant: mode 10001 uses the prefix theme_vip_ and mode 10002 uses
     * theme_dark_, while any other mode (0 included) and id 0 return the id unchanged. Example: in
     * mode 10002, color/text_main becomes the id of color/theme_dark_text_main if that resource
     * exists in the app package, and stays the original id otherwise.
     */
    public static int resolveThemeResource(int resId) {
        if (resId != 0) {
            int mode = themeMode;
            String prefix = "theme_vip_";
            if (mode != 10001) {
                if (mode != 10002) {
                    return resId;
                }

                prefix = "theme_dark_";
            }

            String resourceName = LocalApplication.appContext.getResources().getResourceName(resId);
            if (!TextUtils.isEmpty(resourceName) && resourceName.contains(":")) {
                // getResourceName returns "package:type/entry", and the part after the colon is
                // split into type and entry.
                String typeAndEntry = resourceName.split(":")[1];
                if (typeAndEntry.contains("/")) {
                    String[] parts = typeAndEntry.split("/");
                    String type = parts[0];
                    String entry = parts[1];
                    // An entry that already carries the prefix is kept, so a skinned id is never
                    // prefixed twice.
                    if (!entry.startsWith(prefix)) {
                        int themedId = LocalApplication.appContext.getResources()
                                .getIdentifier(prefix.concat(entry), type, LocalApplication.appContext.getPackageName());
                        // getIdentifier returns 0 when no such resource exists, so the original id
                        // is returned.
                        if (themedId != 0) {
                            return themedId;
                        }
                    }
                }
            }
        }

        return resId;
    }

    /**
     * Same lookup as resolveThemeResource with the theme_dark_ prefix, but it is driven by the
     * is_dark_mode preference read on each call rather than by themeMode, so it does not depend on
     * refreshThemeMode having run.
     */
    public static int resolveDarkResource(int resId) {
        if (resId != 0 && SettingsPrefs.getBoolean("is_dark_mode")) {
            String resourceName = LocalApplication.appContext.getResources().getResourceName(resId);
            if (!TextUtils.isEmpty(resourceName) && resourceName.contains(":")) {
                String typeAndEntry = resourceName.split(":")[1];
                if (typeAndEntry.contains("/")) {
                    String[] parts = typeAndEntry.split("/");
                    String type = parts[0];
                    String entry = parts[1];
                    if (!entry.startsWith("theme_dark_")) {
                        int darkId = LocalApplication.appContext.getResources()
                                .getIdentifier("theme_dark_".concat(entry), type, LocalApplication.appContext.getPackageName());
                        if (darkId != 0) {
                            return darkId;
                        }
                    }
                }
            }
        }

        return resId;
    }

    /**
     * getBundle gives null both for a missing key and for a value of another type; either case is
     * passed to ErrorReporter2.report, and then null is returned.
     */
    public static final Bundle getRequiredBundle(String key, Bundle bundle) {
        Bundle nested = bundle.getBundle(key);
        if (nested != null) {
            return nested;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("No valid saved state was found for the key '");
            message.append(key);
            message.append("'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
            ErrorReporter2.report(message.toString());
            return null;
        }
    }

    /**
     * Distance from source's leading edge to dest's near edge, held at 0 when they overlap: for
     * 130 it is dest.top - source.bottom, so 150 - 100 gives 50 and a dest.top of 90 gives 0. The
     * other directions use their matching pair of edges.
     */
    public static int edgeGapInDirection(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }

                    return Math.max(0, dest.top - source.bottom);
                }

                return Math.max(0, dest.left - source.right);
            }

            return Math.max(0, source.top - dest.bottom);
        } else {
            return Math.max(0, source.left - dest.right);
        }
    }

    /**
     * Swaps the colour id for its skin variant, then reads the colour through ResourceUtils with
     * the application context; id 0 skips the swap and goes to ResourceUtils as it is.
     */
    public static int getThemeColor(int resId) {
        if (resId != 0) {
            resId = resolveThemeResource(resId);
        }

        return ResourceUtils.resolveColor(LocalApplication.appContext, resId);
    }

    /**
     * Resets isVipUser, then sets it only when wallet_address is empty and either a non-empty
     * api_key comes with is_vip_quick_view or, with no api_key, a non-empty userName comes with
     * is_vip. The VIP skin also needs the matching switch to equal "1": vip_skin_quick_view on the
     * api_key path and vip_skin on the userName path. Example: an empty wallet, api_key set, quick
     * view true and vip_skin_quick_view "1" give 10001; every other case gives 10000.
     */
    public static int computeThemeMode() {
        isVipUser = false;
        String walletAddress = SettingsPrefs.getString("wallet_address");
        String userName = SettingsPrefs.getString("userName");
        String apiKey = SettingsPrefs.getString("api_key");
        boolean isVip = SettingsPrefs.getBoolean("is_vip");
        boolean isVipQuickView = SettingsPrefs.getBoolean("is_vip_quick_view");

        if (TextUtils.isEmpty(walletAddress)) {
            if (!TextUtils.isEmpty(apiKey)) {
                if (isVipQuickView) {
                    isVipUser = true;
                }
            } else if (!TextUtils.isEmpty(userName) && isVip) {
                isVipUser = true;
            }
        }

        if (isVipUser && TextUtils.isEmpty(walletAddress)) {
            if (!TextUtils.isEmpty(apiKey)) {
                if ("1".equals(SettingsPrefs.getString("vip_skin_quick_view"))) {
                    return 10001;
                }
            } else if (!TextUtils.isEmpty(userName) && "1".equals(SettingsPrefs.getString("vip_skin"))) {
                return 10001;
            }
        }

        return 10000;
    }

    /**
     * Rounds half away from zero by adding ±0.5 and truncating toward zero, so 2.5 gives 3, -2.5
     * gives -3 and -2.4 gives -2.9, then -2. Values outside the int range saturate in the cast.
     */
    public static int roundHalfAway(float value) {
        float half;
        if (value < 0.0F) {
            half = -0.5F;
        } else {
            half = 0.5F;
        }

        return (int) (value + half);
    }

    /**
     * Stores computeThemeMode's result, then overrides it with 10002 when is_dark_mode is set;
     * computeThemeMode still runs first, so isVipUser is updated even in dark mode.
     */
    public static void refreshThemeMode() {
        int mode = computeThemeMode();
        themeMode = mode;
        if (SettingsPrefs.getBoolean("is_dark_mode")) {
            themeMode = 10002;
        }

    }

    /**
     * Shifts right arithmetically and keeps the low five bits, so the result is always 0 to 31,
     * and sign bits shifted in are masked away; value 108 with shift 2 gives 27.
     */
    public static final int extractBits(int value, int shift) {
        return value >> shift & 31;
    }

    /**
     * Builds up a list lazily: null becomes element itself, an ArrayList gets element added in
     * place and is returned, and any other single value is wrapped with element in a new list of
     * capacity 4. A first element that is itself an ArrayList therefore receives later elements
     * directly.
     */
    public static final Object appendToList(Object existing, Object element) {
        if (existing == null) {
            return element;
        } else {
            ArrayList list;
            if (existing instanceof ArrayList) {
                list = (ArrayList) existing;
                list.add(element);
                return existing;
            } else {
                list = new ArrayList(4);
                list.add(existing);
                list.add(element);
                return list;
            }
        }
    }

    /**
     * Distance between the rects' centres across the direction of travel, using vertical centres
     * for 17 and 66 and horizontal centres for 33 and 130. Halves are integer divisions: top 0
     * with height 10 gives 5, top 20 with height 7 gives 23, and the distance is 18.
     */
    public static int distanceInDirection(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction == 66) {
                    return Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2));
                }

                if (direction != 130) {
                    ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return 0;
                }
            }

            return Math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2));
        }

        return Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2));
    }

    /**
     * For 130 this is true when dest starts below source's top and reaches further down than
     * source's bottom, and the other directions mirror that with their own edges. Example: with
     * source top 0 and bottom 100, dest top 50 and bottom 150 gives true, and dest bottom 100
     * gives false.
     */
    public static boolean isFirstBeyondBorder(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        ErrorReporter2.report("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }

                    int sourceTop = source.top;
                    int destTop = dest.top;
                    if ((sourceTop < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true;
                    }
                } else {
                    int sourceLeft = source.left;
                    int destLeft = dest.left;
                    if ((sourceLeft < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true;
                    }
                }
            } else {
                int sourceBottom = source.bottom;
                int destBottom = dest.bottom;
                if ((sourceBottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true;
                }
            }
        } else {
            int sourceRight = source.right;
            int destRight = dest.right;
            if ((sourceRight > destRight || source.left >= destRight) && source.left > dest.left) {
                return true;
            }
        }

        return false;
    }

    /**
     * The table holds 1 to 6 in order, so an index from 0 to 5 gives index + 1 (index 3 gives 4),
     * and any other index gives 1.
     */
    public static int findMatchingOrdinal(int index) {
        int[] ordinals = {1, 2, 3, 4, 5, 6};
        for (int position = 0; position < 6; ++position) {
            int ordinal = ordinals[position];
            if (ordinal == 0) {
                throw null;
            }

            if (ordinal - 1 == index) {
                return ordinal;
            }
        }

        return 1;
    }

    /**
     * Alternates characters, starting with first's, so "ace" and "bd" give "abcde"; first must be
     * as long as second or one longer, and otherwise the input is reported and null is returned.
     */
    public static String interleave(String first, String second) {
        if (first.length() - second.length() >= 0 && first.length() - second.length() <= 1) {
            StringBuilder builder = new StringBuilder(first.length() + second.length());

            for (int index = 0; index < first.length(); ++index) {
                builder.append(first.charAt(index));
                // When first is one longer, its last character has no partner and is appended
                // alone.
                if (second.length() > index) {
                    builder.append(second.charAt(index));
                }
            }

            return builder.toString();
        } else {
            ErrorReporter2.report("Invalid input received");
            return null;
        }
    }

    /*
     * Skin members the callers reach under this class's other names (ColorUtils, ColorUtil).
     * Every skin id getter gives themeMode: 10000 default, 10001 VIP skin, 10002 dark mode.
     */

    /** The skin's colour for a colour resource id. */
    public static int getColor(int resId) {
        return getThemeColor(resId);
    }

    /**
     * Same result as getColor: a resolved colour value, not an id.
     */
    public static int resolveColor(int resId) {
        return getThemeColor(resId);
    }

    /**
     * Returns a resource id, not a colour, as do the next three.
     */
    public static int resolveColorRes(int resId) {
        return resolveThemeResource(resId);
    }

    public static int getThemedRes(int resId) {
        return resolveThemeResource(resId);
    }

    public static int getSkinResId(int resId) {
        return resolveThemeResource(resId);
    }

    public static int resolveResId(int resId) {
        return resolveThemeResource(resId);
    }

    public static int getPlaceholderResId(int resId) {
        return resolveThemeResource(resId);
    }

    /**
     * Before refreshThemeMode has run, this and the getters below return 0.
     */
    public static int getThemeMode() {
        return themeMode;
    }

    public static int getThemeId() {
        return themeMode;
    }

    public static int getThemeType() {
        return themeMode;
    }

    public static int getThemeStyle() {
        return themeMode;
    }

    public static int getTheme() {
        return themeMode;
    }

    public static int getCurrentMode() {
        return themeMode;
    }

    public static int getSkinType() {
        return themeMode;
    }

    public static int getBrandId() {
        return themeMode;
    }

    public static int getAppId() {
        return themeMode;
    }

    /**
     * Reads the preferences once per call, so later changes to them take effect only when this or
     * refreshThemeMode runs again.
     */
    public static void initialize() {
        refreshThemeMode();
    }

    /**
     * The skin's colour state list for selectorResId; when the id has none, a single-colour list
     * of fallbackColorResId.
     */
    public static ColorStateList getColorStateList(int selectorResId, int fallbackColorResId) {
        try {
            ColorStateList list = androidx.core.content.ContextCompat.getColorStateList(
                    LocalApplication.appContext, resolveThemeResource(selectorResId));
            if (list != null) {
                return list;
            }
        } catch (RuntimeException e) {
            // no such list: the fallback colour below
        }
        // The fallback colour is skinned too, through getThemeColor.
        return ColorStateList.valueOf(getThemeColor(fallbackColorResId));
    }

    /** The colour with alpha (0..1) of full opacity: 0.4 gives 0x66. */
    public static int withAlpha(int color, float alpha) {
        // alpha is clamped first, so 1.5 gives 0xFF and -1 gives 0, and the colour's own alpha
        // byte is discarded.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    static {
        // Each Feature pairs a name with a version number; API_FEATURES lists all eight, two of
        // which are also kept in their own fields.
        Feature beginSignIn = new Feature("auth_api_credentials_begin_sign_in", 9L);
        Feature signOut = new Feature("auth_api_credentials_sign_out", 2L);
        Feature authorize = new Feature("auth_api_credentials_authorize", 1L);
        Feature revokeAccess = new Feature("auth_api_credentials_revoke_access", 1L);
        SAVE_PASSWORD_FEATURE = new Feature("auth_api_credentials_save_password", 4L);
        GET_SIGN_IN_INTENT_FEATURE = new Feature("auth_api_credentials_get_sign_in_intent", 6L);
        Feature saveAccountLinkingToken = new Feature("auth_api_credentials_save_account_linking_token", 3L);
        Feature getPhoneNumberHintIntent = new Feature("auth_api_credentials_get_phone_number_hint_intent", 3L);
        API_FEATURES = new Feature[]{beginSignIn, signOut, authorize, revokeAccess, SAVE_PASSWORD_FEATURE, GET_SIGN_IN_INTENT_FEATURE, saveAccountLinkingToken, getPhoneNumberHintIntent};
    }

}
