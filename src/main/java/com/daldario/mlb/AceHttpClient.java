/*
 * Runs HTTP GET and form POST requests one at a time on a private single-thread executor and
 * leaves each outcome in a volatile field for polling. Both get and post go through start, which
 * clears the last response and queues request. Callers then poll hasResponse until it turns true
 * and read getResponse. Secure posts pass each form value through RSA.encrypt, so RSA.init must
 * have loaded the key first. After shutdown every new request is refused.
 */
package com.daldario.mlb;

import android.app.Application;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * One HTTP client of the game, under its own id. A request runs on the client's own thread and
 * leaves one Response: the HTTP status and body, or a negative status and the error's message.
 */
public class AceHttpClient {
	private static final String TAG = "AceHttpClient";
	/** What get and post return: the request was started, or the client is shut down. */
	public static final int REQUEST_STARTED = 0;
	public static final int REQUEST_REFUSED = -1;
	/**
	 * Has the same value, -1, as REQUEST_REFUSED, but it marks a Response whose request threw, not
	 * a refused start.
	 */
	public static final int STATUS_ERROR = -1;
	private static int lastClientId = 0;

	public static class Response {
		public final int status;
		public final String body;

		Response(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	private final int clientId;
	private final int connTimeout;
	private final int timeout;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private volatile Response response = null;

	public AceHttpClient(Application application, int connTimeout, int timeout) {
		synchronized (AceHttpClient.class) {
			// Taken under the class lock so that clients built on different threads never share an
			// id; the first client gets 1.
			clientId = ++lastClientId;
		}
		this.connTimeout = connTimeout;
		this.timeout = timeout;
	}

	public int getClientId() {
		return clientId;
	}

	public int get(String url, Map<String, String> headers) {
		return start(url, headers, null, false);
	}

	/** With isSecure, each value is RSA-encrypted before it is form-encoded. */
	public int post(String url, Map<String, String> headers, Map<String, String> postData, boolean isSecure) {
		return start(url, headers, postData, isSecure);
	}

	private int start(final String url, final Map<String, String> headers, final Map<String, String> postData, final boolean isSecure) {
		// Cleared before queueing so hasResponse stays false until this request's task writes its
		// own result.
		response = null;
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					response = request(url, headers, postData, isSecure);
				}
			});
			return REQUEST_STARTED;
		} catch (RejectedExecutionException e) {
			// Thrown once shutdown has run, because shutdownNow stops the executor from taking
			// tasks.
			return REQUEST_REFUSED;
		}
	}

	private Response request(String url, Map<String, String> headers, Map<String, String> postData, boolean isSecure) {
		HttpURLConnection conn = null;
		try {
			// Timeouts are in milliseconds; without postData the connection keeps
			// HttpURLConnection's default GET.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(connTimeout);
			conn.setReadTimeout(timeout);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (postData != null) {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> field : postData.entrySet()) {
					String value = isSecure ? RSA.encrypt(field.getValue()) : field.getValue();
					if (form.length() > 0) form.append('&');
					// Fields are joined in the map's iteration order; for example a="1 2" and
					// b="x" become a=1+2&b=x.
					form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
				}
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(form.toString().getBytes("UTF-8"));
				os.close();
			}
			int status = conn.getResponseCode();
			// Statuses of 400 and up carry their body on the error stream, which can be null; in
			// that case the body stays empty.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				in.close();
			}
			return new Response(status, body.toString("UTF-8"));
		} catch (Exception e) {
			Log.w(TAG, "request failed: " + url, e);
			// The status is -1 and the body is the exception's toString, so callers can tell a
			// failure from any HTTP status.
			return new Response(STATUS_ERROR, String.valueOf(e));
		} finally {
			// Runs on success and on failure alike, releasing the connection.
			if (conn != null) conn.disconnect();
		}
	}

	public boolean hasResponse() {
		return response != null;
	}

	public Response getResponse() {
		return response;
	}

	public void shutdown() {
		executor.shutdownNow();
	}
}
