/*
 * View holder for one electricity cost row that looks up its child views once, when it is built,
 * so that binding does not search the tree again. The row holds a title, cost values for summer,
 * winter and year with their unit labels, and location, electricity and power time values. It also
 * holds an icon and the container layouts around the winter cost, annual cost and power time
 * parts.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class ElectricityCostViewHolder extends BaseViewHolder {

    public final TTFTextView titleView;

    /**
     * There is one value view for each period, and each pairs with the unit view of the same
     * period declared below.
     */
    public final TTFTextView summerCostValueView;
    public final TTFTextView winterCostValueView;
    public final TTFTextView annualCostValueView;

    public final TTFTextView locationValueView;
    public final TTFTextView electricityValueView;
    public final TTFTextView powerTimeValueView;

    public final ImageView electricityIconView;

    public final TTFTextView summerCostUnitView;
    public final TTFTextView winterCostUnitView;
    public final TTFTextView annualCostUnitView;

    /**
     * Of the three periods, only summer has its title view held.
     */
    public final TTFTextView summerCostTitleView;

    /**
     * These are kept as plain View because the holder needs only the container itself and not any
     * text inside it.
     */
    public final View winterCostLayout;
    public final View powerTimeLayout;

    public final View annualCostLayout;

    public ElectricityCostViewHolder(View itemView) {
        super(itemView);

        // Every lookup searches itemView, so the inflated layout has to contain each id;
        // findViewById returns null for a missing id, and that field stays null.
        this.titleView = itemView.findViewById(R.id.title);

        this.summerCostValueView = itemView.findViewById(R.id.summerCostValue);
        this.winterCostValueView = itemView.findViewById(R.id.winterCostValue);
        this.annualCostValueView = itemView.findViewById(R.id.annualCostValue);

        this.locationValueView = itemView.findViewById(R.id.locationValue);
        this.electricityValueView = itemView.findViewById(R.id.electricityValue);
        this.electricityIconView = itemView.findViewById(R.id.electricityIcon);

        this.summerCostUnitView = itemView.findViewById(R.id.summerCostUnit);
        this.winterCostUnitView = itemView.findViewById(R.id.winterCostUnit);
        this.annualCostUnitView = itemView.findViewById(R.id.annualCostUnit);

        this.powerTimeValueView = itemView.findViewById(R.id.powerTimeValue);

        this.summerCostTitleView = itemView.findViewById(R.id.summerCostTitle);

        this.winterCostLayout = itemView.findViewById(R.id.winterCostLayout);
        this.powerTimeLayout = itemView.findViewById(R.id.powerTimeLayout);

        this.annualCostLayout = itemView.findViewById(R.id.annualCostLayout);
    }
}
