/*
 * One class serving three library callback roles, with the integer given to the constructor
 * choosing the behaviour. extract answers a device or app fact as text for firebase's version
 * reporting, apply builds one kind of POI spreadsheet record from the record input stream, and
 * create passes the component source to the installations registrar. extract and apply both switch
 * on the same field, while create ignores it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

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
 * The library side of PlatformHelper: the firebase version extractor and installations component
 * factory and the POI record constructors. Moved out of PlatformHelper as they are; they use
 * obfuscated members of those libraries and nothing in the app builds these instances. Stays out
 * of the build.
 */
public final class PlatformHelperLibrary implements LibraryVersionComponent.VersionExtractor, ComponentFactory, HSSFRecordTypes.RecordConstructor
{
    /**
     * Read by both extract and apply, each with its own meaning. For example, 3 yields the device
     * type in extract but falls to the default GridsetRecord in apply. It is final, so one
     * instance keeps one behaviour for its whole life.
     */
    public final int switching_field;

    @Override
    public final String extract(final Context context) {
        // Starts empty so that every branch that finds nothing returns "" rather than null.
        String versionName = "";
        switch (this.switching_field) {
            // Every value other than 1, 2 and 3 lands here, zero and negatives included.
            default: {
                final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // With no installer package name the empty string comes back and the registrar
                // helper is never called.
                if (installerPackageName == null) {
                    return versionName;
                }
                return FirebaseCommonRegistrar.a(installerPackageName);
            }
            case 3: {
                // Checks run in this order and the first match wins, so a device reporting both
                // the television and watch features gets "tv". A device with none of the four
                // features gets "".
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
                // Gives minSdkVersion as decimal text, so 21 becomes "21"; a null ApplicationInfo
                // leaves the empty string.
                final ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    versionName = String.valueOf(applicationInfo.minSdkVersion);
                }
                return versionName;
            }
            case 1: {
                // Same as case 2 but reports targetSdkVersion instead, so an app targeting 33
                // yields "33".
                final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                if (applicationInfo2 != null) {
                    versionName = String.valueOf(applicationInfo2.targetSdkVersion);
                }
                return versionName;
            }
        }
    }
    
    @Override
    public final Record apply(final RecordInputStream recordInputStream) {
        switch (this.switching_field) {
            // Values 15 to 28 each pick a named record type. Any other value builds a
            // GridsetRecord, including 0 to 14 and anything above 28.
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
                // 15 is the lowest selector with its own constructor, so 14 already falls to the
                // default GridsetRecord.
                return new UnknownRecord(recordInputStream);
            }
        }
    }
    
    public PlatformHelperLibrary(final int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object create(final ComponentSource componentSource) {
        // Delegates whatever switching_field holds, and returns the registrar helper's result
        // unchanged.
        return FirebaseInstallationsRegistrar.a(componentSource);
    }
    
}
