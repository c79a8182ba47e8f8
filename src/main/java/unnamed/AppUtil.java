/*
 * Static helpers shared across the app: custom toasts, reactions to server error codes, messages
 * for failed requests, mapping of credential error types to exception objects, GS1 element-string
 * splitting, binary searches, EdgeEffect shims for older API levels, and merging of event counts.
 * The toast helpers all inflate the same layout, and the short and long variants go through
 * centerToastInWindow, which reads LocalApplication.activityStack. handleErrorCode picks text from
 * errorCodeMessage and shows it through those toasts, and for session or key expiry it also clears
 * SettingsPrefs keys and restarts a login or key screen. parseFieldsInGeneralPurpose and
 * processFixedAI/processVariableAI call each other, each consuming one identifier and its field
 * until the input is used up. Every method except lookup is static, so none of them needs an
 * instance or any call order.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.credentials.exceptions.CreateCredentialCancellationException;
import androidx.credentials.exceptions.CreateCredentialCustomException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialInterruptedException;
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException;
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialCustomException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.google.android.gms.common.Feature;
import com.google.zxing.NotFoundException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract only because of lookup; every other member is static and is used without an
 * instance.
 */
public abstract class AppUtil {
    public static Method reflectedMethod;
    public static boolean initialized;
    public static final int zero = 0;
    public static final int[] emptyIntArray = new int[0];
    public static final Object[] emptyObjectArray;
    public static final Object variableLengthMarker;
    public static final Object[][] ai2Table;
    public static final Object[][] ai3Table;
    public static final Object[][] ai3LargeTable;
    public static final Object[][] ai4Table;
    public static final Object lock;

    public static final Feature credentialAvailableFeature;
    public static final Feature platformAuthenticatorAvailableFeature;

    static{
        emptyObjectArray = new Object[0];
        // Sentinel compared by identity (==) in parseFieldsInGeneralPurpose; a fresh Object can
        // never equal an Integer length, so a row's second slot is unambiguous.
        variableLengthMarker = new Object();
        // Entries are {AI, fixed length} or {AI, variableLengthMarker, maximum length}
        ai2Table = new Object[][]{new Object[]{"00", 18}, new Object[]{"01", 14}, new Object[]{"02", 14}, new Object[]{"10", variableLengthMarker, 20}, new Object[]{"11", 6}, new Object[]{"12", 6}, new Object[]{"13", 6}, new Object[]{"15", 6}, new Object[]{"17", 6}, new Object[]{"20", 2}, new Object[]{"21", variableLengthMarker, 20}, new Object[]{"22", variableLengthMarker, 29}, new Object[]{"30", variableLengthMarker, 8}, new Object[]{"37", variableLengthMarker, 8}, new Object[]{"90", variableLengthMarker, 30}, new Object[]{"91", variableLengthMarker, 30}, new Object[]{"92", variableLengthMarker, 30}, new Object[]{"93", variableLengthMarker, 30}, new Object[]{"94", variableLengthMarker, 30}, new Object[]{"95", variableLengthMarker, 30}, new Object[]{"96", variableLengthMarker, 30}, new Object[]{"97", variableLengthMarker, 30}, new Object[]{"98", variableLengthMarker, 30}, new Object[]{"99", variableLengthMarker, 30}};
        // Three-digit identifiers, tried only after no two-digit row matched the first two
        // characters.
        ai3Table = new Object[][]{new Object[]{"240", variableLengthMarker, 30}, new Object[]{"241", variableLengthMarker, 30}, new Object[]{"242", variableLengthMarker, 6}, new Object[]{"250", variableLengthMarker, 30}, new Object[]{"251", variableLengthMarker, 30}, new Object[]{"253", variableLengthMarker, 17}, new Object[]{"254", variableLengthMarker, 20}, new Object[]{"400", variableLengthMarker, 30}, new Object[]{"401", variableLengthMarker, 30}, new Object[]{"402", 17}, new Object[]{"403", variableLengthMarker, 30}, new Object[]{"410", 13}, new Object[]{"411", 13}, new Object[]{"412", 13}, new Object[]{"413", 13}, new Object[]{"414", 13}, new Object[]{"420", variableLengthMarker, 20}, new Object[]{"421", variableLengthMarker, 15}, new Object[]{"422", 3}, new Object[]{"423", variableLengthMarker, 15}, new Object[]{"424", 3}, new Object[]{"425", 3}, new Object[]{"426", 3}};
        // Rows are matched on the first three characters, but parseFieldsInGeneralPurpose passes
        // an AI size of 4 for them, so the following digit goes into the parentheses too, e.g.
        // "3103000123" gives "(3103)000123".
        ai3LargeTable = new Object[][]{new Object[]{"310", 6}, new Object[]{"311", 6}, new Object[]{"312", 6}, new Object[]{"313", 6}, new Object[]{"314", 6}, new Object[]{"315", 6}, new Object[]{"316", 6}, new Object[]{"320", 6}, new Object[]{"321", 6}, new Object[]{"322", 6}, new Object[]{"323", 6}, new Object[]{"324", 6}, new Object[]{"325", 6}, new Object[]{"326", 6}, new Object[]{"327", 6}, new Object[]{"328", 6}, new Object[]{"329", 6}, new Object[]{"330", 6}, new Object[]{"331", 6}, new Object[]{"332", 6}, new Object[]{"333", 6}, new Object[]{"334", 6}, new Object[]{"335", 6}, new Object[]{"336", 6}, new Object[]{"340", 6}, new Object[]{"341", 6}, new Object[]{"342", 6}, new Object[]{"343", 6}, new Object[]{"344", 6}, new Object[]{"345", 6}, new Object[]{"346", 6}, new Object[]{"347", 6}, new Object[]{"348", 6}, new Object[]{"349", 6}, new Object[]{"350", 6}, new Object[]{"351", 6}, new Object[]{"352", 6}, new Object[]{"353", 6}, new Object[]{"354", 6}, new Object[]{"355", 6}, new Object[]{"356", 6}, new Object[]{"357", 6}, new Object[]{"360", 6}, new Object[]{"361", 6}, new Object[]{"362", 6}, new Object[]{"363", 6}, new Object[]{"364", 6}, new Object[]{"365", 6}, new Object[]{"366", 6}, new Object[]{"367", 6}, new Object[]{"368", 6}, new Object[]{"369", 6}, new Object[]{"390", variableLengthMarker, 15}, new Object[]{"391", variableLengthMarker, 18}, new Object[]{"392", variableLengthMarker, 15}, new Object[]{"393", variableLengthMarker, 18}, new Object[]{"703", variableLengthMarker, 30}};
        // Four-digit identifiers, checked last, after both three-digit tables.
        ai4Table = new Object[][]{new Object[]{"7001", 13}, new Object[]{"7002", variableLengthMarker, 30}, new Object[]{"7003", 10}, new Object[]{"8001", 14}, new Object[]{"8002", variableLengthMarker, 20}, new Object[]{"8003", variableLengthMarker, 30}, new Object[]{"8004", variableLengthMarker, 30}, new Object[]{"8005", 6}, new Object[]{"8006", 18}, new Object[]{"8007", variableLengthMarker, 30}, new Object[]{"8008", variableLengthMarker, 12}, new Object[]{"8018", 18}, new Object[]{"8020", variableLengthMarker, 25}, new Object[]{"8100", 6}, new Object[]{"8101", 10}, new Object[]{"8102", 2}, new Object[]{"8110", variableLengthMarker, 70}, new Object[]{"8200", variableLengthMarker, 70}};
        lock = new Object();
        // Play services Feature descriptors at version 1, named after the checks for whether a
        // user-verifying platform authenticator is available.
        credentialAvailableFeature = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        platformAuthenticatorAvailableFeature = new Feature("is_user_verifying_platform_authenticator_available", 1L);
    }

    /**
     * Returns a list of lists of decoded byte arrays, one inner list per string array; an id of 0
     * or an empty typed array gives the shared immutable empty list, so callers must not add to
     * the result.
     */
    public static List arrayInt(final Resources resources, final int arrayResId) {
        if (arrayResId == 0) {
            return Collections.EMPTY_LIST;
        }
        final TypedArray obtainTypedArray = resources.obtainTypedArray(arrayResId);

        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            List list = new ArrayList();

            // Either an array of string-array references or a single string array of Base64 values
            if (obtainTypedArray.getType(0) == 1) {
                // Type 1 is TypedValue.TYPE_REFERENCE, so each item points at its own string-array
                // resource; items whose resource id resolves to 0 are skipped, and each remaining
                // array becomes one inner list.
                for (int i = 0; i < obtainTypedArray.length(); ++i) {
                    final int resourceId = obtainTypedArray.getResourceId(i, 0);
                    if (resourceId == 0) {
                        continue;
                    }
                    final String[] stringArray = resources.getStringArray(resourceId);

                    final ArrayList list2 = new ArrayList();
                    for (final String s : stringArray) {
                        list2.add(Base64.decode(s, 0));
                    }
                    list.add(list2);
                }
            } else {
                // Otherwise the resource itself is read as one string array, giving a single inner
                // list; Base64 flag 0 is DEFAULT, and a malformed string makes decode throw, which
                // propagates.
                final String[] stringArray = resources.getStringArray(arrayResId);

                final ArrayList list2 = new ArrayList();
                for (final String s : stringArray) {
                    list2.add(Base64.decode(s, 0));
                }
                list.add(list2);
            }

            return list;
        } finally {
            // Runs on every exit, including the empty-array return and a decode failure, so the
            // TypedArray is always returned to the pool.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Sets Gravity.CENTER with an offset that moves the toast from the centre of the maximum
     * window area to the centre of the current window, so a multi-window activity gets the toast
     * over itself; with no activity found the offsets stay 0.
     */
    public static void centerToastInWindow(Toast toast, Context context) {
        int xOffset = 0;
        int yOffset = 0;
        try {
            Activity activity = null;
            // Unwrap to the hosting activity, or fall back to the topmost activity that is still alive
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    // Reached when unwrapping ends in a non-wrapper context (including a null base
                    // context); scans from the newest end of the stack and takes the first
                    // activity that is neither null nor finishing.
                    for (int index = LocalApplication.activityStack.size() - 1; index >= 0; index--) {
                        Activity candidate = LocalApplication.activityStack.get(index);
                        if (candidate != null && !candidate.isFinishing()) {
                            activity = candidate;
                            break;
                        }
                    }
                    break;
                }
                // Activity is itself a ContextWrapper, so this check must come before unwrapping,
                // or the loop would step past the activity to its base context.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The platform's current and maximum window metrics (API 30 and up); below 30 both
            // offsets stay 0.
            if (activity != null && Build.VERSION.SDK_INT >= 30) {
                // Example: current bounds (0,0,1080,1200) and maximum bounds (0,0,1080,2400) give
                // centre Y 600 versus 1200, so yOffset is -600 and the toast is lifted into the
                // top half.
                Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
                Rect otherBounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
                xOffset = bounds.centerX() - otherBounds.centerX();
                yOffset = bounds.centerY() - otherBounds.centerY();
            }
        } catch (Exception ex) {
            // Failures are only logged; gravity is still set below with the offsets left at 0.
            Log.e("ToastUtil", "Failed to compute window bounds for toast", ex);
        }
        // 17 is Gravity.CENTER; the offsets are relative to that centred position.
        toast.setGravity(17, xOffset, yOffset);
    }

    /**
     * Integer division rounded toward positive infinity; the mode is fixed to CEILING, so only
     * that branch decides the result, and a zero divisor throws like plain division.
     */
    public static int divideRoundingCeiling(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java truncates toward zero, and the remainder takes the dividend's sign, so a non-zero
        // remainder means rounding is needed.
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // 1 when dividend and divisor have the same sign, -1 otherwise
            int signum = (dividend ^ divisor) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    // Round up only for a positive true quotient: 7/2 gives quotient 3 and signum
                    // 1, so the result becomes 4; -7/2 gives -3 and signum -1, so -3 is returned,
                    // which is already the ceiling of -3.5.
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int absRemainder = Math.abs(remainder);
                    int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (comparison == 0) {
                        return quotient;
                    }
                    if (comparison > 0) {
                        break;
                    }
                    return quotient;
                }
                default:
                    throw new AssertionError();
            }
            // Adding signum moves one step away from zero in the direction of the true quotient.
            quotient += signum;
        }
        return quotient;
    }

    /**
     * The parser must sit on a START_TAG; the loop consumes events until the matching END_TAG
     * brings depth back to 0, so nested elements are skipped whole and the parser ends on that
     * END_TAG.
     */
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    ++depth;
                    break;
                case XmlPullParser.END_TAG:
                    --depth;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a credential creation error type to an error object. str must not be null, since a
     * switch on a String throws NullPointerException for null. Unrecognised types fall through to
     * CreateCredentialCustomException, which keeps the original type string.
     */
    public static final CreateCredentialException createCredentialException(final String str, final CharSequence charSequence) {
        // Although default is written first, Java chooses the case by string equality, so default
        // runs only for types not listed; there, DOM-exception types are recognised by prefix, and
        // any other type breaks out to the custom exception at the end.
        Label_0256:
        {
            switch (str) {
                default: {
                    Label_0159: {
                        if (!str.startsWith("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                            break Label_0159;
                        }
                        String string;
                        if (charSequence == null) {
                            string = null;
                        }
                        else {
                            string = charSequence.toString();
                        }
                        // The DOM variant takes the message as a String, so a null CharSequence is
                        // passed on as null.
                        return CreatePublicKeyCredentialDomException.Companion.createFrom(str, string);
                    }
                    break;
                }
                case "android.credentials.CreateCredentialException.TYPE_USER_CANCELED": {
                    return new CreateCredentialCancellationException(charSequence);
                }
                case "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION": {
                    return new CreateCredentialUnsupportedException(charSequence);
                }
                case "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION": {
                    return new CreateCredentialProviderConfigurationException(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_UNKNOWN": {
                    return new CreateCredentialUnknownException(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_INTERRUPTED": {
                    return new CreateCredentialInterruptedException(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS": {
                    return new CreateCredentialNoCreateOptionException(charSequence);
                }
            }
        }
        return new CreateCredentialCustomException(str, charSequence);
    }

    /**
     * The same mapping for credential retrieval: exact platform or library types map to their own
     * exception classes, a NO_CREDENTIAL type gives NoCredentialException, DOM types match by
     * prefix, and anything else becomes GetCredentialCustomException; a null type throws
     * NullPointerException from the switch.
     */
    public static final GetCredentialException getCredentialException(final String str, final CharSequence charSequence) {
        Label_0307:
        {
            switch (str) {
                default: {
                    Label_0179: {
                        // A prefix match rather than equality, so any type that starts with this
                        // string is handed to the DOM factory.
                        if (!str.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                            break Label_0179;
                        }
                        String string;
                        if (charSequence == null) {
                            string = null;
                        }
                        else {
                            string = charSequence.toString();
                        }
                        return GetPublicKeyCredentialDomException.Companion.createFrom(str, string);
                    }
                    break;
                }
                case "android.credentials.GetCredentialException.TYPE_USER_CANCELED": {
                    return new GetCredentialCancellationException(charSequence);
                }
                case "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION": {
                    return new GetCredentialUnsupportedException(charSequence);
                }
                case "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION": {
                    return new GetCredentialProviderConfigurationException(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_UNKNOWN": {
                    return new GetCredentialUnknownException(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL": {
                    return new NoCredentialException(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_INTERRUPTED": {
                    return new GetCredentialInterruptedException(charSequence);
                }
            }
        }
        // Reached for any unlisted type that is not a DOM prefix; the type string is kept so
        // callers can still tell errors apart.
        return new GetCredentialCustomException(str, charSequence);
    }

    /**
     * Builds a custom-view toast with the shared layout, white theme text and the app typeface
     * when it has been loaded, then centres it over the current window.
     */
    public static void showShortToast(final Context context, final String text) {
        final Toast result = new Toast(context);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.read_only_toast_content, (ViewGroup)null);
        final TextView textView = inflate.findViewById(R.id.message);
        textView.setText((CharSequence)text);
        textView.setTextColor(ChainedCalcUtils.getThemeColor( R.color.text_color_white));
        final Typeface pingFangTypeface = LocalApplication.pingFangTypeface;
        if (pingFangTypeface != null) {
            textView.setTypeface(pingFangTypeface);
        }
        // 0 is Toast.LENGTH_SHORT.
        result.setDuration(0);
        result.setView(inflate);
        centerToastInWindow(result, context);
        result.show();
    }

    public static void showLongToast(final Context context, final String text) {
        final Toast result = new Toast(context);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.read_only_toast_content, (ViewGroup)null);
        final TextView textView = inflate.findViewById(R.id.message);
        textView.setText((CharSequence)text);
        textView.setTextColor(ChainedCalcUtils.getThemeColor( R.color.text_color_white));
        final Typeface pingFangTypeface = LocalApplication.pingFangTypeface;
        if (pingFangTypeface != null) {
            textView.setTypeface(pingFangTypeface);
        }
        // 1 is Toast.LENGTH_LONG; apart from this the method matches showShortToast.
        result.setDuration(1);
        result.setView(inflate);
        centerToastInWindow(result, context);
        result.show();
    }

    /**
     * Does nothing for -100, 0, 1001 and 10000; 10003 signs the user out, 10024 drops the stored
     * key and opens the key screen, and every other code shows a short toast.
     */
    public static void handleErrorCode(final Context context, final int n) {
        if (n != -100 && n != 0 && n != 1001 && n != 10000) {
            Label_0235: {
                if (n != 10003) {
                    if (n == 10024) {
                        // Read-only permission expired: clear the stored key and ask for a new one
                        showLongToast(context, errorCodeMessage(context, n));
                        // Only the key and wallet fields are blanked; userName is left in place,
                        // so the signed-in account survives key expiry.
                        SettingsPrefs.putString("account_name", "");
                        SettingsPrefs.putString("account_description", "");
                        SettingsPrefs.putString("api_key", "");
                        SettingsPrefs.putString("current_coin", "");
                        SettingsPrefs.putString("current_coin_display_name", "");
                        SettingsPrefs.putString("wallet_address", "");
                        SettingsPrefs.putString("unit", "");
                        SettingsPrefs.putString("scale", "");
                        final Intent intent = new Intent(context, (Class)AddAPIKeyActivity.class);
                        intent.putExtra("from", "read_only_permission_expired");
                        // NEW_TASK together with CLEAR_TASK means the
                        // key screen replaces the whole task; NEW_TASK also allows starting it
                        // from a non-activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    }
                    else {
                        // Codes with no entry in errorCodeMessage get "", so the toast falls back
                        // to the number itself, e.g. 10016 shows "16" preceded by "100", i.e.
                        // "10016".
                        final String errorCodeMessage = errorCodeMessage(context, n);
                        showShortToast(context, TextUtils.isEmpty((CharSequence)errorCodeMessage) ? String.valueOf(n) : errorCodeMessage);
                        break Label_0235;
                    }
                }
                else {
                    // Session expired: sign out, clear the saved session and return to login
                    if (!SettingsPrefs.getBoolean("isOutOfDate")) {
                        // This block runs only when isOutOfDate is false; when it is set, 10003
                        // does nothing at all, not even a toast.
                        final String string = SettingsPrefs.getString("userName");
                        if (!TextUtils.isEmpty((CharSequence)string)) {
                            // The signout request goes out only when a user name is stored,
                            // carrying that name and is_signout "1".
                            ApiClient.request(context, "signout", MapBuilder.mapOf("main_user_name", string, "is_signout", "1"), new ModeResponseCallback(16));
                            final CallbackHub hub = CallbackHub.getInstance();
                            // Checking for the table first keeps the query from failing on a
                            // database where login_account does not exist.
                            if (hub.tableExists("login_account")) {
                                final Cursor cursor = ((SQLiteDatabase) hub.target)
                                        .query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?",
                                                new String[]{string}, null, null, null, null);
                                final boolean rowExists;
                                try {
                                    // Only whether a matching row exists matters; the cursor is
                                    // closed in finally before the update runs.
                                    rowExists = cursor.moveToNext();
                                } finally {
                                    cursor.close();
                                }
                                if (rowExists) {
                                    // The saved account row is kept, but its cookie and session id
                                    // are blanked so it cannot resume the old session.
                                    final ContentValues values = MapBuilder.contentValuesOf("login_cookie", "", "login_session_id", "");
                                    ((SQLiteDatabase) hub.target).update(CallbackHub.quoteTableName("login_account"), values,
                                            "login_user_name=?", new String[]{string});
                                }
                            }
                        }
                        // Note the one inverted default: passkey use is set to mandatory while the
                        // other feature flags are cleared.
                        SettingsPrefs.putBoolean("passkey_bound", false);
                        SettingsPrefs.putBoolean("is_passkey_mandatory", true);
                        SettingsPrefs.putBoolean("is_open_ga", false);
                        SettingsPrefs.putBoolean("is_open_sms", false);
                        SettingsPrefs.putBoolean("is_banned_mobile", false);
                        SettingsPrefs.putString("contact", "");
                        SettingsPrefs.putString("userName", "");
                        SettingsPrefs.putString("account_description", "");
                        SettingsPrefs.putString("account_name", "");
                        SettingsPrefs.putString("current_coin", "");
                        SettingsPrefs.putString("current_coin_display_name", "");
                        SettingsPrefs.putString("api_key", "");
                        SettingsPrefs.putString("wallet_address", "");
                        SettingsPrefs.putString("unit", "");
                        SettingsPrefs.putBoolean("is_maintainer", false);
                        ChainedCalcUtils.refreshThemeMode();
                        final Intent intent2 = new Intent(context, (Class)LoginActivity.class);
                        intent2.putExtra("isOutOfDate", true);
                        // Unlike the 10024 path, flags are added to the intent rather than
                        // replaced, and no transition is overridden; the login screen gets
                        // isOutOfDate=true.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent2);
                    }
                }
            }
        }
    }

    public static void showServerError(final Context context, final int i) {
        // Example: i = 502 shows the Server_Error text followed by " (502)".
        showShortToast(context, ResourceUtils.getString(context, R.string.Server_Error) + " (" + i + ")");
    }

    /**
     * A short toast pinned near the top edge; it uses its own background, skips
     * centerToastInWindow and does not apply the app typeface.
     */
    public static void showTopToast(final int yOffset, final Context context, final String text) {
        final Toast result = new Toast(context);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.read_only_toast_content, (ViewGroup)null);
        final TextView textView = inflate.findViewById(R.id.message);
        textView.setText((CharSequence)text);
        textView.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(R.drawable.zil_earnings_toast_bg9));
        textView.setTextColor(ChainedCalcUtils.getThemeColor( R.color.text_color_white));
        result.setDuration(0);
        result.setView(inflate);
        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5); yOffset moves the toast down from the top
        // edge.
        result.setGravity(53, 0, yOffset);
        result.show();
    }

    /**
     * Appends count comma-separated "?" placeholders, e.g. 3 gives "?,?,?"; a count of 0 or less
     * appends nothing.
     */
    public static final void appendPlaceholders(final StringBuilder sb, int count) {
        for (int n = 0; n < count; n++) {
            sb.append("?");
            if (n < count - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Searches the first size elements, which must be sorted ascending; returns the index of a
     * match, or ~insertionPoint when there is none.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // the midpoint correct even if the sum overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        // Example: {1,3,5} searched for 4 ends with low = 2 and returns ~2 = -3; callers recover
        // the insertion point as ~result.
        return ~low;
    }

    /**
     * Same algorithm as binarySearchInts for long values; note the different parameter order, with
     * the array first.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /** Binary search over newline-separated entries for the labels joined with dots, starting at labelIndex. */
    public static String binarySearchLabels(byte[] bytes, byte[][] labels, int labelIndex) {
        // bytes must hold entries sorted by unsigned byte value, each ending in '\n' (10),
        // including the last, since the scan for an entry's end stops only at a newline.
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Back up to the start of the entry containing the midpoint
            for (mid = (low + high) / 2; mid > -1 && bytes[mid] != 10; mid--) {}
            // If the backward scan ran off the front, mid is -1 and the entry starts at offset 0.
            int entryStart = mid + 1;
            // Starting at 1 assumes every entry has at least one byte before its newline.
            int length = 1;
            int entryEnd;
            while (true) {
                entryEnd = entryStart + length;
                if (bytes[entryEnd] == 10) {
                    break;
                }
                length++;
            }
            int entryLength = entryEnd - entryStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int entryByteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                if (expectDot) {
                    // 46 is '.', inserted between labels so the joined labels are compared as one
                    // dotted name without building it.
                    labelByte = 46;
                    expectDot = false;
                } else {
                    // Both bytes are masked with 0xff, so the comparison is unsigned, matching the
                    // order of the entries.
                    labelByte = labels[currentLabel][labelByteIndex] & 0xff;
                }
                int entryByte = bytes[entryStart + entryByteIndex] & 0xff;
                compareResult = labelByte - entryByte;
                if (compareResult != 0) {
                    break;
                }
                entryByteIndex++;
                labelByteIndex++;
                // Stops once the entry is used up; any leftover key bytes are weighed by the
                // length check below.
                if (entryByteIndex == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // Set to -1 because the dot step increments it, so the next label starts at index
                // 0.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the key sorts after this entry, so the search goes
            // right; a negative one sends it left through high = mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = entryEnd + 1;
                    continue;
                }
                // On an equal prefix, the leftover lengths decide: more key bytes means the key is
                // longer and goes right, fewer means it goes left, and equal means an exact match.
                int entryBytesLeft = entryLength - entryByteIndex;
                int labelBytesLeft = labels[currentLabel].length - labelByteIndex;
                for (int index = currentLabel + 1; index < labels.length; index++) {
                    labelBytesLeft += labels[index].length;
                }
                if (labelBytesLeft >= entryBytesLeft) {
                    if (labelBytesLeft <= entryBytesLeft) {
                        // Example: labels {"co","uk"} against entry "co.uk": c and o match, the
                        // pending dot matches '.', u and k match, both leftovers are 0, so "co.uk"
                        // is returned.
                        return new String(bytes, entryStart, entryLength, StandardCharsets.UTF_8);
                    }
                    low = entryEnd + 1;
                    continue;
                }
            }
            // mid is the newline just before the entry (or -1), so the next round only looks at
            // earlier entries.
            high = mid;
        }
        return null;
    }

    /**
     * Searches each direct child's subtree in child order and returns the first hit; the given
     * view itself is never compared, and a non-group view gives null.
     */
    public static View findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * EdgeEffect.getDistance exists only from API 31; older versions report 0 as if there were no
     * stretch.
     */
    public static float getEdgeEffectDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.getDistance();
        }
        return 0.0F;
    }

    /**
     * Turns a raw request error message into display text: empty gives "", debug mode shows the
     * raw text, a live network gives the unreachable-server or timeout text, and no manager or no
     * usable network gives the network error text.
     */
    public static String describeRequestError(BaseActivity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        if (SettingsPrefs.getBoolean("is_debug_mode")) {
            return message;
        }
        // "connectivity" is Context.CONNECTIVITY_SERVICE; the application context is used so the
        // lookup does not depend on the activity.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                // Both substrings must appear; every other failure on a working network is
                // reported as a timeout.
                if (message.contains("failed to connect") && message.contains("5000ms")) {
                    return activity.getString(R.string.Http_Failed_Unable_To_Connect_Server);
                }
                return activity.getString(R.string.Error_Timeout);
            }
        }
        return activity.getString(R.string.Network_Error);
    }

    public static String errorCodeMessage(Context context, int code) {
        // Only the codes listed map to strings; gaps such as 10003, 10016, 10020 and 10023 return
        // "", and handleErrorCode then shows the bare number.
        switch (code) {
            case 10001:
                return ResourceUtils.getString(context, R.string.Error_Code_10001);
            case 10002:
                return ResourceUtils.getString(context, R.string.Error_Code_10002);
            case 10004:
                return ResourceUtils.getString(context, R.string.Error_Code_10004);
            case 10005:
                return ResourceUtils.getString(context, R.string.Error_Code_10005);
            case 10006:
                return ResourceUtils.getString(context, R.string.Error_Code_10006);
            case 10007:
                return ResourceUtils.getString(context, R.string.Error_Code_10007);
            case 10008:
                return ResourceUtils.getString(context, R.string.Error_Code_10008);
            case 10009:
                return ResourceUtils.getString(context, R.string.Error_Code_10009);
            case 10010:
                return ResourceUtils.getString(context, R.string.Error_Code_10010);
            case 10011:
                return ResourceUtils.getString(context, R.string.Error_Code_10011);
            case 10012:
                return ResourceUtils.getString(context, R.string.Error_Code_10012);
            case 10013:
                return ResourceUtils.getString(context, R.string.Error_Code_10013);
            case 10014:
                return ResourceUtils.getString(context, R.string.Error_Code_10014);
            case 10015:
                return ResourceUtils.getString(context, R.string.Error_Code_10015);
            case 10017:
                return ResourceUtils.getString(context, R.string.Error_Code_10017);
            case 10018:
                return ResourceUtils.getString(context, R.string.Error_Code_10018);
            case 10019:
                return ResourceUtils.getString(context, R.string.Error_Code_10019);
            case 10021:
                return ResourceUtils.getString(context, R.string.Error_Code_10021);
            case 10022:
                return ResourceUtils.getString(context, R.string.Error_Code_10022);
            case 10024:
                return ResourceUtils.getString(context, R.string.Error_Code_10024);
            default:
                return "";
        }
    }

    /**
     * Shows a toast for a failed request, choosing the text by the same rules as
     * describeRequestError; only the no-network text is rate-limited.
     */
    public static void showRequestError(Context context, Throwable e) {
        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        if (SettingsPrefs.getBoolean("is_debug_mode")) {
            showShortToast(context, message);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (message.contains("failed to connect") && message.contains("5000ms")) {
                    showShortToast(context, context.getString(R.string.Http_Failed_Unable_To_Connect_Server));
                    return;
                }
                showShortToast(context, context.getString(R.string.Error_Timeout));
                return;
            }
        }
        // Show the network error at most once every two seconds
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle: with a last display stored at 10000 ms, a call at 11500 ms is dropped and one
        // at 12001 ms shows the toast and stores the new time; with nothing stored, the default of
        // 0 lets the first call through.
        SharedPreferences prefs = SettingsPrefs.prefs;
        if (currentTimeMillis - prefs.getLong("network_not_available", 0L) > 2000L) {
            showShortToast(context, context.getString(R.string.Network_Error));
            long shownAt = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("network_not_available", shownAt);
            editor.apply();
        }
    }

    /**
     * From API 31 the platform reports how much of the pull the effect consumed; below that onPull
     * is called and the whole delta is reported as consumed.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.onPullDistance(deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /** Splits a GS1 element string into "(AI)value" groups. */
    public static String parseFieldsInGeneralPurpose(String rawInformation) throws NotFoundException {
        // An empty string means the previous identifier used up the input; null ends the recursion
        // in processFixedAI and processVariableAI.
        if (rawInformation.isEmpty()) {
            return null;
        }
        if (rawInformation.length() < 2) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Two-digit identifiers are tried first, so a string starting with "10" never reaches the
        // longer tables; the loop bounds 24, 23, 57 and 18 equal the table lengths.
        String firstTwoDigits = rawInformation.substring(0, 2);
        for (int i = 0; i < 24; i++) {
            Object[] entry = ai2Table[i];
            if (entry[0].equals(firstTwoDigits)) {
                Object length = entry[1];
                if (length == variableLengthMarker) {
                    return processVariableAI(2, (Integer) entry[2], rawInformation);
                }
                return processFixedAI(2, (Integer) length, rawInformation);
            }
        }
        if (rawInformation.length() < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        String firstThreeDigits = rawInformation.substring(0, 3);
        for (int i = 0; i < 23; i++) {
            Object[] entry = ai3Table[i];
            if (entry[0].equals(firstThreeDigits)) {
                Object length = entry[1];
                if (length == variableLengthMarker) {
                    return processVariableAI(3, (Integer) entry[2], rawInformation);
                }
                return processFixedAI(3, (Integer) length, rawInformation);
            }
        }
        // Matched on three characters, but handled with an AI size of 4, so the fourth digit is
        // taken into the identifier.
        for (int i = 0; i < 57; i++) {
            Object[] entry = ai3LargeTable[i];
            if (entry[0].equals(firstThreeDigits)) {
                Object length = entry[1];
                if (length == variableLengthMarker) {
                    return processVariableAI(4, (Integer) entry[2], rawInformation);
                }
                return processFixedAI(4, (Integer) length, rawInformation);
            }
        }
        if (rawInformation.length() < 4) {
            throw NotFoundException.getNotFoundInstance();
        }
        String firstFourDigits = rawInformation.substring(0, 4);
        for (int i = 0; i < 18; i++) {
            Object[] entry = ai4Table[i];
            if (entry[0].equals(firstFourDigits)) {
                Object length = entry[1];
                if (length == variableLengthMarker) {
                    return processVariableAI(4, (Integer) entry[2], rawInformation);
                }
                return processFixedAI(4, (Integer) length, rawInformation);
            }
        }
        // No table matched the prefix, so the whole parse fails, including any groups already
        // split off by callers further up the recursion.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * A null array adds nothing; otherwise entries are merged by time and event, appended to list,
     * and the whole list, including any earlier elements, is sorted newest first.
     */
    public static void mergeEventCounts(JSONArray array, ArrayList list) {
        if (array != null) {
            // Sum the counts of entries sharing the same time and event
            HashMap map = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    long time = object.optLong("Time", 0L);
                    String event = object.optString("Event", "");
                    int count = object.optInt("Count", 0);
                    // Example: {Time 100, Event "a", Count 2} and {Time 100, Event "a", Count 3}
                    // share key "100_a" and merge into one event with count 5; missing fields
                    // default to 0 and "".
                    String key = time + "_" + event;
                    if (map.containsKey(key)) {
                        MinerEvent existing = (MinerEvent) map.get(key);
                        map.put(key, new MinerEvent(existing.count + count, time, event));
                    } else {
                        map.put(key, new MinerEvent(count, time, event));
                    }
                }
            }
            // HashMap order is unspecified, so events with equal times can come out in any order
            // after the sort.
            list.addAll(map.values());
            // Newest first.
            Collections.sort(list, (a, b) -> Long.compare(((MinerEvent) b).time, ((MinerEvent) a).time));
        }
    }

    /**
     * Takes exactly fieldSize characters after the AI, e.g. "0112345678901234" with AI size 2 and
     * length 14 gives "(01)12345678901234", then parses what follows.
     */
    public static String processFixedAI(int aiSize, int fieldSize, String rawInformation) throws NotFoundException {
        if (rawInformation.length() < aiSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        String ai = rawInformation.substring(0, aiSize);
        int length = rawInformation.length();
        int fieldEnd = fieldSize + aiSize;
        // Input too short for the fixed field fails the whole parse.
        if (length < fieldEnd) {
            throw NotFoundException.getNotFoundInstance();
        }
        String field = rawInformation.substring(aiSize, fieldEnd);
        String remaining = rawInformation.substring(fieldEnd);
        String result = "(" + ai + ")" + field;
        // The recursion adds one frame per identifier; a null result means nothing followed this
        // field.
        String parsedRemaining = parseFieldsInGeneralPurpose(remaining);
        if (parsedRemaining == null) {
            return result;
        }
        return result.concat(parsedRemaining);
    }

    /**
     * Takes up to variableFieldSize characters after the AI, e.g. "10ABC" with maximum 20 gives
     * "(10)ABC"; with no separator handling, any identifier that follows within that span becomes
     * part of this field.
     */
    public static String processVariableAI(int aiSize, int variableFieldSize, String rawInformation) throws NotFoundException {
        if (rawInformation.length() < aiSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        String ai = rawInformation.substring(0, aiSize);
        int length = rawInformation.length();
        int fieldEnd = variableFieldSize + aiSize;
        // Clamped to the end of the input, so a short final field is accepted rather than
        // rejected.
        if (length < fieldEnd) {
            fieldEnd = rawInformation.length();
        }
        String field = rawInformation.substring(aiSize, fieldEnd);
        String remaining = rawInformation.substring(fieldEnd);
        String result = "(" + ai + ")" + field;
        String parsedRemaining = parseFieldsInGeneralPurpose(remaining);
        if (parsedRemaining == null) {
            return result;
        }
        return result.concat(parsedRemaining);
    }

    /**
     * Abstract and not called by any static helper here; the behaviour depends entirely on the
     * subclass.
     */
    public abstract List lookup(String name, List candidates);
}
