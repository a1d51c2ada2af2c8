/*
 * Supplies the current access token from AppSession as the traffic string.
 */
package com.welveren.gmcchh.util;

import com.talletia.traffic.util.AppSession;

public class DefaultTrafficSource implements TrafficSource {

	@Override
	public String getTraffic() {
		return AppSession.getInstance().getAccessToken();
	}

}
