package unnamed;

import java.io.Serializable;

/**
 * One mining report setting (weekly or monthly report of one coin): as listed by "getminingreport"
 * and edited in AddMiningReportActivity ("mining_report_item_entity" extra). report_push_users is
 * the comma-separated list of accounts the report covers; report_notice "1" means it is sent.
 */
public class MiningReportData implements Serializable {
    private String id = "";
    private String currency = "";
    private String display_code = "";
    private String report_type = "";
    private String locale_code = "";
    private String report_push_users = "";
    private String report_notice = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getLocale_code() {
        return locale_code;
    }

    public void setLocale_code(String locale_code) {
        this.locale_code = locale_code;
    }

    public String getReport_push_users() {
        return report_push_users;
    }

    public void setReport_push_users(String report_push_users) {
        this.report_push_users = report_push_users;
    }

    public String getReport_notice() {
        return report_notice;
    }

    public void setReport_notice(String report_notice) {
        this.report_notice = report_notice;
    }
}
