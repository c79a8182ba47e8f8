/*
 * Static, stateless helpers in four groups: clipboard copy and read through the system
 * ClipboardManager, a currency list turned into a JSON string by calling getters through
 * reflection, QR codes drawn into and decoded from bitmaps with ZXing, and a parser for a positive
 * int system property. Several public methods are one-line aliases that forward unchanged to a
 * main method, so rules stated on the main method hold for its aliases too.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.midalix.midalix.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Copying and pasting text, QR codes made from and read out of pictures, and the currency list
 * handed to the currency picker as JSON.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    // ---------------------------------------------------------------- clipboard

    /** Puts text on the clipboard and confirms with a short toast. */
    public static void copy(Context context, String text) {
        // A null context or text returns silently, with nothing copied and no toast.
        if (context == null || text == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the service isn't available, nothing is copied and no toast appears.
        if (clipboard == null) return;
        // The label "text" only describes the clip; the toast is shown only after the clip has
        // been set.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, R.string.core_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Alias of copy, with the same null handling.
     */
    public static void copyText(Context context, String text) {
        copy(context, text);
    }

    public static void copyToClipboard(Context context, String text) {
        copy(context, text);
    }

    /** The clipboard's first text, trimmed; "" when there is none. */
    public static String getText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) return "";
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText gives a text form even for items that hold a URI or an intent instead of
        // text; the trim turns " abc\n" into "abc".
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Alias of getText.
     */
    public static String getClipboardText(Context context) {
        return getText(context);
    }

    public static String paste(Context context) {
        return getText(context);
    }

    // ---------------------------------------------------------------- currency list

    private static String read(Object item, String getter) {
        // getMethod finds only public methods, inherited ones included. A missing getter, or one
        // that throws (wrapped in InvocationTargetException), yields "" instead of failing the
        // whole list.
        try {
            Method method = item.getClass().getMethod(getter);
            Object value = method.invoke(item);
            // Any non-null value goes through String.valueOf, so a getter returning the number 5
            // gives "5".
            return value == null ? "" : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /**
     * The currencies as a JSON array of {"currency_code", "display_code", "name"}, the form
     * CurrencySearchActivity reads back; the order is kept.
     */
    public static String toJson(List<?> currencies) {
        // A null list gives "[]".
        JSONArray array = new JSONArray();
        if (currencies != null) {
            for (Object item : currencies) {
                // Null entries are skipped, so the array can be shorter than the list.
                if (item == null) continue;
                try {
                    JSONObject object = new JSONObject();
                    object.put("currency_code", read(item, "getCurrency"));
                    object.put("display_code", read(item, "getDisplay_code"));
                    object.put("name", read(item, "getName"));
                    array.put(object);
                } catch (org.json.JSONException e) {
                    // keys are fixed strings: cannot happen
                }
            }
        }
        return array.toString();
    }

    /**
     * Alias of toJson.
     */
    public static String serialize(List<?> currencies) {
        return toJson(currencies);
    }

    // ---------------------------------------------------------------- QR codes

    /** A size x size QR code of content, with logo drawn in its middle (a fifth wide) if given. */
    public static Bitmap createQrBitmap(String content, int size, Bitmap logo) {
        // Empty content or a non-positive size gives null before any encoding is done.
        if (content == null || content.isEmpty() || size <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone one module wide instead of the encoder's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            // Level H recovers about 30% damaged codewords, enough for a logo covering the centre
            // to still scan; M, about 15%, is used when nothing is drawn over the code.
            hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
            // The matrix is scaled to exactly size x size; content too long for a QR code throws
            // WriterException, which is caught below and gives null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major packing: with size 200, the module at x 3, y 2 goes to index 2 *
                    // 200 + 3 = 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                // With size 200, logoSize is 40 and left is 80, so the logo is scaled into the
                // square 80..120 on both axes; a null source rect draws the whole logo.
                int logoSize = size / 5;
                int left = (size - logoSize) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Alias of createQrBitmap.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        return createQrBitmap(content, size, logo);
    }

    /** The text of the QR code in the picture, or null when none is found. */
    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are read row-major as ARGB ints, the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER trades speed for a better chance with small or skewed codes in photos.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Alias of decodeQrCode.
     */
    public static String toText(Bitmap bitmap) {
        return decodeQrCode(bitmap);
    }

    // ---------------------------------------------------------------- small library helpers

    /**
     * The int system property name, or defaultValue when it isn't set; the mask argument of the
     * caller's defaults bitfield is not used. A set value must be a positive int.
     */
    public static int getIntProperty(int defaultValue, int mask, String name) {
        String value;
        try {
            // A SecurityException is treated as the property being unset, so defaultValue is
            // returned.
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) return defaultValue;
        try {
            // Surrounding spaces are allowed: " 8 " gives 8, while "0" throws and "abc" throws
            // with the raw value in the message.
            int parsed = Integer.parseInt(value.trim());
            if (parsed < 1) {
                throw new IllegalStateException("System property '" + name + "' should be at least 1, but is '" + parsed + "'");
            }
            return parsed;
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
    }
}
