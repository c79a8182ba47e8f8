/*
 * Serializable bean of site details, held as identity, title, address, location, power pricing and
 * supply, fees, load, contact email and picture references. Each field has a plain getter and
 * setter. Every value, numbers and flags included, is stored as text, and no setter checks or
 * converts anything, so callers must parse and check values themselves.
 */
package unnamed;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class MineDetails implements Serializable {

    /**
     * Every field starts as null, and its getter returns null until the setter is called.
     */
    private String id;
    private String mine_id;
    private String mine_address;
    private String mine_title;
    /**
     * Held as a String, not a boolean; whatever text is set comes back unchanged, and this class
     * gives it no meaning.
     */
    private String is_conventional_farm;
    private String mine_load;
    private String location;
    private String power_type;
    /**
     * The price fields are text with no enforced number format, so parsing them must handle null,
     * empty or non-numeric strings.
     */
    private String annual_power_price;
    private String dry_power_price;
    private String wet_power_price;
    private String pic_title;
    private String pic_qr_code;
    private String mine_desc;
    private String extra_fee;
    /**
     * Line loss and threshold are also plain text, so any unit or format rule is up to the code
     * that reads them.
     */
    private String line_loss;
    private String threshold;
    private String extra_business;
    private String left_position;
    private String support_model;
    private String power_supply_type;
    private String power_time;
    private String email;
    /**
     * The only array field; a null or empty album is stored as given.
     */
    private String[] pic_album;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMine_id() {
        return mine_id;
    }

    public void setMine_id(String mine_id) {
        this.mine_id = mine_id;
    }

    public String getMine_address() {
        return mine_address;
    }

    public void setMine_address(String mine_address) {
        this.mine_address = mine_address;
    }

    public String getMine_title() {
        return mine_title;
    }

    public void setMine_title(String mine_title) {
        this.mine_title = mine_title;
    }

    public String getIs_conventional_farm() {
        return is_conventional_farm;
    }

    /**
     * Like every setter here, this stores the argument as is, including null or an empty string.
     */
    public void setIs_conventional_farm(String is_conventional_farm) {
        this.is_conventional_farm = is_conventional_farm;
    }

    public String getMine_load() {
        return mine_load;
    }

    public void setMine_load(String mine_load) {
        this.mine_load = mine_load;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public String getAnnual_power_price() {
        return annual_power_price;
    }

    public void setAnnual_power_price(String annual_power_price) {
        this.annual_power_price = annual_power_price;
    }

    public String getDry_power_price() {
        return dry_power_price;
    }

    public void setDry_power_price(String dry_power_price) {
        this.dry_power_price = dry_power_price;
    }

    public String getWet_power_price() {
        return wet_power_price;
    }

    public void setWet_power_price(String wet_power_price) {
        this.wet_power_price = wet_power_price;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public String getPic_qr_code() {
        return pic_qr_code;
    }

    public void setPic_qr_code(String pic_qr_code) {
        this.pic_qr_code = pic_qr_code;
    }

    public String getMine_desc() {
        return mine_desc;
    }

    public void setMine_desc(String mine_desc) {
        this.mine_desc = mine_desc;
    }

    public String getExtra_fee() {
        return extra_fee;
    }

    public void setExtra_fee(String extra_fee) {
        this.extra_fee = extra_fee;
    }

    public String getLine_loss() {
        return line_loss;
    }

    public void setLine_loss(String line_loss) {
        this.line_loss = line_loss;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getExtra_business() {
        return extra_business;
    }

    public void setExtra_business(String extra_business) {
        this.extra_business = extra_business;
    }

    public String getLeft_position() {
        return left_position;
    }

    public void setLeft_position(String left_position) {
        this.left_position = left_position;
    }

    public String getSupport_model() {
        return support_model;
    }

    public void setSupport_model(String support_model) {
        this.support_model = support_model;
    }

    public String getPower_supply_type() {
        return power_supply_type;
    }

    public void setPower_supply_type(String power_supply_type) {
        this.power_supply_type = power_supply_type;
    }

    public String getPower_time() {
        return power_time;
    }

    public void setPower_time(String power_time) {
        this.power_time = power_time;
    }

    /**
     * No format check is made on the email value.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this bean's
     * album too.
     */
    public String[] getPic_album() {
        return pic_album;
    }

    /**
     * Keeps the caller's array reference; later changes to that array show up in this bean.
     */
    public void setPic_album(String[] pic_album) {
        this.pic_album = pic_album;
    }




}
