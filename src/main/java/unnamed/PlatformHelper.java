package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;

import org.apache.poi.hssf.record.CRNCountRecord;
import org.apache.poi.hssf.record.CRNRecord;
import org.apache.poi.hssf.record.CalcCountRecord;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.FileSharingRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GutsRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.ObjRecord;
import org.apache.poi.hssf.record.ObjectProtectRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.SaveRecalcRecord;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.UncalcedRecord;
import org.apache.poi.hssf.record.UnknownRecord;
import org.apache.poi.hssf.record.WSBoolRecord;
import org.apache.poi.hssf.record.WriteAccessRecord;

/**
 * One class serving several callback interfaces. switching_field picks the branch inside each
 * method, so an instance's value only means something for the interface it is used through.
 */
public final class PlatformHelper implements OnApplyWindowInsetsListener, LibraryVersionComponent.VersionExtractor, ComponentFactory, HSSFRecordTypes.RecordConstructor
{
    public final int switching_field;
    
    /**
     * Always throws. The message is s with n appended and no separator, so "index " and 3 give
     * "index 3".
     */
    public static void throwStateWithIndex(final int n, final String s) {
        throw new IllegalStateException(new StringBuilder(s).append(n).toString());
    }
    
    public static void throwArgumentWithValue(final Object obj, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(obj).toString());
    }
    
    /**
     * There is no throws clause, so a catch of IOException around a call to this method alone will
     * not compile.
     */
    public static void throwIOException(final String s) {
        // Throws the checked exception without declaring it
        throw PlatformHelper.<RuntimeException>sneakyThrow(new IOException(s));
    }
    
    /**
     * Always throws. The values are appended to s in argument order with no separators; the four-
     * and five-value forms below follow the same rule.
     */
    public static void throwStateWithThreeValues(final String s, final Object o, final Object obj, final Object obj2) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(obj).append(obj2).toString());
    }
    
    public static void throwStateWithFourValues(final String s, final Object o, final Object o2, final Object o3, final Object o4) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o2).append(o3).append(o4).toString());
    }
    
    public static void throwArgumentWithFiveValues(final String s, final Object o, final Object o2, final Object o3, final Object o4, final Object obj) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append(o2).append(o3).append(o4).append(obj).toString());
    }
    
    /**
     * Keeps t as the cause, so its stack trace stays attached.
     */
    public static void throwStateWithCause(final String s, final Throwable t) {
        throw new IllegalStateException(s, t);
    }
    
    public static void throwArgumentWithIndex(final int n, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(n).toString());
    }
    
    public static void throwRuntimeWithCause(final String s, final Throwable t) {
        throw new RuntimeException(s, t);
    }
    
    /**
     * Code 1 gives the target SDK, 2 the minimum SDK, 3 the device form factor, and any other
     * value the installer package. The result is an empty string when nothing applies.
     */
    @Override
    public final String extract(final Context context) {
        String versionName = "";
        switch (this.switching_field) {
            default: {
                final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // A null installer name yields the empty string.
                if (installerPackageName == null) {
                    return versionName;
                }
                return FirebaseCommonRegistrar.a(installerPackageName);
            }
            case 3: {
                // Features are tested in this order, so a device reporting several of them gets
                // the first match.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                }
                return versionName;
            }
            case 2: {
                final ApplicationInfo applicationInfo = context.getApplicationInfo();
                // A null ApplicationInfo leaves the empty string. An SDK level of 21 becomes "21".
                if (applicationInfo != null) {
                    versionName = String.valueOf(applicationInfo.minSdkVersion);
                }
                return versionName;
            }
            case 1: {
                final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                if (applicationInfo2 != null) {
                    versionName = String.valueOf(applicationInfo2.targetSdkVersion);
                }
                return versionName;
            }
        }
    }
    
    /**
     * Codes 15 to 28 each build one record type. Every other value, including 0 to 14 and
     * negatives, builds a GridsetRecord.
     */
    @Override
    public final Record apply(final RecordInputStream recordInputStream) {
        switch (this.switching_field) {
            default: {
                return new GridsetRecord(recordInputStream);
            }
            case 28: {
                return new WSBoolRecord(recordInputStream);
            }
            case 27: {
                return new GutsRecord(recordInputStream);
            }
            case 26: {
                return new TableRecord(recordInputStream);
            }
            case 25: {
                return new ColumnInfoRecord(recordInputStream);
            }
            case 24: {
                return new ObjectProtectRecord(recordInputStream);
            }
            case 23: {
                return new SaveRecalcRecord(recordInputStream);
            }
            case 22: {
                return new UncalcedRecord(recordInputStream);
            }
            case 21: {
                return new ObjRecord(recordInputStream);
            }
            case 20: {
                return new FileSharingRecord(recordInputStream);
            }
            case 19: {
                return new CalcCountRecord(recordInputStream);
            }
            case 18: {
                return new WriteAccessRecord(recordInputStream);
            }
            case 17: {
                return new CRNRecord(recordInputStream);
            }
            case 16: {
                return new CRNCountRecord(recordInputStream);
            }
            case 15: {
                return new UnknownRecord(recordInputStream);
            }
        }
    }
    
    public PlatformHelper(final int switching_field) {
        this.switching_field = switching_field;
    }
    
    /**
     * Ignores switching_field; every instance delegates to the same registrar call.
     */
    @Override
    public final Object create(final ComponentSource componentSource) {
        return FirebaseInstallationsRegistrar.a(componentSource);
    }
    
    /**
     * Overwrites any existing padding with the insets for mask 519, then returns the same insets
     * object unchanged.
     */
    @Override
    public final WindowInsetsState onApplyWindowInsets(final View view, final WindowInsetsState windowInsetsState) {
        final Insets2 insets = windowInsetsState.impl.insetsOf(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsState;
    }
    
    /**
     * The cast to T is erased at run time, so any Throwable passes through without a throws
     * clause. The RuntimeException return type exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
