/*
 * Turns a push message's string map into an Intent that opens the activity for its message type.
 * Without an fmsg_type entry, the intent simply targets the start-up activity. Otherwise every
 * entry is copied into both a JSONObject and a Bundle. The type then chooses which activity opens
 * and which of the two copies goes along as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.midalix.midalix.AnnouncementActivity;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushIntentFactory
{
    public static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    public static final String[] soundNames = { "Default_MidaLix", "Classic", "Note", "Radar", "Radiation", "DepositBalance", "HavePaid" };
    public static final String[] soundNamesCopy = { "Default_MidaLix", "Classic", "Note", "Radar", "Radiation", "DepositBalance", "HavePaid" };
    /**
     * Matches the name arrays position by position; the first entry holds 0 rather than an R.raw
     * id.
     */
    public static final int[] soundResIds = { 0, R.raw.classic, R.raw.note, R.raw.radar, R.raw.radiation, R.raw.depositbalance, R.raw.havepaid };

    public static Intent buildIntent(Map paramMap)
    {
        String str = (String)paramMap.get("fmsg_type");
        Intent localIntent = new Intent();
        if (str != null)
        {
            JSONObject localJSONObject = new JSONObject();
            Bundle localBundle = new Bundle();
            for (Map.Entry localEntry : (Set<Map.Entry>)paramMap.entrySet())
            {
                try
                {
                    String localKey = (String)localEntry.getKey();
                    // Keys and values are cast to String, so a non-string entry throws
                    // ClassCastException, which the catch below does not handle.
                    String localValue = (String)localEntry.getValue();
                    // The JSON copy is filled before the rewrite below, so it keeps the raw
                    // currency_code value.
                    localJSONObject.put(localKey, localValue);
                    // the bundle carries plain "eth" for address-based ETH pushes
                    if (("currency_code".equals(localKey)) && ("eth-address".equals(localValue))) {
                        localValue = "eth";
                    }
                    localBundle.putString(localKey, localValue);
                }
                catch (JSONException localJSONException)
                {
                    // A failed JSON put also skips the bundle put for that entry, so the entry is
                    // missing from both copies.
                    localJSONException.printStackTrace();
                }
            }
            switch (str)
            {
                case "notice":
                    localIntent.setClass(LocalApplication.appContext, AnnouncementActivity.class);
                    localIntent.putExtra("ANNOUNCEMENT_JSON", localJSONObject.toString());
                    break;
                case "payout":
                    localIntent.setClass(LocalApplication.appContext, PayoutActivity.class);
                    int i = PayoutActivity.ZERO_VALUE;
                    localIntent.putExtra(null, localJSONObject.toString());
                    break;
                case "monitor":
                    localIntent.setClass(LocalApplication.appContext, PushActivity.class);
                    localIntent.putExtras(localBundle);
                    break;
                default:
                    // An unknown type falls back to the start-up screen with no extras at all.
                    localIntent.setClass(LocalApplication.appContext, StartUpActivity.class);
                    break;
            }
            return localIntent;
        }
        localIntent.setClass(LocalApplication.appContext, StartUpActivity.class);
        return localIntent;
    }
}
