package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.midalix.midalix.utils.BitmapShareUtil;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Number formatting for amounts, prices and hashrates, the display currency (price type 0: yuan,
 * shown with ¥ and the stored USD/CNY rate; 1: US dollars, rate 1), and a few file and picture
 * helpers the share and export screens use. Callers also know it as NumberFormatUtil.
 *
 * Decimal numbers are written plainly without trailing zeros: format(1.50, 2) gives "1.5",
 * format(12.0, 0) gives "12", format(0, 2) gives "0". Amounts of coins are cut (rounded toward
 * zero) so a balance is never shown larger than it is; other values are rounded half up.
 */
public final class HashrateFormatter {

    /** Unit prefixes by power of 1000: 1.5e12 H/s is 1.5 TH/s. */
    public static final String[] PREFIXES = {"", "K", "M", "G", "T", "P", "E", "Z", "Y"};

    private HashrateFormatter() {
    }

    // ---------------------------------------------------------------- core formatting

    private static String fmt(double value, int digits, RoundingMode mode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        int scale = Math.max(0, digits);
        BigDecimal d = BigDecimal.valueOf(value).setScale(scale, mode).stripTrailingZeros();
        if (d.signum() == 0) return "0";
        return d.toPlainString();
    }

    private static String halfUp(double value, int digits) {
        return fmt(value, digits, RoundingMode.HALF_UP);
    }

    private static String cut(double value, int digits) {
        return fmt(value, digits, RoundingMode.DOWN);
    }

    public static String format(double value, int digits) {
        return halfUp(value, digits);
    }

    /** A boxed number or numeric text; anything else counts as 0. */
    public static String format(Object value, int digits) {
        if (value instanceof Number) return halfUp(((Number) value).doubleValue(), digits);
        try {
            return halfUp(Double.parseDouble(String.valueOf(value)), digits);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String formatDecimal(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatNumber(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatFixed(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String toFixed(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatValue(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatWithPrecision(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatPrecision(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatPercent(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatRounded(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String formatFiat(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String round(double value, int digits) {
        return halfUp(value, digits);
    }

    public static String R(double value, int digits) {
        return halfUp(value, digits);
    }

    /** Coin amounts: cut to digits places. */
    public static String formatAmount(double value, int digits) {
        return cut(value, digits);
    }

    public static String retainDecimal(double value, int digits) {
        return cut(value, digits);
    }

    public static String formatCoin(double value, int digits) {
        return cut(value, digits);
    }

    public static String formatBtc(double value, int digits) {
        return cut(value, digits);
    }

    public static String formatRevenue(double value, int digits) {
        return cut(value, digits);
    }

    public static String formatProfit(double value, int digits) {
        return cut(value, digits);
    }

    public static String formatHashrate(double value, int digits) {
        return cut(value, digits);
    }

    /** Money, prices and percentages: two places. */
    public static String formatMoney(double value) {
        return halfUp(value, 2);
    }

    public static String formatFiat(double value) {
        return halfUp(value, 2);
    }

    public static String formatFiatValue(double value) {
        return halfUp(value, 2);
    }

    public static String formatCurrency(double value) {
        return halfUp(value, 2);
    }

    public static String formatPrice(double value) {
        return halfUp(value, 2);
    }

    public static String formatAmount(double value) {
        return halfUp(value, 2);
    }

    public static String formatValue(double value) {
        return halfUp(value, 2);
    }

    public static String formatNumber(double value) {
        return halfUp(value, 2);
    }

    public static String formatPercent(double value) {
        return halfUp(value, 2);
    }

    /** An electricity price: two places in yuan, three in dollars. */
    public static String formatValue(Object currency, double price) {
        String c = String.valueOf(currency).toLowerCase();
        boolean yuan = c.equals("0") || c.contains("cny") || c.contains("¥");
        return halfUp(price, yuan ? 2 : 3);
    }

    /** A daily output in two places, a block reward in up to eight. */
    public static String formatReward(double value, boolean daily) {
        return halfUp(value, daily ? 2 : 8);
    }

    /** The value as plain decimal text, no exponent: 1.0E-5 gives "0.00001". */
    public static String toPlainString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    public static String toPlainString(String value) {
        try {
            return toPlainString(Double.parseDouble(value));
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static boolean isNumber(String text) {
        if (text == null || text.trim().isEmpty()) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Same number (e.g. "0.01" and "0.0100"), or the same text when either isn't a number. */
    public static boolean areEqual(String first, String second) {
        if (first == null || second == null) return first == second;
        try {
            return new BigDecimal(first.trim()).compareTo(new BigDecimal(second.trim())) == 0;
        } catch (NumberFormatException e) {
            return first.equals(second);
        }
    }

    public static boolean isEqual(String first, String second) {
        return areEqual(first, second);
    }

    // ---------------------------------------------------------------- decimals for a value

    /**
     * Places to show for value: at most precision, and at most as many as keep the number to
     * eight digits before and after the point together. 0.00012345 with 8 keeps 8; 12345.678
     * with 8 keeps 3.
     */
    public static int decimalPlaces(double value, int precision) {
        double abs = Math.abs(value);
        int integerDigits = abs < 1 ? 0 : (int) Math.floor(Math.log10(abs)) + 1;
        return Math.max(0, Math.min(precision, 8 - integerDigits));
    }

    public static int getDecimals(double value, int precision) {
        return decimalPlaces(value, precision);
    }

    public static int getDecimalPlaces(double value, int precision) {
        return decimalPlaces(value, precision);
    }

    public static int getDisplayPrecision(double value, int precision) {
        return decimalPlaces(value, precision);
    }

    public static int getPrecision(double value, int precision) {
        return decimalPlaces(value, precision);
    }

    public static int getDisplayDecimals(double value, int precision) {
        return decimalPlaces(value, precision);
    }

    public static int getDecimalPlaces(String value, int precision) {
        try {
            return decimalPlaces(Double.parseDouble(value), precision);
        } catch (RuntimeException e) {
            return precision;
        }
    }

    /** Without the coin's precision at hand, eight places at most. */
    public static int getDecimalDigits(double value, Object coin) {
        return decimalPlaces(value, 8);
    }

    // ---------------------------------------------------------------- unit prefixes

    /**
     * {number, prefix, exponent}: the value divided by 1000 until it is below 1000, with digits
     * places. splitHashrate(1.5e12) gives {"1.5", "T", "4"}.
     */
    public static String[] splitWithUnit(double value, int digits) {
        double v = Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
        int exp = 0;
        while (Math.abs(v) >= 1000 && exp < PREFIXES.length - 1) {
            v /= 1000;
            exp++;
        }
        return new String[]{halfUp(v, digits), PREFIXES[exp], String.valueOf(exp)};
    }

    public static String[] splitHashrate(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] splitHashrateRaw(double value) {
        return splitWithUnit(value, 4);
    }

    public static String[] format(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] formatWithUnit(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] formatWithUnit(double value, int digits) {
        return splitWithUnit(value, digits);
    }

    public static String[] formatHashrate(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] split(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] splitScaled(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] splitValueUnit(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] splitValueAndUnit(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] formatDifficulty(double value) {
        return splitWithUnit(value, 2);
    }

    public static String[] scaleUnit(double value) {
        return splitWithUnit(value, 2);
    }

    private static int prefixIndex(String scale) {
        if (scale == null) return 0;
        String s = scale.trim();
        if (!s.isEmpty()) s = s.substring(0, 1).toUpperCase();
        for (int i = 0; i < PREFIXES.length; i++) {
            if (PREFIXES[i].equals(s)) return i;
        }
        return 0;
    }

    /** How many base units one chosen unit holds: base "G", chosen "T" gives 1000. */
    public static double getScaleFactor(String baseScale, String chosenScale) {
        return Math.pow(1000, prefixIndex(chosenScale) - prefixIndex(baseScale));
    }

    public static double getScaleMultiplier(String baseScale, String chosenScale) {
        return getScaleFactor(baseScale, chosenScale);
    }

    /** The base prefix and the larger ones a hashrate can be entered in: "G" gives G, T, P, E. */
    public static ArrayList<String> getScaleOptions(String baseScale) {
        ArrayList<String> options = new ArrayList<>();
        int base = prefixIndex(baseScale);
        for (int i = base; i <= Math.min(base + 3, PREFIXES.length - 1); i++) {
            options.add(PREFIXES[i]);
        }
        return options;
    }

    public static ArrayList<String> getScaleValue(String baseScale) {
        return getScaleOptions(baseScale);
    }

    // ---------------------------------------------------------------- display currency

    private static boolean yuan() {
        return SettingsPrefs.getPriceType() == 0;
    }

    /** Display units per US dollar: the stored USD/CNY rate in yuan (1 while none is stored). */
    public static double getExchangeRate() {
        if (!yuan()) return 1.0;
        float rate = SettingsPrefs.getUsdCny();
        return rate > 0 ? rate : 1.0;
    }

    public static double getCurrencyRate() {
        return getExchangeRate();
    }

    public static double exchangeRate() {
        return getExchangeRate();
    }

    public static double getRate() {
        return getExchangeRate();
    }

    public static double getHashRate() {
        return getExchangeRate();
    }

    public static double getUnitScale() {
        return getExchangeRate();
    }

    public static double getUsdRate() {
        return getExchangeRate();
    }

    public static String getCurrencySymbol() {
        return yuan() ? "¥" : "$";
    }

    public static String currencySymbol() {
        return getCurrencySymbol();
    }

    public static String getFiatSymbol() {
        return getCurrencySymbol();
    }

    public static String getCurrency() {
        return getCurrencySymbol();
    }

    public static String getCurrencyUnit() {
        return getCurrencySymbol();
    }

    public static String getHashRateUnit() {
        return getCurrencySymbol();
    }

    public static String getPriceUnit() {
        return getCurrencySymbol();
    }

    public static String getCurrentUnit() {
        return getCurrencySymbol();
    }

    public static String getSetting() {
        return getCurrencySymbol();
    }

    public static String getFiatCurrencyCode() {
        return yuan() ? "CNY" : "USD";
    }

    // ---------------------------------------------------------------- time

    /** How long ago a moment was ("5 minutes ago"); takes seconds or milliseconds. */
    public static String formatTimeAgo(Context context, double time) {
        if (time <= 0) return "-";
        long millis = time < 100000000000d ? (long) (time * 1000d) : (long) time;
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis,
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatTime(Context context, double time) {
        return formatTimeAgo(context, time);
    }

    // ---------------------------------------------------------------- pictures and files

    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        return BitmapShareUtil.saveBitmap(context, bitmap, name);
    }

    public static String saveImage(Context context, Bitmap bitmap, String name) {
        return BitmapShareUtil.saveBitmap(context, bitmap, name);
    }

    public static Uri getImageUri(Context context, String path) {
        return BitmapShareUtil.getImageContentUri(context, path);
    }

    public static Uri toUri(Context context, String path) {
        return BitmapShareUtil.getFileUri(context, path);
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        return BitmapShareUtil.getBitmapFromUri(context, uri);
    }

    public static Bitmap decodeImage(Context context, Uri uri) {
        return BitmapShareUtil.getBitmapFromUri(context, uri);
    }

    /** Largest power of two that keeps the decoded picture at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The folder RevenueListExportTask writes to: Downloads/MidaLix in shared storage. */
    public static String getExportDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "MidaLix";
    }

    /** The file's name in directory: name.ext, or name(1).ext ... when that name is taken. */
    public static String buildFileName(String directory, String name, String extension) {
        return ExportUtils.uniqueFileName(directory, name, extension);
    }

    /** Offers the exported file to an app that opens mimeType; nothing happens without one. */
    public static void openExportedFile(Activity activity, String path, String mimeType) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // no viewer or no provider: the success toast already named the path
        }
    }

    // ---------------------------------------------------------------- small library helpers

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    // ---------------------------------------------------------------- revenue list export

    /**
     * Column titles of the exported revenue list. Type 0: daily total revenue, 1: daily revenue
     * by account, 2: total revenue by coin over the date range. RevenueListExportTask treats the
     * hashrate column as its "amount" column: 2 for type 0, 3 for type 1, none for type 2.
     */
    public static String[] getHeaders(Context context, int type) {
        String date = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Date);
        String account = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Account);
        String coin = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Coin);
        String hashrate = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Hashrate);
        String unit = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Unit);
        String revenue = context.getString(com.midalix.midalix.R.string.Earnings_Export_Header_Revenue);
        if (type == 1) return new String[]{date, account, coin, hashrate, unit, revenue};
        if (type == 2) return new String[]{date, coin, revenue};
        return new String[]{date, coin, hashrate, unit, revenue};
    }

    /** One row of the exported revenue list, in the column order of getHeaders(type). */
    public static String[] getRowValues(RevenueRecord record, int type) {
        String coin = record.displayCode != null && !record.displayCode.isEmpty() ? record.displayCode : record.coin;
        String amount = record.amount == null ? "" : record.amount;
        String date = record.date == null ? "" : record.date;
        if (type == 2) return new String[]{date, coin, amount};
        String hashrate = record.hashrate == null ? "" : record.hashrate;
        String unit = hashrate.isEmpty() ? "" : (record.scale == null ? "" : record.scale) + (record.unit == null ? "" : record.unit) + "/s";
        if (type == 1) return new String[]{date, record.subAccount == null ? "" : record.subAccount, coin, hashrate, unit, amount};
        return new String[]{date, coin, hashrate, unit, amount};
    }
}
