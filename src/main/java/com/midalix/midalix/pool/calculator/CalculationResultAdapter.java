/*
 * Turns a list of CalculationResult records into RecyclerView rows showing the start and end
 * dates, a summary with its second word colored, an amount line chosen by displayMode, and either
 * an editable whole percent with minus/plus buttons or a fixed percent text. Row colors switch to
 * the negative color whenever net profit is below zero. The plus and minus buttons round the typed
 * value to the next whole number in their direction and report it, with the row's current adapter
 * position, to OnItemEventListener. The adapter never writes that value back into the item.
 * displayMode, precision and unit are read during binding, so only rows bound after a change show
 * the new setting.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.StringUtils2;

import java.util.List;

import unnamed.CalculationResult;

public class CalculationResultAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Untyped list: each element is cast to CalculationResult when bound, and a null list yields
     * zero rows.
     */
    private List items;

    private OnItemEventListener itemEventListener;

    /**
     * The four color fields hold color resource IDs, not resolved ARGB values, because they are
     * passed to setTextColorById.
     */
    private int normalColor;

    private int accentColor;

    private int spanColor;

    private int negativeColor;

    private String unit;

    /**
     * Decimal places for coin amounts in modes 1, 2 and 4; fiat values go through formatNumber and
     * ignore it.
     */
    private int precision = 8;

    /**
     * Picks one of five amount layouts (1 daily, 2 weekly, 3 monthly fiat only, 4 net profit with
     * yearly value, 5 share percentage). Any other value matches no case, so the amount text keeps
     * whatever a recycled row showed before.
     */
    public int displayMode = 1;

    public int getDisplayMode() {
        return displayMode;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public CalculationResultAdapter(Context context, List items) {

        this.context = context;
        this.items = items;

        // Read once, so a unit change made later is only picked up by a new adapter instance.
        unit = HashrateFormatter.getCurrentUnit();

        spanColor = R.color.pool_text_color_light;
        normalColor = R.color.text_black;
        accentColor = R.color.text_secondition;
        negativeColor = R.color.percent_red;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_calculator, parent, false);

        return new CalculationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CalculationViewHolder viewHolder = (CalculationViewHolder) holder;

        // The listeners read getAdapterPosition at click time instead of capturing position, so a
        // moved row reports where it is now. A row being removed can report
        // RecyclerView.NO_POSITION (-1).
        final RecyclerView.ViewHolder capturedHolder = holder;

        CalculationResult calculationResult = (CalculationResult) items.get(position);

        int spanTextColor = spanColor;

        // Both branches set every colored view because holders are recycled and would otherwise
        // keep the previous row's colors. Only the negative branch changes the span color, and
        // positive rows use the accent color for the quantity controls.
        if (calculationResult.getNetProfit() < 0) {

            viewHolder.dateText.setTextColorById(negativeColor);
            viewHolder.pairText.setTextColorById(negativeColor);
            viewHolder.amountText.setTextColorById(negativeColor);
            viewHolder.percentText.setTextColorById(negativeColor);
            viewHolder.quantityInput.setTextColorById(negativeColor);
            viewHolder.quantityLabel.setTextColorById(negativeColor);
            viewHolder.decrementButton.setTextColorById(negativeColor);
            viewHolder.incrementButton.setTextColorById(negativeColor);
            spanTextColor = negativeColor;
        } else {
            viewHolder.dateText.setTextColorById(normalColor);
            viewHolder.pairText.setTextColorById(normalColor);
            viewHolder.amountText.setTextColorById(normalColor);
            viewHolder.percentText.setTextColorById(normalColor);
            viewHolder.quantityInput.setTextColorById(accentColor);
            viewHolder.quantityLabel.setTextColorById(accentColor);
            viewHolder.decrementButton.setTextColorById(accentColor);
            viewHolder.incrementButton.setTextColorById(accentColor);
        }

        // Times are treated as seconds and scaled to milliseconds. The 1000L makes the product a
        // long, so a value like 1,600,000,000 s becomes 1.6e12 ms without overflowing an int.
        String startDate = DateFormatter.format(calculationResult.getStartTime() * 1000L, "yy/MM/dd HH:mm");
        String endDate = DateFormatter.format(calculationResult.getEndTime() * 1000L, "yy/MM/dd HH:mm");

        viewHolder.dateText.setText(startDate + "\n" + endDate);

        // With an editable percentage the input shows a whole number (0.25 becomes "25").
        // Otherwise the fixed text shows two decimals (0.1234 becomes "12.34%"). The container and
        // the text are toggled opposite each other.
        if (calculationResult.hasPercentage()) {
            viewHolder.percentContainer.setVisibility(View.VISIBLE);
            viewHolder.quantityInput.setText(HashrateFormatter.formatWithPrecision(calculationResult.getPercentage() * 100, 0));
            viewHolder.percentText.setVisibility(View.GONE);
        } else {
            viewHolder.percentContainer.setVisibility(View.GONE);
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.percentText.setText(HashrateFormatter.formatWithPrecision(calculationResult.getPercentage() * 100, 2) + "%");
        }

        // The summary must contain a space, or index 1 of the split throws. The span starts after
        // the first word and its single space and covers the second word: "BTC ETH" gives start 4
        // and length 3, coloring "ETH".
        SpannableString pairSpan = StringUtils2.colorSpans(calculationResult.getSummary(),
                new int[]{calculationResult.getSummary().split(" ")[0].length() + 1},
                new int[]{calculationResult.getSummary().split(" ")[1].length()},
                spanTextColor, false);

        viewHolder.pairText.setText(pairSpan);

        SpannableString amountSpan;
        String amountText;

        switch (displayMode) {

            // Builds "coins symbol", a line break, then "unit value", and colors the symbol and
            // the unit found by indexOf. With "0.00012345", "BTC" and "USD", the spans start at 11
            // and 15 with length 3. indexOf takes the first match, so a unit string that also
            // occurs earlier in the text would shift its span.
            case 1:
                String daily = HashrateFormatter.formatWithPrecision(calculationResult.getDailyCoins(), precision);
                String dailyValue = HashrateFormatter.formatNumber(calculationResult.getDailyValue());
                amountText = daily + " " + calculationResult.getCoinSymbol() + "\n" + unit + " " + dailyValue;

                amountSpan = StringUtils2.colorSpans(amountText, new int[]{
                                amountText.indexOf(calculationResult.getCoinSymbol()),
                                amountText.indexOf(unit)
                        },
                        new int[]{calculationResult.getCoinSymbol().length(), unit.length()},
                        spanTextColor, false);

                viewHolder.amountText.setText(amountSpan);
                break;

            // Same two-line layout as mode 1, using the weekly coin amount and weekly value.
            case 2:
                String weekly = HashrateFormatter.formatWithPrecision(calculationResult.getWeeklyCoins(), precision);
                String weeklyValue = HashrateFormatter.formatNumber(calculationResult.getWeeklyValue());

                amountText = weekly + " " + calculationResult.getCoinSymbol() + "\n" + unit + " " + weeklyValue;

                amountSpan = StringUtils2.colorSpans(amountText, new int[]{
                                amountText.indexOf(calculationResult.getCoinSymbol()),
                                amountText.indexOf(unit)
                        },
                        new int[]{calculationResult.getCoinSymbol().length(), unit.length()},
                        spanTextColor, false);

                viewHolder.amountText.setText(amountSpan);

                break;

            // Only the fiat line is shown here, so a single span colors the unit at the start of
            // the text.
            case 3:
                String monthlyValue = HashrateFormatter.formatNumber(calculationResult.getMonthlyValue());
                amountText = unit + " " + monthlyValue;

                amountSpan = StringUtils2.colorSpans(amountText, new int[]{amountText.indexOf(unit)},
                        new int[]{unit.length()},
                        spanTextColor, false);

                viewHolder.amountText.setText(amountSpan);

                break;

            // The coin line shows getNetProfit at the configured precision, and the fiat line
            // shows the yearly value.
            case 4:
                String yearly = HashrateFormatter.formatWithPrecision(calculationResult.getNetProfit(), precision);
                String yearlyValue = HashrateFormatter.formatNumber(calculationResult.getYearlyValue());
                amountText = yearly + " " + calculationResult.getCoinSymbol() + "\n" + unit + " " + yearlyValue;

                amountSpan = StringUtils2.colorSpans(amountText, new int[]{
                                amountText.indexOf(calculationResult.getCoinSymbol()),
                                amountText.indexOf(unit)
                        },
                        new int[]{calculationResult.getCoinSymbol().length(), unit.length()},
                        spanTextColor, false);

                viewHolder.amountText.setText(amountSpan);

                break;

            // The share fraction is scaled to percent with a space before "%", and only the "%"
            // character is colored.
            case 5:

                String percentage = HashrateFormatter.formatNumber(calculationResult.getSharePercentage() * 100) + " %";

                amountText = percentage;

                amountSpan = StringUtils2.colorSpans(amountText, new int[]{percentage.indexOf("%")},
                        new int[]{"%".length()}, spanTextColor, false);

                viewHolder.amountText.setText(amountSpan);

                break;
        }
        // Rounds up to the next whole number: 2.0 becomes 3 and 2.4 becomes 3. Empty input becomes
        // -1. Non-numeric text makes Double.valueOf throw NumberFormatException. The cast to int
        // saturates for values beyond the int range.
        viewHolder.incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String inputString = viewHolder.quantityInput.getText().toString().trim();

                if (!TextUtils.isEmpty(inputString)) {

                    Double input = Double.valueOf(inputString);

                    int ceil = (int) Math.ceil(input);

                    // The Double is unboxed and compared numerically with the int, so only an
                    // already-whole value is bumped by one.
                    if (input == ceil) {

                        viewHolder.quantityInput.setText(String.valueOf(ceil + 1));

                        if (itemEventListener != null) {

                            itemEventListener.onValueChanged(ceil + 1, capturedHolder.getAdapterPosition());
                        }

                    } else {
                        viewHolder.quantityInput.setText(String.valueOf(ceil));

                        if (itemEventListener != null) {
                            itemEventListener.onValueChanged(ceil, capturedHolder.getAdapterPosition());
                        }

                    }

                } else {
                    viewHolder.quantityInput.setText("-1");

                    if (itemEventListener != null) {
                        itemEventListener.onValueChanged(-1, capturedHolder.getAdapterPosition());
                    }

                }
            }
        });

        // Mirror of the plus button, rounding down: 3.0 becomes 2 and 2.6 becomes 2. Empty input
        // becomes 1.
        viewHolder.decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputString = viewHolder.quantityInput.getText().toString().trim();

                if (!TextUtils.isEmpty(inputString)) {

                    Double input = Double.valueOf(inputString);

                    int floor = (int) Math.floor(input);

                    if (input == floor) {

                        viewHolder.quantityInput.setText(String.valueOf(floor - 1));

                        if (itemEventListener != null) {

                            itemEventListener.onValueChanged(floor - 1, capturedHolder.getAdapterPosition());
                        }
                    } else {
                        viewHolder.quantityInput.setText(String.valueOf(floor));

                        if (itemEventListener != null) {

                            itemEventListener.onValueChanged(floor, capturedHolder.getAdapterPosition());
                        }
                    }
                } else {
                    viewHolder.quantityInput.setText(String.valueOf(1));

                    if (itemEventListener != null) {

                        itemEventListener.onValueChanged(1, capturedHolder.getAdapterPosition());
                    }
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * A null list counts as empty so RecyclerView can be attached before data arrives.
     */
    @Override
    public int getItemCount() {

        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setOnItemEventListener(OnItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * quantity is the whole number just written into the input, and position is the row's adapter
     * position at click time, possibly NO_POSITION.
     */
    public interface OnItemEventListener {
        void onValueChanged(int quantity, int position);
    }

    /**
     * Looks up every child view once per inflated row so that binding does no findViewById calls.
     * The casts assume the layout uses the TTF view types for these IDs.
     */
    static class CalculationViewHolder extends RecyclerView.ViewHolder {

        private TTFTextView dateText;

        private TTFTextView pairText;

        private TTFTextView amountText;

        private TTFTextView decrementButton;

        private TTFEditText quantityInput;

        private TTFTextView quantityLabel;

        private TTFTextView incrementButton;

        private TTFTextView percentText;

        private View percentContainer;

        public CalculationViewHolder(View itemView) {
            super(itemView);

            dateText = ((TTFTextView) itemView.findViewById(R.id.text_date));
            pairText = ((TTFTextView) itemView.findViewById(R.id.text_currency_pair));
            amountText = ((TTFTextView) itemView.findViewById(R.id.text_amount));
            decrementButton = ((TTFTextView) itemView.findViewById(R.id.text_decrease));
            quantityInput = ((TTFEditText) itemView.findViewById(R.id.input_quantity));
            quantityLabel = ((TTFTextView) itemView.findViewById(R.id.text_quantity));
            incrementButton = ((TTFTextView) itemView.findViewById(R.id.text_increase));
            // A plain View because it is only shown or hidden, opposite percentText.
            percentContainer = itemView.findViewById(R.id.layout_percent);
            percentText = ((TTFTextView) itemView.findViewById(R.id.text_percent));
        }
    }
}
