/*
 * Builds a miner row entirely in code instead of from a layout file, then fills it from a
 * MinerCoinInfo. create assembles the tree: a position label first, then a content layout holding
 * the name, coin and profit texts, and it hands these views to the constructor. bind is then
 * called for each position to set their texts and visibility.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.skinview.SkinLinearLayout;

/**
 * A miner row of MultiAdapter (type 4): its position, name, coin and daily profit at the given
 * electricity rate. The row is a SkinLinearLayout so a long press knows where it was touched.
 */
public final class MinerHolder extends RecyclerView.ViewHolder {
    public final TextView positionView;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView coinText;
    public final TextView profitText;

    public MinerHolder(SkinLinearLayout itemView, TextView positionView, LinearLayout contentLayout, TextView nameText, TextView coinText, TextView profitText) {
        super(itemView);
        this.positionView = positionView;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.coinText = coinText;
        this.profitText = profitText;
    }

    /**
     * itemWidth, when not 0, is the width of the name column; showMiners shows the coin column.
     */
    public static MinerHolder create(Context context, ViewGroup parent, int itemWidth, boolean showMiners) {
        SkinLinearLayout row = new SkinLinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView position = new TextView(context);
        row.addView(position);
        LinearLayout content = new LinearLayout(context);
        TextView name = new TextView(context);
        // A fixed itemWidth gives the name exactly that width, e.g. 200 gives a 200-wide column.
        // With 0, a zero width and weight 1 let the name take whatever space the coin and profit
        // texts leave.
        content.addView(name, itemWidth != 0 ? new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView coin = new TextView(context);
        coin.setVisibility(showMiners ? View.VISIBLE : View.GONE);
        content.addView(coin);
        TextView profit = new TextView(context);
        content.addView(profit);
        // The content also gets zero width and weight 1, so it fills the row after the position
        // label.
        row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new MinerHolder(row, position, content, name, coin, profit);
    }

    public void bind(MinerCoinInfo info, int selectedPosition, float rate, int index, boolean editMode) {
        // Resource 0 removes the content background, so a recycled row does not keep one set
        // earlier.
        contentLayout.setBackgroundResource(0);
        // index counts from 0 but is shown from 1, e.g. index 0 shows "1".
        positionView.setText(String.valueOf(index + 1));
        // Every row but the one at selectedPosition is set unselected, which clears state left
        // over from recycling.
        positionView.setSelected(index == selectedPosition);
        nameText.setText(info.getName());
        coinText.setText(info.getDisplay_code());
        // The rate is stored on info before its daily profit is read on the next line.
        info.setElectricity(rate);
        profitText.setText(HashrateFormatter.getCurrencySymbol() + HashrateFormatter.formatFiat(info.getDailyProfits()));
        // In edit mode the profit text is GONE, so it takes no width.
        profitText.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }
}
