/*
 * Binds a list of StatsSnapshot rows into item_calculation_result views. onCreateViewHolder wires
 * layout views into the generic slots of a FormViewHolder, and onBindViewHolder reads those same
 * slots back, so both methods must agree on the mapping. Colors are resource IDs passed to
 * setTextColorById; a row with negative incomeMonth switches its text and highlighted spans to
 * negativeColor. displayMode picks which figures the switchable text shows, and the increase and
 * decrease buttons forward to ItemActionListener with the adapter and holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.midalix.midalix.pool.calculator.CalculationResultAdapter.OnItemEventListener;

import java.util.ArrayList;

public final class CalculationResultAdapter extends ItemAdapter {
    public CalculationResultActivity activity;
    public int decimalPlaces;
    public int dimColor;
    public OnItemEventListener eventListener;
    public int highlightColor;
    public ArrayList items;
    public String coinName;
    public int normalColor;
    public int displayMode;
    public int negativeColor;

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        int dimColor = this.dimColor;
        int normalColor = this.normalColor;
        // highlight starts as negativeColor and is swapped for highlightColor only on non-negative
        // rows; it colors every highlighted span set below.
        int highlight = this.negativeColor;
        String coinName = this.coinName;
        FormViewHolder holder = (FormViewHolder) baseViewHolder;
        TTFTextView unitText = holder.hintText;
        TTFTextView increaseButton = holder.footerText;
        TTFTextView decreaseButton = holder.quaternaryText;
        TTFEditText adjustmentInput = holder.editInput;
        TTFTextView hashrateText = holder.secondaryText;
        TTFTextView adjustmentText = holder.trailingText;
        TTFTextView switchableText = holder.tertiaryText;
        StatsSnapshot statsSnapshot = (StatsSnapshot) this.items.get(position);
        int highlightColor = this.highlightColor;
        TTFTextView periodText = holder.primaryText;
        // Only incomeMonth decides the row colors, whatever displayMode shows.
        if (statsSnapshot.incomeMonth < 0.0d) {
            periodText.setTextColorById(highlight);
            hashrateText.setTextColorById(highlight);
            switchableText.setTextColorById(highlight);
            adjustmentText.setTextColorById(highlight);
            adjustmentInput.setTextColorById(highlight);
            unitText.setTextColorById(highlight);
            decreaseButton.setTextColorById(highlight);
            increaseButton.setTextColorById(highlight);
        } else {
            periodText.setTextColorById(normalColor);
            hashrateText.setTextColorById(normalColor);
            switchableText.setTextColorById(normalColor);
            adjustmentText.setTextColorById(normalColor);
            // On normal rows the input, unit and both buttons use dimColor instead of normalColor.
            adjustmentInput.setTextColorById(dimColor);
            unitText.setTextColorById(dimColor);
            decreaseButton.setTextColorById(dimColor);
            increaseButton.setTextColorById(dimColor);
            highlight = highlightColor;
        }
        // Both times are multiplied by 1000 before formatting, and start and end are stacked on
        // two lines.
        periodText.setText(DateFormatter.format(statsSnapshot.startTime * 1000L, "yy/MM/dd HH:mm") + "\n" + DateFormatter.format(statsSnapshot.endTime * 1000L, "yy/MM/dd HH:mm"));
        View inputLayout = holder.rootDivider;
        // Active rows show an editable whole number, and
        // others show read-only text. With 0.0375 the input gets 3.75 with no decimal places,
        // while the text reads "3.75%".
        if (statsSnapshot.active) {
            inputLayout.setVisibility(View.VISIBLE);
            adjustmentInput.setText(HashrateFormatter.toFixed(statsSnapshot.maxHashRate * 100.0d, 0));
            adjustmentText.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.GONE);
            adjustmentText.setVisibility(View.VISIBLE);
            adjustmentText.setText(HashrateFormatter.toFixed(statsSnapshot.maxHashRate * 100.0d, 2) + "%");
        }
        // currency must contain a space, since split[1] is read; for "12.5 ABC" the span starts at
        // 5 with length 3 and covers the second word.
        String[] split = statsSnapshot.currency.split(" ");
        hashrateText.setText(StringUtils2.highlight(statsSnapshot.currency, new int[]{split[0].length() + 1}, new int[]{split[1].length()}, highlight, false));
        String amount;
        String detail;
        StringBuilder builder;
        String text;
        // Modes 1 to 5 each set the switchable text; any other value leaves it as the view last
        // had it.
        switch (this.displayMode) {
            // Modes 1, 2 and 4 build "amount name\ncoinName fiat" from different fields and
            // highlight name and coinName, found with indexOf at their first occurrence; with
            // amount "0.0123", name "ABC" and coinName "XYZ" the spans start at 7 and 11.
            case 1:
                amount = HashrateFormatter.toFixed(statsSnapshot.balance, this.decimalPlaces);
                detail = HashrateFormatter.formatFiat(statsSnapshot.estimate);
                builder = new StringBuilder(amount).append(" ");
                builder.append(statsSnapshot.name).append("\n").append(coinName).append(" ");
                text = builder.append(detail).toString();
                switchableText.setText(StringUtils2.highlight(text, new int[]{text.indexOf(statsSnapshot.name), text.indexOf(coinName)}, new int[]{statsSnapshot.name.length(), coinName.length()}, highlight, false));
                break;
            case 2:
                amount = HashrateFormatter.toFixed(statsSnapshot.income24h, this.decimalPlaces);
                detail = HashrateFormatter.formatFiat(statsSnapshot.fee);
                builder = new StringBuilder(amount).append(" ");
                builder.append(statsSnapshot.name).append("\n").append(coinName).append(" ");
                text = builder.append(detail).toString();
                switchableText.setText(StringUtils2.highlight(text, new int[]{text.indexOf(statsSnapshot.name), text.indexOf(coinName)}, new int[]{statsSnapshot.name.length(), coinName.length()}, highlight, false));
                break;
            // Mode 3 shows only coinName and the fiat income, with coinName highlighted.
            case 3:
                text = new StringBuilder(coinName).append(" ").append(HashrateFormatter.formatFiat(statsSnapshot.income)).toString();
                switchableText.setText(StringUtils2.highlight(text, new int[]{text.indexOf(coinName)}, new int[]{coinName.length()}, highlight, false));
                break;
            case 4:
                amount = HashrateFormatter.toFixed(statsSnapshot.incomeMonth, this.decimalPlaces);
                detail = HashrateFormatter.formatFiat(statsSnapshot.reward);
                builder = new StringBuilder(amount).append(" ");
                builder.append(statsSnapshot.name).append("\n").append(coinName).append(" ");
                text = builder.append(detail).toString();
                switchableText.setText(StringUtils2.highlight(text, new int[]{text.indexOf(statsSnapshot.name), text.indexOf(coinName)}, new int[]{statsSnapshot.name.length(), coinName.length()}, highlight, false));
                break;
            case 5:
                // payout is scaled to a percentage: 0.05 gives formatFiat(5.0) followed by " %",
                // and only the percent sign is highlighted.
                text = HashrateFormatter.formatFiat(statsSnapshot.payout * 100.0d) + " %";
                switchableText.setText(StringUtils2.highlight(text, new int[]{text.indexOf("%")}, new int[]{"%".length()}, highlight, false));
                break;
            default:
                break;
        }
        // Both buttons share ItemActionListener and differ only by action code, 0 for increase and
        // 1 for decrease. The listeners are rebuilt on each bind, so a recycled holder never keeps
        // a previous row's handlers.
        increaseButton.setOnClickListener(new ItemActionListener(this, holder, 0));
        decreaseButton.setOnClickListener(new ItemActionListener(this, holder, 1));
        holder.itemView.setOnClickListener(new ClickHandler2());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached to it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_calculation_result, parent, false);
        FormViewHolder holder = new FormViewHolder(view);
        holder.primaryText = (TTFTextView) view.findViewById(R.id.periodText);
        holder.secondaryText = (TTFTextView) view.findViewById(R.id.networkHashrateText);
        holder.tertiaryText = (TTFTextView) view.findViewById(R.id.switchableText);
        // btnDecrease goes into quaternaryText, btnIncrease into footerText and the input layout
        // container into rootDivider; onBindViewHolder relies on exactly this mapping.
        holder.quaternaryText = (TTFTextView) view.findViewById(R.id.btnDecrease);
        holder.editInput = (TTFEditText) view.findViewById(R.id.difficultyAdjustmentInput);
        holder.hintText = (TTFTextView) view.findViewById(R.id.difficultyAdjustmentUnit);
        holder.footerText = (TTFTextView) view.findViewById(R.id.btnIncrease);
        holder.rootDivider = view.findViewById(R.id.difficultyAdjustmentInputLayout);
        holder.trailingText = (TTFTextView) view.findViewById(R.id.difficultyAdjustmentText);
        return holder;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.eventListener = listener;
    }
}
