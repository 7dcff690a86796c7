/*
 * Opens Facebook web dialogs through HubBridge's social services and checks what reaches the game
 * on the list HubTest's shadow fills. With an open session, a completed invite becomes JSON with
 * the request id and receivers, while an empty completion or a dismiss becomes error 3002
 * Canceled. Without a session the request fails with 3001, and an unknown service with 3000.
 */
package com.daldavel.peppermint.socialextension;

import static org.junit.Assert.*;

import com.daldario.mlb.MlbTestBase;
import com.daldavel.peppermint.HubBridge;
import com.daldavel.peppermint.HubTest;
import com.facebook.AccessToken;
import com.facebook.Session;
import com.facebook.internal.Utility;
import com.facebook.widget.WebDialog;

import java.util.*;

import org.junit.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Facebook requests dialogs that the game opens through a hub request. */
@Config(shadows = HubTest.Native.class)
public class FacebookRequestsTest extends MlbTestBase {
	/**
	 * The list is static and shared with HubTest, so it is cleared before each test.
	 */
	private final List<String> results = HubTest.Native.results;

	@Before
	public void clear() {
		results.clear();
	}

	private static WebDialog show(String service) throws Exception {
		// The dialog has to be showing by the time hubRequest returns, since it is fetched right
		// after.
		HubBridge.hubRequest("{service:'social/" + service + "',body:{message:'m'}}");
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	private static String error(String type, int code, String message) {
		// The escaped slash matches the game's JSON, which carries the type as
		// social\/invite_dialog.
		return "{\"type\":\"social\\/" + type + "\",\"error_code\":" + code + ",\"error_msg\":\"" + message + "\"}";
	}

	@Test
	public void dialogAnswersTheGame() throws Exception {
		// Opening a session with a token lets the dialog open; without one, errors() shows 3001 No
		// session.
		Session.openActiveSessionWithAccessToken(mlb, AccessToken.createFromExistingAccessToken("t", null, null, null, null), null);
		WebDialog dialog = show("invite_dialog");
		assertTrue(dialog.isShowing() && (dialog.getWindow().getAttributes().flags & 1024) != 0);
		// as the page's redirects give them
		dialog.getOnCompleteListener().onComplete(Utility.parseUrlQueryString("request=r&to%5B0%5D=a&to%5B1%5D=b"), null);
		// An empty result, with no request id, is reported as 3002 Canceled.
		dialog.getOnCompleteListener().onComplete(Utility.parseUrlQueryString(""), null);
		// Dismissing a dialog also reports Canceled, typed with its own service name.
		show("send_app_invitation").dismiss();
		assertEquals(Arrays.asList("{\"type\":\"social\\/invite_dialog\",\"id\":\"r\",\"receivers\":[\"a\",\"b\"]}",
				error("invite_dialog", 3002, "Canceled"), error("send_app_invitation", 3002, "Canceled")), results);
	}

	@Test
	public void errors() throws Exception {
		HubBridge.hubRequest("{service:'social/invite_dialog'}");
		// An unknown service is reported with type unknown, not its own name.
		HubBridge.hubRequest("{service:'social/x'}");
		assertEquals(Arrays.asList(error("invite_dialog", 3001, "No session"), error("unknown", 3000, "Unknown request")), results);
	}
}
