package unnamed;

import java.io.Serializable;

/**
 * One payout scheme a wallet can settle by (e.g. "PPS+", "FPPS"), and whether it is the one picked
 * in the scheme dialog. It travels inside WalletAccountInfo, so it is Serializable.
 */
public class SettleModeInfo implements Serializable {
    private String payoutScheme;
    private boolean selected;

    public String getPayoutScheme() {
        return payoutScheme;
    }

    public void setPayoutScheme(String payoutScheme) {
        this.payoutScheme = payoutScheme;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
