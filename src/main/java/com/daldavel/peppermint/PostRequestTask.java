/*
 * Sends one POST for a PeppermintRequest and passes the parsed JSON reply to a callback; as a
 * Runnable it runs on whichever thread executes it. It attaches the cookies stored for cookieUrl,
 * writes the body, reads the reply or error stream, stores any Set-Cookie back under cookieUrl and
 * keeps the raw text in request.response. A timeout or another failure becomes a JSON object with
 * the request type, error_code 2000 and a message, so the callback receives an object on success
 * and on failure.
 */
package com.daldavel.peppermint;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.daldavel.peppermint.util.PeppermintLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class PostRequestTask implements Runnable {
    final PeppermintRequest request;
    private final JSONObject body;
    private final String cookieUrl;
    private final PeppermintCallback callback;
    
	PostRequestTask(PeppermintRequest request, JSONObject body, String cookieUrl, PeppermintCallback callback) {
		this.request = request;
		this.body = body;
		this.cookieUrl = cookieUrl;
		this.callback = callback;
	}
	
	public void run() {
		// A null body sends an empty POST body instead of failing.
		String bodyText = body == null ? "" : body.toString();
		
        HttpURLConnection conn = null;
        boolean answered = false;
        try {
            URL url = new URL(request.url);
            conn = (HttpURLConnection) url.openConnection();
            
            // verify the host name against the server certificate.
            if(conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setHostnameVerifier(new SessionHostnameVerifier(this));
			}
            
            String cookieString = CookieManager.getInstance().getCookie(cookieUrl);
            // Only whether a cookie exists is logged, never its value.
            String cookieShown = cookieString == null ? "null" : "(hidden)";
            PeppermintLog.i("request cookieString =" + cookieShown);
            
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            conn.setRequestProperty("Cookie", cookieString);
            // Builds language-country from the default locale, e.g. "en-US" for English in the
            // United States.
            conn.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
            // Connecting and each read are bounded (30000 ms); a SocketTimeoutException becomes
            // "Connection Timeout" below.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            
            OutputStream os = conn.getOutputStream();
            // getBytes() uses the default charset, which on Android is UTF-8, matching the
            // declared Content-Type.
            os.write(bodyText.getBytes());
            os.flush();
            os.close();

            int nResCode = conn.getResponseCode();
            PeppermintLog.i("ResponseCode=" + nResCode);
            
            // Statuses of 400 or more read the error stream, so e.g. the body of a 500 reply still
            // reaches the callback; if that stream is null, the read throws and is reported as
            // Server Error.
            InputStream stream = nResCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8096];
            int len = 0;
            // Copies the whole reply in 8096-byte chunks until read returns -1 at end of stream.
            while ((len = stream.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            // The server's Set-Cookie, if any, is stored under cookieUrl and synced so the WebView
            // cookie store sees it too.
            String cookieValue = conn.getHeaderField("Set-Cookie");
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                if (cookieValue != null)
                    cookieManager.setCookie(cookieUrl, cookieValue);
                
                PeppermintLog.i("request Server sent cookieValue : " + (cookieValue == null ? "null" : "(hidden)"));
            }
            CookieSyncManager.getInstance().sync();
            // The raw text is kept on the request even when it is not valid JSON.
            request.response = baos.toString();
            PeppermintLog.i("response=" + request.response);
            
            JSONObject results;
            try {
                results = new JSONObject(request.response);
            }
            catch (JSONException e) {
                results = new JSONObject();
            }
            
            answered = true;
            callback.run(results);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            JSONObject result = new JSONObject();
            try {
            	result.put(PeppermintConstant.JSON_KEY_TYPE, request.type);
                result.put(PeppermintConstant.JSON_KEY_ERROR_CODE, 2000);
                result.put(PeppermintConstant.JSON_KEY_ERROR_MSG, "Connection Timeout");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            callback.run(result);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the callback itself is not answered a second time.
            if (answered) {
                return;
            }
            JSONObject result = new JSONObject();
            try {
            	result.put(PeppermintConstant.JSON_KEY_TYPE, request.type);
                result.put(PeppermintConstant.JSON_KEY_ERROR_CODE, 2000);
                result.put(PeppermintConstant.JSON_KEY_ERROR_MSG, "Server Error");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            callback.run(result);
        } finally {
        	// Runs on every path, so the connection is released after success, timeout or error.
        	if (conn != null) {
        		PeppermintLog.i("connection is not null. so try to disconnect.");
        		conn.disconnect();
        	}
        }
	}
}
