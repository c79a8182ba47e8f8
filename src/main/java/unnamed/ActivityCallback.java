/*
 * Handles the JSON response to a request made from one of two screens, selected by kind. With kind
 * 0, the activity is a SyncAddressActivity and data is the request's parameter map. With any other
 * kind, the activity is a RegisterActivity and data is a RegisterStatementDialog. The casts in
 * both callbacks depend on the caller pairing kind, activity and data this way.
 */
package unnamed;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.settings.payout.SyncAddressActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class ActivityCallback implements JsonObjectCallBack {
   public final int kind;
   public final Object data;
   public final BaseActivity activity;

   public ActivityCallback(BaseActivity activity, Object data, int kind) {
      this.kind = kind;
      this.data = data;
      this.activity = activity;
   }

   @Override
   public final void onError(int code, String message) {
      int kind = this.kind;
      BaseActivity activity = this.activity;
      switch(kind) {
      case 0:
         ((SyncAddressActivity)activity).dismissLoadingDialog();
         break;
      default:
         ((RegisterStatementDialog)this.data).showDetails("", "", "", ResourceUtils.getString((RegisterActivity)activity, R.string.OK_I_Know));
      }

   }

   @Override
   public final void onSuccess2(JSONObject response) {
      int kind = this.kind;
      BaseActivity activity = this.activity;
      Object data = this.data;
      boolean enabled = true;
      switch(kind) {
      case 0:
         SyncAddressActivity syncActivity = (SyncAddressActivity)activity;
         syncActivity.dismissLoadingDialog();
         HashMap params = (HashMap)data;
         // Reuses the same parameter map, setting validate_only to "0" before the map is passed to
         // the verification page.
         params.put("validate_only", "0");
         boolean passkeyBound = SettingsPrefs.getBoolean("passkey_bound");
         boolean passkeyMandatory = SettingsPrefs.getBoolean("is_passkey_mandatory");
         boolean smsAvailable;
         // SMS counts as available only when it is open and the mobile number is not banned.
         if (SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile")) {
            smsAvailable = enabled;
         } else {
            smsAvailable = false;
         }

         // The VerifyResultCallback gets this callback together with kind 6.
         syncActivity.pageHelper.configure(passkeyBound, passkeyMandatory, smsAvailable, SettingsPrefs.getBoolean("is_open_ga"), "sync_addr_to_other_users", "syncaddress", params, new VerifyResultCallback(this, 6));
         break;
      default:
         JSONObject result = response.optJSONObject("result");
         // Because the default is true, a result without is_banned_country is treated as banned
         // and the dialog is shown.
         if (result.optBoolean("is_banned_country", enabled)) {
            JSONObject promptText = result.optJSONObject("prompt_text");
            // A missing prompt_text becomes an empty object, so both tips fall back to empty
            // strings.
            if (promptText == null) {
               promptText = new JSONObject();
            }
            ((RegisterStatementDialog)data).showDetails(promptText.optString("banned_country_tip", ""), promptText.optString("midalix_service_tip", ""), "", ResourceUtils.getString((RegisterActivity)activity, R.string.OK_I_Know));
         }
      }

   }
}
