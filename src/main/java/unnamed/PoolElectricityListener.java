package unnamed;

import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;

/**
 * A price picked in the pool tab's electricity list goes on the button and into the miner rows'
 * profits; the popup then closes. Cancel only closes it.
 */
public final class PoolElectricityListener implements ElectricityDialog.OnElectricityDialogEventListener {
    public final PoolFragment fragment;
    public final String unitTemplate;

    public PoolElectricityListener(PoolFragment fragment, String unitTemplate) {
        this.fragment = fragment;
        this.unitTemplate = unitTemplate;
    }

    @Override
    public void onPriceSelected(float price) {
        ElectricityDialog dialog = fragment.electricityPopup;
        fragment.electricityButton.setText(HashrateFormatter.formatDecimal(price, dialog.getPriceDecimals()) + unitTemplate.replace("*", dialog.getCurrencyUnit()));
        fragment.listAdapter.electricityPrice = price;
        fragment.scrollToList = true;
        if (dialog.isShowing()) {
            fragment.dismissFilterPopup();
        }
        fragment.refreshList();
    }

    @Override
    public void onCancel() {
        if (fragment.electricityPopup.isShowing()) {
            fragment.dismissFilterPopup();
        }
    }
}
