/*
 * Callback that receives every hub answer as one JSON object, success and error alike.
 */
package com.daldavel.peppermint;

import org.json.JSONObject;

/**
 * Answers one hub request with its result, or with an error object (type, error_code, error_msg).
 */
public interface PeppermintCallback {
	void run(JSONObject result);
}
