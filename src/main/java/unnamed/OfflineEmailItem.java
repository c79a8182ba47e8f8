package unnamed;

import java.io.Serializable;

/** One e-mail address that gets the worker offline alerts of a mining account, with its contact name. */
public class OfflineEmailItem implements Serializable {
    public String email;
    public String remark;

    public OfflineEmailItem(String email, String remark) {
        this.email = email;
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public String getRemark() {
        return remark;
    }
}
