package unnamed;

import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;

/**
 * The electricity price list of MinerOptionalActivity. A picked price goes on the button (the "*"
 * of unitFormat stands for the currency unit) and into the miner rows' profits; the list then
 * closes and the list is rebuilt. Cancel only closes it.
 */
public final class ElectricityDialogListener implements ElectricityDialog.OnElectricityDialogEventListener {
    public final int kind;
    public final MinerOptionalActivity activity;
    public final String unitFormat;

    public ElectricityDialogListener(int kind, MinerOptionalActivity activity, String unitFormat) {
        this.kind = kind;
        this.activity = activity;
        this.unitFormat = unitFormat;
    }

    @Override
    public void onPriceSelected(float price) {
        MinerOptionalActivity activity = this.activity;
        ElectricityDialog dialog = activity.electricityPopup;
        activity.electricityButton.setText(HashrateFormatter.format(price, dialog.getDecimalDigits())
                + unitFormat.replace("*", dialog.getCurrencyUnit()));
        activity.adapter.electricityPrice = price;
        activity.hideElectricityPopup();
        activity.refreshList();
    }

    @Override
    public void onCancel() {
        activity.hideElectricityPopup();
    }
}
