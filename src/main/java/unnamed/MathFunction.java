/*
 * A single class whose behaviour is chosen by a functionType fixed at construction, serving
 * several roles at once. As a math function, j evaluates it, p checks how many arguments it
 * accepts and toString names it; types 0, 1, 3, 6, 12 and 17 have their own formulas, and every
 * other type uses the tanh branch. As a Glide model loader factory, A picks a loader by type. It
 * also acts as a clock reporting elapsed and wall time, as a pool factory producing PoolEntry
 * objects, and as a listener whose callbacks do nothing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.contrarywind.listener.OnItemSelectedListener;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.google.firebase.installations.time.Clock;
import com.graphbuilder.math.func.Function;

import java.io.InputStream;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONObject;

public class MathFunction implements Function, FactoryPools.Factory, JsonObjectCallBack, ModelLoaderFactory, Clock, androidx.work.Clock, OnItemSelectedListener, CoroutineContext.Key, com.google.android.datatransport.runtime.time.Clock {
    public static MathFunction sharedInstance;
    public final int functionType;

    /**
     * For type 5, builds an insets controller for the view: InsetsControllerApi30 on API 30 and
     * newer, otherwise a type-4 MathFunction. The constructed object is not stored. Other types
     * only record functionType.
     */
    public MathFunction(View view, int i) {
        this.functionType = i;
        switch (i) {
            case 5:
                if (Build.VERSION.SDK_INT >= 30) {
                    new InsetsControllerApi30(view, 4);
                    break;
                } else {
                    new MathFunction(view, 4);
                    break;
                }
        }
    }

    /**
     * Returns a Path holding one straight segment from (f, f2) to (f3, f4).
     */
    public static Path createLine(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    private final void onIntStringEvent(int code, String message) {}

    private final void onIntStringEventF(int code, String message) {}

    private final void onIntStringEventG(int code, String message) {}

    private final void onIntStringEventI(int code, String message) {}

    private final void onIntEventK(int value) {}

    private final void onIntEventL(int value) {}

    private final void onJsonEventN(JSONObject object) {}

    private final void onJsonEventO(JSONObject object) {}

    private final void onJsonEventQ(JSONObject object) {}

    private final void onJsonEventR(JSONObject object) {}

    @Override
    public ModelLoader A(CameraConfig cameraConfig) {
        switch (this.functionType) {
            case 9:
                return new UriModelLoaderWrapper(cameraConfig.buildLoader(Uri.class, AssetFileDescriptor.class), 0);
            case 10:
                return new UriModelLoaderWrapper(cameraConfig.buildLoader(Uri.class, ParcelFileDescriptor.class), 0);
            case 11:
                return new UriModelLoaderWrapper(cameraConfig.buildLoader(Uri.class, InputStream.class), 0);
            case 28:
                return new UriModelLoaderWrapper(cameraConfig.buildLoader(UrlModel.class, InputStream.class), 1);
            default:
                return new StreamUrlLoader(cameraConfig.buildLoader(UrlModel.class, InputStream.class));
        }
    }

    @Override
    public long a() {
        // Milliseconds since boot, counting time spent in deep sleep; unaffected when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long b() {
        // Wall-clock milliseconds since the epoch, which can jump when the system time is changed.
        return System.currentTimeMillis();
    }

    @Override
    public Object create() {
        return new PoolEntry();
    }

    public boolean isFormattedText(CharSequence charSequence) {
        return charSequence instanceof FormattedText;
    }

    @Override
    public void h(int i) {
        int i2 = this.functionType;
    }

    @Override
    public double j(double[] dArr, int i) {
        switch (this.functionType) {
            case 0:
                // Sign of the first argument: -2.5 gives -1 and 0 gives 0. NaN fails both
                // comparisons, so it also gives 0.
                if (dArr[0] > 0.0d) {
                    return 1.0d;
                }
                return dArr[0] < 0.0d ? -1.0d : 0.0d;
            case 1:
                return Math.sin(dArr[0]);
            case 2:
            // Every type without its own case, including 18, which toString names tanh(x), is
            // evaluated by the tanh branch.
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            default:
                // tanh as (e^2x - 1) / (e^2x + 1): x = 0 gives 0. Above about x = 355 e^2x
                // overflows to Infinity, so the limit 1 is returned.
                double pow = Math.pow(2.718281828459045d, dArr[0] * 2.0d);
                if (Double.isInfinite(pow)) {
                    return 1.0d;
                }
                return (pow - 1.0d) / (pow + 1.0d);
            case 3:
                // sinh computed as (e^x - e^-x) / 2; x = 0 gives 0, and x = 1 gives about (2.718 -
                // 0.368) / 2 = 1.175.
                return (Math.pow(2.718281828459045d, dArr[0]) - Math.pow(2.718281828459045d, -dArr[0])) / 2.0d;
            case 6:
                // A negative argument gives NaN rather than an exception.
                return Math.sqrt(dArr[0]);
            case 12:
                // Adds the first i entries of dArr; for example, {1, 2, 3} with i = 3 gives 6.
                double d = 0.0d;
                for (int i2 = 0; i2 < i; i2++) {
                    d += dArr[i2];
                }
                return d;
            case 17:
                return Math.tan(dArr[0]);
        }
    }

    @Override
    public void onError(int i, String str) {
        int i2 = this.functionType;
    }

    @Override
    public boolean p(int i) {
        switch (this.functionType) {
            case 0:
                return i == 1;
            case 1:
                return i == 1;
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            default:
                return i == 1;
            case 3:
                return i == 1;
            case 6:
                return i == 1;
            case 12:
                return i > 0;
            case 17:
                return i == 1;
        }
    }

    @Override
    public void onSuccess2(JSONObject jSONObject) {
        int i = this.functionType;
    }

    @Override
    public String toString() {
        // Types 0, 1, 3, 6, 12, 17 and 18 have names; any other type falls back to
        // Object.toString, giving the class name and identity hash.
        switch (this.functionType) {
            case 0:
                return "sign(x)";
            case 1:
                return "sin(x)";
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            default:
                return super.toString();
            case 3:
                return "sinh(x)";
            case 6:
                return "sqrt(x)";
            case 12:
                return "sum(x1, x2, ..., xn)";
            case 17:
                return "tan(x)";
            case 18:
                return "tanh(x)";
        }
    }

    /**
     * Plain constructor; unlike the View constructor, it only records the type.
     */
    public MathFunction(int i) {
        this.functionType = i;
    }
}
