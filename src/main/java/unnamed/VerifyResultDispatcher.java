/*
 * Routes a security status result to one of five activities, chosen by the operation code set at
 * construction: 0 ChangePasswordActivity, 1 CloseMaintainerActivity, 2
 * LightningNetworkSchemeActivity, 3 MaintainerActivity, and any other code
 * SecuritySettingsActivity. The activity passed in must be of the type its code expects, or the
 * cast throws ClassCastException. Cases 0, 1 and 3 run the same decision: show the GA code input,
 * show a no-contact dialog, or parse the contact and show the SMS input. Case 2 only refreshes
 * views. The last case stores the status flags and refreshes the settings items.
 */
package unnamed;

import android.view.View;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

public final class VerifyResultDispatcher implements OnVerifyResultListener {

    public final int operation;
    public final BaseActivity activity;

    public VerifyResultDispatcher(BaseActivity baseActivity, int i) {
        this.operation = i;
        this.activity = baseActivity;
    }

    /**
     * Only the last case reads fetched, passkeyBound, passkeyMandatory and phoneBound. Cases 0, 1
     * and 3 read gaOpen, mobileBanned and contact, and case 2 reads no argument at all.
     */
    @Override // com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
    public final void onStatusUpdate(boolean fetched, boolean passkeyBound, boolean passkeyMandatory, boolean phoneBound, String contact, boolean mobileBanned, boolean gaOpen) {
        int i = this.operation;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) baseActivity;
                int i2 = ChangePasswordActivity.DEFAULT_ZERO;
                // gaOpen is tested first, so it wins over mobileBanned and contact: the GA code
                // input is shown and the SMS input hidden.
                if (gaOpen) {
                    changePasswordActivity.gaCodeInputLayout.setVisibility(View.VISIBLE);
                    // GONE takes the SMS input out of the layout, so only the GA input is visible.
                    changePasswordActivity.smsCodeInputLayout.setVisibility(View.GONE);
                } else if (mobileBanned) {
                    // Every dialog branch in this method shows the same pair: the Tips title and
                    // the no-contact message, looked up from string resources each time.
                    changePasswordActivity.tipsDialog.show(ResourceUtils.getString(changePasswordActivity, R.string.Tips), ResourceUtils.getString(changePasswordActivity, R.string.No_Contact_Tips_For_Wallet));
                } else if (!StringUtils2.isEmpty(contact)) {
                    // The string is split on single spaces and must give exactly two parts. For
                    // example, "+12 abc" sets countryCode to "12" and phoneNumber to "abc". A
                    // bare "+" as the first part leaves countryCode unchanged. Any other part
                    // count leaves both fields unchanged, yet the SMS input is still shown.
                    if (contact.startsWith("+")) {
                        String[] parts = contact.split(" ");
                        // String.split drops trailing empty strings, so "+12 abc " still gives two
                        // parts. Two spaces in a row give an empty middle part, three parts, and
                        // no field update.
                        if (parts.length == 2) {
                            if (parts[0].length() > 1) {
                                changePasswordActivity.countryCode = parts[0].substring(1);
                            }
                            changePasswordActivity.phoneNumber = parts[1];
                        }
                        changePasswordActivity.gaCodeInputLayout.setVisibility(View.GONE);
                        changePasswordActivity.smsCodeInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Without a leading "+", the whole string becomes phoneNumber and the
                        // no-contact dialog is shown.
                        changePasswordActivity.phoneNumber = contact;
                        changePasswordActivity.tipsDialog.show(ResourceUtils.getString(changePasswordActivity, R.string.Tips), ResourceUtils.getString(changePasswordActivity, R.string.No_Contact_Tips_For_Wallet));
                    }
                } else {
                    // An empty contact gets the same dialog as mobileBanned.
                    changePasswordActivity.tipsDialog.show(ResourceUtils.getString(changePasswordActivity, R.string.Tips), ResourceUtils.getString(changePasswordActivity, R.string.No_Contact_Tips_For_Wallet));
                }
                break;
            // Case 1 keeps case 0's branch order for CloseMaintainerActivity: gaOpen, then
            // mobileBanned, then a non-empty contact, then the empty-contact dialog.
            case 1:
                CloseMaintainerActivity closeMaintainerActivity = (CloseMaintainerActivity) baseActivity;
                int i3 = CloseMaintainerActivity.DEFAULT_ZERO;
                if (gaOpen) {
                    closeMaintainerActivity.gaCodeInputLayout.setVisibility(View.VISIBLE);
                    closeMaintainerActivity.smsCodeInputLayout.setVisibility(View.GONE);
                } else if (mobileBanned) {
                    closeMaintainerActivity.tipsDialog.show(ResourceUtils.getString(closeMaintainerActivity, R.string.Tips), ResourceUtils.getString(closeMaintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                } else if (!StringUtils2.isEmpty(contact)) {
                    // Same flow as case 0, but the parts are assigned the other way round: "+12
                    // abc" sets countryCode to "12" and phoneNumber to "abc".
                    if (contact.startsWith("+")) {
                        // As in case 0, only a contact of exactly two space-separated parts
                        // updates the fields. Any contact starting with "+" still switches the
                        // inputs to SMS.
                        String[] parts = contact.split(" ");
                        if (parts.length == 2) {
                            if (parts[0].length() > 1) {
                                closeMaintainerActivity.countryCode = parts[0].substring(1);
                            }
                            closeMaintainerActivity.phoneNumber = parts[1];
                        }
                        closeMaintainerActivity.gaCodeInputLayout.setVisibility(View.GONE);
                        closeMaintainerActivity.smsCodeInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Without a leading "+", the string is kept as phoneNumber here.
                        closeMaintainerActivity.phoneNumber = contact;
                        // A contact without "+" leaves countryCode as it was and shows the dialog
                        // rather than the SMS input.
                        closeMaintainerActivity.tipsDialog.show(ResourceUtils.getString(closeMaintainerActivity, R.string.Tips), ResourceUtils.getString(closeMaintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                    }
                } else {
                    // Reached when StringUtils2.isEmpty reports the contact empty. The dialog
                    // matches the one in the mobileBanned branch.
                    closeMaintainerActivity.tipsDialog.show(ResourceUtils.getString(closeMaintainerActivity, R.string.Tips), ResourceUtils.getString(closeMaintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                }
                break;
            case 2:
                LightningNetworkSchemeActivity lightningNetworkSchemeActivity = (LightningNetworkSchemeActivity) baseActivity;
                int i4 = LightningNetworkSchemeActivity.defaultValue;
                // Case 2 ignores every argument and only asks the activity to update its views.
                lightningNetworkSchemeActivity.updateViews();
                break;
            // Case 3 repeats the same decision for MaintainerActivity, so a change to the contact
            // rules must be made in cases 0, 1 and 3 alike to keep the three screens consistent.
            case 3:
                MaintainerActivity maintainerActivity = (MaintainerActivity) baseActivity;
                int i5 = MaintainerActivity.DEFAULT_ZERO;
                // GA takes priority here too: when gaOpen is true, the ban flag and the contact
                // are not read.
                if (gaOpen) {
                    maintainerActivity.gaCodeInputLayout.setVisibility(View.VISIBLE);
                    maintainerActivity.smsCodeInputLayout.setVisibility(View.GONE);
                } else if (mobileBanned) {
                    maintainerActivity.tipsDialog.show(ResourceUtils.getString(maintainerActivity, R.string.Tips), ResourceUtils.getString(maintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                } else if (!StringUtils2.isEmpty(contact)) {
                    // Same assignment as case 1: the first part, minus "+", goes to countryCode
                    // and the second to phoneNumber.
                    if (contact.startsWith("+")) {
                        String[] parts = contact.split(" ");
                        if (parts.length == 2) {
                            if (parts[0].length() > 1) {
                                maintainerActivity.countryCode = parts[0].substring(1);
                            }
                            maintainerActivity.phoneNumber = parts[1];
                        }
                        maintainerActivity.gaCodeInputLayout.setVisibility(View.GONE);
                        maintainerActivity.smsCodeInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        // A contact such as "12345" with no "+" is stored whole as phoneNumber,
                        // and countryCode is left untouched.
                        maintainerActivity.phoneNumber = contact;
                        maintainerActivity.tipsDialog.show(ResourceUtils.getString(maintainerActivity, R.string.Tips), ResourceUtils.getString(maintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                    }
                } else {
                    // An empty contact gets the same dialog as a banned mobile number.
                    maintainerActivity.tipsDialog.show(ResourceUtils.getString(maintainerActivity, R.string.Tips), ResourceUtils.getString(maintainerActivity, R.string.No_Contact_Tips_For_Wallet));
                }
                break;
            // Any operation code other than 0 to 3 lands here, so the activity must be a
            // SecuritySettingsActivity.
            default:
                SecuritySettingsActivity securitySettingsActivity = (SecuritySettingsActivity) baseActivity;
                // The stored flags are replaced only when fetched is true. Otherwise the previous
                // values stay and the refresh is passed false.
                if (fetched) {
                    securitySettingsActivity.isPasskeyEnabled = passkeyBound;
                    securitySettingsActivity.isPasskeyMandatory = passkeyMandatory;
                    securitySettingsActivity.isPhoneBound = phoneBound;
                    // boundPhone takes the contact as given, unparsed, unlike in cases 0, 1 and 3.
                    // gaOpen is not stored by this case.
                    securitySettingsActivity.boundPhone = contact;
                    securitySettingsActivity.isPhoneBanned = mobileBanned;
                    // The refresh receives the same value as fetched: true here after the flags
                    // are replaced, and false in the other branch.
                    securitySettingsActivity.refreshSecurityItems(true);
                } else {
                    int i6 = SecuritySettingsActivity.DEFAULT_STATE;
                    securitySettingsActivity.refreshSecurityItems(false);
                }
                break;
        }
    }
}
