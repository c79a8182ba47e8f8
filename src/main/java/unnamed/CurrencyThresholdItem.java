/*
 * Holds one currency threshold option as serializable strings plus two selection flags, read and
 * written only through plain getters and setters.
 */
package unnamed;

import java.io.Serializable;

public class CurrencyThresholdItem implements Serializable {

    /**
     * All four text fields start as null until set; threshold_value stays a string, and no parsing
     * happens in this class.
     */
    private String currency;
    private String threshold_key;
    private String threshold_value;
    private String display_code;


    /**
     * Both flags start false and are kept apart: the current selection and the pending change are
     * set independently and never synced here.
     */
    private boolean isCurrentSelect;
    private boolean isChangeSelect;

    public String getCurrency() {
        return currency;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public String getThreshold_key() {
        return threshold_key;
    }

    public String getThreshold_value() {
        return threshold_value;
    }

    public boolean isChangeSelect() {
        return isChangeSelect;
    }

    public boolean isCurrentSelect() {
        return isCurrentSelect;
    }

    public void setChangeSelect(boolean changeSelect) {
        isChangeSelect = changeSelect;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentSelect(boolean currentSelect) {
        isCurrentSelect = currentSelect;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public void setThreshold_key(String threshold_key) {
        this.threshold_key = threshold_key;
    }

    public void setThreshold_value(String threshold_value) {
        this.threshold_value = threshold_value;
    }
}
