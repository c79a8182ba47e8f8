/*
 * Lets a user rent out part of their hashrate for a coin to another account over a chosen date
 * range, confirmed by an SMS code. onCreate wires the views, sizes the sliding history panel once
 * the first layout pass has run, reads the user name, wallet label and currency from the intent
 * extras, and then calls loadTransferData. loadTransferData fills the hashrate figures, the bound
 * phone number and the transfer history. A transfer needs a verified buyer (checkBuyerUser), a
 * start and an end date (onDateSelected) and a hashrate; updateConfirmButton folds these into the
 * confirm button's alpha, which later steps read as the enabled flag. Confirming opens the SMS
 * dialog, whose confirm runs submitTransfer; on success that clears the form and reloads the data.
 * The bottom panel moves between expandedY and hiddenY by drag, fling or form scroll, and the
 * background mask's alpha follows its position.
 */
package com.midalix.midalix.settings.hashtorent;

import com.midalix.midalix.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;
import com.midalix.midalix.earnings.showoff.ChineseCalendarPicker;
import com.midalix.midalix.earnings.showoff.EnglishCalendarPicker;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import unnamed.ChainedCalcUtils;
import unnamed.CurrencyItem;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import com.midalix.midalix.utils.SmsUtils;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.ViewUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class HashToRentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mask shown behind the rules text in toastView; tapping it, or closing the toast, hides it
     * again and lifts the status bar dimming.
     */
    private View dialogMaskView;

    /**
     * 传递界面底部底部控件的根控件
     */
    private SkinRelativeLayout bottomPanel;

    /**
     * 传递界面蒙层
     */
    private View backgroundMaskView;

    /**
     * 顶部栏高度，滚动时底部控件展开到的 Y 坐标
     */
    private int bottomOffset;

    /**
     * 传递界面底部控件最大展开时的 Y 坐标
     */
    private int expandedY;

    /**
     * 传递界面底部控件收起时的 Y 坐标
     */
    private int hiddenY;

    /**
     * 用于标记传递界面底部控件是否收起
     */
    private boolean isPanelHidden;

    /**
     * 用于处理传递界面控件收起和展开效果
     */
    private ObjectAnimator panelAnimator;

    /**
     * 开始日历控件
     */
    private TTFTextView startTimeText;

    /**
     * 结束日历控件
     */
    private TTFTextView endTimeText;

    /**
     * 选中的开始时间（秒）
     */
    private long startTimestamp;

    /**
     * 选中的结束时间（秒）
     */
    private long endTimestamp;

    /**
     * 中文日历选择控件
     */
    private ChineseCalendarPicker chineseCalendarPicker;

    /**
     * 英文日历选择控件
     */
    private EnglishCalendarPicker englishCalendarPicker;

    /**
     * 标记当前正在进行开始日历(1)或者结束日历(2)选择
     */
    private int pickingMode;

    /**
     * Figures filled by loadTransferData. The text of remainingHashView is also parsed as the
     * upper limit for the requested hashrate, both on the confirm click and in submitTransfer.
     */
    private TTFTextNumber remainingHashView;
    private TTFTextView remainingHashUnitView;
    private TTFTextNumber currentHashView;
    private TTFTextView currentHashUnitView;
    private TTFTextNumber transferredHashView;
    private TTFTextView transferredHashUnitView;

    /**
     * Bottom toast that shows the rent rules; its close callback hides dialogMaskView.
     */
    private ToastView toastView;

    /**
     * buyerNotFoundText is shown when the buyer check fails, and buyerCheckIcon is the progress
     * image shown while the check request is running.
     */
    private TTFTextView buyerNotFoundText;
    private ImageView buyerCheckIcon;

    /**
     * 买方名称输入框
     */
    private TTFEditText buyerNameInput;

    /**
     * 买方账号校验按钮
     */
    private View rentButtonContainer;

    /**
     * Sized once in the layout listener to the rent button's measured width and height.
     */
    private RelativeLayout hashRentLayout;

    /**
     * 租用按钮宽度
     */
    private int rentButtonWidth;

    /**
     * 租用按钮高度
     */
    private int rentButtonHeight;

    /**
     * 买方账号查找成功图标
     */
    private ImageView buyerSuccessIcon;

    /**
     * 买方账号查找成功的打勾控件
     */
    private TickView tickView;

    /**
     * 标志位，标记买方账号是否已经被校验
     */
    private boolean isBuyerVerified;

    /**
     * 确认转让按钮
     */
    private TTFTextView confirmButton;

    /**
     * 转让算例输入控件
     */
    private TTFEditText hashrateInput;

    /**
     * The adapter is built on this same list instance, so the history callback refills it in place
     * and then calls refresh instead of handing over a new list.
     */
    private TransferHistoryAdapter historyAdapter;
    private List<TransferRecord> historyList;

    /**
     * Exactly one of these two is visible, depending on whether the last history load returned any
     * rows.
     */
    private View emptyHistoryView;
    private View historyContainer;

    /**
     * Both come from the intent extras. Without a user name loadTransferData returns at once. The
     * wallet label is copied into each history record and shown as the wallet name, with the user
     * name used when the label is empty.
     */
    private String userName;
    private String walletLabel;

    /** The coin whose hashrate is rented out (extra "currency": a code or a CurrencyItem). */
    private String currencyCode = "btc";

    /** Last vertical scroll offset of the form, to tell the scroll direction. */
    private int lastScrollY;

    /**
     * 用户绑定手机号的国家区号与号码
     */
    private String countryCallingCode;
    /**
     * Set only in loadTransferData from the "contact" field; sendSmsCode does nothing until both
     * this and countryCallingCode are non-empty.
     */
    private String contactNumber;

    /**
     * 短信验证码对话框
     */
    private SmsCodeDialog smsCodeDialog;

    /**
     * At most one countdown runs at a time: startSmsCountdown cancels the previous timer, and
     * onDestroy cancels the current one.
     */
    private CountDownTimer smsCountDownTimer;

    /**
     * commonTextDialog appears when no usable phone number is bound, and both of its buttons leave
     * this screen; messageDialog shows the rented period after a successful transfer.
     */
    private CommonTextDialog commonTextDialog;
    private ForceDialog messageDialog;

    /**
     * 以动画方式收起传递界面底部控件
     */
    private void animatePanelToHidden() {
        // A running animation that is already heading to the hidden position is left alone, so
        // repeated scroll events don't restart it; one heading the other way is cancelled and
        // replaced.
        if (panelAnimator != null && panelAnimator.isRunning()) {
            if (isPanelHidden) {
                return;
            } else {
                panelAnimator.cancel();
            }
        }
        isPanelHidden = true;
        // Starts from the panel's current Y, so a cancelled animation in the other direction
        // continues from where it stopped instead of jumping.
        panelAnimator = ObjectAnimator.ofFloat(bottomPanel, "y", bottomPanel.getY(), hiddenY);
        panelAnimator.setDuration(300);
        panelAnimator.start();
    }

    /**
     * 以动画方式展开传递界面底部控件
     */
    private void animatePanelToShown() {
        if (panelAnimator != null && panelAnimator.isRunning()) {
            if (!isPanelHidden) {
                return;
            } else {
                panelAnimator.cancel();
            }
        }
        isPanelHidden = false;
        // This scroll-driven show moves the panel to bottomOffset (the top bar height), not to
        // expandedY, which only dragging reaches.
        panelAnimator = ObjectAnimator.ofFloat(bottomPanel, "y", bottomPanel.getY(), bottomOffset);
        panelAnimator.setDuration(300);
        panelAnimator.start();
    }

    /**
     * 根据选择的年月日来更新对应的时间控件，并且判断开始日历是否小于结束日历，以免出现逻辑错误
     * @param year 選擇的年
     * @param monthOfYear 選擇的月
     * @param dayOfMonth 選擇的日
     */
    private void onDateSelected(String year, String monthOfYear, String dayOfMonth) {
        // The appended "-00-00-00" completes the six dash-separated fields that parseDateToSeconds
        // expects, so the picked day becomes its midnight in GMT, in seconds.
        String startDate = year + "-" + monthOfYear + "-" + dayOfMonth + "-00-00-00";
        long time = parseDateToSeconds(startDate);
        if (pickingMode == 1) {
            // A start date must be strictly after today's midnight, so picking today leaves the
            // start unchanged and shows no message.
            if (time > parseDateToSeconds(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd") + "-00-00-00")) {
                startTimestamp = time;
                startTimeText.setText(DateFormatter.format(time * 1000, "yyyy-MM-dd HH:mm"));
                startTimeText.setTextColorById(R.color2.hash_to_rent_time_select);
                // A new start on or after the current end clears the end back to its placeholder.
                // With no end chosen, endTimestamp is 0, so this also just resets the placeholder.
                if (time >= endTimestamp) {
                    endTimestamp = 0;
                    endTimeText.setText(ResourceUtils.getString(this, R.string2.hash_to_rent_end_time));
                    endTimeText.setTextColorById(R.color2.hash_to_rent_time_normal);
                }
            }
        } else {
            // The end must be strictly after the start. Picking the same day as the start gives
            // equal seconds and shows the error toast. While no start is chosen, startTimestamp is
            // 0, so any end date is accepted.
            if (time > startTimestamp) {
                endTimestamp = time;
                endTimeText.setText(DateFormatter.format(time * 1000, "yyyy-MM-dd HH:mm"));
                endTimeText.setTextColorById(R.color2.hash_to_rent_time_select);
            } else {
                ToastUtils.show(this, ResourceUtils.getString(this, R.string2.hash_to_rent_end_before_start));
            }
        }
        // Re-evaluated after every pick, including rejected ones, so the button always matches the
        // current fields.
        updateConfirmButton();
    }

    /**
     * 根据输入状态更新确认按钮的可用状态
     */
    private void updateConfirmButton() {
        // The alpha is the enabled flag read by onClick and submitTransfer: 0.4 means blocked and
        // 1.0 means allowed. Only the exact text "0" counts as zero here, so input such as "0.0"
        // passes this check.
        String hashRateText = hashrateInput.getText().toString().trim();
        if (TextUtils.isEmpty(hashRateText) || "0".equals(hashRateText) || hashRateText.startsWith("-")
                || startTimestamp == 0 || endTimestamp == 0 || !isBuyerVerified) {
            confirmButton.setAlpha(0.4f);
        } else {
            confirmButton.setAlpha(1.0f);
        }
    }

    /**
     * Requests a new SMS code for the phone number parsed in loadTransferData; it is reached from
     * the SMS dialog's resend callback.
     */
    private void sendSmsCode() {
        if (!TextUtils.isEmpty(countryCallingCode) && !TextUtils.isEmpty(contactNumber)) {
            if (smsCodeDialog != null) {
                // Blanks the countdown label while the request is sent; startSmsCountdown then
                // takes the label over.
                smsCodeDialog.setCountdown("", 0.4f);
            }
            // SmsUtils keeps a request count for this number, and the count is sent with the
            // request.
            int requestCount = SmsUtils.getRequestCount(this, contactNumber);
            Map<String, Object> params = new HashMap<>();
            params.put("country_calling_code", countryCallingCode);
            params.put("contact_num", contactNumber);
            params.put("request_count", requestCount);
            ApiClient.get(this, params, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {

                }

                @Override
                public void onFailure(String message, int code) {

                }
            });

            // The countdown starts as soon as the request is issued, whatever the response,
            // because both callbacks are empty.
            startSmsCountdown();
        }
    }

    private void startSmsCountdown() {
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        // A 70-second countdown that ticks every second. Each tick shows the remaining whole
        // seconds, e.g. 65000 ms left is shown as "65 s", and onFinish replaces the label with the
        // resend text.
        smsCountDownTimer = new CountDownTimer(70000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (smsCodeDialog != null) {
                    smsCodeDialog.setCountdown((millisUntilFinished / 1000) + " s", -1);
                }
            }

            @Override
            public void onFinish() {
                if (smsCodeDialog != null) {
                    smsCodeDialog.setCountdown(ResourceUtils.getString(HashToRentActivity.this, R.string2.sms_code_resend), 1);
                }
            }
        };
        smsCountDownTimer.start();
    }

    private void submitTransfer() {
        // The same gates as the confirm click are checked again, because this is entered from the
        // SMS dialog's confirm callback rather than from the button.
        if (confirmButton.getAlpha() < 1.0f) {
            return;
        }

        if (smsCodeDialog == null) {
            return;
        }

        String hashText = hashrateInput.getText().toString().trim();
        // Compares the requested amount with the remaining figure as displayed. For example, input
        // "6" against a shown "5.0" gives a toast and no request.
        if (Double.parseDouble(hashText) > Double.parseDouble(remainingHashView.getText().toString())) {
            ToastUtils.show(this, ResourceUtils.getString(this, R.string2.hash_to_rent_over_remaining));
            return;
        }

        // The loading indicator is hidden in both callbacks below.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("buy_name", buyerNameInput.getText().toString().trim());
        params.put("start_time", startTimestamp);
        params.put("end_time", endTimestamp);
        params.put("hashrate", hashText);
        params.put("currency_code", currencyCode);
        // The SMS code is read from the dialog at submit time, so whatever the user last typed is
        // sent.
        params.put("sms_code", smsCodeDialog.getSmsCode());
        ApiClient.post(this, "transferhashrate", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                hideLoading();

                String dialogTitle = ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_success_title);
                String startTime = startTimeText.getText().toString();
                String endTime = endTimeText.getText().toString();
                messageDialog.showMessage(dialogTitle, startTime + " " + ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_time_to) + " " + endTime);

                ToastUtils.show(HashToRentActivity.this, ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_success));

                // Clearing these inputs fires their text watchers: the buyer watcher drops
                // isBuyerVerified and resets the rent button, and both watchers call
                // updateConfirmButton, which then sees an empty hashrate and sets alpha 0.4.
                hashrateInput.setText("");
                buyerNameInput.setText("");

                // Timestamps and labels go back to their empty state so that the next transfer
                // needs fresh dates.
                startTimestamp = 0;
                endTimestamp = 0;
                startTimeText.setText(ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_start_time));
                startTimeText.setTextColorById(R.color2.hash_to_rent_time_normal);
                endTimeText.setText(ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_end_time));
                endTimeText.setTextColorById(R.color2.hash_to_rent_time_normal);

                // Reload so that the remaining hashrate and the history show the transfer just
                // made.
                loadTransferData();
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
                ToastUtils.show(HashToRentActivity.this, message);
            }
        });
    }

    /**
     * 根据高度来计算透明度
     */
    private void updatePanelAlpha() {
        // Maps the panel position to the mask's alpha: 1 at expandedY and 0 at hiddenY. For
        // example, with expandedY -400, hiddenY 500 and the panel at 50, alpha is 1 - 450/900 =
        // 0.5.
        double maxDistance = hiddenY - expandedY;
        float alpha = (float) (1.0 - (bottomPanel.getY() - expandedY) * 1.0 / maxDistance);
        backgroundMaskView.setAlpha(alpha);
        // The mask is set to GONE only at exactly 0, that is, with the panel fully hidden, so it
        // stops catching taps; any other position makes it visible again.
        if (alpha == 0.0f) {
            if (backgroundMaskView.getVisibility() == View.VISIBLE) {
                backgroundMaskView.setVisibility(View.GONE);
            }
        } else {
            if (backgroundMaskView.getVisibility() == View.GONE) {
                backgroundMaskView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void slidePanelToExpanded() {
        // 按剩余距离计算动画时长，最短 200ms
        double distance = bottomPanel.getY() - expandedY;
        // A full travel from hiddenY to expandedY takes 400 ms, and shorter distances take
        // proportionally less, with a floor of 200 ms. For example, 100 px left out of 900 gives
        // 44 ms, which is raised to 200.
        long duration = (long) (400 * distance / (double) (hiddenY - expandedY));
        if (duration < 200) {
            duration = 200;
        }

        // Each frame sets Y directly and recomputes the mask alpha, which ObjectAnimator-based
        // moves in animatePanelToShown and animatePanelToHidden do not do.
        ValueAnimator animator = ValueAnimator.ofFloat(bottomPanel.getY(), expandedY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                bottomPanel.setY(value);
                updatePanelAlpha();
            }
        });
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void slidePanelToHidden() {
        // 按剩余距离计算动画时长，最短 200ms
        double distance = hiddenY - bottomPanel.getY();
        // Same timing rule as slidePanelToExpanded, measured as the distance still left to
        // hiddenY.
        long duration = (long) (400 * distance / (double) (hiddenY - expandedY));
        if (duration < 200) {
            duration = 200;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(bottomPanel.getY(), hiddenY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                bottomPanel.setY(value);
                updatePanelAlpha();
            }
        });
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Changes the view's existing layout params in place, so the view must already have params
     * from its parent layout.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void checkBuyerUser() {
        // The rent button has alpha 0.4 while the buyer name is empty (set by the text watcher),
        // so a tap then does nothing.
        if (rentButtonContainer.getAlpha() < 1.0f) {
            return ;
        }
        // After a successful check the button is shrunk to a square, narrower than
        // rentButtonWidth, so it can't be checked again until resetBuyerCheck restores the full
        // width on the next edit.
        if (rentButtonContainer.getMeasuredWidth() < rentButtonWidth) {
            return;
        }

        String buyerUserName = buyerNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(buyerUserName)) {
            return;
        }

        buyerNotFoundText.setVisibility(View.GONE);
        buyerCheckIcon.setVisibility(View.VISIBLE);
        // Editing is locked while the request runs, so the name can't change (and its watcher
        // can't reset the state) before the result arrives; both callbacks unlock it.
        buyerNameInput.setCursorVisible(false);
        buyerNameInput.setFocusable(false);
        buyerNameInput.setFocusableInTouchMode(false);

        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("buy_name", buyerUserName);
        ApiClient.post(this, "checkbuyuser", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                buyerNameInput.setCursorVisible(true);
                buyerNameInput.setFocusable(true);
                buyerNameInput.setFocusableInTouchMode(true);

                ViewUtils.hide(buyerCheckIcon, 300);

                // Shrinks the button's width from its full measured width to its height over 300
                // ms. The end listener sets an exact square and fades in the success icon.
                ValueAnimator sizeAnimator = ValueAnimator.ofInt(rentButtonWidth, rentButtonHeight);
                sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int viewWidth = (int) animation.getAnimatedValue();
                        setViewSize(rentButtonContainer, viewWidth, rentButtonHeight);
                    }
                });
                sizeAnimator.setDuration(300);
                sizeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setViewSize(rentButtonContainer, rentButtonHeight, rentButtonHeight);
                        ViewUtils.show(buyerSuccessIcon, 300);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                sizeAnimator.setInterpolator(new DecelerateInterpolator());
                sizeAnimator.start();

                // The buyer counts as verified only here; any later edit of the name clears the
                // flag in the text watcher.
                isBuyerVerified = true;
                updateConfirmButton();
            }

            @Override
            public void onFailure(String message, int code) {
                buyerNotFoundText.setVisibility(View.VISIBLE);
                buyerCheckIcon.setVisibility(View.GONE);

                buyerNameInput.setCursorVisible(true);
                buyerNameInput.setFocusable(true);
                buyerNameInput.setFocusableInTouchMode(true);
            }
        });
    }

    public void loadTransferData() {
        // Nothing is fetched without a user name; onCreate calls this only when intent extras are
        // present.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // Only the info request below hides the loading indicator; the history request does not
        // touch it.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("currency_code", currencyCode);
        ApiClient.post(this, "loadtransferinfo", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                hideLoading();

                JSONObject updateData = object.optJSONObject("result");
                // Missing numbers default to 0 and are shown as such.
                double currentHash = updateData.optDouble("currentHash", 0);
                double remainingHash = updateData.optDouble("remainingHash", 0);
                double transferedHash = updateData.optDouble("transferedHash", 0);
                String scale = updateData.optString("scale");
                String unit = updateData.optString("unit");

                remainingHashView.setValue(String.valueOf(remainingHash), 0);
                currentHashView.setValue(String.valueOf(currentHash), 0);
                transferredHashView.setValue(String.valueOf(transferedHash), 0);

                // Builds the unit label from scale and unit. For example, scale "T" and unit
                // "hash" give "Thash/s", which becomes "TH/s"; an empty unit leaves just the scale
                // with no "/s".
                String unitText = scale + unit + "/s";
                if (TextUtils.isEmpty(unit)) {
                    unitText = scale;
                }
                if (unitText.contains("hash")) {
                    unitText = unitText.replace("hash", "H");
                }
                remainingHashUnitView.setText(unitText);
                currentHashUnitView.setText(unitText);
                transferredHashUnitView.setText(unitText);

                historyAdapter.setScale(scale);
                // The adapter gets the raw scale and the unit with "hash" shortened to "H", and it
                // builds its own labels from these.
                historyAdapter.setUnitName(unit.replace("hash", "H"));

                String contactText = updateData.optString("contact", "");
                // A bare number comes with its calling code in a field of its own.
                String callingCode = updateData.optString("country_calling_code", "");
                // A number without "+" is joined with a separate calling code, so contact N with
                // code C becomes "+C N", the form parsed below.
                if (!contactText.startsWith("+") && !TextUtils.isEmpty(contactText) && !TextUtils.isEmpty(callingCode)) {
                    contactText = "+" + callingCode + " " + contactText;
                }
                if (contactText.startsWith("+")) {
                    // A usable contact must split on spaces into exactly two parts: "+code" and
                    // the number. The "+" is removed to get countryCallingCode, and the full text
                    // is shown in the SMS dialog.
                    String[] networkText = contactText.split(" ");
                    if (networkText.length == 2) {
                        if (networkText[0].length() > 1) {
                            countryCallingCode = networkText[0].substring(1);
                        }
                        contactNumber = networkText[1];
                        if (smsCodeDialog != null) {
                            smsCodeDialog.setNumber(contactText);
                        }
                    } else {
                        // A "+" contact that doesn't split into two parts gets the same no-contact
                        // dialog as a missing one, and that dialog leads off this screen.
                        commonTextDialog.showMessage(
                                ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_tips),
                                ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_no_contact));
                    }
                } else {
                    commonTextDialog.showMessage(
                            ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_tips),
                            ResourceUtils.getString(HashToRentActivity.this, R.string2.hash_to_rent_no_contact));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
            }
        });

        // Reuses the info request's params map, so the history is asked for the same user and
        // currency.
        ApiClient.post(this, "loadtransferhistory", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The shared list is cleared first, so each load replaces the rows instead of
                // appending to them.
                historyList.clear();
                JSONArray historyArray = object.optJSONArray("result");
                for (int i = 0; i < historyArray.length(); i++) {
                    TransferRecord record = new TransferRecord();
                    JSONObject recordData = historyArray.optJSONObject(i);
                    // Each record carries the activity's user name and wallet label next to the
                    // fields read from the response row; missing fields fall back to empty strings
                    // or 0.
                    record.setUserName(userName);
                    record.setWalletName(walletLabel);
                    record.setId(recordData.optString("id", ""));
                    record.setBuyerName(recordData.optString("buy_name", ""));
                    record.setHashes(recordData.optString("hashes", ""));
                    record.setScale(recordData.optString("scale", ""));
                    record.setUnit(recordData.optString("unit", ""));
                    record.setStartTime(recordData.optLong("start_timestamp", 0));
                    record.setEndTime(recordData.optLong("end_timestamp", 0));
                    record.setStatus(recordData.optString("status", ""));
                    record.setTransferredDays(recordData.optInt("transferred_days", 0));
                    historyList.add(record);
                }
                // The adapter is refreshed before the visibility toggle, so the list content is
                // already current when it is shown.
                historyAdapter.refresh();

                if (historyList == null || historyList.size() == 0) {
                    emptyHistoryView.setVisibility(View.VISIBLE);
                    historyContainer.setVisibility(View.GONE);
                } else {
                    emptyHistoryView.setVisibility(View.GONE);
                    historyContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });

    }

    public void resetBuyerCheck() {
        // Restores the full button width so that checkBuyerUser's width gate passes again, and
        // puts the check and success widgets back to their unchecked state.
        setViewSize(rentButtonContainer, rentButtonWidth, rentButtonHeight);
        buyerNotFoundText.setVisibility(View.VISIBLE);
        buyerCheckIcon.setAlpha(1.0f);
        tickView.setVisibility(View.GONE);
        buyerSuccessIcon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The transparent back icon closes the screen.
            case R.id.transparent_icon:
                finish();
                break;
            // A tap on the background mask slides the panel down to hiddenY and closes any open
            // rules toast.
            case R.id.freeSpace:
                slidePanelToHidden();
                toastView.hide();
                break;
            // A tap anywhere on the input row focuses the buyer name field, puts the cursor at the
            // end of the text and asks for the soft keyboard.
            case R.id.input_layout:
                buyerNameInput.requestFocus();
                buyerNameInput.setSelection(buyerNameInput.getText().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(buyerNameInput, 0);
                }
                break;
            // The click only checks the gates and opens the SMS dialog; the transfer is sent from
            // the dialog's confirm callback through submitTransfer, which checks them again.
            case R.id.confirm_transfer:
                if (confirmButton.getAlpha() < 1.0f) {
                    return;
                }

                if (smsCodeDialog == null) {
                    return;
                }

                String hashText = hashrateInput.getText().toString().trim();
                if (Double.parseDouble(hashText) > Double.parseDouble(remainingHashView.getText().toString())) {
                    ToastUtils.show(this, ResourceUtils.getString(this, R.string2.hash_to_rent_over_remaining));
                    return;
                }

                smsCodeDialog.show();
                break;
            case R.id.rent_hash_button:
                checkBuyerUser();
                break;
            // A tap on the dialog mask closes the rules toast, hides the mask and removes the
            // status bar dimming.
            case R.id.dialogMaskView:
                toastView.hide();
                ViewUtils.hide(dialogMaskView);
                DensityUtils.setStatusBarDimmed(this, false);
                break;
            // Both the policy and the rule links show the same rules text over the dialog mask.
            case R.id.rent_policy:
            case R.id.rent_rule:
                toastView.showText(ResourceUtils.getString(this, R.string2.hash_to_rent_rules));
                ViewUtils.show(dialogMaskView);
                DensityUtils.setStatusBarDimmed(this, true);
                break;
            case R.id.startCalendarTitle:
            case R.id.startCalendarText:
                // pickingMode tells onDateSelected whether the picked day is for the start (1) or
                // the end (2).
                pickingMode = 1;
                // Takes the "yyyy-MM-dd" part of the shown text. The placeholder has no "-", so
                // the picker then opens on tomorrow (now plus 86400000 ms, one day).
                String startTimeText = this.startTimeText.getText().toString().split(" ")[0];
                if (!startTimeText.contains("-")) {
                    startTimeText = DateFormatter.format(System.currentTimeMillis() + 86400000, "yyyy-MM-dd");
                }
                String[] startCalendarText = startTimeText.split("-");
                if (startCalendarText.length == 3) {
                    String language = SettingsPrefs.getLanguage();
                    // The picker follows the app language: a language code containing "zh" uses
                    // the Chinese picker. Month and day are both passed one lower than written, so
                    // month 3 and day 15 go in as 2 and 14.
                    if (language.contains("zh")) {
                        chineseCalendarPicker.setDate(Integer.parseInt(startCalendarText[0]), Integer.parseInt(startCalendarText[1]) - 1, Integer.parseInt(startCalendarText[2]) - 1);
                    } else {
                        englishCalendarPicker.setDate(Integer.parseInt(startCalendarText[0]), Integer.parseInt(startCalendarText[1]) - 1, Integer.parseInt(startCalendarText[2]) - 1);
                    }
                    // The mask stays visible behind the picker; the pickers' cancel callbacks hide
                    // it again.
                    ViewUtils.show(backgroundMaskView);
                }
                break;
            case R.id.endCalendarTitle:
            case R.id.endCalendarText:
                pickingMode = 2;
                String endTimeText = this.endTimeText.getText().toString().split(" ")[0];
                if (!endTimeText.contains("-")) {
                    // With no end chosen, the picker opens on the day after the chosen start, or
                    // on tomorrow if no start is chosen either.
                    if (this.startTimestamp != 0) {
                        endTimeText = DateFormatter.format(this.startTimestamp * 1000 + 86400000, "yyyy-MM-dd");
                    } else {
                        endTimeText = DateFormatter.format(System.currentTimeMillis() + 86400000, "yyyy-MM-dd");
                    }
                }
                String[] endCalendarText = endTimeText.split("-");
                if (endCalendarText.length == 3) {
                    String language = SettingsPrefs.getLanguage();
                    if (language.contains("zh")) {
                        chineseCalendarPicker.setDate(Integer.parseInt(endCalendarText[0]), Integer.parseInt(endCalendarText[1]) - 1, Integer.parseInt(endCalendarText[2]) - 1);
                    } else {
                        englishCalendarPicker.setDate(Integer.parseInt(endCalendarText[0]), Integer.parseInt(endCalendarText[1]) - 1, Integer.parseInt(endCalendarText[2]) - 1);
                    }
                    ViewUtils.show(backgroundMaskView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理传递配置界面UI的部分，主要是动态计算控件的大小，以及控件的动画和拖动事件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout2.hash_to_rent);

        View rootView = findViewById(R.id.root);
        // Pads the root view by the status bar height.
        DensityUtils.applyStatusBarPadding(rootView);

        findViewById(R.id.transparent_icon).setOnClickListener(this);

        backgroundMaskView = findViewById(R.id.freeSpace);
        backgroundMaskView.setOnClickListener(this);
        dialogMaskView = findViewById(R.id.dialogMaskView);
        dialogMaskView.setOnClickListener(this);

        View topBar = findViewById(R.id.top_bar);
        View tabPayment = findViewById(R.id.tab_payment);
        tabPayment.setOnClickListener(this);

        View panelIcon = findViewById(R.id.panel_icon);
        panelIcon.setOnClickListener(this);

        bottomPanel = findViewById(R.id.bottom_panel);
        bottomPanel.setVisibility(View.VISIBLE);

        // This layout handles drags on the history list and reports them through
        // setOnTouchMoveListener below.
        RentHistoryLayout recordListBarlayout = findViewById(R.id.recordListBar);

        hashRentLayout = findViewById(R.id.rentContainer);
        rentButtonContainer = findViewById(R.id.rent_hash_button);
        rentButtonContainer.setOnClickListener(this);
        buyerNameInput = findViewById(R.id.buy_name);
        buyerNotFoundText = findViewById(R.id.not_found_text);
        buyerCheckIcon = findViewById(R.id.check_icon);
        buyerSuccessIcon = findViewById(R.id.check_success_icon);
        tickView = findViewById(R.id.tickView);
        // Heights are only known after layout, so the panel geometry is computed in the first
        // global layout callback, and the listener removes itself at the end so this runs once.
        recordListBarlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int payOutHeight = bottomPanel.getHeight();
                int barLayoutHeight = recordListBarlayout.getMeasuredHeight();
                // payOutDetailsHeight is the part of the panel below the record list bar.
                int payOutDetailsHeight = payOutHeight - barLayoutHeight;

                bottomOffset = topBar.getMeasuredHeight();
                int tabPaymentHeight = tabPayment.getMeasuredHeight();
                int statusBarHeight = DensityUtils.getStatusBarHeight(HashToRentActivity.this);
                // For example, with topBar 1200, status bar 60, tab 140, details 600 and panel
                // icon 100: the panel height is 1200-60-140+600 = 1600, hiddenY = 1200-100-600 =
                // 500 and expandedY = 60+140-600 = -400.
                int panelHeight = bottomOffset - statusBarHeight - tabPaymentHeight + payOutDetailsHeight;
                ViewGroup.LayoutParams layoutParams = bottomPanel.getLayoutParams();
                layoutParams.height = panelHeight;
                bottomPanel.setLayoutParams(layoutParams);

                int barHeight = panelIcon.getMeasuredHeight();
                hiddenY = bottomOffset - barHeight - payOutDetailsHeight;

                statusBarHeight = DensityUtils.getStatusBarHeight(HashToRentActivity.this);
                expandedY = statusBarHeight + tabPaymentHeight - payOutDetailsHeight;

                // The panel starts fully hidden, and the history layout is told which Y counts as
                // fully expanded.
                bottomPanel.setY(hiddenY);
                recordListBarlayout.setParentTargetY(expandedY);

                // The rent button's measured full size is kept here; checkBuyerUser compares
                // against this width and resetBuyerCheck restores it.
                rentButtonWidth = rentButtonContainer.getMeasuredWidth();
                rentButtonHeight = rentButtonContainer.getMeasuredHeight();
                setViewSize(rentButtonContainer, rentButtonWidth, rentButtonHeight);
                setViewSize(hashRentLayout, rentButtonWidth, rentButtonHeight);
                // The tick view is made square with the button's height, the size the button
                // shrinks to after a successful check.
                setViewSize(tickView, rentButtonHeight, rentButtonHeight);

                recordListBarlayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        historyContainer = findViewById(R.id.hash_rent_history_layout);
        emptyHistoryView = findViewById(R.id.empty_allpayout);
        RecyclerView historyRecyclerView = findViewById(R.id.allpayouttable);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyList = new ArrayList<>();
        // The cast holds because historyList was created as an ArrayList on the line above.
        historyAdapter = new TransferHistoryAdapter(this, (ArrayList<TransferRecord>) historyList);
        // History rows use "hash" as their unit until loadtransferinfo sets the coin's scale and
        // unit.
        historyAdapter.setUnit(getDefaultUnit());
        historyAdapter.setLoadingDialog(getLoadingDialog());
        historyRecyclerView.setAdapter(historyAdapter);

        recordListBarlayout.setRecyclerView(historyRecyclerView);
        recordListBarlayout.setOnTouchMoveListener(new RentHistoryLayout.TouchMoveListener() {
            @Override
            public void onMove(float distance) {
                // Adds the drag distance to the panel Y, clamped to [expandedY, hiddenY]. The
                // layout is told the panel is moving only when the new Y falls strictly between
                // the bounds, and the mask alpha follows in every case.
                if (Math.abs(distance) > 0) {
                    float slideDistance = bottomPanel.getY() + distance;
                    if (slideDistance < expandedY) {
                        bottomPanel.setY(expandedY);
                        recordListBarlayout.setIsParentMoving(false);
                        updatePanelAlpha();
                    } else if (slideDistance > hiddenY) {
                        bottomPanel.setY(hiddenY);
                        recordListBarlayout.setIsParentMoving(false);
                        updatePanelAlpha();
                    } else {
                        bottomPanel.setY(slideDistance);
                        recordListBarlayout.setIsParentMoving(true);
                        updatePanelAlpha();
                    }
                }
            }

            @Override
            public void onRelease(float velocity) {
                // A release at either bound leaves the panel where it is. Anywhere in between, a
                // positive velocity slides it down to hidden, and zero or negative slides it up to
                // expanded.
                if (bottomPanel.getY() == hiddenY || bottomPanel.getY() == expandedY) {
                } else {
                    if (velocity > 0) {
                        slidePanelToHidden();
                    } else {
                        slidePanelToExpanded();
                    }
                }
            }
        });

        SkinScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangedListener(new SkinScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int scrollY) {
                // Scrolling the form content up (scrollY growing) brings the panel up to
                // bottomOffset; a zero or negative change hides it.
                int margin = scrollY - lastScrollY;
                lastScrollY = scrollY;
                if (margin > 0) {
                    animatePanelToShown();
                } else {
                    animatePanelToHidden();
                }
            }
        });

        View inputLayout = findViewById(R.id.input_layout);
        inputLayout.setOnClickListener(this);

        startTimeText = findViewById(R.id.startCalendarText);
        endTimeText = findViewById(R.id.endCalendarText);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        findViewById(R.id.startCalendarTitle).setOnClickListener(this);
        findViewById(R.id.endCalendarTitle).setOnClickListener(this);
        // Both pickers are built, but the click handler uses only the one that matches the current
        // language.
        chineseCalendarPicker = new ChineseCalendarPicker(this);
        chineseCalendarPicker.setOnDateSelectedListener(new ChineseCalendarPicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String monthOfYear, String dayOfMonth) {
                HashToRentActivity.this.onDateSelected(year, monthOfYear, dayOfMonth);
            }

            @Override
            public void onCancel() {
                ViewUtils.hide(backgroundMaskView);
            }
        });
        englishCalendarPicker = new EnglishCalendarPicker(this);
        englishCalendarPicker.setOnDateSelectedListener(new EnglishCalendarPicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String monthOfYear, String dayOfMonth) {
                HashToRentActivity.this.onDateSelected(year, monthOfYear, dayOfMonth);
            }

            @Override
            public void onCancel() {
                ViewUtils.hide(backgroundMaskView);
            }
        });

        TextView walletNameText = findViewById(R.id.wallet_name);
        remainingHashView = findViewById(R.id.remainingHash);
        remainingHashUnitView = findViewById(R.id.remainingHashUnit);
        currentHashView = findViewById(R.id.currentHash);
        currentHashUnitView = findViewById(R.id.currentHashUnit);
        transferredHashView = findViewById(R.id.transferedHash);
        transferredHashUnitView = findViewById(R.id.transferedHashUnit);

        toastView = findViewById(R.id.bottomToastView);
        // Closing the toast also hides the dialog mask and un-dims the status bar, matching the
        // dialogMaskView tap.
        toastView.setOnToastViewListener(new ToastView.OnToastViewListener() {
            @Override
            public void onClose() {
                ViewUtils.hide(dialogMaskView);
                DensityUtils.setStatusBarDimmed(HashToRentActivity.this, false);
            }
        });

        findViewById(R.id.rent_policy).setOnClickListener(this);
        findViewById(R.id.rent_rule).setOnClickListener(this);

        // Without extras nothing is loaded and currencyCode keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString(EditWalletActivity.EXTRA_USER_NAME);
            walletLabel = bundle.getString(EditWalletActivity.EXTRA_WALLET_NAME);
            // The "currency" extra may be a CurrencyItem or a non-empty code string; anything else
            // keeps the default code. The adapter always gets an item whose currency matches
            // currencyCode.
            Serializable currency = bundle.getSerializable("currency");
            CurrencyItem currencyItem = new CurrencyItem();
            if (currency instanceof CurrencyItem) {
                currencyItem = (CurrencyItem) currency;
                currencyCode = currencyItem.getCurrency();
            } else if (currency instanceof String && !TextUtils.isEmpty((String) currency)) {
                currencyCode = (String) currency;
                currencyItem.setCurrency(currencyCode);
            } else {
                currencyItem.setCurrency(currencyCode);
            }
            historyAdapter.setCurrency(currencyItem);
            // The wallet label is shown when present, otherwise the user name.
            if (!TextUtils.isEmpty(walletLabel)) {
                walletNameText.setText(walletLabel);
            } else {
                walletNameText.setText(userName);
            }

            loadTransferData();
        }


        if (ChainedCalcUtils.getBrandId() == 10001) {
            Glide.with(this).load(R.drawable.icon_earnings_mining_progress).into(buyerCheckIcon);
        } else {
            Glide.with(this).load(R.drawable.icon_earnings_mining_progress).into(buyerCheckIcon);
        }

        // The rent button starts dimmed until the buyer name has text; checkBuyerUser reads this
        // alpha as its enabled state.
        rentButtonContainer.setAlpha(0.4f);
        buyerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even one that restores the same name, drops the verification and
                // resets the button, so the buyer must be checked again before confirming.
                isBuyerVerified = false;

                String inputText = editable.toString().trim();
                resetBuyerCheck();
                if (TextUtils.isEmpty(inputText)) {
                    rentButtonContainer.setAlpha(0.4f);
                } else {
                    rentButtonContainer.setAlpha(1.0f);
                }
                updateConfirmButton();
            }
        });

        confirmButton = findViewById(R.id.confirm_transfer);
        confirmButton.setAlpha(0.4f);
        confirmButton.setOnClickListener(this);

        hashrateInput = findViewById(R.id.hashrate_input);
        hashrateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each hashrate edit re-evaluates the confirm button.
                updateConfirmButton();
            }
        });

        smsCodeDialog = new SmsCodeDialog(this);
        // The dialog's confirm sends the transfer and its resend requests a new code.
        smsCodeDialog.setOnSMSCodeInputDialogListener(new SmsCodeDialog.OnSMSCodeInputDialogListener() {
            @Override
            public void onConfirm() {
                submitTransfer();
            }

            @Override
            public void onResend() {
                sendSmsCode();
            }
        });

        commonTextDialog = new CommonTextDialog(this);
        // Outside touches don't close this dialog, so the user has to pick one of its buttons, and
        // both finish the screen.
        commonTextDialog.setCanceledOnTouchOutside(false);
        commonTextDialog.setOnCommonTextDialogListener(new CommonTextDialog.CommonTextDialogListener() {
            @Override
            public void onConfirm() {
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                // The screen finishes before SetPhoneActivity is started, so returning from the
                // phone setup doesn't come back here.
                finish();
                Intent inputPhoneIntent = new Intent(HashToRentActivity.this, SetPhoneActivity.class);
                inputPhoneIntent.putExtra("from", "maintainer");
                startActivity(inputPhoneIntent);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });

        messageDialog = new ForceDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no more ticks update the SMS dialog after the activity is
        // gone.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /** The unit of the history rows until loadtransferinfo names the coin's unit. */
    private String getDefaultUnit() {
        return "hash";
    }

    /**
     * 按 GMT 解析时间字符串，取毫秒时间戳的前 10 位作为秒数，解析失败时返回 0
     */
    public long parseDateToSeconds(String time) {
        String timestamp;
        // The pattern needs all six dash-separated fields, so callers append "-00-00-00" to a
        // date. The GMT zone makes a date parse to its midnight in GMT whatever the device zone
        // is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        try {
            // The millisecond value is divided by 1000 to give seconds. A string that fails to
            // parse yields 0.
            timestamp = String.valueOf(format.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            timestamp = "0";
        }

        // The seconds go through a string and back to a long; a failed parse gives "0", so the
        // result is 0.
        return Long.parseLong(timestamp);
    }
}
