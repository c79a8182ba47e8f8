/*
 * Immutable, serializable record of one signed-in device: its ids, name, operating system, sign-in
 * location and type, risk flag, two long timestamps, whether it is the current device, and the
 * account type, each exposed through a getter that returns the stored value.
 */
package unnamed;

import java.io.Serializable;

public class LoginDeviceInfo implements Serializable {

    private final String id;
    private final String device_id;
    private final String device_name;
    private final String operating_system;
    private final String signin_location;
    private final String signin_type;
    private final String risk_flag;
    /**
     * Both timestamps are kept exactly as passed; no unit conversion or check is done.
     */
    private final long actived_at;
    private final long signin_at;
    private final boolean is_current_device;
    private final String account_type;


    /**
     * Eight String parameters come in a fixed order, so swapping two of them still compiles and
     * silently stores the wrong values; null is accepted for every reference argument.
     */
    public LoginDeviceInfo(String id, String device_id, String device_name, String operating_system, String signin_location, String signin_type, String risk_flag, long actived_at, long signin_at, boolean is_current_device, String account_type) {
        this.id = id;
        this.device_id = device_id;
        this.device_name = device_name;
        this.operating_system = operating_system;
        this.signin_location = signin_location;
        this.signin_type = signin_type;
        this.risk_flag = risk_flag;
        this.actived_at = actived_at;
        this.signin_at = signin_at;
        this.is_current_device = is_current_device;
        this.account_type = account_type;
    }

    public String getAccount_type() {
        return account_type;
    }

    public long getActived_at() {
        return actived_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getId() {
        return id;
    }

    public String getOperating_system() {
        return operating_system;
    }

    public String getRisk_flag() {
        return risk_flag;
    }

    public long getSignin_at() {
        return signin_at;
    }

    public String getSignin_location() {
        return signin_location;
    }

    public String getSignin_type() {
        return signin_type;
    }

    public boolean isIs_current_device() {
        return is_current_device;
    }
}
