/*
 * Runs the mining-revenue calculator screen. onCreate binds the views and requests
 * "coincalculator" data, then showCoin builds one price row and one daily-earnings row per coin
 * and calls recalculate to fill in the numbers. isHashRateMode sets the direction: either hashrate
 * is turned into earnings for each row, or a single earnings value is turned back into a hashrate;
 * a total of earnings times price times exchangeRate is then written to earningsValue. Rows in
 * currencyPriceLayout and earningsListLayout line up by index with the coin's UI detail list,
 * which showCoin stores and recalculate and the onClick toggle read. Both return early until
 * showCoin has set currentCoin.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.CalculatorDelayedTask;
import unnamed.CalculatorScrollTask;
import unnamed.CalculatorTextWatcher;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.ErrorReporter2;
import unnamed.GlobalLayoutDispatcher;
import unnamed.GlobalLayoutListener;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.MiningCoinInfo;
import unnamed.MultiDispatcher;
import unnamed.RateTextWatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringHelper;
import unnamed.StringUtils;

public class CalculatorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hashrate used when the hashrate input is empty or holds only a decimal point.
     */
    public static final int DEFAULT_ZERO = 0;

    public RelativeLayout parentLayout;
    public ScrollView scrollView;
    public ImageView currencyIcon;
    public TTFTextView coinName;
    public TTFEditText hashRateInput, rateInput;
    public SkinImageView hashRateUnitArrow;
    public TTFTextView hashRateTitle, earningsTitle, hashRateUnit, earningsValue, advancedSwitchButton;
    public View hashRateLayout, earningsLayout;
    public View changeCurrencyLayout, switchButtonLayout;
    public SkinImageView changeButton;
    public TTFTextView tipsText;
    public View tipsLayout;
    public LinearLayout currencyPriceLayout, earningsListLayout;

    public String currency;
    public String priceUnit;
    /**
     * True when the hashrate is the input and earnings are derived from it; false when an earnings
     * value is the input and the hashrate is derived.
     */
    public boolean isHashRateMode = true;
    public String hashRateLabel, revenueLabel, dayLabel;

    /**
     * Multiplier from a coin's price to the unit in priceUnit, read once in onCreate and applied
     * to every price and to the total.
     */
    public double exchangeRate;
    public CurrencyDialog currencyPopup;
    /**
     * The same list instance is handed to currencyPopup in onCreate.
     */
    public ArrayList currencyList;
    public MiningCoinInfo currentCoin;

    public float lastScalePercent;
    public float touchOffset;
    public float lastScrollOffset;

    /**
     * Set by showCoin when the coin's extra data is "complete_data"; the row list is then the coin
     * itself followed by its merged mining coins, instead of its sub-currency list.
     */
    public boolean hasCompleteData;

    public int currencyIndex;
    public int decorViewHeight;

    /**
     * Gives editing to exactly one side at a time: the hashrate input in hashrate mode, every
     * earnings input otherwise. It walks the live earnings rows, so it must run again after rows
     * are added or removed, which is why recalculate ends with it.
     */
    public final void setInputsEditable() {
        hashRateInput.setCursorVisible(isHashRateMode);
        hashRateInput.setFocusable(isHashRateMode);
        hashRateInput.setFocusableInTouchMode(isHashRateMode);

        View item;
        TTFEditText inputText;
        for (int i = 0; i < earningsListLayout.getChildCount(); i++) {
            item = earningsListLayout.getChildAt(i);
            inputText = item.findViewById(R.id.itemSubCurrencyEarningsInput);
            inputText.setCursorVisible(!isHashRateMode);
            inputText.setFocusable(!isHashRateMode);
            inputText.setFocusableInTouchMode(!isHashRateMode);
        }
    }

    /**
     * Recomputes the side that isn't being edited, then the total. Each earnings row i reads
     * coinList.get(i), so the detail list must have at least as many entries as there are rows. In
     * reverse mode with complete data only one row exists, while the list holds more.
     */
    public final void recalculate() {
        if (currentCoin == null) return;

        double hashRate;
        // A lone "." would make Double.parseDouble throw NumberFormatException, so it counts as
        // zero just like empty text.
        if (StringUtils.isEmpty(hashRateInput) || ".".equals(hashRateInput.getText().toString().trim())) {
            hashRate = DEFAULT_ZERO;
        } else {
            hashRate = Double.parseDouble(hashRateInput.getText().toString().trim());
        }

        double tax;
        // The rate is a percentage: "2" becomes a tax of 0.02, so earnings keep 98%.
        if (TextUtils.isEmpty(currentCoin.getRate())) {
            tax = 0D;
        } else {
            tax = Double.parseDouble(currentCoin.getRate()) / 100D;
        }

        List<MiningCoinInfo> coinList = currentCoin.getUICoinDetailList();
        MiningCoinInfo itemCoin;

        double price;
        TTFEditText inputText;
        boolean isRecalculated = false;
        // The unit label's tag holds the selected scale and must be a String for this cast.
        // showCoin sets it to the coin's own scale.
        double scale = HashrateFormatter.getScaleFactor(currentCoin.getScale(), (String) hashRateUnit.getTag());

        for (int i = 0; i < earningsListLayout.getChildCount(); i++) {
            itemCoin = coinList.get(i);
            inputText = earningsListLayout.getChildAt(i).findViewById(R.id.itemSubCurrencyEarningsInput);
            if (isHashRateMode) {
                // Daily revenue = profit × (1 − tax) × hashrate × scale. For example, profit
                // 0.00001, rate "2", hashrate 10 and scale 1 give 0.00001 × 0.98 × 10 = 0.000098.
                // BigDecimal keeps the product exact until formatting.
                BigDecimal revenue = BigDecimal
                        .valueOf(itemCoin.getEstimated_profit())
                        .multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(tax)))
                        .multiply(BigDecimal.valueOf(hashRate))
                        .multiply(BigDecimal.valueOf(scale));
                int precision = itemCoin.getAmount_precision();
                if (revenue == null) {
                    revenue = BigDecimal.ZERO;
                }

                // Pattern with as many fraction digits as the coin's amount precision
                DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
                StringBuilder pattern = new StringBuilder("###########0");
                String fraction = "";
                // With precision 8 the pattern becomes "###########0.00000000", so 0.000098 prints
                // as "0.00009800". With precision 0 or below there is no fraction part, and the
                // value is rounded to a whole number.
                if (precision > 0) {
                    StringBuilder fractionBuilder = new StringBuilder(".");
                    if (precision < 0) {
                        ErrorReporter2.report(StringHelper.joinInt(precision, "count is negative: "));
                        return;
                    }
                    if (precision != 0) {
                        fraction = "0";
                        if (precision != 1) {
                            if (1 > Integer.MAX_VALUE / precision) {
                                throw new OutOfMemoryError(StringHelper.wrapInt(precision, "Repeating 1 bytes String ",
                                        " times will produce a String exceeding maximum size."));
                            }
                            StringBuilder zeros = new StringBuilder(precision);
                            for (int j = 0; j < precision; j++) {
                                zeros.append("0");
                            }
                            fraction = zeros.toString();
                        }
                    }
                    fraction = fractionBuilder.append(fraction).toString();
                }
                format.applyPattern(pattern.append(fraction).toString());
                // No integer digits are dropped, however large the revenue gets.
                format.setMaximumIntegerDigits(Integer.MAX_VALUE);
                format.setMaximumFractionDigits(precision);
                format.setParseIntegerOnly(false);
                format.setRoundingMode(RoundingMode.HALF_UP);
                String revenueText = format.format(revenue);
                // Text is only written when it differs. setText fires the TextWatchers attached to
                // the field, and isRecalculated records that some field changed on this pass.
                if (!revenueText.equals(inputText.getText().toString())) {
                    inputText.setText(revenueText);
                    isRecalculated = true;
                }
            } else {
                // Reverse derivation is done only when the coin has exactly one sub-currency. With
                // several, there is no single hashrate to solve for.
                if (currentCoin.getSubCurrencyList().size() == 1) {
                    double revenue = 0D;
                    if (!StringUtils.isEmpty(inputText) && !".".equals(inputText.getText().toString().trim())) {
                        revenue = Double.parseDouble(inputText.getText().toString().trim());
                    }
                    // Inverts the forward formula: hashrate = revenue / ((1 − tax) × profit) /
                    // scale. Revenue 0.000098, tax 0.02, profit 0.00001 and scale 1 give about 10.
                    price = revenue / ((1 - tax) * itemCoin.getEstimated_profit()) / scale;
                    String hashRateStr = HashrateFormatter.formatWithPrecision(price, 2);
                    if (!hashRateStr.equals(hashRateInput.getText().toString())) {
                        hashRateInput.setText(hashRateStr);
                        isRecalculated = true;
                    }
                }
            }
        }

        // The total is written only on a pass where no input text was changed. It uses every entry
        // in the detail list, not just the visible rows.
        if (!isRecalculated) {
            double totalEarnings = 0D;
            double earnings;
            for (int i = 0; i < coinList.size(); i++) {
                MiningCoinInfo coin = coinList.get(i);
                earnings = coin.getUIEarnings();
                totalEarnings += coin.getPrice() * earnings * exchangeRate;
            }

            earningsValue.setText(String.format(ResourceUtils.getString(this, R.string.Calculator_Money_Value),
                    priceUnit, HashrateFormatter.formatValue(totalEarnings)));
        }

        setInputsEditable();
    }

    public HashrateScalePicker scalePopup;

    public SkinLinearLayout hashRateUnitLayout;

    /**
     * Switches the screen to a coin. It sets the tip, the advanced button, the name and icon,
     * rebuilds both row lists, resets the hashrate to 1 at the coin's own scale, sets the rate,
     * and recalculates. Rows are rebuilt from scratch each time, so stale rows from a previous
     * coin never remain.
     */
    public final void showCoin(MiningCoinInfo coin) {
        this.currentCoin = coin;
        currency = coin.getCurrency();
        hasCompleteData = "complete_data".equals(coin.getExtra_coin_data());

        if (TextUtils.isEmpty(coin.getCalculator_tip())) {
            tipsText.setText("");
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsText.setText(coin.getCalculator_tip());
            tipsLayout.setVisibility(View.VISIBLE);
        }

        // The advanced calculator is offered only for btc, compared case-insensitively.
        if ("btc".equalsIgnoreCase(coin.getCurrency())) {
            advancedSwitchButton.setVisibility(View.VISIBLE);
        } else {
            advancedSwitchButton.setVisibility(View.GONE);
        }

        coinName.setText(coin.getDisplay_code());

        coin.getCurrency();
        ImageLoader.loadImage(this, ImageLoader.getCurrencyIconUrl(coin.getCurrency()), currencyIcon);

        if (currencyPriceLayout.getChildCount() > 0) {
            currencyPriceLayout.removeAllViews();
        }

        if (earningsListLayout.getChildCount() > 0) {
            earningsListLayout.removeAllViews();
        }

        // The list chosen here is stored on the coin, and recalculate and onClick read it back
        // through getUICoinDetailList.
        List<MiningCoinInfo> coinList = new ArrayList<>();
        if (hasCompleteData) {
            coinList.add(coin);
            coinList.addAll(coin.getMergedMiningCoins());
        } else {
            coinList = coin.getSubCurrencyList();
        }
        coin.setUICoinDetailList(coinList);

        View item;
        TTFEditText inputText;
        TTFTextView subCurrencyText, subCurrencyUnit;
        MiningCoinInfo itemCoin;
        double price;
        for (int i = 0; i < coinList.size(); i++) {
            itemCoin = coinList.get(i);

            // Rows are inflated with a null parent and sized by the explicit
            // match-parent/wrap-content parameters passed to addView.
            item = LayoutInflater.from(this).inflate(R.layout.item_calculator_sub_currency_price_layout, null);
            subCurrencyText = item.findViewById(R.id.itemSubCurrencyPriceTitle);
            subCurrencyUnit = item.findViewById(R.id.itemSubCurrencyPriceUnit);
            inputText = item.findViewById(R.id.itemSubCurrencyPriceInput);

            String priceTitle;
            if (coinList.size() > 1) {
                // With several coins each price title is prefixed by that coin's display code, so
                // users can tell the rows apart.
                priceTitle = itemCoin.getDisplay_code() + " " + ResourceUtils.getString(this, R.string.Coin_Price);
            } else {
                priceTitle = ResourceUtils.getString(this, R.string.Coin_Price);
            }

            subCurrencyText.setText(priceTitle);
            subCurrencyUnit.setText(priceUnit);
            inputText.addTextChangedListener(new CalculatorTextWatcher(this, itemCoin, 2));
            price = itemCoin.getPrice() * exchangeRate;
            inputText.setText(HashrateFormatter.formatAmount(price));
            currencyPriceLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            item = LayoutInflater.from(this).inflate(R.layout.item_calculator_sub_currency_earnings_layout, null);
            subCurrencyUnit = item.findViewById(R.id.itemSubCurrencyEarningsUnit);
            inputText = item.findViewById(R.id.itemSubCurrencyEarningsInput);
            // The day label's "*" is replaced with the coin's simple code.
            subCurrencyUnit.setText(dayLabel.replace("*", itemCoin.getSimpleCode()));
            inputText.addTextChangedListener(new CalculatorTextWatcher(this, itemCoin, 3));
            // Initial earnings are for a hashrate of 1 at the coin's own scale: profit × (1 −
            // rate/100). This matches what recalculate gives for the "1" set below.
            price = itemCoin.getEstimated_profit() * (1 - Double.parseDouble(coin.getRate()) / 100D) * 1D;
            inputText.setText(HashrateFormatter.formatWithPrecision(price, itemCoin.getAmount_precision()));
            earningsListLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In reverse mode with complete data only the first coin gets rows, matching the
            // layout that the toggle in onClick leaves behind.
            if (hasCompleteData && !isHashRateMode) {
                break;
            }
        }

        hashRateInput.setText("1");
        // The tag set here is what recalculate and the scale picker read as the current scale.
        // "hash" in the unit is shortened to "H", e.g. "hash" → "H/s".
        hashRateUnit.setTag(coin.getScale());
        hashRateUnit.setText(new StringBuilder().append(coin.getScale()).append(coin.getUnit().replace("hash", "H")).append("/s"));

        rateInput.setText(coin.getRate());

        recalculate();

        // With several sub-currencies in hashrate mode the button shows the equals icon at alpha
        // 0.99. onClick treats any alpha below 1 as disabled, so the mode cannot be toggled there.
        if (coin.getSubCurrencyList().size() > 1) {
            if (!isHashRateMode) {
                changeButton.postDelayed(new CalculatorDelayedTask(this, 0), 30);
            } else {
                changeButton.setImageResource(R.drawable.calculator_equals_icon);
                changeButton.setAlpha(0.99F);
            }
        } else {
            changeButton.setImageResource(R.drawable.calculator_change_icon);
            changeButton.setAlpha(1F);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calculatorFinishButton) {
            finish();
        } else if (id == R.id.calculatorChangeCurrencyLayout) {
            // The change-currency layout is made unclickable once the popup is shown, so a second
            // tap does not reopen it.
            if (currencyPopup != null) {
                this.currencyPopup.showWithCurrency(view, currency);
                changeCurrencyLayout.setClickable(false);
            }
        } else if (id == R.id.btnChange) {
            if (currentCoin == null) {
                return;
            }
            // An alpha below 1 marks the toggle as disabled; see showCoin.
            if (changeButton.getAlpha() < 1F) {
                return;
            }
            if (isHashRateMode) {
                isHashRateMode = false;

                hashRateTitle.setText(revenueLabel);
                earningsTitle.setText(hashRateLabel);
                setInputsEditable();

                if (hasCompleteData) {
                    // Rows are removed from the end down to index 1, so removing one does not
                    // shift the indices still to be removed. The first coin's rows stay.
                    for (int i = currentCoin.getUICoinDetailList().size() - 1; i > 0; i--) {
                        currencyPriceLayout.removeViewAt(i);
                        earningsListLayout.removeViewAt(i);
                    }
                }
                // The follow-up work is posted 30 ms later, after this pass has applied the
                // changes.
                hashRateLayout.postDelayed(new CalculatorDelayedTask(this, 1), 30);

                hashRateUnitArrow.setVisibility(View.GONE);
            } else {
                isHashRateMode = true;

                hashRateTitle.setText(hashRateLabel);
                earningsTitle.setText(revenueLabel);
                setInputsEditable();

                View item;
                TTFEditText inputText;
                TTFTextView subCurrencyText, subCurrencyUnitText;
                double price;

                if (hasCompleteData) {
                    List<MiningCoinInfo> coinList = currentCoin.getUICoinDetailList();
                    MiningCoinInfo itemCoin;
                    // Starts at 1 because the first coin's rows were never removed. This restores
                    // the full set that showCoin built.
                    for (int i = 1; i < coinList.size(); i++) {
                        itemCoin = coinList.get(i);

                        item = LayoutInflater.from(this).inflate(R.layout.item_calculator_sub_currency_price_layout, null);
                        subCurrencyText = item.findViewById(R.id.itemSubCurrencyPriceTitle);
                        subCurrencyUnitText = item.findViewById(R.id.itemSubCurrencyPriceUnit);
                        inputText = item.findViewById(R.id.itemSubCurrencyPriceInput);

                        String priceTitle;
                        if (coinList.size() > 1) {
                            priceTitle = itemCoin.getDisplay_code() + " " + ResourceUtils.getString(this, R.string.Coin_Price);
                        } else {
                            priceTitle = ResourceUtils.getString(this, R.string.Coin_Price);
                        }

                        subCurrencyText.setText(priceTitle);
                        subCurrencyUnitText.setText(priceUnit);
                        inputText.addTextChangedListener(new CalculatorTextWatcher(this, itemCoin, 0));
                        price = itemCoin.getPrice() * exchangeRate;

                        inputText.setText(HashrateFormatter.formatAmount(price));
                        currencyPriceLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        item = LayoutInflater.from(this).inflate(R.layout.item_calculator_sub_currency_earnings_layout, null);
                        subCurrencyUnitText = item.findViewById(R.id.itemSubCurrencyEarningsUnit);
                        inputText = item.findViewById(R.id.itemSubCurrencyEarningsInput);
                        subCurrencyUnitText.setText(dayLabel.replace("*", itemCoin.getSimpleCode()));
                        inputText.addTextChangedListener(new CalculatorTextWatcher(this, itemCoin, 1));
                        price = itemCoin.getEstimated_profit() * (1 - Double.parseDouble(currentCoin.getRate()) / 100D) * 1D;
                        inputText.setText(HashrateFormatter.formatWithPrecision(price, itemCoin.getAmount_precision()));
                        earningsListLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }

                // Assumes equal row heights, so the rows added back take up (n − 1)/n of the
                // measured height. For example, 3 coins measuring 300 px give 300 / 3 × 2 = 200 px
                // for the scroll task.
                int index = currentCoin.getUICoinDetailList().size();
                float scrollHeight = 0F;
                if (index > 1) {
                    // The layout is measured at its current width with unbounded height, so the
                    // added rows count before the next layout pass.
                    currencyPriceLayout.measure(View.MeasureSpec.makeMeasureSpec(currencyPriceLayout.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    scrollHeight = currencyPriceLayout.getMeasuredHeight() * 1F / index * (index - 1);
                }

                hashRateLayout.postDelayed(new CalculatorScrollTask(this, scrollHeight), 30);

                hashRateUnitArrow.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.calculatorAdvancedSwitchButton) {
            if (currentCoin == null) {
                return;
            }
            // Hands the current inputs to the advanced calculator as strings and numbers. The coin
            // price is converted with exchangeRate and formatted as it is shown here.
            Intent intent = new Intent(this, AdvancedCalculatorActivity.class);
            intent.putExtra("currency_code", currency);
            intent.putExtra("rate", rateInput.getText().toString());
            intent.putExtra("unit", currentCoin.getUnit());
            intent.putExtra("scale", currentCoin.getScale());
            intent.putExtra("hashrate", hashRateInput.getText().toString());
            intent.putExtra("calculator_tip", tipsText.getText().toString());
            intent.putExtra("currency_price", HashrateFormatter.formatAmount(currentCoin.getPrice() * exchangeRate));
            intent.putExtra("amount_precision", currentCoin.getAmount_precision());
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (id == R.id.calculatorHashRateUnitLayout) {
            // The scale picker only opens in hashrate mode, when the hashrate unit can be changed.
            // It gets the coin's scale values, the current tag and the unit with "hash" shortened
            // to "H".
            if (isHashRateMode && currentCoin != null) {
                scalePopup.updateScales(HashrateFormatter.getScaleValue(currentCoin.getScale()), (String) hashRateUnit.getTag(), currentCoin.getUnit().replace("hash", "H"));
                scalePopup.showAsDropDown(hashRateUnitLayout);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        DensityUtils.fitStatusBar(findViewById(R.id.calculatorStatusBarFit));
        DensityUtils.applyInsets(findViewById(R.id.calculatorActivityInsetsLayout));

        earningsValue = findViewById(R.id.calculatorEarningsValue);
        advancedSwitchButton = findViewById(R.id.calculatorAdvancedSwitchButton);
        scrollView = findViewById(R.id.calculatorScrollView);
        currencyIcon = findViewById(R.id.calculatorCurrencyIcon);
        coinName = findViewById(R.id.coinName);
        hashRateTitle = findViewById(R.id.calculatorHashRateTitle);
        earningsTitle = findViewById(R.id.calculatorEarningsTitle);
        hashRateLayout = findViewById(R.id.hashRateLayout);
        earningsLayout = findViewById(R.id.calculatorEarningsLayout);
        hashRateInput = findViewById(R.id.calculatorHashRateInput);

        hashRateUnitLayout = findViewById(R.id.calculatorHashRateUnitLayout);
        hashRateUnitLayout.setOnClickListener(this);

        hashRateUnit = findViewById(R.id.calculatorHashRateUnit);
        hashRateUnitArrow = findViewById(R.id.calculatorHashRateUnitArrow);
        rateInput = findViewById(R.id.calculatorRateInput);
        switchButtonLayout = findViewById(R.id.calculatorSwitchButtonLayout);
        changeButton = findViewById(R.id.btnChange);
        parentLayout = findViewById(R.id.parentLayout);
        tipsText = findViewById(R.id.calculatorTipsText);
        tipsLayout = findViewById(R.id.calculatorTipsLayout);

        findViewById(R.id.calculatorFinishButton).setOnClickListener(this);
        // The dash line view is given a software layer.
        findViewById(R.id.dashLine).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        changeCurrencyLayout = findViewById(R.id.calculatorChangeCurrencyLayout);
        currencyPriceLayout = findViewById(R.id.calculatorCurrencyPriceLayout);
        earningsListLayout = findViewById(R.id.calculatorEarningsListLayout);

        hashRateLabel = ResourceUtils.getString(this, R.string.Calculator_HashRate);
        revenueLabel = ResourceUtils.getString(this, R.string.Calculator_Revenue);
        currencyList = new ArrayList<>();
        dayLabel = ResourceUtils.getString(this, R.string.Calculator_Day);
        priceUnit = HashrateFormatter.getPriceUnit();
        // Price unit and exchange rate are read once here, so later rows and totals in this
        // activity all use the same conversion.
        exchangeRate = HashrateFormatter.getExchangeRate();

        currencyPopup = new CurrencyDialog(this, currencyList);
        currencyPopup.setOnEventListener(new CallbackHub(this, 15));
        changeCurrencyLayout.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        rateInput.addTextChangedListener(new RateTextWatcher(this, 0));
        hashRateInput.addTextChangedListener(new RateTextWatcher(this, 1));

        // Layout changes of the earnings area are passed to a dispatcher created with this
        // activity.
        earningsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 2));

        Bundle bundle = getIntent().getExtras();
        // Data is requested only when the activity was started with extras. The requested currency
        // defaults to an empty string, and the loading dialog is shown before the request goes
        // out.
        if (bundle != null) {
            currency = bundle.getString("currency", "");

            showLoadingDialog();
            ApiClient.requestData(this, "coincalculator", null, new MultiDispatcher(this, 9));
        }

        View contentView = getWindow().getDecorView();
        // The decor view is watched for global layout changes through a listener that holds both
        // this activity and that view.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, contentView, 1));

        // For the "en-US" language tag the advanced button gets smaller text and padding of 5 dp
        // horizontally and 2 dp vertically.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            advancedSwitchButton.setTextSize(9F);
            advancedSwitchButton.setPadding(DensityUtils.dp2px(this, 5F), DensityUtils.dp2px(this, 2F), DensityUtils.dp2px(this, 5F), DensityUtils.dp2px(this, 2F));
        }
        advancedSwitchButton.setOnClickListener(this);

        scalePopup = new HashrateScalePicker(this);
        // Scale changes chosen in the picker come back through a dispatcher created with this
        // activity.
        scalePopup.setOnScaleChangedListener(new CallbackDispatcher3(this, 10));
    }

}
