/*
 * Applies view transform, bounds and visibility-flag changes through helper calls. Each operation
 * has one static support flag, and once a call throws NoSuchMethodError the operation is never
 * tried again in the process. On API level 28, visibility flags instead go through the private
 * mViewFlags field, which is looked up once by reflection, cached in the base class and written
 * directly.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsImpl extends TextViewEmojiHelperBase {
    public static boolean matrixSetSupported = true;
    public static boolean groupMatrixSupported = true;
    public static boolean layoutSupported = true;
    public static boolean flagsSupported = true;

    public void setAnimationMatrix(View view, Matrix matrix) {
        if (!matrixSetSupported) {
            return;
        }
        try {
            MatrixCompat.setAnimationMatrix(view, matrix);
        } catch (NoSuchMethodError unused) {
            // The flag is static, so after one failure every instance skips this call for the rest
            // of the process.
            matrixSetSupported = false;
        }
    }

    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        if (!layoutSupported) {
            return;
        }
        try {
            LayoutCompat.setLeftTopRightBottom(view, i, i2, i3, i4);
        } catch (NoSuchMethodError unused) {
            layoutSupported = false;
        }
    }

    public void setGroupMatrix(ViewGroup viewGroup, Matrix matrix) {
        if (!groupMatrixSupported) {
            return;
        }
        try {
            MatrixCompat.setGroupMatrix(viewGroup, matrix);
        } catch (NoSuchMethodError unused) {
            groupMatrixSupported = false;
        }
    }

    public void setViewFlags(View view, int i) {
        int i2 = Build.VERSION.SDK_INT;
        Field field = null;
        if (i2 == 28) {
            // The lookup runs at most once, because the fetched marker is set even when the field
            // is missing; a null field then makes later calls return at once.
            if (!TextViewEmojiHelperBase.viewFlagsFieldFetched) {
                try {
                    TextViewEmojiHelperBase.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    TextViewEmojiHelperBase.viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                }
                TextViewEmojiHelperBase.viewFlagsFieldFetched = true;
            }
            field = TextViewEmojiHelperBase.viewFlagsField;
            if (field == null) {
                return;
            }
            try {
                // replace the visibility bits (0xc) of mViewFlags
                field.setInt(view, (field.getInt(view) & (-13)) | i);
                return;
            } catch (IllegalAccessException unused2) {
                // An access failure is ignored and leaves the flags unchanged.
                return;
            }
        }
        // Other API levels use the helper call, guarded in the same way as the methods above.
        if (!flagsSupported) {
            return;
        }
        try {
            ViewTransitionUtils.setTransitionVisibility(view, i);
        } catch (NoSuchMethodError unused3) {
            flagsSupported = false;
        }
    }
}
