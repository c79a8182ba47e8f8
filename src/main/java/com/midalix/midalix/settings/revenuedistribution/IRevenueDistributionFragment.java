/*
 * Contract for receiving revenue distribution data as a JSON object.
 */
package com.midalix.midalix.settings.revenuedistribution;

import org.json.JSONObject;

public interface IRevenueDistributionFragment {
	
	void onDistributionData(JSONObject data);

}
