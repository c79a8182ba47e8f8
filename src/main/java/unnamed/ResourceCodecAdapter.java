package unnamed;

import com.midalix.midalix.pool.holders.AddDeviceButtonsDialog;
import com.midalix.midalix.settings.payout.BindSignatureAdapter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.FileLoader.FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.pool.holders.AddDeviceButtonsDialog.OnAddDeviceButtonsDialogEventListener;
import com.midalix.midalix.settings.payout.BindSignatureAdapter.OnBindEventListener;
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

import org.apache.commons.math3.util.IntegerSequence.Incrementor.MaxCountExceededCallback;
import org.apache.logging.log4j.spi.LoggerRegistry.MapFactory;
import org.json.JSONObject;

/**
 * Methods that switch on variant differ per instance; methods without a switch behave the same for
 * every variant.
 */
public final class ResourceCodecAdapter implements FileLoader.FileOpener, EventHandler, Function, SupportSQLiteOpenHelper.Factory, ResourceTranscoder, ResourceEncoder, Continuation, ModelLoaderFactory, IntegerSequence.Incrementor.MaxCountExceededCallback, BindSignatureAdapter.OnBindEventListener, AddDeviceButtonsDialog.OnAddDeviceButtonsDialogEventListener, FactoryPools.Factory, LoggerRegistry.MapFactory, JsonObjectCallBack {

    // Selects which of the merged implementations this instance provides.
    public final int variant;

    public ResourceCodecAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * The argument is ignored; this always builds variant 9.
     */
    public ResourceCodecAdapter(ActivityHolder repository) {
        this(9);
    }

    @Override
    public void onError(int i, String s) {
        // onError does nothing for any variant.
        switch (this.variant) {
            default:
                return;
        }
    }

    /**
     * Accepts the values of i each function variant handles: 4, 15 and 17 exactly 1; 20 either 1
     * or 2; 27 and 28 any non-negative count; every other variant, including 29, exactly 2.
     */
    @Override
    public boolean p(int i) {
        switch (this.variant) {
            case 4:
                return i == 1;
            case 15:
                return i == 1;
            case 17:
                return i == 1;
            case 20:
                return i == 1 || i == 2;
            case 27:
                if (i >= 0) return true;
                else return false;
            case 28:
                if (i >= 0) return true;
                else return false;
            default: {
                if (i == 2) return true;
                else return false;
            }
        }
    }

    /**
     * For variants 20, 27 and 28 angleUnit is the number of values in args.
     */
    @Override
    public double j(double[] args, int angleUnit) {
        switch (this.variant) {
            case 4:
                double log = args[0];

                // Rounds toward negative infinity, e.g. -1.5 gives -2.0.
                return Math.floor(log);
            case 15:
               double lg = args[0];

                // Base-2 log by change of base, e.g. log(8) / log(2) = 3.
                return Math.log(lg) / Math.log(2.0);
            case 17:
               double ln = args[0];

                return Math.log(ln);
            case 20:
               // One argument means base 10; with two, args[1] is the base, e.g. log(8, 2) = 3.
               if (angleUnit == 1) {
                   double log10 = args[0];

                   return Math.log(log10) / Math.log(10.0);
               } else {
                   double b = args[0];
                   double v = args[1];

                   return Math.log(b) / Math.log(v);
               }
            case 27:
               // With zero arguments the result is Double.MAX_VALUE; otherwise the search starts
               // at the most negative double so any argument replaces it.
               double max = Double.MAX_VALUE;
                if (angleUnit != 0) {
                    max = -1.7976931348623157E308;
                    for (int i = 0; i < angleUnit; i++) {
                        double v = args[i];
                        if (v > max) max = v;
                    }
                }
                return max;
            case 28:
               double min = Double.MAX_VALUE;
                if (angleUnit == 0) {
                    // Double.MIN_VALUE is the smallest positive double, not a negative bound.
                    min = Double.MIN_VALUE;
                } else {
                    for (int i = 0; i < angleUnit; i++) {
                        double v = args[i];
                        if (v < min) min = v;
                    }
                }
                return min;
            case 29:
               double x = args[0];
                double y = args[1];
                // Java remainder keeps the sign of x, e.g. -7 % 3 = -1.0; y of 0 gives NaN.
                return x % y;
            default: {
                double a = args[0];
                double b = args[1];

                return a % b;
            }
        }
    }

    /**
     * Flag bit 1 resets pos to 0, bit 2 sets limit to the string length, and bit 4 keeps '+'
     * literal instead of turning it into a space. When nothing in range needs decoding the plain
     * substring is returned.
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
        // A null string throws here, before any index is used.
        encoded.getClass();
        int codePoint;
        int first;
        int second;
        EncodingBuffer result;
        int current = pos;
        while (current < limit) {
            char ch = encoded.charAt(current);
            if (ch != '%' && (ch != '+' || !plusIsSpace)) {
                current++;
                continue;
            }
            // The untouched prefix is copied first; from here on every code point goes through the
            // buffer.
            result = new EncodingBuffer();
            result.writeSubstring(pos, current, encoded);
            while (current < limit) {
                codePoint = encoded.codePointAt(current);
                // An escape needs two characters after '%' before limit; a short or non-hex escape
                // falls through and the '%' is copied as is.
                if (codePoint == 37 && current + 2 < limit) {
                    first = EmptyBytes.hexValue(encoded.charAt(current + 1));
                    second = EmptyBytes.hexValue(encoded.charAt(current + 2));
                    if (first != -1 && second != -1) {
                        // Two hex digit values make one byte, e.g. %2F gives (2 << 4) + 15 = 47.
                        // Bytes are turned into text only at the end, so a character spread over
                        // several escapes is decoded as a whole.
                        result.writeByte((first << 4) + second);
                        // Skips the '%' and both hex digits.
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
     * Flag bits 1 and 2 reset start and end as in decodeUrlComponent; bits 8, 0x10, 0x20 and 0x40
     * switch off space, form, plus and unicode. Escaped are controls below 32, 127, non-ASCII when
     * unicode is off, any character in charset, '+' when plus is on, and '%' unless space is on
     * and the '%' passes the form check. Input needing no escape comes back as a plain substring.
     */
    public static String encodeUrlComponent(String input, int start, int end, int flags, String charset) {
        boolean space;
        if ((flags & 1) != 0) {
            start = 0;
        }
        if ((flags & 2) != 0) {
            end = input.length();
        }
        if ((flags & 8) != 0) {
            space = false;
        }
        else {
            space = true;
        }
        boolean form = (flags & 0x10) == 0;
        boolean plus = (flags & 0x20) == 0;
        boolean unicode = (flags & 0x40) == 0;
        input.getClass();
        int index = start;

        int c;
        while (index < end) {
            c = input.codePointAt(index);
            // This pass only scans; a buffer is built once the first character that needs escaping
            // is found.
            if (c < 32 || c == 127 || (c >= 128 && !unicode) || StringHelpers.containsChar(charset, (char)c) || (c == 37 && (!space || (form && !isEscapedAt(index, end, input)))) || (c == 43 && plus)) {
                EncodingBuffer encoder = new EncodingBuffer();
                encoder.writeSubstring(start, index, input);
                EncodingBuffer encoder2 = null;
                while (index < end) {
                    c = input.codePointAt(index);
                    // With space on, tab, LF, FF and CR are dropped from the output entirely.
                    if (!space || (c != 9 && c != 10 && c != 12 && c != 13)) {
                        if (c == 43 && plus) {
                            String s;
                            if (space) {
                                s = "+";
                            }
                            else {
                                // With space off '+' is always escaped.
                                s = "%2B";
                            }
                            encoder.writeString(s);
                        }
                        else if (c >= 32 && c != 127 && (c < 128 || unicode) && !StringHelpers.containsChar(charset, (char)c) && (c != 37 || (space && (!form || isEscapedAt(index, end, input))))) {
                            encoder.writeCodePoint(c);
                        }
                        else {
                            // encoder2 is drained after each code point, so one instance is reused
                            // for the whole string.
                            if (encoder2 == null) {
                                encoder2 = new EncodingBuffer();
                            }
                            encoder2.writeCodePoint(c);
                            while (!encoder2.exhausted()) {
                                byte readByte = encoder2.readByte();
                                encoder.writeByte(37);
                                // Each byte becomes '%' and two hex digits; & 0xFF stops a
                                // negative byte from sign-extending, e.g. 0xA9 picks digits 10 and
                                // 9.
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
     * Only the exact lowercase "http" and "https" have a default port; anything else gives -1. The
     * equals check guards against other strings with the same hash.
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
     * True only when a '%' and two hex digits all lie before limit.
     */
    public static boolean isEscapedAt(int index, int limit, String input) {
        return index + 2 < limit && input.charAt(index) == '%' && EmptyBytes.hexValue(input.charAt(index + 1)) != -1 && EmptyBytes.hexValue(input.charAt(index + 2)) != -1;
    }

    /**
     * Returns a flat list alternating name and value, e.g. "a=1&b" gives [a, 1, b, null]. An empty
     * string gives one pair ("", null), and a trailing '&' adds one too.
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
            // An '=' past the next '&' belongs to a later pair, so this pair has no value.
            if (b2 == -1 || b2 > b) {
                list.add(charset.substring(lastAmpersand, b));
                list.add(null);
            }
            else {
                // Only the first '=' splits the pair; "a=b=c" gives name a and value b=c.
                list.add(charset.substring(lastAmpersand, b2));
                list.add(charset.substring(b2 + 1, b));
            }
        }
        return list;
    }

    @Override
    public ModelLoader A(CameraConfig multiModelLoaderFactory) {
        UriStreamLoader f = new UriStreamLoader(multiModelLoaderFactory.getModelLoader(UrlModel.class, InputStream.class));

        return f;
    }

    @Override
    public SupportSQLiteOpenHelper c(OpenHelperConfig configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.version, configuration.useNoBackup);
    }

    /**
     * a, b and d must agree per variant: variant 0 reports, opens and closes ParcelFileDescriptor,
     * all others InputStream.
     */
    @Override
    public Class a() {
        switch (this.variant) {
            case 0:
                return ParcelFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public Object create() {
        return new ImageLoader();
    }

    @Override
    public void d(Object data) throws IOException {
        switch (this.variant) {
            case 0:
                ((ParcelFileDescriptor)data).close();
                return;
            default:
                ((InputStream)data).close();
                return;
        }
    }

    @Override
    public Object b(File file) throws FileNotFoundException {
        switch (this.variant) {
            case 0:
                return ParcelFileDescriptor.open(file, 268435456);
            default:
                return new FileInputStream(file);
        }
    }

    /**
     * The task must already be complete or checkState throws. Cancellation, a stored IOException
     * and any other stored exception are raised in that order before the result is read.
     */
    @Override
    public Object i(Awaitable totalRegistered) {
        try {
            CompletableTask task = (CompletableTask) totalRegistered;
            Object result;
            synchronized (task.lock) {
                Checks.checkState("Task is not yet complete", task.complete);
                if (task.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                boolean isIoError = IOException.class.isInstance(task.exception);
                Exception exception = task.exception;
                if (isIoError) {
                    throw IOException.class.cast(exception);
                }
                if (exception != null) {
                    throw new TaskExecutionException(exception);
                }
                result = task.result;
            }
            final BaseBundle bundle = (Bundle) result;
            String registrationId;
            // Keys are checked in a fixed order: registration_id, then unregistered, then error.
            // "RST" is reported as INSTANCE_ID_RESET, and a missing bundle or one with none of
            // these keys as SERVICE_NOT_AVAILABLE.
            if (bundle != null) {
                registrationId = bundle.getString("registration_id");
                if (registrationId != null) {
                    return registrationId;
                }

                final String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                }
                final String error = bundle.getString("error");
                if ("RST".equals((Object)error)) {
                    PlatformHelper.throwIoError("INSTANCE_ID_RESET");
                    return null;
                }
                if (error != null) {
                    PlatformHelper.throwIoError(error);
                    return null;
                }
                new StringBuilder(String.valueOf(bundle).length() + 21);
                new Throwable();
                PlatformHelper.throwIoError("SERVICE_NOT_AVAILABLE");
                return null;
            }
            else {
                PlatformHelper.throwIoError("SERVICE_NOT_AVAILABLE");
                return null;
            }
        }
        catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, letting
            // checked exceptions leave a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    private final void onInitData(JSONObject jsonObject) {
        return;
    }

    @Override
    public EncodeMode l(LoadOptions options) {
        return EncodeMode.SOURCE;
    }

    /**
     * Variant 22 does nothing, 23 stores the captcha, and 24 and 25 return at once. Every other
     * variant clears need_to_post_lang_changed and then falls through to that return.
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        switch (this.variant) {
            case 22:
                break;
            case 23:
                // The response must contain a "result" object; a missing captcha inside it is
                // stored as an empty string.
                SettingsPrefs.putString("captcha", jsonObject.optJSONObject("result").optString("captcha", ""));
                break;
            default:
                SettingsPrefs.putBoolean("need_to_post_lang_changed", false);
            case 24:
            case 25:
                return;
        }
    }

    @Override
    public boolean v(Object ref, File file, LoadOptions options) {
        ref = ((Resource)ref).get();
        try {
            // A read-only view is written so the shared buffer's own position is left untouched.
            MemoryMapUtil.writeBuffer(((com.bumptech.glide.load.resource.gif.a)((GifResource)ref).state.data).a.d.asReadOnlyBuffer(), file);
            return true;
        }
        catch (IOException ex) {
            if (Log.isLoggable("GifEncoder", 5)) {
                return false;
            }
            return false;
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
    public Resource r(Resource resource, LoadOptions options) {
        ByteBuffer byteBuffer = ((com.bumptech.glide.load.resource.gif.a)((GifResource)resource.get()).state.data).a.d.asReadOnlyBuffer();
        int bufferSize = MemoryMapUtil.BUFFER_SIZE;
        ArraySlice slice;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            slice = new ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        }
        else {
            slice = null;
        }
        byte[] array;
        // The backing array is only reused when it covers the whole buffer.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            array = byteBuffer.array();
        }
        else {
            // Copies from position 0 up to limit through an independent view, whatever the source
            // buffer's current position is.
            final ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            array = new byte[asReadOnlyBuffer.limit()];
            ((Buffer) asReadOnlyBuffer).position(0);
            asReadOnlyBuffer.get(array);
        }
        return new ResourceWrapper(array);
    }

    /**
     * Function variants print their name and argument form; every other variant falls back to
     * Object.toString.
     */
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
        throw (T) thrown;
    }
}
