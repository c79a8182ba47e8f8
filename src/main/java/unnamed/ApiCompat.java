/*
 * Wraps newer Android platform calls in static methods so credential-manager intent extras,
 * accessibility node queries and velocity or fling values can be reached through one class. The
 * two intent helpers read a typed extra and return null when it is absent. Otherwise they convert
 * the platform object into the app's own result types. The remaining methods forward straight to
 * the platform object passed in.
 */
package unnamed;

import android.content.Intent;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ApiCompat {

    public static CredentialError credentialExceptionFromIntent(Intent i) {
        // The class-typed extra overload returns null when no exception extra of that type was
        // attached.
        GetCredentialException exception =
                i.getSerializableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", GetCredentialException.class);

        // Null means no error was delivered, so callers must handle a null result.
        if (exception == null) return null;
        // Only the type string and message are carried into the app's error; the platform
        // exception object itself is dropped.
        return AppUtil.getCredentialException(exception.getType(), exception.getMessage());
    }

    public static ValueHolder credentialResponseFromIntent(Intent i) {
        GetCredentialResponse response =
                i.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", GetCredentialResponse.class);

        // Null means the intent carried no response, and callers get null instead of a holder.
        if (response == null) {
            return null;
        }
        // getCredential is dereferenced without a null check; its type and data bundle are all
        // that createCredential gets to rebuild the credential.
        Credential credential = response.getCredential();
        String type = credential.getType();
        Bundle data = credential.getData();
        ApiClient h = ResourceUtils.createCredential(type, data);
        return new ValueHolder(h);
    }

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float axisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    /**
     * Fills the caller's Rect in place instead of returning a new one.
     */
    public static void boundsInWindow(AccessibilityNodeInfo tracker, Rect rect) {
        tracker.getBoundsInWindow(rect);
    }

    public static CharSequence containerTitle(AccessibilityNodeInfo tracker) {
        return tracker.getContainerTitle();
    }


    /**
     * The three ints are passed in order as input device id, axis and source to the platform
     * overload.
     */
    public static int maxFlingVelocity(ViewConfiguration tracker, int a, int b, int c) {
        return tracker.getScaledMaximumFlingVelocity(a, b, c);
    }

    public static int minFlingVelocity(ViewConfiguration tracker, int a, int b, int c) {
        return tracker.getScaledMinimumFlingVelocity(a, b, c);
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo tracker) {
        return tracker.isAccessibilityDataSensitive();
    }
}
