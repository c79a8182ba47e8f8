/*
 * Multi-purpose class whose int variant picks its behaviour. As a JSON callback, variant 23 stores
 * a captcha from a success response, variants 22, 24 and 25 do nothing, and every other variant
 * clears a language-change flag in SettingsPrefs. toString returns a math-function signature for a
 * few variants. The static helpers percent-decode and percent-encode a substring, using flag bits
 * for the range and for '+' handling, give default ports for http and https, check for a percent
 * escape, and split a query string into alternating names and values.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.FileLoader.FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.google.android.gms.tasks.Continuation;
import com.google.firebase.events.EventHandler;
import com.graphbuilder.math.func.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.apache.commons.math3.util.IntegerSequence;
import org.apache.commons.math3.util.IntegerSequence.Incrementor.MaxCountExceededCallback;
import org.apache.logging.log4j.spi.LoggerRegistry;
import org.apache.logging.log4j.spi.LoggerRegistry.MapFactory;
import org.json.JSONObject;

public final class ResourceCodecAdapter implements JsonObjectCallBack {

    // Selects which of the merged implementations this instance provides.
    public final int variant;

    public ResourceCodecAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * Ignores the holder and selects variant 9. That variant hits the default branches: onSuccess2
     * clears the language flag and toString uses Object's form.
     */
    public ResourceCodecAdapter(ActivityHolder repository) {
        this(9);
    }

    @Override
    public void onError(int i, String s) {
        switch (this.variant) {
            default:
                return;
        }
    }

    /**
     * Decodes encoded from pos up to limit. Each %XX becomes the byte XX, and '+' becomes a space
     * unless flag 4 is set. The bytes are gathered in a buffer and read back as a UTF-8 string.
     * Flag 1 resets pos to 0 and flag 2 sets limit to the full length. Example: "a%41+b" with
     * flags 3 gives "aA b".
     */
    public static String decodeUrlComponent(String encoded, int pos, int limit, int flags) {
        boolean plusIsSpace;
        if ((flags & 1) != 0) {
            pos = 0;
        }
        if ((flags & 2) != 0) {
            limit = encoded.length();
        }
        if ((flags & 4) != 0) {
            plusIsSpace = false;
        }
        else {
            plusIsSpace = true;
        }
        // Forces a NullPointerException on a null string before any scanning.
        encoded.getClass();
        int codePoint;
        int first;
        int second;
        EncodingBuffer result;
        int current = pos;
        // This first pass only scans. The buffer is created at the first '%' or decodable '+', the
        // unchanged prefix is copied into it, and decoding continues from that point. If no such
        // character is found, the plain substring is returned.
        while (current < limit) {
            char ch = encoded.charAt(current);
            if (ch != '%' && (ch != '+' || !plusIsSpace)) {
                current++;
                continue;
            }
            result = new EncodingBuffer();
            result.writeSubstring(pos, current, encoded);
            while (current < limit) {
                codePoint = encoded.codePointAt(current);
                // An escape is taken only when both hex digits lie before limit. A '%' that is too
                // short or has a non-hex digit falls through and is written as a literal
                // character.
                if (codePoint == 37 && current + 2 < limit) {
                    first = EmptyBytes.hexValue(encoded.charAt(current + 1));
                    second = EmptyBytes.hexValue(encoded.charAt(current + 2));
                    if (first != -1 && second != -1) {
                        // High nibble times 16 plus low nibble; for example, '4','1' gives 4*16+1
                        // = 65.
                        result.writeByte((first << 4) + second);
                        // Skips the '%' and both hex digits, three chars in all.
                        current += 2 + Character.charCount(codePoint);
                        continue;
                    }
                }
                else if (codePoint == 43 && plusIsSpace) {
                    result.writeByte(32);
                    ++current;
                    continue;
                }
                result.writeCodePoint(codePoint);
                current += Character.charCount(codePoint);
            }
            return result.toUtf8String();
        }
        return encoded.substring(pos, limit);
    }

    /**
     * Percent-encodes input from start up to end, with flags 1 and 2 widening the range as in
     * decoding. Control characters, DEL, any character found in charset, and, depending on the
     * flags, code points of 128 and above, '%' and '+' are written as %XX of their buffer-encoded
     * bytes; everything else passes through unchanged. Example: "a b%zz" with flags 3 and charset
     * " " gives "a%20b%25zz".
     */
    public static String encodeUrlComponent(String input, int start, int end, int flags, String charset) {
        boolean space;
        if ((flags & 1) != 0) {
            start = 0;
        }
        if ((flags & 2) != 0) {
            end = input.length();
        }
        // Flag 8 clears space. When space is set, '+' stays literal, already-valid escapes can be
        // kept, and tab, LF, FF and CR are dropped.
        if ((flags & 8) != 0) {
            space = false;
        }
        else {
            space = true;
        }
        // Each of these is true when its flag bit is clear. form makes '%' get escaped unless it
        // already starts a valid escape, plus gives '+' its own handling, and unicode lets code
        // points of 128 and above pass unescaped.
        boolean form = (flags & 0x10) == 0;
        boolean plus = (flags & 0x20) == 0;
        boolean unicode = (flags & 0x40) == 0;
        input.getClass();
        int index = start;

        int c;
        while (index < end) {
            c = input.codePointAt(index);
            // Finds the first code point that needs changing. If none is found, the plain
            // substring is returned without allocating a buffer.
            if (c < 32 || c == 127 || (c >= 128 && !unicode) || StringHelpers.containsChar(charset, (char)c) || (c == 37 && (!space || (form && !isEscapedAt(index, end, input)))) || (c == 43 && plus)) {
                EncodingBuffer encoder = new EncodingBuffer();
                encoder.writeSubstring(start, index, input);
                EncodingBuffer encoder2 = null;
                while (index < end) {
                    c = input.codePointAt(index);
                    // With space set, tab, LF, FF and CR match none of the writes, so they are
                    // dropped while index still advances.
                    if (!space || (c != 9 && c != 10 && c != 12 && c != 13)) {
                        // '+' becomes "+" when space is set and "%2B" otherwise.
                        if (c == 43 && plus) {
                            String s;
                            if (space) {
                                s = "+";
                            }
                            else {
                                s = "%2B";
                            }
                            encoder.writeString(s);
                        }
                        else if (c >= 32 && c != 127 && (c < 128 || unicode) && !StringHelpers.containsChar(charset, (char)c) && (c != 37 || (space && (!form || isEscapedAt(index, end, input))))) {
                            encoder.writeCodePoint(c);
                        }
                        else {
                            // encoder2 is created once and reused as scratch: each code point is
                            // written into it and drained byte by byte, giving one %XX per byte.
                            if (encoder2 == null) {
                                encoder2 = new EncodingBuffer();
                            }
                            encoder2.writeCodePoint(c);
                            while (!encoder2.exhausted()) {
                                byte readByte = encoder2.readByte();
                                encoder.writeByte(37);
                                // Masking with 0xFF first keeps a negative byte non-negative. For
                                // example, (byte)0xC3 becomes 195, giving nibbles 12 and 3 as
                                // indexes into HEX_DIGITS.
                                encoder.writeByte(UrlCodec.HEX_DIGITS[(readByte & 0xFF) >> 4 & 0xF]);
                                encoder.writeByte(UrlCodec.HEX_DIGITS[readByte & 0xF]);
                            }
                        }
                    }
                    index += Character.charCount(c);
                }
                return encoder.toUtf8String();
            }
            else {
                index += Character.charCount(c);
            }
        }
        return input.substring(start, end);
    }

    /**
     * Returns 443 for "https", 80 for "http" and -1 for any other scheme. The match is
     * case-sensitive, and a null scheme throws. Each hash case also checks equals, so a colliding
     * string cannot match.
     */
    public static int defaultPort(String scheme) {
        scheme.getClass();
        switch (scheme.hashCode()) {
            case 99617003: {
                if (scheme.equals("https")) {
                    return 443;
                }
                break;
            }
            case 3213448: {
                if (scheme.equals("http")) {
                    return 80;
                }
                break;
            }
        }
        return -1;
    }

    /**
     * True when index holds '%' followed by two hex digits, all before limit. For example, "%2F"
     * at index 0 with limit 3 is true, while a trailing "%2" is false.
     */
    public static boolean isEscapedAt(int index, int limit, String input) {
        return index + 2 < limit && input.charAt(index) == '%' && EmptyBytes.hexValue(input.charAt(index + 1)) != -1 && EmptyBytes.hexValue(input.charAt(index + 2)) != -1;
    }

    /**
     * Splits the string on '&' and appends each piece as a name followed by its value. The value
     * is null when the piece has no '='. The loop runs while the start is at most the length, so
     * an empty string gives ["", null] and a trailing '&' adds one more empty name with a null
     * value. Example: "a=1&b" gives [a, 1, b, null].
     */
    public static ArrayList parseQuery(String charset) {
        final ArrayList list = new ArrayList();
        int b;
        int b2;
        for (int lastAmpersand = 0; lastAmpersand <= charset.length(); lastAmpersand = b + 1) {
            b = StringHelpers.indexOf(charset, '&', lastAmpersand, 4);
            if (b == -1) {
                b = charset.length();
            }

            b2 = StringHelpers.indexOf(charset, '=', lastAmpersand, 4);
            // An '=' found beyond the next '&' belongs to a later piece, so this piece is treated
            // as having no value.
            if (b2 == -1 || b2 > b) {
                list.add(charset.substring(lastAmpersand, b));
                list.add(null);
            }
            else {
                // The split is at the first '=', so "a=b=c" gives name "a" and value "b=c".
                list.add(charset.substring(lastAmpersand, b2));
                list.add(charset.substring(b2 + 1, b));
            }
        }
        return list;
    }

    private final void onInitData(JSONObject jsonObject) {
        return;
    }

    @Override
    public void onSuccess2(JSONObject jsonObject) {
        switch (this.variant) {
            case 22:
                break;
            case 23:
                SettingsPrefs.putString("captcha", jsonObject.optJSONObject("result").optString("captcha", ""));
                break;
            // Clears need_to_post_lang_changed, then falls through to the return shared with 24
            // and 25. Variants 22 and 23 leave through break.
            default:
                SettingsPrefs.putBoolean("need_to_post_lang_changed", false);
            case 24:
            case 25:
                return;
        }
    }

    private final void onUpdateData(JSONObject jsonObject) {
        return;
    }

    private final void onDebugEvent(int n, String s) {
        return;
    }

    private final void onErrorEvent(int n, String s) {
        return;
    }

    private final void onSyncData(JSONObject jsonObject) {
        return;
    }

    private final void onWarningEvent(int n, String s) {
        return;
    }

    private final void onStatusEvent(int n, String s) {
        return;
    }

    private final void onNoticeEvent(int n, String s) {
        return;
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 4:
                return "floor(x)";
            case 15:
                return "lg(x)";
            case 17:
                return "ln(x)";
            case 20:
                return "log(x):log(x, y)";
            case 27:
                return "max(x1, x2, ..., xn)";
            case 28:
                return "min(x1, x2, ..., xn)";
            case 29:
                return "mod(x, y)";
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged.
        // The RuntimeException return type is never produced; it only lets a call site be written
        // as throw sneakyThrow(e).
        throw (T) thrown;
    }
}
