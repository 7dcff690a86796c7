/*
 * Tests the game's HTTP client through MLB's static calls against a local HttpServer that is
 * started fresh for each test. The handler echoes the method, the X-Game header and the request
 * body with status 201, so each assertion can see what the client sent. Responses arrive
 * asynchronously, so every test reads them through await, which polls by client id.
 */
package com.daldario.mlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game's HTTP calls through MLB against a server on localhost that echoes what it got. */
public class HttpClientTest extends MlbTestBase {
	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the port is read back when the url is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			// A missing header shows up as the text "null", which the secure-post test's prefix
			// "POST null secret=" depends on.
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Game") + " " + body).getBytes(StandardCharsets.UTF_8);
			// A status other than 200 shows that the client reports the server's real status.
			exchange.sendResponseHeaders(201, reply.length);
			exchange.getResponseBody().write(reply);
			// Closing the exchange ends the reply; without it the client would keep waiting for
			// the response.
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		// Stops at once; the next test starts a new server on a new port.
		server.stop(0);
	}

	private static AceHttpClient.Response await(int id) throws InterruptedException {
		// Polls up to 100 times at 50 ms, so about 5 seconds, before the assertion fails for lack
		// of a response.
		for (int i = 0; i < 100 && !MLB.hasHttpClientResponse(id); i++) Thread.sleep(50);
		assertTrue(MLB.hasHttpClientResponse(id));
		return MLB.getHttpClientResponse(id);
	}

	@Test
	public void getAndPostComeBackWithStatusAndBody() throws Exception {
		int first = MLB.newHttpClientInstance(2000, 2000);
		int second = MLB.newHttpClientInstance(2000, 2000);
		Map<String, String> headers = Collections.singletonMap("X-Game", "mlb");
		Map<String, String> data = new LinkedHashMap<String, String>();
		// "a b" checks form encoding, where the space becomes "+". The LinkedHashMap keeps name
		// before n, so the body reads name=a+b&n=1.
		data.put("name", "a b");
		data.put("n", "1");
		assertEquals(AceHttpClient.REQUEST_STARTED, MLB.requestGet(first, url, headers));
		// Both requests are started before either is awaited, so two client instances run side by
		// side.
		assertEquals(AceHttpClient.REQUEST_STARTED, MLB.requestPost(second, url, headers, data, false));
		AceHttpClient.Response got = await(first);
		assertEquals(201, got.status);
		// A GET sends no body, so the echo ends with the space after the header value.
		assertEquals("GET mlb ", got.body);
		assertEquals("POST mlb name=a+b&n=1", await(second).body);
	}

	@Test
	public void securePostValuesDecryptWithThePrivateKey() throws Exception {
		// A fresh key pair each run; RSA.init receives the public key's standard X.509 encoding.
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		RSA.init(new ByteArrayInputStream(pair.getPublic().getEncoded()));
		int id = MLB.newHttpClientInstance(2000, 2000);
		// No headers are given, so the echo prefix is "POST null secret=".
		MLB.requestPost(id, url, null, Collections.singletonMap("secret", "pass word"), true);
		String form = await(id).body.substring("POST null secret=".length());
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		// The value is URL-decoded, then Base64-decoded, then decrypted with PKCS1 padding.
		// Getting "pass word" back shows that the client encrypted it with the given public key.
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(form, "UTF-8")));
		assertEquals("pass word", new String(plain, StandardCharsets.UTF_8));
	}

	@Test
	public void unreachableServerGivesTheErrorResponseAndStaleIdsThrow() throws Exception {
		// Binding a socket and closing it at once yields a loopback port that nothing listens on.
		ServerSocket closed = new ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress());
		closed.close();
		int id = MLB.newHttpClientInstance(2000, 2000);
		MLB.requestGet(id, "http://127.0.0.1:" + closed.getLocalPort() + "/", null);
		AceHttpClient.Response error = await(id);
		// A failed connection still produces a response, with STATUS_ERROR and the exception text
		// as its body.
		assertEquals(AceHttpClient.STATUS_ERROR, error.status);
		assertTrue(error.body, error.body.contains("Connection refused"));

		// A separate manager lets the test call a client id after destoryClient has been run on
		// it.
		AceHttpClientManager manager = new AceHttpClientManager(mlb.getApplication());
		int client = manager.newClientInstance(2000, 2000);
		manager.destoryClient(client);
		// A destroyed id and an id that was never issued (-5) both throw instead of returning a
		// status.
		assertThrows(RuntimeException.class, () -> manager.requestGet(client, url, null));
		assertThrows(RuntimeException.class, () -> MLB.hasHttpClientResponse(-5));
	}
}
