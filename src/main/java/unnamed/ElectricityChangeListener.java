package unnamed;

import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;

/**
 * The electricity price list of MinerListActivity. A picked price goes on the button (formatted
 * with the dialog's digits and currency symbol into unitFormat, whose "*" stands for the symbol)
 * and into the miner rows' profits; the list then closes. Cancel only closes it.
 */
public final class ElectricityChangeListener implements ElectricityDialog.OnElectricityDialogEventListener {
    public final int kind;
    public final MinerListActivity activity;
    public final String unitFormat;

    public ElectricityChangeListener(int kind, MinerListActivity activity, String unitFormat) {
        this.kind = kind;
        this.activity = activity;
        this.unitFormat = unitFormat;
    }

    @Override
    public void onPriceSelected(float price) {
        MinerListActivity activity = this.activity;
        ElectricityDialog dialog = activity.electricityDialog;
        activity.btnElectricity.setText(HashrateFormatter.formatDecimal(price, dialog.getDecimalDigits())
                + unitFormat.replace("*", dialog.getCurrencySymbol()));
        activity.minerAdapter.electricityPrice = price;
        activity.dismissElectricityDialog();
        activity.refreshView();
    }

    @Override
    public void onCancel() {
        activity.dismissElectricityDialog();
    }
}
