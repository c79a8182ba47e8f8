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

import androidx.core.R;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.window.layout.util.DensityCompatHelper;
import androidx.window.layout.util.WindowMetricsCompatHelper;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.measurement.zzal;
import com.google.android.gms.internal.measurement.zzap;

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
 * Static helpers for toasts, server result codes, credential error mapping, font XML parsing, GS1
 * element strings, binary searches and scroll bar maths.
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
        // A unique sentinel compared by identity in parseFieldsInGeneralPurpose, so it can never
        // be confused with a length value.
        variableLengthMarker = new Object();
        // Entries are {AI, fixed length} or {AI, variableLengthMarker, maximum length}
        ai2Table = new Object[][]{new Object[]{"00", 18}, new Object[]{"01", 14}, new Object[]{"02", 14}, new Object[]{"10", variableLengthMarker, 20}, new Object[]{"11", 6}, new Object[]{"12", 6}, new Object[]{"13", 6}, new Object[]{"15", 6}, new Object[]{"17", 6}, new Object[]{"20", 2}, new Object[]{"21", variableLengthMarker, 20}, new Object[]{"22", variableLengthMarker, 29}, new Object[]{"30", variableLengthMarker, 8}, new Object[]{"37", variableLengthMarker, 8}, new Object[]{"90", variableLengthMarker, 30}, new Object[]{"91", variableLengthMarker, 30}, new Object[]{"92", variableLengthMarker, 30}, new Object[]{"93", variableLengthMarker, 30}, new Object[]{"94", variableLengthMarker, 30}, new Object[]{"95", variableLengthMarker, 30}, new Object[]{"96", variableLengthMarker, 30}, new Object[]{"97", variableLengthMarker, 30}, new Object[]{"98", variableLengthMarker, 30}, new Object[]{"99", variableLengthMarker, 30}};
        ai3Table = new Object[][]{new Object[]{"240", variableLengthMarker, 30}, new Object[]{"241", variableLengthMarker, 30}, new Object[]{"242", variableLengthMarker, 6}, new Object[]{"250", variableLengthMarker, 30}, new Object[]{"251", variableLengthMarker, 30}, new Object[]{"253", variableLengthMarker, 17}, new Object[]{"254", variableLengthMarker, 20}, new Object[]{"400", variableLengthMarker, 30}, new Object[]{"401", variableLengthMarker, 30}, new Object[]{"402", 17}, new Object[]{"403", variableLengthMarker, 30}, new Object[]{"410", 13}, new Object[]{"411", 13}, new Object[]{"412", 13}, new Object[]{"413", 13}, new Object[]{"414", 13}, new Object[]{"420", variableLengthMarker, 20}, new Object[]{"421", variableLengthMarker, 15}, new Object[]{"422", 3}, new Object[]{"423", variableLengthMarker, 15}, new Object[]{"424", 3}, new Object[]{"425", 3}, new Object[]{"426", 3}};
        // Entries here are matched on three digits but processed with an AI size of 4, so the
        // fourth digit becomes part of the AI; e.g. "3103000123" gives "(3103)000123".
        ai3LargeTable = new Object[][]{new Object[]{"310", 6}, new Object[]{"311", 6}, new Object[]{"312", 6}, new Object[]{"313", 6}, new Object[]{"314", 6}, new Object[]{"315", 6}, new Object[]{"316", 6}, new Object[]{"320", 6}, new Object[]{"321", 6}, new Object[]{"322", 6}, new Object[]{"323", 6}, new Object[]{"324", 6}, new Object[]{"325", 6}, new Object[]{"326", 6}, new Object[]{"327", 6}, new Object[]{"328", 6}, new Object[]{"329", 6}, new Object[]{"330", 6}, new Object[]{"331", 6}, new Object[]{"332", 6}, new Object[]{"333", 6}, new Object[]{"334", 6}, new Object[]{"335", 6}, new Object[]{"336", 6}, new Object[]{"340", 6}, new Object[]{"341", 6}, new Object[]{"342", 6}, new Object[]{"343", 6}, new Object[]{"344", 6}, new Object[]{"345", 6}, new Object[]{"346", 6}, new Object[]{"347", 6}, new Object[]{"348", 6}, new Object[]{"349", 6}, new Object[]{"350", 6}, new Object[]{"351", 6}, new Object[]{"352", 6}, new Object[]{"353", 6}, new Object[]{"354", 6}, new Object[]{"355", 6}, new Object[]{"356", 6}, new Object[]{"357", 6}, new Object[]{"360", 6}, new Object[]{"361", 6}, new Object[]{"362", 6}, new Object[]{"363", 6}, new Object[]{"364", 6}, new Object[]{"365", 6}, new Object[]{"366", 6}, new Object[]{"367", 6}, new Object[]{"368", 6}, new Object[]{"369", 6}, new Object[]{"390", variableLengthMarker, 15}, new Object[]{"391", variableLengthMarker, 18}, new Object[]{"392", variableLengthMarker, 15}, new Object[]{"393", variableLengthMarker, 18}, new Object[]{"703", variableLengthMarker, 30}};
        ai4Table = new Object[][]{new Object[]{"7001", 13}, new Object[]{"7002", variableLengthMarker, 30}, new Object[]{"7003", 10}, new Object[]{"8001", 14}, new Object[]{"8002", variableLengthMarker, 20}, new Object[]{"8003", variableLengthMarker, 30}, new Object[]{"8004", variableLengthMarker, 30}, new Object[]{"8005", 6}, new Object[]{"8006", 18}, new Object[]{"8007", variableLengthMarker, 30}, new Object[]{"8008", variableLengthMarker, 12}, new Object[]{"8018", 18}, new Object[]{"8020", variableLengthMarker, 25}, new Object[]{"8100", 6}, new Object[]{"8101", 10}, new Object[]{"8102", 2}, new Object[]{"8110", variableLengthMarker, 70}, new Object[]{"8200", variableLengthMarker, 70}};
        lock = new Object();
        // The second argument is the feature version, 1 for both features.
        credentialAvailableFeature = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        platformAuthenticatorAvailableFeature = new Feature("is_user_verifying_platform_authenticator_available", 1L);
    }

    /**
     * Builds the provider certificate list for parseFontFamily: one inner list of decoded byte
     * arrays per string array. A zero resource id or an empty array gives an empty list; strings
     * are decoded with Base64.DEFAULT.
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
            // getType(0) == 1 below is TypedValue.TYPE_REFERENCE, so the first item alone decides
            // the shape of the whole array.
            List list = new ArrayList();

            // Either an array of string-array references or a single string array of Base64 values
            if (obtainTypedArray.getType(0) == 1) {
                for (int i = 0; i < obtainTypedArray.length(); ++i) {
                    final int resourceId = obtainTypedArray.getResourceId(i, 0);
                    // Null references are skipped rather than adding an empty inner list.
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
                final String[] stringArray = resources.getStringArray(arrayResId);

                final ArrayList list2 = new ArrayList();
                for (final String s : stringArray) {
                    list2.add(Base64.decode(s, 0));
                }
                list.add(list2);
            }

            return list;
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool on every path, including
            // the early empty return.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Centres the toast, then shifts it by the difference between the centres of two window
     * rectangles of the hosting activity. Any failure is logged and leaves both offsets at 0, so
     * the toast still shows centred.
     */
    public static void centerToastInWindow(Toast toast, Context context) {
        WindowMetricsCompatHelper baseHelper = BaseWindowMetricsHelper.INSTANCE;
        WindowMetricsCompatHelper api30Helper = Api30WindowMetricsHelper.INSTANCE;
        WindowMetricsCompatHelper api34Helper = Api34WindowMetricsHelper.INSTANCE;
        int xOffset = 0;
        int yOffset = 0;
        try {
            Activity activity = null;
            // Unwrap to the hosting activity, or fall back to the topmost activity that is still alive
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    // Searched from the end, so the most recently pushed activity that is not
                    // finishing wins; if none qualifies the offsets stay 0.
                    for (int index = LocalApplication.activityStack.size() - 1; index >= 0; index--) {
                        Activity candidate = (Activity) LocalApplication.activityStack.get(index);
                        if (candidate != null && !candidate.isFinishing()) {
                            activity = candidate;
                            break;
                        }
                    }
                    break;
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (activity != null) {
                DensityCompatHelper densityHelper = DensityHelpers.DEFAULT.helper;
                int sdkInt = Build.VERSION.SDK_INT;
                WindowMetricsCompatHelper helper;
                // Helper chosen by API level: 34 and up, 30 to 33, or the base helper below 30.
                if (sdkInt >= 34) {
                    helper = api34Helper;
                } else if (sdkInt >= 30) {
                    helper = api30Helper;
                } else {
                    helper = baseHelper;
                }
                Rect bounds = helper.o(activity, densityHelper).a();
                Rect otherBounds = helper.u(activity, densityHelper).a();
                // E.g. centres at x 540 and x 500 give an xOffset of 40.
                xOffset = bounds.centerX() - otherBounds.centerX();
                yOffset = bounds.centerY() - otherBounds.centerY();
            }
        } catch (Exception ex) {
            Log.e("ToastUtil", "Failed to compute window bounds for toast", ex);
        }
        // Gravity 17 is Gravity.CENTER.
        toast.setGravity(17, xOffset, yOffset);
    }

    /**
     * With mode CEILING this is integer division rounded toward positive infinity: 7/2 gives 4,
     * -7/2 gives -3, 6/3 gives 2. A zero divisor throws ArithmeticException.
     */
    public static int divideRoundingCeiling(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so a non-zero remainder means the exact result lies
        // between quotient and quotient + signum.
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
                    // Only a positive exact result is rounded up by adding 1; truncation has
                    // already rounded a negative one toward positive infinity.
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
            quotient += signum;
        }
        return quotient;
    }

    /**
     * Must be called with the parser on a START_TAG; consumes up to and including the matching
     * END_TAG. Depth starts at 1 for that open tag, so nested elements are skipped whole.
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
     * CreateCredentialCustomError, which keeps the original type string.
     */
    public static final CreateCredentialError createCredentialException(final String str, final CharSequence charSequence) {
        Label_0256:
        {
            switch (str) {
                default: {
                    Label_0159: {
                        // Matched by prefix, so any type beginning with it goes to the DOM error
                        // factory, with the message as a String or null when none was given.
                        if (!str.startsWith("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                            break Label_0159;
                        }
                        String string;
                        if (charSequence == null) {
                            string = null;
                        }
                        else {
                            string = ((CharSequence)charSequence).toString();
                        }
                        return CreatePublicKeyCredentialDomErrorFactory.create(str, string);
                    }
                    break;
                }
                case "android.credentials.CreateCredentialException.TYPE_USER_CANCELED": {
                    return new CreateCredentialCancelledError(charSequence);
                }
                case "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION": {
                    return new CreateCredentialUnsupportedError(charSequence);
                }
                case "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION": {
                    return new CreateCredentialProviderConfigError(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_UNKNOWN": {
                    return new CreateCredentialUnknownError(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_INTERRUPTED": {
                    return new CreateCredentialInterruptedError(charSequence);
                }
                case "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS": {
                    return new CreateCredentialNoOptionsError(charSequence);
                }
            }
        }
        return new CreateCredentialCustomError(str, charSequence);
    }

    /**
     * Same mapping for credential retrieval errors, with the extra NO_CREDENTIAL case; str must
     * not be null.
     */
    public static final GetCredentialError getCredentialException(final String str, final CharSequence charSequence) {
        Label_0307:
        {
            switch (str) {
                default: {
                    Label_0179: {
                        if (!str.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                            break Label_0179;
                        }
                        String string;
                        if (charSequence == null) {
                            string = null;
                        }
                        else {
                            string = ((CharSequence)charSequence).toString();
                        }
                        return GetPublicKeyCredentialDomErrorFactory.create(str, string);
                    }
                    break;
                }
                case "android.credentials.GetCredentialException.TYPE_USER_CANCELED": {
                    return new GetCredentialCancelledError(charSequence);
                }
                case "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION": {
                    return new GetCredentialUnsupportedError(charSequence);
                }
                case "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION": {
                    return new GetCredentialProviderConfigError(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_UNKNOWN": {
                    return new GetCredentialUnknownError(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL": {
                    return new NoCredentialError(charSequence);
                }
                case "android.credentials.GetCredentialException.TYPE_INTERRUPTED": {
                    return new GetCredentialInterruptedError(charSequence);
                }
            }
        }
        return new GetCredentialCustomError(str, charSequence);
    }

    /**
     * Short toast using the custom layout, white theme text and the shared typeface once it is
     * loaded, centred on the hosting window. Duration 0 is Toast.LENGTH_SHORT.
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
        result.setDuration(0);
        result.setView(inflate);
        centerToastInWindow(result, context);
        result.show();
    }

    /**
     * Same as showShortToast but with duration 1, Toast.LENGTH_LONG.
     */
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
        result.setDuration(1);
        result.setView(inflate);
        centerToastInWindow(result, context);
        result.show();
    }

    /**
     * Reacts to a server result code. -100, 0, 1001 and 10000 do nothing; 10003 and 10024 reset
     * local state and navigate away; any other code shows its localized message, or the bare
     * number when there is none, e.g. 10016 shows "10016".
     */
    public static void handleErrorCode(final Context context, final int n) {
        if (n != -100 && n != 0 && n != 1001 && n != 10000) {
            Label_0235: {
                if (n != 10003) {
                    if (n == 10024) {
                        // Read-only permission expired: clear the stored key and ask for a new one
                        showLongToast(context, errorCodeMessage(context, n));
                        SpUtils.setString("account_name", "");
                        SpUtils.setString("account_description", "");
                        SpUtils.setString("api_key", "");
                        SpUtils.setString("current_coin", "");
                        SpUtils.setString("current_coin_display_name", "");
                        SpUtils.setString("wallet_address", "");
                        SpUtils.setString("unit", "");
                        SpUtils.setString("scale", "");
                        final Intent intent = new Intent(context, (Class)AddAPIKeyActivity.class);
                        intent.putExtra("from", "read_only_permission_expired");
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the
                        // key screen replaces the whole task; NEW_TASK also allows starting it
                        // from a non-activity context.
                        intent.setFlags(268468224);
                        context.startActivity(intent);
                        // The transition override only applies when an activity started the
                        // screen.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    }
                    else {
                        final String errorCodeMessage = errorCodeMessage(context, n);
                        final Context context2 = context;
                        showShortToast(context2, TextUtils.isEmpty((CharSequence)errorCodeMessage) ? String.valueOf(n) : errorCodeMessage);
                        break Label_0235;
                    }
                }
                else {
                    // Session expired: sign out, clear the saved session and return to login
                    if (!SpUtils.getBoolean("isOutOfDate")) {
                        // Runs only while "isOutOfDate" is false. The user name is read before
                        // "userName" is cleared below, because both the sign-out request and the
                        // saved cookie cleanup need it.
                        final String string = SpUtils.getString("userName");
                        if (!TextUtils.isEmpty((CharSequence)string)) {
                            ApiClient.request(context, "signout", MapBuilder.mapOf("main_user_name", string, "is_signout", "1"), new MathFunction(22));
                            final CallbackHub hub = CallbackHub.getInstance();
                            if (hub.hasTable("login_account")) {
                                // Only an existing row for this user is updated; its cookie and
                                // session id are blanked and other columns are kept.
                                if (((SQLiteDatabase) hub.database)
                                        .query(CallbackHub.tableName("login_account"), null, "login_user_name=?",
                                                new String[]{string}, null, null, null, null).moveToNext()) {
                                    final ContentValues values = MapBuilder.contentValuesOf("login_cookie", "", "login_session_id", "");
                                    ((SQLiteDatabase) hub.database).update(CallbackHub.tableName("login_account"), values,
                                            "login_user_name=?", new String[]{string});
                                }
                            }
                        }
                        // Local account state is cleared even when no user name was stored.
                        SpUtils.setBoolean("passkey_bound", false);
                        SpUtils.setBoolean("is_passkey_mandatory", true);
                        SpUtils.setBoolean("is_open_ga", false);
                        SpUtils.setBoolean("is_open_sms", false);
                        SpUtils.setBoolean("is_banned_mobile", false);
                        SpUtils.setString("contact", "");
                        SpUtils.setString("userName", "");
                        SpUtils.setString("account_description", "");
                        SpUtils.setString("account_name", "");
                        SpUtils.setString("current_coin", "");
                        SpUtils.setString("current_coin_display_name", "");
                        SpUtils.setString("api_key", "");
                        SpUtils.setString("wallet_address", "");
                        SpUtils.setString("unit", "");
                        SpUtils.setBoolean("is_maintainer", false);
                        ChainedCalcUtils.refreshThemeMode();
                        final Intent intent2 = new Intent(context, (Class)LoginActivity.class);
                        intent2.putExtra("isOutOfDate", true);
                        // Same flags as the key screen, so the login screen becomes the only
                        // activity in a new task.
                        intent2.addFlags(268468224);
                        context.startActivity(intent2);
                    }
                }
            }
        }
    }

    /**
     * Shows the localized server error text followed by the code in parentheses, e.g. "... (502)".
     */
    public static void showServerError(final Context context, final int i) {
        showShortToast(context, LanguageUtils.getString(context, R.string.Server_Error) + " (" + i + ")");
    }

    /**
     * Toast anchored top right (gravity 53 is Gravity.TOP | Gravity.RIGHT), yOffset pixels below
     * the top. Unlike the other toasts it is not centred and does not use the shared typeface.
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
        result.setGravity(53, 0, yOffset);
        result.show();
    }

    /**
     * Invokes function with receiver directly on the caller's thread, without interception, and
     * returns its result unchanged. The wrapper is chosen by an identity check against
     * EmptyCoroutineContext.INSTANCE.
     */
    public static Object startCoroutineUninterceptedOrReturn(Function2 function, Object receiver, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        // Wrap the completion so that a plain function can be invoked as a suspending one
        BaseContinuation wrapper = context == EmptyCoroutineContext.INSTANCE
                ? new RestrictedContinuationWrapper(continuation)
                : new ContextContinuationWrapper(continuation, context);
        return function.invoke(receiver, wrapper);
    }

    /**
     * Invokes a method on a script object. An own property of that name is tried first, so a
     * property named "hasOwnProperty" shadows the built-in; a non-callable property is reported as
     * an illegal argument.
     */
    public static zzap callMethod(zzal object, CallExpression call, ScriptScope scope, ArrayList args) {
        String name = call.name;
        if (object.m(name)) {
            zzap value = object.k(name);
            if (value instanceof CallableValue) {
                return ((CallableValue) value).call(scope, args);
            }
            Errors.illegalArgument(MapBuilder.concat(name, " is not a function"));
            return null;
        }
        if ("hasOwnProperty".equals(name)) {
            ArgChecks.requireArgCount("hasOwnProperty", 1, args);
            zzap argument = (zzap) args.get(0);
            // The argument is evaluated in the caller's scope before the lookup, so an expression
            // can supply the property name.
            if (object.m(((Evaluator) scope.evaluator).evaluate(scope, argument).d())) {
                return zzap.m;
            }
            return zzap.o;
        }
        Errors.illegalArgument(TextJoin.concat("Object has no function ", name));
        return null;
    }

    /**
     * Appends i comma-separated "?" placeholders, e.g. 3 gives "?,?,?"; a count of 0 or less
     * appends nothing.
     */
    public static final void appendPlaceholders(final StringBuilder str, int i) {
        for (int n = 0; n < i; n++) {
            str.append("?");
            if (n < i - 1) {
                str.append(",");
            }
        }
    }

    /**
     * Must be called while holding the TimeoutNode.class monitor, since Object.wait requires it.
     * Returns the first node once its deadline has passed, null when the caller should check
     * again, or head itself when the list stayed empty for at least IDLE_TIMEOUT_NANOS.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode node = TimeoutNode.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            // wait can return early or spuriously, so both emptiness and the elapsed time are
            // rechecked afterwards.
            TimeoutNode.class.wait(60000L);
            if (TimeoutNode.head.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                return TimeoutNode.head;
            }
            return null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            // The wait is split into whole milliseconds plus a nanosecond remainder, e.g.
            // 2,500,000 ns waits 2 ms and 500,000 ns.
            long waitMillis = waitNanos / 1000000L;
            TimeoutNode.class.wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
            // Returns null even after a full wait; the deadline is checked again on the next call.
            return null;
        }
        // The head node has timed out: unlink and return it
        TimeoutNode.head.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Searches the first size elements of an array sorted ascending. Returns the index of a match
     * (any one among duplicates), otherwise ~insertionPoint; e.g. 5 in [1, 3, 7] returns ~2 = -3.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Precedence makes this (low + high) >>> 1; the unsigned shift keeps mid correct even
            // if the sum overflows int.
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
        return ~low;
    }

    /**
     * Same contract as binarySearchInts for long values; the parameter order differs.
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
        // Every entry, including the last, must end with a newline (byte 10), because the scan for
        // an entry's end stops only on a newline. Entries must be sorted by unsigned byte value.
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Back up to the start of the entry containing the midpoint
            for (mid = (low + high) / 2; mid > -1 && bytes[mid] != 10; mid--) {}
            // mid is -1 when the midpoint lies in the first entry, so that entry starts at 0.
            int entryStart = mid + 1;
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
                    // 46 is '.', inserted between labels so {"co", "uk"} compares as "co.uk".
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel][labelByteIndex] & 0xff;
                }
                // Bytes are compared unsigned, matching a sort by unsigned byte value.
                int entryByte = bytes[entryStart + entryByteIndex] & 0xff;
                compareResult = labelByte - entryByte;
                if (compareResult != 0) {
                    break;
                }
                entryByteIndex++;
                labelByteIndex++;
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
                // Set to -1 so that the increment after the dot is compared leaves the index at 0
                // for the new label.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the labels sort after this entry, so the search
            // continues above it; a negative one continues below.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = entryEnd + 1;
                    continue;
                }
                // All compared bytes were equal, so the shorter side sorts first; equal remaining
                // lengths mean a match, returned decoded as UTF-8.
                int entryBytesLeft = entryLength - entryByteIndex;
                int labelBytesLeft = labels[currentLabel].length - labelByteIndex;
                for (int index = currentLabel + 1; index < labels.length; index++) {
                    labelBytesLeft += labels[index].length;
                }
                if (labelBytesLeft >= entryBytesLeft) {
                    if (labelBytesLeft <= entryBytesLeft) {
                        return new String(bytes, entryStart, entryLength, StandardCharsets.UTF_8);
                    }
                    low = entryEnd + 1;
                    continue;
                }
            }
            // high now points at the newline before this entry, or -1, excluding it and everything
            // after.
            high = mid;
        }
        // null when no entry matches.
        return null;
    }

    /**
     * Valid element indexes run from 0 to size - 1.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        IndexErrors.throwIndexOutOfBounds(MapBuilder.joinInts(index, size, "index: ", ", size: "));
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullValueException();
        }
    }

    /**
     * Positions also allow size itself, e.g. the end for an insertion.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        IndexErrors.throwIndexOutOfBounds(MapBuilder.joinInts(index, size, "index: ", ", size: "));
    }

    /**
     * Bounds are checked before order, so an out-of-range pair always gets
     * IndexOutOfBoundsException; fromIndex == toIndex is accepted as an empty range.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(MapBuilder.newBuilder("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size)
                    .toString());
        }
        if (fromIndex <= toIndex) {
            return;
        }
        Errors.illegalArgument(MapBuilder.joinInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }

    /**
     * Scroll bar thumb size. Without smooth scrolling it counts the items between the two children
     * inclusive; with it, the pixel span between them, capped at the axis total space. Returns 0
     * when there are no children, no items or a missing child.
     */
    public static int computeScrollExtent(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1;
            }
            int extent = axis.decoratedEnd(endChild) - axis.decoratedStart(startChild);
            return Math.min(axis.totalSpace(), extent);
        }
        return 0;
    }

    /**
     * Scroll bar position. itemsBefore counts the items ahead of the visible range in layout
     * direction; in reverse layout, 50 items with a max position of 7 give 42.
     */
    public static int computeScrollOffset(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(endChild));
            int maxPosition = Math.max(ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(endChild));
            int itemsBefore;
            if (reverseLayout) {
                itemsBefore = Math.max(0, state.itemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            // Smooth case: itemsBefore times the average pixel size per visible item, plus how far
            // the first child has scrolled past the start padding. E.g. 300 px over positions 5 to
            // 7 gives 100 px per item; a start child at -20 px with padding 0 gives 5 * 100 + 20 =
            // 520.
            return Math.round(itemsBefore
                    * ((float) Math.abs(axis.decoratedEnd(endChild) - axis.decoratedStart(startChild))
                    / (Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1))
                    + (axis.startAfterPadding() - axis.decoratedStart(startChild)));
        }
        return 0;
    }

    /**
     * Scroll bar range: the item count, or with smooth scrolling the estimated total pixel length;
     * e.g. 100 px per item and 50 items give 5000.
     */
    public static int computeScrollRange(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.itemCount();
            }
            return (int) ((float) (axis.decoratedEnd(endChild) - axis.decoratedStart(startChild))
                    / (Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1)
                    * state.itemCount());
        }
        return 0;
    }

    /**
     * Creates a continuation that runs function with receiver when resumed, without interception.
     * A function that is already a BaseContinuation creates its own; other functions are wrapped,
     * with the restricted variant only for exactly EmptyCoroutineContext.INSTANCE.
     */
    public static Continuation createCoroutineUnintercepted(Function2 function, Object receiver, Continuation continuation) {
        if (function instanceof BaseContinuation) {
            return ((BaseContinuation) function).create(receiver, continuation);
        }
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedLambdaContinuation(continuation, function, receiver);
        }
        return new LambdaContinuation(continuation, context, function, receiver);
    }

    /**
     * Searches each child's subtree in index order, not the view itself, and returns the first
     * match; a view that is not a ViewGroup gives null.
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
     * Stretch distance exists only from API 31; older versions report 0.
     */
    public static float getEdgeEffectDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(effect);
        }
        return 0.0F;
    }

    /**
     * Turns a request error message into display text. Empty input gives ""; debug mode returns
     * the raw message. With an available network, a connect failure mentioning "5000ms" gets the
     * unable-to-connect text and anything else the timeout text; without one, the network error
     * text.
     */
    public static String describeRequestError(BaseActivity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        if (SpUtils.getBoolean("is_debug_mode")) {
            return message;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (message.contains("failed to connect") && message.contains("5000ms")) {
                    return activity.getString(R.string.Http_Failed_Unable_To_Connect_Server);
                }
                return activity.getString(R.string.Error_Timeout);
            }
        }
        return activity.getString(R.string.Network_Error);
    }

    /**
     * Localized text for server result codes. Unlisted codes, such as 10003, 10016 and 10020, give
     * "" so callers can fall back to the number.
     */
    public static String errorCodeMessage(Context context, int code) {
        switch (code) {
            case 10001:
                return LanguageUtils.getString(context, R.string.Error_Code_10001);
            case 10002:
                return LanguageUtils.getString(context, R.string.Error_Code_10002);
            case 10004:
                return LanguageUtils.getString(context, R.string.Error_Code_10004);
            case 10005:
                return LanguageUtils.getString(context, R.string.Error_Code_10005);
            case 10006:
                return LanguageUtils.getString(context, R.string.Error_Code_10006);
            case 10007:
                return LanguageUtils.getString(context, R.string.Error_Code_10007);
            case 10008:
                return LanguageUtils.getString(context, R.string.Error_Code_10008);
            case 10009:
                return LanguageUtils.getString(context, R.string.Error_Code_10009);
            case 10010:
                return LanguageUtils.getString(context, R.string.Error_Code_10010);
            case 10011:
                return LanguageUtils.getString(context, R.string.Error_Code_10011);
            case 10012:
                return LanguageUtils.getString(context, R.string.Error_Code_10012);
            case 10013:
                return LanguageUtils.getString(context, R.string.Error_Code_10013);
            case 10014:
                return LanguageUtils.getString(context, R.string.Error_Code_10014);
            case 10015:
                return LanguageUtils.getString(context, R.string.Error_Code_10015);
            case 10017:
                return LanguageUtils.getString(context, R.string.Error_Code_10017);
            case 10018:
                return LanguageUtils.getString(context, R.string.Error_Code_10018);
            case 10019:
                return LanguageUtils.getString(context, R.string.Error_Code_10019);
            case 10021:
                return LanguageUtils.getString(context, R.string.Error_Code_10021);
            case 10022:
                return LanguageUtils.getString(context, R.string.Error_Code_10022);
            case 10024:
                return LanguageUtils.getString(context, R.string.Error_Code_10024);
            default:
                return "";
        }
    }

    public static Continuation intercepted(Continuation continuation) {
        InterceptableContinuation interceptable;
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            Continuation<Object> result = interceptable.intercepted();
            if (result != null) {
                return result;
            }
        }
        return continuation;
    }

    /**
     * Toast form of describeRequestError for a throwable; a null or empty message is treated as
     * "".
     */
    public static void showRequestError(Context context, Throwable e) {
        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        if (SpUtils.getBoolean("is_debug_mode")) {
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
        // The last shown time is kept in preferences, so the two-second window holds across
        // screens and process restarts.
        SharedPreferences prefs = SpUtils.prefs;
        if (currentTimeMillis - prefs.getLong("network_not_available", 0L) > 2000L) {
            showShortToast(context, context.getString(R.string.Network_Error));
            long shownAt = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("network_not_available", shownAt);
            editor.apply();
        }
    }

    /**
     * Before API 31 the effect takes the whole pull, so the full delta is returned as consumed.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Parses a font-family XML element. Returns a provider entry when both provider authority and
     * package are set, otherwise an entry of bundled font files, or null when no font children are
     * found. Defaults: fetch strategy 1, timeout 500, weight 400, not italic, ttc index 0.
     */
    public static FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources)
            throws IOException, XmlPullParserException {
        while (true) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                continue;
            }
            if (next != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            break;
        }
        // require throws XmlPullParserException unless the parser is on a font-family start tag.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (!parser.getName().equals("font-family")) {
            skipElement(parser);
            return null;
        }
        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), styleable.FontFamily);
        String authority = array.getString(styleable.FontFamily_fontProviderAuthority);
        String providerPackage = array.getString(styleable.FontFamily_fontProviderPackage);
        String query = array.getString(styleable.FontFamily_fontProviderQuery);
        String fallbackQuery = array.getString(styleable.FontFamily_fontProviderFallbackQuery);
        int certsResId = array.getResourceId(styleable.FontFamily_fontProviderCerts, 0);
        int fetchStrategy = array.getInteger(styleable.FontFamily_fontProviderFetchStrategy, 1);
        int fetchTimeout = array.getInteger(styleable.FontFamily_fontProviderFetchTimeout, 500);
        String systemFontFamily = array.getString(styleable.FontFamily_fontProviderSystemFontFamily);
        // Recycled before the children are parsed, so every family attribute must be read above
        // this line.
        array.recycle();
        if (authority != null && providerPackage != null) {
            // Downloadable font family served by a font provider
            List certs = arrayInt(resources, certsResId);
            ArrayList requests = new ArrayList<>();
            // Children other than fallback are skipped whole.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("fallback")) {
                    FontRequestSpec request;
                    try (TypedArray fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser),
                            styleable.FontFamilyProviderFallback)) {
                        String fallbackQueryValue = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontProviderQuery);
                        String fallbackSystemFontFamily = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontProviderSystemFontFamily);
                        String variationSettings = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontVariationSettings);
                        if (fallbackQueryValue == null) {
                            throw new XmlPullParserException("query attribute must be set in fallback element");
                        }
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipElement(parser);
                        }
                        request = new FontRequestSpec(authority, providerPackage, fallbackQueryValue, certs,
                                fallbackSystemFontFamily, variationSettings);
                    }
                    requests.add(request);
                } else {
                    skipElement(parser);
                }
            }
            // Fallback children take precedence; only without them are query and then
            // fallbackQuery used, in that order.
            if (requests.isEmpty()) {
                if (query == null) {
                    Errors.illegalArgument("The provider font XML requires query attribute or fallback children.");
                    return null;
                }
                requests.add(new FontRequestSpec(authority, providerPackage, query, certs, null, null));
                if (fallbackQuery != null) {
                    requests.add(new FontRequestSpec(authority, providerPackage, fallbackQuery, certs, null, null));
                }
            }
            return new ProviderFontFamilyEntry(requests, fetchStrategy, fetchTimeout, systemFontFamily);
        }
        // Font family made of bundled font files
        ArrayList fonts = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("font")) {
                TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), styleable.FontFamilyFont);
                // The app-namespace attribute wins over the android: one when both are set; the
                // same rule applies to style, ttc index, variation settings and font.
                int weight = fontArray.getInt(fontArray.hasValue(styleable.FontFamilyFont_fontWeight)
                        ? styleable.FontFamilyFont_fontWeight
                        : styleable.FontFamilyFont_android_fontWeight, 400);
                // Italic only when the style value is exactly 1.
                boolean italic = 1 == fontArray.getInt(fontArray.hasValue(styleable.FontFamilyFont_fontStyle)
                        ? styleable.FontFamilyFont_fontStyle
                        : styleable.FontFamilyFont_android_fontStyle, 0);
                int ttcIndexAttr = fontArray.hasValue(styleable.FontFamilyFont_ttcIndex)
                        ? styleable.FontFamilyFont_ttcIndex : styleable.FontFamilyFont_android_ttcIndex;
                String variationSettings = fontArray.getString(fontArray.hasValue(styleable.FontFamilyFont_fontVariationSettings)
                        ? styleable.FontFamilyFont_fontVariationSettings
                        : styleable.FontFamilyFont_android_fontVariationSettings);
                int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
                int fontAttr;
                if (fontArray.hasValue(styleable.FontFamilyFont_font)) {
                    fontAttr = styleable.FontFamilyFont_font;
                } else {
                    fontAttr = styleable.FontFamilyFont_android_font;
                }
                int fontResId = fontArray.getResourceId(fontAttr, 0);
                // Both the resource id and the string value are kept; the id is 0 when the
                // attribute is not a reference.
                String fileName = fontArray.getString(fontAttr);
                fontArray.recycle();
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipElement(parser);
                }
                fonts.add(new FontFileEntry(weight, ttcIndex, fontResId, fileName, variationSettings, italic));
                continue;
            }
            skipElement(parser);
        }
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFilesFamilyEntry((FontFileEntry[]) fonts.toArray(new FontFileEntry[0]));
    }

    /** Splits a GS1 element string into "(AI)value" groups. */
    public static String parseFieldsInGeneralPurpose(String rawInformation) throws ParseNotFoundException {
        if (rawInformation.isEmpty()) {
            return null;
        }
        if (rawInformation.length() < 2) {
            throw ParseNotFoundException.getNotFoundInstance();
        }
        String firstTwoDigits = rawInformation.substring(0, 2);
        // The loop bounds equal the table sizes (24, 23, 57 and 18) and must change with them.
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
        // Two-digit AIs are checked first, so no longer AI may begin with a listed two-digit code;
        // none in these tables does.
        if (rawInformation.length() < 3) {
            throw ParseNotFoundException.getNotFoundInstance();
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
        // Matches here consume the fourth character as part of the AI.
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
            throw ParseNotFoundException.getNotFoundInstance();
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
        throw ParseNotFoundException.getNotFoundInstance();
    }

    /**
     * Merges entries with equal Time and Event by summing Count, e.g. counts 2 and 3 at time 100
     * for "a" become 5. Missing fields default to 0 or "", so such entries merge with each other.
     * Results are appended to list and the whole list is then sorted; a null array leaves list
     * untouched.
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
                    String key = time + "_" + event;
                    if (map.containsKey(key)) {
                        EventCount existing = (EventCount) map.get(key);
                        // Replaced with a new object rather than updated in place.
                        map.put(key, new EventCount(existing.count + count, time, event));
                    } else {
                        map.put(key, new EventCount(count, time, event));
                    }
                }
            }
            list.addAll(map.values());
            Collections.sort(list, new IndexedComparator(5));
        }
    }

    /**
     * Takes exactly fieldSize characters after the AI and throws when fewer remain; e.g. aiSize 2
     * and fieldSize 6 on "11230101" give "(11)230101" followed by the parsed rest.
     */
    public static String processFixedAI(int aiSize, int fieldSize, String rawInformation) throws ParseNotFoundException {
        if (rawInformation.length() < aiSize) {
            throw ParseNotFoundException.getNotFoundInstance();
        }
        String ai = rawInformation.substring(0, aiSize);
        int length = rawInformation.length();
        int fieldEnd = fieldSize + aiSize;
        if (length < fieldEnd) {
            throw ParseNotFoundException.getNotFoundInstance();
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
     * Takes up to variableFieldSize characters after the AI, or all that remain when fewer; e.g.
     * "10ABC" gives "(10)ABC". No separator is looked for, so a field runs to its maximum length
     * whenever the input is long enough.
     */
    public static String processVariableAI(int aiSize, int variableFieldSize, String rawInformation) throws ParseNotFoundException {
        String ai = rawInformation.substring(0, aiSize);
        int length = rawInformation.length();
        int fieldEnd = variableFieldSize + aiSize;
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

    public abstract List lookup(String name, List candidates);
}
