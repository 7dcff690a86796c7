/*
 * Runs HubBridge's hub requests against an HttpServer on a free local port and checks the strings
 * handed back to the game, which the Native shadow collects in place of the native callback. The
 * server's handler picks its reply from the path and records each request's method, body and
 * Cookie header, so the tests can check cookie passing, error mapping and timeouts. The dialog
 * test drives the hub dialog's WebViewClient, toasts and permission results through the same list.
 */
package com.daldavel.peppermint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.*;

import com.daldario.mlb.MlbTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;

import org.junit.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

/** Hub requests to a local hub server, and the hub dialog. */
@Config(shadows = HubTest.Native.class)
public class HubTest extends MlbTestBase {
	/**
	 * Replaces HubBridge's native callback so results land in a static list that request() polls;
	 * FacebookRequestsTest reuses this shadow and list.
	 */
	@Implements(HubBridge.class)
	public static class Native {
		public static final List<String> results = new Vector<String>();

		@Implementation
		protected static void nativeHubCallBack(String result) {
			results.add(result);
		}
	}

	/**
	 * Written from the server's dispatcher thread while the test thread reads it, hence a
	 * synchronized Vector.
	 */
	private final List<String> seen = new Vector<String>();
	private HttpServer server;
	private String hub;

	@Before
	public void startHub() throws Exception {
		Native.results.clear();
		// Port 0 takes any free port, so hub is built from the port the server actually got.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The path without its leading slash picks the reply: "stall" never answers, "bare"
			// answers without Set-Cookie, "500" answers with status 500, "text" answers plain
			// text, and any other name answers JSON naming it as servertoast.
			String p = ex.getRequestURI().getPath().substring(1);
			// Method, body and Cookie header are run together, e.g. POST{"k":1}a=1 for the first
			// request in requestAnswersTheGame.
			seen.add(ex.getRequestMethod() + new String(ex.getRequestBody().readAllBytes()) + ex.getRequestHeaders().getFirst("Cookie"));
			byte[] reply = (p.equals("text") ? p : "{\"servertoast\":\"" + p + "\"}").getBytes();
			// Returning without a response or close leaves the client waiting, which is what
			// produces the timeout case.
			if (p.equals("stall")) return;
			// Every answered reply except bare sets b=2, which the client then sends back on its
			// next request.
			if (!p.equals("bare")) ex.getResponseHeaders().add("Set-Cookie", "b=2");
			ex.sendResponseHeaders(p.equals("500") ? 500 : 200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.start();
		hub = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopHub() {
		server.stop(0);
	}

	/** A request as the game sends it; waits for its result. */
	private static String request(String url) throws Exception {
		// The game's request is loose JSON with single quotes; its body {k:1} arrives at the
		// server as {"k":1}.
		HubBridge.hubRequest("{service:'s',url:'" + url + "',body:{k:1}}");
		// Polls up to 5000 rounds of 10 ms, about 50 s, idling the main looper each round so
		// results posted there arrive; the stall case needs HubBridge's own timeout to end inside
		// this window.
		for (int i = 0; i < 5000 && Native.results.isEmpty(); i++) {
			Thread.sleep(10);
			idle();
		}
		// If no result came, remove(0) throws and the test fails.
		return Native.results.remove(0);
	}

	private static void toast(String t) {
		// Idling first lets a toast posted to the main looper be shown before it is read.
		idle();
		assertEquals(t, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestAnswersTheGame() throws Exception {
		CookieManager.getInstance().setCookie(hub, "a=1");
		// The cookie a=1 set here goes with the first request; the b=2 the server returns is
		// stored and sent along with it the second time.
		assertEquals("{\"servertoast\":\"ok\"}", request(hub + "ok"));
		request(hub + "ok");
		assertEquals(Arrays.asList("POST{\"k\":1}a=1", "POST{\"k\":1}a=1; b=2"), seen);
	}

	@Test
	public void errors() throws Exception {
		// A 500 status still hands its JSON body back unchanged.
		assertEquals("{\"servertoast\":\"500\"}", request(hub + "500"));
		// A body that is not JSON reaches the game as {}.
		assertEquals("{}", request(hub + "text"));
		assertEquals("{\"servertoast\":\"bare\"}", request(hub + "bare"));
		// A stalled server and a closed port both give error 2000, typed with the request's
		// service name, s, and told apart only by error_msg.
		assertEquals("{\"type\":\"s\",\"error_code\":2000,\"error_msg\":\"Connection Timeout\"}", request(hub + "stall"));
		assertEquals("{\"type\":\"s\",\"error_code\":2000,\"error_msg\":\"Server Error\"}", request("http://127.0.0.1:1/"));
	}

	@Test
	public void dialog() throws Exception {
		HubBridge.showHubDialog(hub);
		PeppermintDialog dialog = HubBridge.getPeppermint().getDialog();
		// The WebView is the first child of the dialog's content view.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(hub, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Makes starting an activity that nothing resolves throw, so the client's toast for a
		// missing app appears.
		shadowOf(mlb.getApplication()).checkActivities(true);
		// Pairs of a link and the name the toast gives when no app can open it.
		String[] links = {"fb:", "URL", "market://x", "GooglePlay", "fb://x", "Application"};
		for (int i = 0; i < links.length; i += 2) {
			client.shouldOverrideUrlLoading(web, links[i]);
			toast(links[i + 1] + " does not exist.");
		}
		client.onReceivedError(web, -2, "off", hub);
		// The toast shows the error description, "off".
		toast("Error : off");
		// A hub reply carrying a servertoast, here "hi", shows as a toast while the dialog is
		// open; request() also takes that result off the list.
		request(hub + "hi");
		toast("hi");
		String[] p = {"p"};
		// new int[1] holds 0, PERMISSION_GRANTED, so request 5 reports p as true; request 6 comes
		// after the dismiss and must not reach the game.
		mlb.onRequestPermissionsResult(5, p, new int[1]);
		dialog.dismiss();
		mlb.onRequestPermissionsResult(6, p, new int[1]);
		assertEquals(Arrays.asList("{\"type\":\"dialog\",\"id\":5,\"result\":{\"p\":true}}"), Native.results);
	}
}
