/*
 * One class that plugs into several library callback interfaces at once, with a final int kind,
 * set at construction, choosing the branch each method takes. Instances hold no other state. The
 * converter method turns response bodies into values, and the Rect methods measure window and
 * display bounds, partly through reflection. The clock methods read system time, and toString
 * names the Compose equality policies. The default branch of c falls back on the kind 2 branch
 * when reflection fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.window.layout.util.BoundsHelper;
import androidx.window.layout.util.DensityCompatHelper;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.Converter;

public class MultiHelper implements BoundsHelper, Converter, Clock, DensityCompatHelper, Continuation, ComponentFactory, SnapshotMutationPolicy, ModelLoaderFactory
{
    /**
     * Shared instances for kinds 1 to 29. Since kind is final, each one keeps the same behaviour
     * for its whole life.
     */
    public static final MultiHelper VARIANT_1 = new MultiHelper(1);
    public static final MultiHelper VARIANT_2 = new MultiHelper(2);
    public static final MultiHelper VARIANT_3 = new MultiHelper(3);
    public static final MultiHelper VARIANT_4 = new MultiHelper(4);
    public static final MultiHelper VARIANT_5 = new MultiHelper(5);
    public static final MultiHelper VARIANT_6 = new MultiHelper(6);
    public static final MultiHelper VARIANT_7 = new MultiHelper(7);
    public static final MultiHelper VARIANT_8 = new MultiHelper(8);
    public static final MultiHelper VARIANT_9 = new MultiHelper(9);
    public static final MultiHelper VARIANT_10 = new MultiHelper(10);
    public static final MultiHelper VARIANT_11 = new MultiHelper(11);
    public static final MultiHelper VARIANT_12 = new MultiHelper(12);
    public static final MultiHelper VARIANT_13 = new MultiHelper(13);
    public static final MultiHelper VARIANT_14 = new MultiHelper(14);
    public static final MultiHelper VARIANT_15 = new MultiHelper(15);
    public static final MultiHelper VARIANT_16 = new MultiHelper(16);
    public static final MultiHelper VARIANT_17 = new MultiHelper(17);
    public static final MultiHelper VARIANT_18 = new MultiHelper(18);
    public static final MultiHelper VARIANT_19 = new MultiHelper(19);
    public static final MultiHelper VARIANT_20 = new MultiHelper(20);
    public static final MultiHelper VARIANT_21 = new MultiHelper(21);
    public static final MultiHelper VARIANT_22 = new MultiHelper(22);
    public static final MultiHelper VARIANT_23 = new MultiHelper(23);
    public static final MultiHelper VARIANT_24 = new MultiHelper(24);
    public static final MultiHelper VARIANT_25 = new MultiHelper(25);
    public static final MultiHelper VARIANT_26 = new MultiHelper(26);
    public static final MultiHelper VARIANT_27 = new MultiHelper(27);
    public static final MultiHelper VARIANT_28 = new MultiHelper(28);
    public static final MultiHelper VARIANT_29 = new MultiHelper(29);

    /**
     * Selects the branch in a, c, f, i and toString; methods without a switch ignore it.
     */
    public final int kind;

    public MultiHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader A(be factory) {
        // Every kind returns the same s64.b, whatever factory is passed.
        return s64.b;
    }

    @Override
    public Object a(Object value) {
        // Kinds 4 to 7 and 18 to 25 have their own branches; any other kind returns the body's h()
        // string as is.
        switch (kind) {
            case 4: {
                ng3 responseBody = (ng3)value;
                // Reads the whole body into a new to buffer via k1 and builds an hc3 from it with
                // the body's d() and c(). The finally block closes the body whether or not the
                // read throws.
                try {
                    to buffer = new to();
                    responseBody.e().k1(buffer);
                    return new hc3(buffer, responseBody.d(), responseBody.c());
                } finally {
                    responseBody.close();
                }
            }
            case 5:
                return (gf3)value;
            case 6:
                return (ng3)value;
            // Kind 7 closes the body, discards it and returns null.
            case 7:
                ((ng3)value).close();
                return null;
            // Kinds 18 to 25 parse the h() string with the matching valueOf. Integer.valueOf("42")
            // gives 42, while text that does not parse, or a Byte of "300", which is out of range,
            // throws NumberFormatException. Boolean.valueOf never throws and gives true only for
            // "true" in any letter case.
            case 18:
                return Boolean.valueOf(((ng3)value).h());
            case 19:
                return Byte.valueOf(((ng3)value).h());
            case 20: {
                Character character = null;
                String h = ((ng3)value).h();
                // Only a one-character string converts. For any other length, s02.e gets that
                // length and a message, and if it returns, null is returned.
                if (h.length() == 1) {
                    character = h.charAt(0);
                } else {
                    s02.e(h.length(), "Expected body of length 1 for Character conversion but was ");
                }
                return character;
            }
            case 21:
                return Double.valueOf(((ng3)value).h());
            case 22:
                return Float.valueOf(((ng3)value).h());
            case 23:
                return Integer.valueOf(((ng3)value).h());
            case 24:
                return Long.valueOf(((ng3)value).h());
            case 25:
                return Short.valueOf(((ng3)value).h());
            default:
                return ((ng3)value).h();
        }
    }

    /**
     * Wall-clock time in milliseconds since the epoch, which jumps if the device clock is changed.
     */
    @Override
    public long b() {
        return System.currentTimeMillis();
    }

    @Override
    public Rect c(Activity activity) {
        switch (kind) {
            // Starts from the display's rect size. Outside multi-window mode, it adds back the
            // navigation bar when doing so reaches the real screen edge: with bottom 2280, a 120
            // px bar and real height 2400, bottom becomes 2400. If the bottom does not match, the
            // same test is tried on the right edge.
            case 1: {
                Rect rect = new Rect();
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                defaultDisplay.getRectSize(rect);
                if (!activity.isInMultiWindowMode()) {
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    Resources resources = activity.getResources();
                    int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    // An identifier of 0 means the dimen was not found, so the bar counts as 0 px
                    // and the edges stay as they are.
                    int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
                    int bottomWithNav = rect.bottom + dimensionPixelSize;
                    if (bottomWithNav == point.y) {
                        rect.bottom = bottomWithNav;
                        return rect;
                    }
                    int rightWithNav = rect.right + dimensionPixelSize;
                    if (rightWithNav == point.x) {
                        rect.right = rightWithNav;
                        return rect;
                    }
                }
                return rect;
            }
            case 2: {
                Rect rect = new Rect();
                Configuration configuration = activity.getResources().getConfiguration();
                // bounds are read from the hidden windowConfiguration when it is reachable
                try {
                    Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(configuration);
                    // In multi-window mode the whole window bounds are used, otherwise the app
                    // bounds. Any listed reflective failure falls back to the display's rect size.
                    if (activity.isInMultiWindowMode()) {
                        Method method = obj.getClass().getDeclaredMethod("getBounds");
                        Rect invoke = (Rect)method.invoke(obj);
                        rect.set(invoke);
                    } else {
                        Method method = obj.getClass().getDeclaredMethod("getAppBounds");
                        Rect invoke = (Rect)method.invoke(obj);
                        rect.set(invoke);
                    }
                } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
                }
                Display defaultDisplay1 = activity.getWindowManager().getDefaultDisplay();
                Point point1 = new Point();
                defaultDisplay1.getRealSize(point1);
                // Same navigation-bar test as kind 1, with one more case: when the left edge
                // equals the bar height, the bar is taken to sit on the left and left is reset to
                // 0.
                if (!activity.isInMultiWindowMode()) {
                    Resources resources2 = activity.getResources();
                    int identifier2 = resources2.getIdentifier("navigation_bar_height", "dimen", "android");
                    int dimensionPixelSize2 = identifier2 > 0 ? resources2.getDimensionPixelSize(identifier2) : 0;
                    int bottomWithNav = rect.bottom + dimensionPixelSize2;
                    if (bottomWithNav == point1.y) {
                        rect.bottom = bottomWithNav;
                    } else {
                        int rightWithNav = rect.right + dimensionPixelSize2;
                        if (rightWithNav == point1.x) {
                            rect.right = rightWithNav;
                        } else if (rect.left == dimensionPixelSize2) {
                            rect.left = 0;
                        }
                    }
                }
                // Display-cutout insets are tried only when the rect is still smaller than the
                // real screen and the activity is outside multi-window mode.
                if (rect.width() < point1.x || rect.height() < point1.y) {
                    if (!activity.isInMultiWindowMode()) {
                        DisplayCutout displayCutout;
                        // the cutout is taken from the hidden DisplayInfo of the display
                        try {
                            Class<?> cls = Class.forName("android.view.DisplayInfo");
                            Constructor<?> declaredConstructor = cls.getConstructor(new Class[0]);
                            declaredConstructor.setAccessible(true);
                            Object newInstance = declaredConstructor.newInstance(new Object[0]);
                            Method method = defaultDisplay1.getClass().getDeclaredMethod("getDisplayInfo", newInstance.getClass());
                            method.setAccessible(true);
                            method.invoke(defaultDisplay1, newInstance);
                            Field declaredField2 = newInstance.getClass().getDeclaredField("displayCutout");
                            declaredField2.setAccessible(true);
                            Object cutout = declaredField2.get(newInstance);
                            // Any value that is not a DisplayCutout, including null, leaves no
                            // cutout, and each listed reflective failure does the same.
                            displayCutout = cutout instanceof DisplayCutout ? (DisplayCutout)cutout : null;
                        } catch (ClassNotFoundException e) {
                            displayCutout = null;
                        } catch (NoSuchMethodException e) {
                            displayCutout = null;
                        } catch (NoSuchFieldException e) {
                            displayCutout = null;
                        } catch (IllegalAccessException e) {
                            displayCutout = null;
                        } catch (InvocationTargetException e) {
                            displayCutout = null;
                        } catch (InstantiationException e) {
                            displayCutout = null;
                        }
                        // Each edge is widened only when its gap to the screen edge equals that
                        // side's safe inset exactly. With top 80 and a top inset of 80, top
                        // becomes 0; with right at 1000 on a 1080 px screen and a right inset of
                        // 80, right becomes 1080.
                        if (displayCutout != null) {
                            if (rect.left == displayCutout.getSafeInsetLeft()) {
                                rect.left = 0;
                            }
                            if (point1.x - rect.right == displayCutout.getSafeInsetRight()) {
                                rect.right += displayCutout.getSafeInsetRight();
                            }
                            if (rect.top == displayCutout.getSafeInsetTop()) {
                                rect.top = 0;
                            }
                            if (point1.y - rect.bottom == displayCutout.getSafeInsetBottom()) {
                                rect.bottom += displayCutout.getSafeInsetBottom();
                            }
                        }
                    }
                }
                return rect;
            }
            default: {
                // Reads the whole window bounds through the hidden windowConfiguration and returns
                // a copy, so later changes to the Rect from getBounds do not reach the caller.
                Configuration configuration = activity.getResources().getConfiguration();
                try {
                    Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                    declaredField.setAccessible(true);
                    Object object = declaredField.get(configuration);
                    Method method = object.getClass().getDeclaredMethod("getBounds");
                    return new Rect((Rect)method.invoke(object));
                } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                }
                // When any listed reflective step fails, the result comes from the kind 2 branch
                // through VARIANT_2.
                return VARIANT_2.c(activity);
            }
        }
    }

    @Override
    public float d(Context context) {
        // Pixels per density-independent pixel: 3.0 means one dp spans three pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Object e(qg3 container) {
        // Every kind delegates to the Firebase Messaging registrar's component lambda with the
        // given container.
        return FirebaseMessagingRegistrar._lambda$getComponents$0$FirebaseMessagingRegistrar(container);
    }

    @Override
    public Rect f(Context context) {
        // Every kind gives the same result: the default display's real size as a rect at the
        // origin. For example, 1080 by 2400 gives (0, 0, 1080, 2400), with no bars or cutouts
        // taken off.
        switch (kind) {
            case 1: {
                Object systemService1 = context.getSystemService("window");
                Display display2 = ((WindowManager)systemService1).getDefaultDisplay();
                Point outSize3 = new Point();
                display2.getRealSize(outSize3);
                return new Rect(0, 0, outSize3.x, outSize3.y);
            }
            case 2: {
                Object systemService2 = context.getSystemService("window");
                Display display3 = ((WindowManager)systemService2).getDefaultDisplay();
                Point outSize4 = new Point();
                display3.getRealSize(outSize4);
                return new Rect(0, 0, outSize4.x, outSize4.y);
            }
            default: {
                Object systemService = context.getSystemService("window");
                Display display = ((WindowManager)systemService).getDefaultDisplay();
                Point outSize = new Point();
                display.getRealSize(outSize);
                return new Rect(0, 0, outSize.x, outSize.y);
            }
        }
    }

    @Override
    public long g() {
        // Milliseconds since boot, including deep sleep. It only moves forward, so it suits
        // measuring intervals.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object i(kz3 task) {
        // The task is not read; kind 12 returns a boxed -1 and every other kind returns 403.
        switch (kind) {
            case 12:
                return -1;
            default:
                return 403;
        }
    }

    @Override
    public String toString() {
        // Kinds 16, 17 and 27 print the names of the three Compose snapshot equality policies; the
        // rest use Object's class-and-hash string.
        switch (kind) {
            case 16:
                return "NeverEqualPolicy";
            case 17:
                return "ReferentialEqualityPolicy";
            case 27:
                return "StructuralEqualityPolicy";
            default:
                return super.toString();
        }
    }
}
