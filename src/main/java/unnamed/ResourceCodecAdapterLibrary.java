/*
 * Adapts a set of library callback interfaces onto one class. The int variant, fixed at
 * construction, picks the branch taken inside several of them: opening and closing a file as a
 * ParcelFileDescriptor or an InputStream, and a predicate and numeric function over double arrays
 * (floor, logarithms, max, min, remainder). Other methods ignore the variant. They build a SQLite
 * open helper or a model loader, unwrap a completed task's Bundle into a string or an IO error,
 * and write or copy a GIF resource's bytes. An object returned by b must be closed by d of an
 * instance with the same variant.
 */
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
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.FileLoader.FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.pool.FactoryPools;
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
import org.apache.commons.math3.util.IntegerSequence;
import org.apache.commons.math3.util.IntegerSequence.Incrementor.MaxCountExceededCallback;
import org.apache.logging.log4j.spi.LoggerRegistry;
import org.apache.logging.log4j.spi.LoggerRegistry.MapFactory;
import org.json.JSONObject;

/**
 * The variants of ResourceCodecAdapter that serve library internals: Glide's file opener,
 * model-loader factory, GIF encoder/transcoder and pool factory, the SQLite open-helper factory,
 * the gms registration Continuation and POI graphbuilder's math functions. Moved out of
 * ResourceCodecAdapter as they are because they use obfuscated or non-public members of those
 * libraries; nothing in the app builds these variants. Stays out of the build.
 */
public final class ResourceCodecAdapterLibrary implements FileLoader.FileOpener, EventHandler, Function, SupportSQLiteOpenHelper.Factory, ResourceTranscoder, ResourceEncoder, Continuation, ModelLoaderFactory, IntegerSequence.Incrementor.MaxCountExceededCallback, BindSignatureAdapter.OnBindEventListener, AddDeviceButtonsDialog.OnAddDeviceButtonsDialogEventListener, FactoryPools.Factory, LoggerRegistry.MapFactory, JsonObjectCallBack {

    /**
     * Read only by p, j, a, b and d; every other method behaves the same for any variant.
     */
    public final int variant;

    public ResourceCodecAdapterLibrary(int variant) {
        this.variant = variant;
    }

    /**
     * Variants 4, 15 and 17 accept only 1; 20 accepts 1 or 2; 27 and 28 accept any non-negative
     * value; every other variant accepts only 2. This matches how many entries of args each branch
     * of j reads when that value is passed as j's second argument.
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
     * In variants 20, 27 and 28 the second argument acts as a count of arguments, not as an angle
     * unit. For example, variant 20 with {8, 2} and count 2 gives log 8 / log 2 = 3.
     */
    @Override
    public double j(double[] args, int angleUnit) {
        switch (this.variant) {
            case 4:
                double log = args[0];

                // Rounds toward negative infinity, so -1.5 gives -2.0.
                return Math.floor(log);
            case 15:
               double lg = args[0];

                // Base-2 logarithm by change of base: 8 gives 3.0.
                return Math.log(lg) / Math.log(2.0);
            case 17:
               double ln = args[0];

                return Math.log(ln);
            case 20:
               if (angleUnit == 1) {
                   double log10 = args[0];

                   // With one argument it is the base-10 logarithm: 1000 gives 3.0.
                   return Math.log(log10) / Math.log(10.0);
               } else {
                   double b = args[0];
                   double v = args[1];

                   // The first argument is the value and the second is the base: {81, 3} gives
                   // 4.0.
                   return Math.log(b) / Math.log(v);
               }
            case 27:
               // A count of 0 returns Double.MAX_VALUE. Otherwise the search starts from the most
               // negative double, so any element replaces it; {2, 7, 5} with count 3 gives 7.0.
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
               // Starting from Double.MAX_VALUE lets any smaller element replace it; {2, 7, 5}
               // gives 2.0. A count of 0 returns Double.MIN_VALUE, the smallest positive double.
               double min = Double.MAX_VALUE;
                if (angleUnit == 0) {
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
                // Java's floating remainder keeps the sign of the dividend: {-7, 3} gives -1.0.
                return x % y;
            default: {
                double a = args[0];
                double b = args[1];

                // Same remainder as variant 29, for every variant without its own branch.
                return a % b;
            }
        }
    }

    /**
     * Wraps the loader that the given factory resolves for UrlModel to InputStream; the inner
     * loader is looked up once, when this factory method runs.
     */
    @Override
    public ModelLoader A(CameraConfig multiModelLoaderFactory) {
        UriStreamLoader f = new UriStreamLoader(multiModelLoaderFactory.getModelLoader(UrlModel.class, InputStream.class));

        return f;
    }

    /**
     * Copies the five configuration fields into a FrameworkOpenHelper.
     */
    @Override
    public SupportSQLiteOpenHelper c(OpenHelperConfig configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.version, configuration.useNoBackup);
    }

    /**
     * The data class that b returns and d closes for the same variant.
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

    /**
     * Each call returns a new ImageLoader; no instance is kept here.
     */
    @Override
    public Object create() {
        return new ImageLoader();
    }

    /**
     * The object passed in must be of the type that b returns for this variant, or the cast throws
     * ClassCastException.
     */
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

    /**
     * Both branches throw FileNotFoundException when the file cannot be opened.
     */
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
     * Checks run in a fixed order: an incomplete task fails checkState, a canceled one throws
     * CancellationException, a stored IOException is rethrown as is, and any other stored
     * exception is wrapped in TaskExecutionException. Only then is the result read.
     */
    @Override
    public Object i(Awaitable totalRegistered) {
        try {
            CompletableTask task = (CompletableTask) totalRegistered;
            Object result;
            // Holding the task's lock means the completion flag, cancel flag, exception and result
            // are read as one consistent state.
            synchronized (task.lock) {
                Checks.checkState("Task is not yet complete", task.complete);
                if (task.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                // An IOException keeps its own type, so callers that catch IOException see the
                // service error directly.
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
            // Keys are checked in order: registration_id, then unregistered, then error. A bundle
            // holding both registration_id and error returns the id.
            final BaseBundle bundle = (Bundle) result;
            String registrationId;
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
                // The error value "RST" becomes INSTANCE_ID_RESET; any other error string becomes
                // the IOException message unchanged.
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
                // A bundle with none of the three keys ends in SERVICE_NOT_AVAILABLE, the same as
                // a null bundle.
                PlatformHelper.throwIoError("SERVICE_NOT_AVAILABLE");
                return null;
            }
            else {
                PlatformHelper.throwIoError("SERVICE_NOT_AVAILABLE");
                return null;
            }
        }
        catch (Throwable undeclared) {
            // Any throwable, including a checked IOException that i does not declare, leaves this
            // method with its original type.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public EncodeMode l(LoadOptions options) {
        // SOURCE makes the encoder store the data it was given rather than a transformed result.
        return EncodeMode.SOURCE;
    }

    /**
     * Writes through a read-only view, so the GIF buffer's own position and limit are left
     * unchanged. Returns true on success and false on any IOException.
     */
    @Override
    public boolean v(Object ref, File file, LoadOptions options) {
        // The Resource wrapper is unwrapped first; the cast to GifResource applies to its content.
        ref = ((Resource)ref).get();
        try {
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

    @Override
    public Resource r(Resource resource, LoadOptions options) {
        ByteBuffer byteBuffer = ((com.bumptech.glide.load.resource.gif.a)((GifResource)resource.get()).state.data).a.d.asReadOnlyBuffer();
        int bufferSize = MemoryMapUtil.BUFFER_SIZE;
        ArraySlice slice;
        // A backing array is used only for a writable, array-backed buffer. Otherwise slice stays
        // null and the bytes are copied.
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
            final ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            // The copy length is the buffer's limit and reading starts at position 0: a limit of
            // 1024 gives a 1024-byte array, whatever the buffer's current position.
            array = new byte[asReadOnlyBuffer.limit()];
            ((Buffer) asReadOnlyBuffer).position(0);
            asReadOnlyBuffer.get(array);
        }
        return new ResourceWrapper(array);
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown unchanged while the compiler
     * treats it as unchecked. The RuntimeException return type lets callers write throw
     * sneakyThrow(t); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
