/*
 * Routes callbacks from many unrelated interfaces (captcha results, JSON network replies, date and
 * scale pickers, wheel adapters, share and text dialogs, activity results, Retrofit call
 * adaptation) to a single stored target object, qualified by an integer kind. Each instance gets
 * its target and kind once, in the constructor. Most callback methods cast the target to the type
 * they expect, so calling a method on an instance built for a different target fails with a
 * ClassCastException. The methods that serve several screens (onDateSelected, onDismiss, onError
 * and onSuccess2) switch on kind and send every unmatched kind to a default screen. The static
 * parseBigDecimal reuses the class with a char array as target, parsing long numbers in pieces
 * through toDecimal and parseChunk.
 */
package unnamed;

import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog;
import com.midalix.midalix.pool.coindetail.LtcMmsItem;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.biometric.BiometricFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.contrarywind.adapter.WheelAdapter;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.coindetail.LtcMmsItem.OnLtcMmsItemEventListener;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.settings.AuthenticationActivity;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker.OnScaleChangedListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.google.android.material.resources.CancelableFontCallback.ApplyFont;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import org.apache.commons.collections4.Transformer;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * The kind values matched in the switches below are 3, 4, 5, 7, 14, 20, 21, 22, 23, 24 and 28. Any
 * other kind, including the 8 used by parseBigDecimal, reaches the default branch of whichever
 * switch it hits.
 */
public final class CallbackDispatcher3 implements CaptchaManager.CaptchaResultListener, JsonObjectCallBack, TimePickerZH.OnTimePickerZhSelected, WheelAdapter, HashrateScalePicker.OnScaleChangedListener, HalfRewardListShareDialog.OnButtonsListener, ActivityResultCallback, CommonTextDialog.OnCommonTextDialogListener, LtcMmsItem.OnLtcMmsItemEventListener, CallAdapter, TimePickerEN.OnTimePickerEnSelected {

    /**
     * Read only by the switch statements, to pick the cast and screen handling for the
     * multi-screen callbacks. Because it is final, an instance never changes role after
     * construction.
     */
    public final int kind;
    /**
     * The object the callbacks act on: a screen, a view or binding, a List, a Type, a char array
     * or a TaskRunnable3, depending on the kind and on which callback is used.
     */
    public final Object target;

    /**
     * Parses a number given as chars into a BigDecimal. Long inputs go through the chunked parser
     * and short ones go to the standard constructor. Any NumberFormatException is rethrown with
     * the input quoted and the reason attached.
     */
    public static BigDecimal parseBigDecimal(char[] chars) {
        String strTruncated = null;
        int length = chars.length;
        try {
            // Inputs of 500 chars or more are parsed in chunks of at most length/10 digits. For
            // example, 600 chars give chunks of at most 60 digits. Kind 8 matches no case in the
            // switches.
            if (length >= 500) {
                return new CallbackDispatcher3(chars, 8).toDecimal(length / 10);
            }
            // Shorter inputs go straight to the BigDecimal char-array constructor.
            return new BigDecimal(chars);
        } catch (NumberFormatException e) {
            String message = e.getMessage();
            // Fallback reason for an exception that carries no message.
            if (message == null) {
                message = "Not a valid number representation";
            }
            // Inputs of up to 1000 chars are quoted whole. Longer ones are cut to their first 1000
            // chars and followed by a note giving the full length, so the message stays bounded
            // for huge inputs.
            if (chars.length <= 1000) {
                strTruncated = new String(chars);
            } else {
                StringBuilder sb = new StringBuilder(new String(Arrays.copyOfRange(chars, 0, 1000)));
                strTruncated = MapBuilder.appendValueAndSuffix(sb.append("(truncated, full length is "), " chars)", chars.length);
            }
            // The new exception is built from a message only, so the original exception is not
            // attached as its cause.
            throw new NumberFormatException(StringUtils.concat("Value \"", strTruncated, "\" can not be represented as `java.math.BigDecimal`, reason: ", message));
        }
    }

    /**
     * Share-dialog confirm: the target must be a CalendarActivity, whose data is reloaded.
     */
    @Override
    public void onConfirm() {
        ((CalendarActivity) this.target).refreshData();
    }

    /**
     * Wheel adapter backed by a List target, so the wheel shows exactly the list's elements.
     */
    @Override
    public int getItemsCount() {
        return ((List) this.target).size();
    }

    /**
     * Sets the amount field to its own current text. The value does not change, but the field goes
     * through a text change, so its listeners run again.
     */
    @Override
    public void refreshInput() {
        TTFEditText amountEditText = ((CoinDetailActivity) this.target).amountEditText;
        amountEditText.setText(amountEditText.getText());
    }

    /**
     * Runs after the shared picture is saved. The path is not used; the loading dialog is closed
     * and a confirmation toast shown.
     */
    @Override
    public void onShared(String path) {
        CalendarActivity calendarActivity = (CalendarActivity) this.target;
        calendarActivity.dismissLoadingDialog();
        AppUtil.showShortToast(calendarActivity, ResourceUtils.getString(calendarActivity, R.string.Picture_Saved));
    }

    /**
     * Handles an image picked for QR decoding on the capture screen. It returns the decoded code
     * to the caller or hands it to the scan helper.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        CaptureActivity captureActivity = (CaptureActivity) this.target;
        Intent data = activityResult.getData();
        // When no Intent comes back, nothing happens and the capture screen stays open.
        if (data != null) {
            // The picked image URI is decoded and converted to text. TextUtils.isEmpty below
            // treats a null result and an empty one alike.
            String code = ClipboardUtils.toText(HashrateFormatter.decodeImage(captureActivity, data.getData()));
            // In the add-wallet flow, an empty code only shows a toast and keeps the scanner open.
            // Any other code is returned at once.
            if ("add_wallet_fragment".equals(captureActivity.fromSource)) {
                if (TextUtils.isEmpty(code)) {
                    AppUtil.showShortToast(captureActivity, ResourceUtils.getString(captureActivity, R.string.No_QR_Code));
                    return;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("code", code);
                // Both exits report the code the same way: result code 222 plus a "code" extra on
                // the result Intent.
                captureActivity.setResult(222, resultIntent);
                captureActivity.finish();
                return;
            }
            // In other flows the scan helper gets the first chance at the code. Only when
            // handleResult returns false is the code returned and the screen finished. Unlike the
            // add-wallet branch, an empty code is passed on here too.
            if (!captureActivity.scanHelper.handleResult(code)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("code", code);
                captureActivity.setResult(222, resultIntent);
                captureActivity.finish();
            }
        }
    }

    /**
     * Delegates to List.indexOf, so an item not in the list gives -1.
     */
    @Override
    public int indexOf(Object o) {
        return ((List) this.target).indexOf(o);
    }

    @Override
    public Object getItem(int position) {
        List list = (List) this.target;
        // A position outside the list yields an empty string instead of an
        // IndexOutOfBoundsException. For example, with 3 items, positions 3 and -1 both return "".
        return position >= 0 && position < list.size() ? list.get(position) : "";
    }

    /**
     * Applies a hash-rate scale chosen in the picker to the calculator. The raw scale goes into
     * the unit view's tag and a readable label into its text, and then the result is recalculated.
     */
    @Override
    public void onScaleChanged(String scale) {
        CalculatorActivity calculatorActivity = (CalculatorActivity) this.target;
        calculatorActivity.hashRateUnit.setTag(scale);
        // The label joins the scale, the coin unit with "hash" replaced by "H", and "/s". For
        // example, scale "T" with unit "hash" shows "TH/s".
        calculatorActivity.hashRateUnit.setText(MapBuilder.newBuilder(scale).append(calculatorActivity.currentCoin.getUnit().replace("hash", "H")).append("/s").toString());
        calculatorActivity.recalculate();
    }

    @Override
    public void onDateSelected(String range_type, String start_time, String end_time) {
        int currentKind = this.kind;
        Object obj = this.target;
        // Kind 5 serves the advanced calculator, kind 20 the earnings chart; every other kind is
        // assumed to hold an ExportRevenueListActivity.
        switch (currentKind) {
            case 20:
                ((EarningsChartActivity) obj).selectDate(range_type, start_time, end_time);
                break;
            case 5:
                AdvancedCalculatorActivity advancedCalculatorActivity = (AdvancedCalculatorActivity) obj;
                int advancedClassInit = AdvancedCalculatorActivity.CLASS_INIT;
                advancedCalculatorActivity.setDateText(range_type, start_time, end_time);
                break;
            default:
                ExportRevenueListActivity exportRevenueListActivity = (ExportRevenueListActivity) obj;
                exportRevenueListActivity.applyDate(range_type, start_time, end_time);
                break;
        }
    }

    /**
     * Retrofit call adapter whose response type is the Type held as target.
     */
    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    /**
     * Returns the Call unchanged, so the service method hands back the plain Call.
     */
    @Override
    public Object adapt(Call call) {
        return call;
    }

    /**
     * Captcha success on the account recovery screen: sends the recovery request with the entered
     * email and the returned token.
     */
    @Override
    public void onSuccess(String authToken) {
        AccountRecoveryActivity accountRecoveryActivity = (AccountRecoveryActivity) this.target;
        // The token is stored before the empty check, so even an empty token replaces the
        // previously stored value.
        accountRecoveryActivity.pendingEmail = authToken;
        if (TextUtils.isEmpty(authToken)) {
            AppUtil.showShortToast(accountRecoveryActivity, "auth_token is null");
            return;
        }
        // The loading dialog opens before the request. The reply goes to a MultiDispatcher built
        // with kind 2 for this activity.
        accountRecoveryActivity.showLoadingDialog();
        HashMap map = new HashMap<>();
        StringUtils.putText(accountRecoveryActivity.emailInput, map, "email");
        // The token is read back from the field it was just stored in.
        map.put("auth_token", accountRecoveryActivity.pendingEmail);
        ApiClient.postRequest(accountRecoveryActivity, "applyrecoveraccount", map, new MultiDispatcher(accountRecoveryActivity, 2));
    }

    /**
     * Failure callback for JSON requests. The code and message are ignored; each kind only undoes
     * the waiting state it set up.
     */
    @Override
    public void onError(int code, String message) {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 3:
                ((AddAccountActivity) obj).dismissLoadingDialog();
                break;
            case 4:
                ((AddMiningReportActivity) obj).dismissLoadingDialog();
                break;
            case 7:
                ((AuthenticationActivity) obj).dismissLoadingDialog();
                break;
            case 14:
                ((CloseMaintainerActivity) obj).dismissLoadingDialog();
                break;
            case 21:
                ((EarningsFragment) ((MultiDispatcher) ((TaskRunnable3) obj).getTarget()).target).dismissLoadingDialog();
                break;
            case 22:
                ((EarningsIOFragment) obj).dismissLoadingDialog();
                break;
            case 23:
                ((EarningsViewBinding) obj).dismissLoadingDialog();
                break;
            case 24:
                ((EditDescriptionActivity) obj).dismissLoadingDialog();
                break;
            case 28:
                // The send-code button has no loading dialog. A failure instead restores its
                // "Resend" text at full opacity.
                F2SendEmailCodeButton f2SendEmailCodeButton = (F2SendEmailCodeButton) obj;
                f2SendEmailCodeButton.sendButtonText.setText(R.string.Resend);
                f2SendEmailCodeButton.sendButtonText.setAlpha(1.0f);
                break;
            // Every unlisted kind is treated as the farm list screen.
            default:
                ((FarmListActivity) obj).dismissLoadingDialog();
                break;
        }
    }

    public void teardown() {
    }

    // Parses long numbers piecewise so that very long digit strings are split into chunks of at most chunkSize digits.
    public BigDecimal toDecimal(int chunkSize) {
        // The target must be the char array stored by parseBigDecimal.
        char[] chars = (char[]) this.target;
        int length = chars.length;
        // Scan state: exponentIndex and pointIndex stay -1 until an 'e'/'E' or a '.' is seen.
        // scale counts characters after the point and before any exponent. start is where the
        // mantissa digits begin, just past a leading sign.
        int exponentIndex = -1;
        int scale = 0;
        int pointIndex = -1;
        boolean hasSign = false;
        boolean hasExponentSign = false;
        int start = 0;
        boolean negative = false;
        // One pass that only records positions and counts. Digits are not checked here; a stray
        // character shows up later as a NumberFormatException from the BigDecimal constructor in
        // parseChunk, or from Integer.parseInt for the exponent.
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            if (c != '+') {
                if (c == 'E' || c == 'e') {
                    // A second exponent marker is rejected.
                    if (exponentIndex >= 0) {
                        throw new NumberFormatException("Multiple exponent markers");
                    }
                    exponentIndex = index;
                    continue;
                }
                if (c != '-') {
                    if (c != '.') {
                        // Each plain character after the point and before the exponent adds one to
                        // scale. For example, "1.25" gives scale 2 and "1.25e3" still gives 2.
                        if (pointIndex >= 0 && exponentIndex == -1) {
                            scale++;
                        }
                        continue;
                    }
                    // A second decimal point is rejected.
                    if (pointIndex >= 0) {
                        throw new NumberFormatException("Multiple decimal points");
                    }
                    pointIndex = index;
                    continue;
                }
                // A '-' before the exponent marks the number negative and moves start past it. A
                // second sign before the exponent throws.
                if (exponentIndex < 0) {
                    if (hasSign) {
                        throw new NumberFormatException("Multiple signs in number");
                    }
                    start = index + 1;
                    hasSign = true;
                    negative = true;
                    continue;
                }
                // A sign after the marker is left in place for Integer.parseInt to read; only one
                // is allowed.
                if (hasExponentSign) {
                    throw new NumberFormatException("Multiple signs in exponent");
                }
            } else {
                // A leading '+' only moves start past it and leaves the number positive.
                if (exponentIndex < 0) {
                    if (hasSign) {
                        throw new NumberFormatException("Multiple signs in number");
                    }
                    start = index + 1;
                    hasSign = true;
                    continue;
                }
                if (hasExponentSign) {
                    throw new NumberFormatException("Multiple signs in exponent");
                }
            }
            // Reached only for a sign inside the exponent.
            hasExponentSign = true;
        }
        int exponent;
        if (exponentIndex >= 0) {
            // The exponent is all text after the marker, sign included. An empty or non-numeric
            // tail makes parseInt throw NumberFormatException.
            exponent = Integer.parseInt(new String(chars, exponentIndex + 1, (length - exponentIndex) - 1));
            long exponentValue = exponent;
            // The final scale is fraction digits minus exponent. It is computed in long so the
            // subtraction cannot overflow before the int range check. For example, 3 fraction
            // digits with e2 give scale 1.
            long adjustedScale = scale - exponentValue;
            if (adjustedScale > 2147483647L || adjustedScale < -2147483648L) {
                throw new NumberFormatException("Scale out of range: " + adjustedScale + " while adjusting scale " + scale + " to exponent " + exponentValue);
            }
            scale = (int) adjustedScale;
            // From here length marks the end of the mantissa, so the exponent text is left out of
            // the digit parsing.
            length = exponentIndex;
        } else {
            exponent = 0;
        }
        BigDecimal result;
        // Trace for "-12.345e2": start=1, pointIndex=3, exponent=2, scale=1, length=7. The integer
        // part "12" is shifted by 2 to 1200, and the fraction "345" is shifted by 2-3=-1 to 34.5.
        // The sum is 1234.5, which is negated to -1234.5.
        if (pointIndex >= 0) {
            // The integer digits sit between start and the point and are shifted by the exponent
            // alone.
            BigDecimal integerPart = parseChunk(start, pointIndex - start, exponent, chunkSize);
            int fractionLength = (length - pointIndex) - 1;
            // The fraction digits are read as a whole number, so their shift also subtracts their
            // count. For example, "25" with exponent 0 is shifted by -2 to 0.25.
            result = integerPart.add(parseChunk(pointIndex + 1, fractionLength, exponent - fractionLength, chunkSize));
        } else {
            result = parseChunk(start, length - start, exponent, chunkSize);
        }
        // Gives the result the scale the BigDecimal string constructor would give. For example,
        // "1.5e3" sums to 1500 with scale 0 and is rescaled to -2 (1.5E+3). A computed scale of 0
        // needs no change.
        if (scale != 0) {
            result = result.setScale(scale);
        }
        // The sign is applied last because the chunks were parsed without it.
        return negative ? result.negate() : result;
    }

    /**
     * Parses count chars from offset and moves the point right by shift. Ranges longer than
     * chunkSize are split in half recursively, and the halves are summed.
     */
    public BigDecimal parseChunk(int offset, int count, int shift, int chunkSize) {
        if (count > chunkSize) {
            // The left half lands count-half places further left than the right half, so its shift
            // adds that many places. Trace "12345" with chunkSize 2 and shift 0: "12" is shifted
            // by 3 to 12000, and "345" splits into "3" shifted by 2 (300) and "45" shifted by 0.
            // The total is 12345.
            int half = count / 2;
            return parseChunk(offset, half, (shift + count) - half, chunkSize).add(parseChunk(offset + half, count - half, shift, chunkSize));
        }
        // An empty range, such as the fraction of "5.", contributes zero.
        if (count == 0) {
            return BigDecimal.ZERO;
        }
        // A negative shift moves the point left instead.
        return new BigDecimal((char[]) this.target, offset, count).movePointRight(shift);
    }

    /**
     * Dismiss callback of the date pickers. It hides the overlay view shown behind the picker on
     * each screen, and the earnings chart also closes its toast view.
     */
    @Override
    public void onDismiss() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 20:
                EarningsChartActivity earningsChartActivity = (EarningsChartActivity) obj;
                earningsChartActivity.toastView.dismiss();
                ViewUtils.hideView(earningsChartActivity.transBgView);
                break;
            case 5:
                ViewUtils.hideView(((AdvancedCalculatorActivity) obj).transBg);
                break;
            default:
                ViewUtils.hideView(((ExportRevenueListActivity) obj).transBg);
                break;
        }
    }

    /**
     * Success callback for JSON requests. Each kind closes its loading state where it has one and
     * applies the response's "result" to its screen.
     */
    @Override
    public void onSuccess2(JSONObject response) {
        int currentKind = this.kind;
        // statusIndex starts at 1. The KYB switch keeps that value for status "2", and the
        // farm-list branch uses it as a flag that drops to 0 when no unconventional farm is found.
        int statusIndex = 1;
        Object obj = this.target;
        switch (currentKind) {
            case 3:
                AddAccountActivity addAccountActivity = (AddAccountActivity) obj;
                addAccountActivity.dismissLoadingDialog();
                // The whole "result" array is cached as one JSON string.
                String coinsJson = response.optJSONArray("result").toString();
                // The coins cache is a single row keyed "coins" in table_coins. It is updated when
                // that row exists and inserted otherwise.
                boolean tableExists = addAccountActivity.database.tableExists("table_coins");
                CallbackHub database = addAccountActivity.database;
                if (tableExists) {
                    String[] queryArgs = {"coins"};
                    Cursor cursor = ((SQLiteDatabase) database.target).query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", queryArgs, null, null, null, null);
                    if (cursor.moveToNext()) {
                        ContentValues values = MapBuilder.contentValuesOf("coins", "coins", "coins_value", coinsJson);
                        CallbackHub updateDatabase = addAccountActivity.database;
                        String[] updateArgs = {"coins"};
                        ((SQLiteDatabase) updateDatabase.target).update(CallbackHub.quoteTableName("table_coins"), values, "coins=?", updateArgs);
                    } else {
                        ContentValues values = MapBuilder.contentValuesOf("coins", "coins", "coins_value", coinsJson);
                        ((SQLiteDatabase) addAccountActivity.database.target).insert(CallbackHub.quoteTableName("table_coins"), null, values);
                    }
                    // The cursor is closed on both the update and the insert path.
                    cursor.close();
                } else {
                    // On first use the table is created with the two text columns before the row
                    // is inserted.
                    database.createTextTable("table_coins", new String[]{"coins", "coins_value"});
                    ContentValues values = MapBuilder.contentValuesOf("coins", "coins", "coins_value", coinsJson);
                    ((SQLiteDatabase) addAccountActivity.database.target).insert(CallbackHub.quoteTableName("table_coins"), null, values);
                }
                // Reloads the cached coins into the currency list and redraws it.
                ViewUtils.loadCoinsInto(addAccountActivity.currencies, null);
                addAccountActivity.currencyList.notifyDataSetChanged();
                break;
            case 4:
                AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) obj;
                addMiningReportActivity.dismissLoadingDialog();
                AppUtil.showShortToast(addMiningReportActivity, ResourceUtils.getString(addMiningReportActivity, R.string.Transfer_Successful));
                addMiningReportActivity.finish();
                break;
            case 7:
                AuthenticationActivity authenticationActivity = (AuthenticationActivity) obj;
                authenticationActivity.dismissLoadingDialog();
                authenticationActivity.scrollView.setVisibility(View.VISIBLE);
                JSONObject authResult = response.optJSONObject("result");
                // The status text is set even when the status value matches no case below.
                String kyc_status_text = authResult.optString("kyc_status_text", "");
                authenticationActivity.kycStatusText.setText(kyc_status_text);
                String kycStatus = authResult.optString("kyc_status", "");
                // KYC status: "1" means passed and also hides the KYC entry layout, "2" means
                // under review, "3" means failed and shows the reason when one is given, and "4"
                // shares the red style. Any other value leaves the color and background unchanged.
                switch (kycStatus) {
                    case "1":
                        authenticationActivity.kycStatusText.setTextColorById(R.color.miner_earnings_level_1);
                        authenticationActivity.kycStatusText.setBackgroundResource(R.drawable.authentication_status_passed);
                        authenticationActivity.kycLayout.setVisibility(View.GONE);
                        break;
                    case "2":
                        authenticationActivity.kycStatusText.setTextColorById(R.color.miner_earnings_level_4);
                        authenticationActivity.kycStatusText.setBackgroundResource(R.drawable.authentication_status_under_review);
                        break;
                    case "3":
                        authenticationActivity.kycStatusText.setTextColorById(R.color.common_red);
                        authenticationActivity.kycStatusText.setBackgroundResource(R.drawable.authentication_status_none);
                        String kyc_failed_reason = authResult.optString("kyc_failed_reason", "");
                        // An empty failure reason leaves the error layout hidden as it was.
                        if (!TextUtils.isEmpty(kyc_failed_reason)) {
                            authenticationActivity.kycErrorLayout.setVisibility(View.VISIBLE);
                            authenticationActivity.kycErrorDetailText.setText(kyc_failed_reason);
                        }
                        break;
                    case "4":
                        authenticationActivity.kycStatusText.setTextColorById(R.color.common_red);
                        authenticationActivity.kycStatusText.setBackgroundResource(R.drawable.authentication_status_none);
                        break;
                    default:
                        break;
                }
                String kyb_status_text = authResult.optString("kyb_status_text", "");
                authenticationActivity.kybStatusText.setText(kyb_status_text);
                String kybStatus = authResult.optString("kyb_status", "");
                // Maps the KYB status string to an index: "1"→0, "2"→1 (the initial value), "3"→2,
                // "4"→3, anything else→-1. The index switch then styles the view the same way as
                // the KYC block.
                switch (kybStatus) {
                    case "1":
                        statusIndex = 0;
                        break;
                    case "2":
                        break;
                    case "3":
                        statusIndex = 2;
                        break;
                    case "4":
                        statusIndex = 3;
                        break;
                    default:
                        statusIndex = -1;
                        break;
                }
                switch (statusIndex) {
                    case 0:
                        authenticationActivity.kybStatusText.setTextColorById(R.color.miner_earnings_level_1);
                        authenticationActivity.kybStatusText.setBackgroundResource(R.drawable.authentication_status_passed);
                        authenticationActivity.kybLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        authenticationActivity.kybStatusText.setTextColorById(R.color.miner_earnings_level_4);
                        authenticationActivity.kybStatusText.setBackgroundResource(R.drawable.authentication_status_under_review);
                        break;
                    case 2:
                        authenticationActivity.kybStatusText.setTextColorById(R.color.common_red);
                        authenticationActivity.kybStatusText.setBackgroundResource(R.drawable.authentication_status_none);
                        String kyb_failed_reason = authResult.optString("kyb_failed_reason", "");
                        if (!TextUtils.isEmpty(kyb_failed_reason)) {
                            authenticationActivity.kybErrorLayout.setVisibility(View.VISIBLE);
                            authenticationActivity.kybErrorDetailText.setText(kyb_failed_reason);
                        }
                        break;
                    case 3:
                        authenticationActivity.kybStatusText.setTextColorById(R.color.common_red);
                        authenticationActivity.kybStatusText.setBackgroundResource(R.drawable.authentication_status_none);
                        break;
                    default:
                        break;
                }
                break;
            case 14:
                CloseMaintainerActivity closeMaintainerActivity = (CloseMaintainerActivity) obj;
                closeMaintainerActivity.dismissLoadingDialog();
                AppUtil.showShortToast(closeMaintainerActivity, ResourceUtils.getString(closeMaintainerActivity, R.string.Maintainer_Password_Closed));
                // Records that the maintainer password is now off before the screen closes.
                SettingsPrefs.putBoolean("is_opened_maintainer", false);
                closeMaintainerActivity.finish();
                break;
            case 21:
                // enable_auto_switch is saved before the null check, so it is stored even when no
                // currency was chosen in the dialog.
                SettingsPrefs.putBoolean("enable_auto_switch", true);
                MultiDispatcher multiDispatcher = (MultiDispatcher) ((TaskRunnable3) obj).getTarget();
                EarningsFragment earningsFragment = (EarningsFragment) multiDispatcher.target;
                CurrencyItem currencyItem = earningsFragment.profitSwitchingDialog.currencyItem;
                if (currencyItem != null) {
                    earningsFragment.updateCoinHeader(currencyItem);
                    // Locale.ENGLISH keeps the lowercasing the same on every device locale.
                    String lowerCase = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
                    SettingsPrefs.putString("current_coin", lowerCase);
                    SettingsPrefs.putString("current_coin_display_name", currencyItem.getDisplay_code());
                    // The value comes first and the key second in this call.
                    SettingsPrefs.putInt(currencyItem.getIndex(), "current_coin_index");
                    SettingsPrefs.putString("unit", currencyItem.getUnit());
                    SettingsPrefs.putString("scale", currencyItem.getScale());
                    ((EarningsFragment) multiDispatcher.target).earningsPresenter.currencyCode = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
                    ((EarningsFragment) multiDispatcher.target).earningsPresenter.loadEarningsData(true);
                }
                break;
            case 22:
                EarningsIOFragment earningsIOFragment = (EarningsIOFragment) obj;
                earningsIOFragment.dismissLoadingDialog();
                JSONObject payoutResult = response.optJSONObject("result");
                // Missing flags default to false, settled_status to 0 and payout_threshold to an
                // empty string.
                earningsIOFragment.tipDialog.showStatus(false, earningsIOFragment.overviewEntity, payoutResult.optBoolean("seized_status", false), payoutResult.optBoolean("wallet_address_status", false), payoutResult.optBoolean("threshold_status", false), payoutResult.optBoolean("resume_time_status", false), payoutResult.optInt("settled_status", 0), payoutResult.optBoolean("has_pending_payout", false), payoutResult.optBoolean("has_completed_payout", false), payoutResult.optString("payout_threshold", ""), payoutResult.optBoolean("support_custom_payout_threshold_value", false));
                break;
            case 23:
                EarningsViewBinding earningsViewBinding = (EarningsViewBinding) obj;
                earningsViewBinding.dismissLoadingDialog();
                try {
                    JSONObject usersResult = response.optJSONObject("result");
                    ((List) earningsViewBinding.accountList).clear();
                    JSONArray users = usersResult.optJSONArray("users");
                    AccountItem allItem = new AccountItem();
                    allItem.name = "All";
                    allItem.currencyCode = (String) earningsViewBinding.currencyCode;
                    ((List) earningsViewBinding.accountList).add(allItem);
                    for (int index = 0; index < users.length(); index++) {
                        JSONObject user = users.getJSONObject(index);
                        AccountItem accountItem = new AccountItem();
                        accountItem.name = user.optString("name");
                        accountItem.description = user.optString("description");
                        String defaultCurrency = user.optString("default_show_currency_code", "");
                        user.optString("default_show_display_code", "");
                        accountItem.defaultCurrencyCode = defaultCurrency;
                        // A user with no default currency falls back to the binding's currency.
                        if (TextUtils.isEmpty(defaultCurrency)) {
                            accountItem.currencyCode = (String) earningsViewBinding.currencyCode;
                        } else {
                            accountItem.currencyCode = defaultCurrency;
                        }
                        // Users marked "hide" are parsed but not added.
                        if (!user.optBoolean("hide", false)) {
                            ((List) earningsViewBinding.accountList).add(accountItem);
                        }
                    }
                    ((IEarningsView) earningsViewBinding.earningsView).showEmpty();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 24:
                EditDescriptionActivity editDescriptionActivity = (EditDescriptionActivity) obj;
                editDescriptionActivity.dismissLoadingDialog();
                CallbackHub callbackHub = editDescriptionActivity.appConfig;
                String walletAddress = editDescriptionActivity.walletAddress;
                String currency = editDescriptionActivity.currency;
                String[] whereArgs = {walletAddress, currency};
                ((SQLiteDatabase) callbackHub.target).delete(CallbackHub.quoteTableName("free_login_history"), "wallet_address=? and currency=?", whereArgs);
                editDescriptionActivity.finish();
                break;
            case 28:
                F2SendEmailCodeButton f2SendEmailCodeButton = (F2SendEmailCodeButton) obj;
                // Any running countdown is cancelled before a new one starts, so only one timer
                // drives the button.
                CountDownTimer countDownTimer = f2SendEmailCodeButton.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                (f2SendEmailCodeButton.countDownTimer = new ScreenCountDownTimer(f2SendEmailCodeButton, 0)).start();
                // Marks the code as sent while the countdown runs.
                f2SendEmailCodeButton.codeLocked = true;
                break;
            default:
                FarmListActivity farmListActivity = (FarmListActivity) obj;
                farmListActivity.dismissLoadingDialog();
                // Both lists are emptied first, so each response replaces the previous data.
                farmListActivity.allFarms.clear();
                farmListActivity.filteredFarms.clear();
                JSONObject farmResult = response.optJSONObject("result");
                JSONObject promptText = farmResult.optJSONObject("prompt_text");
                // The tip text is only set when "prompt_text" is present.
                if (promptText != null) {
                    farmListActivity.baseAdapter.tipText = promptText.optString("farms_tip");
                }
                // A missing "usd_cny" is stored as -1.
                SettingsPrefs.putUsdCny((float) farmResult.optDouble("usd_cny", -1.0d));
                String waterPeriod = farmResult.optString("water_period", "");
                farmListActivity.titleLowWaterFarms.setText(waterPeriod);
                JSONObject mineEntry = farmResult.optJSONObject("mine_entry");
                // The account manager's phone number replaces each "*" in the placeholder string.
                farmListActivity.qcTitle.setText(ResourceUtils.getString(farmListActivity, R.string.Wechat_Of_Account_Manager_Placeholder).replace("*", mineEntry.optString("phone_num", "")));
                farmListActivity.miningFarmsTip = mineEntry.optString("qrcode_pic", "");
                // The add-farm layout is shown only when a QR picture path is given.
                if (TextUtils.isEmpty(farmListActivity.miningFarmsTip)) {
                    farmListActivity.addMiningFarmLayout.setVisibility(View.GONE);
                } else {
                    farmListActivity.addMiningFarmLayout.setVisibility(View.VISIBLE);
                }
                // Images load only while the activity is a valid context for Glide.
                if (ImageLoader.isValidContext(farmListActivity)) {
                    Glide.with(farmListActivity).asBitmap().load(mineEntry.optString("qrcode_pic", "https://no-path")).into(farmListActivity.qcImage);
                }
                farmListActivity.lowWaterFarmsTip = farmResult.optString("unconventional_qrcode_pic", "");
                if (ImageLoader.isValidContext(farmListActivity)) {
                    Glide.with(farmListActivity).asBitmap().load(farmResult.optString("unconventional_qrcode_pic", "https://no-path")).into(farmListActivity.qcImageElectricity);
                }
                JSONArray mineList = farmResult.optJSONArray("mine_list");
                int unconventionalCount = 0;
                // Builds one MineDetails per entry and adds it to allFarms. filteredFarms gets
                // only the farms matching the screen type.
                for (int index = 0; index < mineList.length(); index++) {
                    JSONObject mine = mineList.optJSONObject(index);
                    MineDetails mineDetails = new MineDetails();
                    mineDetails.setMine_load(mine.optString("mine_load", ""));
                    mineDetails.setId(mine.optString("id", ""));
                    mineDetails.setPower_supply_type(mine.optString("power_supply_type", ""));
                    mineDetails.setLocation(mine.optString("location", ""));
                    JSONArray picAlbum = mine.optJSONArray("pic_album");
                    // The picture paths are copied one by one into a plain array.
                    String[] pictures = new String[picAlbum.length()];
                    for (int picIndex = 0; picIndex < picAlbum.length(); picIndex++) {
                        pictures[picIndex] = picAlbum.optString(picIndex);
                    }
                    mineDetails.setPic_album(pictures);
                    mineDetails.setEmail(mine.optString("email", ""));
                    mineDetails.setMine_title(mine.optString("mine_title", ""));
                    mineDetails.setExtra_fee(mine.optString("extra_fee", ""));
                    mineDetails.setLeft_position(mine.optString("left_position", ""));
                    mineDetails.setMine_id(mine.optString("mine_id", ""));
                    mineDetails.setExtra_business(mine.optString("extra_business", ""));
                    mineDetails.setWet_power_price(mine.optString("wet_power_price", ""));
                    mineDetails.setThreshold(mine.optString("threshold", ""));
                    mineDetails.setSupport_model(mine.optString("support_model", ""));
                    mineDetails.setPic_title(mine.optString("pic_title", ""));
                    mineDetails.setMine_address(mine.optString("mine_address", ""));
                    mineDetails.setMine_desc(mine.optString("mine_desc", ""));
                    mineDetails.setDry_power_price(mine.optString("dry_power_price", ""));
                    mineDetails.setPic_qr_code(mine.optString("pic_qr_code", ""));
                    mineDetails.setPower_time(mine.optString("power_time", ""));
                    mineDetails.setLine_loss(mine.optString("line_loss", ""));
                    mineDetails.setPower_type(mine.optString("power_type", ""));
                    mineDetails.setAnnual_power_price(mine.optString("annual_power_price", ""));
                    String conventional = mine.optString("is_conventional_farm", "");
                    // A missing or empty flag counts as a conventional farm ("T").
                    if (TextUtils.isEmpty(conventional)) {
                        conventional = "T";
                    }
                    if ("F".equals(conventional)) {
                        unconventionalCount++;
                    }
                    mineDetails.setIs_conventional_farm(conventional);
                    farmListActivity.allFarms.add(mineDetails);
                    // The unconventional banner type keeps only "F" farms, and any other type
                    // keeps only "T" farms. Flags other than "T" and "F" appear in allFarms alone.
                    if (!TextUtils.isEmpty(farmListActivity.type) && "banner_unconventional_farm".equals(farmListActivity.type)) {
                        if ("F".equals(mineDetails.getIs_conventional_farm())) {
                            farmListActivity.filteredFarms.add(mineDetails);
                        }
                    } else if ("T".equals(mineDetails.getIs_conventional_farm())) {
                        farmListActivity.filteredFarms.add(mineDetails);
                    }
                }
                // Redraws the list once, after all farms are added.
                farmListActivity.headerAdapter.notifyDataSetChanged();
                // Example: the flags "", "F" and "T" give one unconventional farm, so statusIndex
                // stays 1 and both titles show.
                if (unconventionalCount <= 0) {
                    statusIndex = 0;
                }
                if (statusIndex != 0) {
                    farmListActivity.titleLowWaterFarms.setVisibility(View.VISIBLE);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension resource is applied
                    // in pixels.
                    farmListActivity.titleLowWaterFarms.setTextSize(0, ResourceUtils.getDimension(farmListActivity, R.dimen.text_size_common));
                    farmListActivity.titleMiningFarms.setTextSize(0, ResourceUtils.getDimension(farmListActivity, R.dimen.text_size_common));
                    // The title of the shown category is highlighted, and the other one is drawn
                    // in the muted color.
                    if (!TextUtils.isEmpty(farmListActivity.type) && "banner_unconventional_farm".equals(farmListActivity.type)) {
                        farmListActivity.titleLowWaterFarms.setTextColorById(R.color.pool_text_color_select);
                        farmListActivity.titleMiningFarms.setTextColorById(R.color.pool_text_color_hard);
                    } else {
                        farmListActivity.titleLowWaterFarms.setTextColorById(R.color.pool_text_color_hard);
                        farmListActivity.titleMiningFarms.setTextColorById(R.color.pool_text_color_select);
                    }
                } else {
                    // With no unconventional farms the low-water title is hidden, and the mining
                    // title uses the larger title size.
                    farmListActivity.titleLowWaterFarms.setVisibility(View.GONE);
                    farmListActivity.titleMiningFarms.setTextSize(0, ResourceUtils.getDimension(farmListActivity, R.dimen.text_size_title));
                    farmListActivity.titleMiningFarms.setTextColorById(R.color.pool_text_color_hard);
                }
                break;
        }
    }

    /**
     * The target must match whatever the callbacks invoked on this instance will cast it to.
     */
    public CallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
