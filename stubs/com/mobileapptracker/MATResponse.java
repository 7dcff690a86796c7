package com.mobileapptracker;

import org.json.JSONObject;

/**
 * Stand-in for MobileAppTracker's response listener; the stand-in tracker never calls it.
 */
public interface MATResponse {
	void enqueuedActionWithRefId(String refId);

	void didSucceedWithData(JSONObject data);

	void didFailWithError(JSONObject error);
}
