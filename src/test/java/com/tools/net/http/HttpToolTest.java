/*
 * Runs HttpTool against a JDK HttpServer on a free loopback port. Its one handler echoes the
 * method, raw query, body, Cookie and Content-Type joined by |. It gzips every reply, labels it
 * GBK, sets a session cookie only when the request carries none, and answers /fail with 500 and
 * the text bad. One test follows the session cookie from a GET to a POST. The other sends one
 * request into each failure kind in turn and compares the whole list of reports from the error
 * listener at the end.
 */
package com.tools.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.bravodex.check.AppHost;

/** HttpTool against a loopback server made here: GET/POST with the session cookie, and each failure kind. */
@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {
	private final InetAddress loopback = InetAddress.getLoopbackAddress();
	/**
	 * Every ServerSocket made by listen is kept here so tearDown closes it, even when a test fails
	 * partway.
	 */
	private final List<ServerSocket> sockets = new ArrayList<>();
	private HttpServer server;
	private String base;
	private HttpTool http;

	@Before
	public void setUp() throws Exception {
		AppHost.keepApplication();
		// Port 0 lets the system choose a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/", exchange -> {
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			String reply = exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery() + "|"
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "|" + cookie
					+ "|" + exchange.getRequestHeaders().getFirst("Content-Type");
			if (cookie == null) {
				exchange.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=tok1; path=/");
			}
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=GBK");
			exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			boolean failed = exchange.getRequestURI().getPath().equals("/fail");
			// A length of 0 makes the response chunked, so the gzip body can be any size.
			exchange.sendResponseHeaders(failed ? 500 : 200, 0);
			// Closing the GZIPOutputStream writes the gzip trailer and closes the exchange body,
			// which ends the response.
			try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
				// The bytes are UTF-8 whatever the header says; the tests decode them as UTF-8 and
				// check the GBK label separately.
				out.write((failed ? "bad" : reply).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		http = new HttpTool(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		server.stop(0);
		for (ServerSocket socket : sockets) {
			socket.close();
		}
	}

	@Test
	public void getThenPostWithSessionCookie() {
		// The first request carries no cookie and no content type, so both echo as null, and the
		// reply sets tok1.
		assertEquals("GET|account=admin||null|null", new String(http.get(base + "/Login?account=admin"), StandardCharsets.UTF_8));
		assertEquals("ASP.NET_SessionId=tok1", http.getSessionId());
		assertEquals("GBK", http.getResponse().getContentType().getCharset());

		// Setting the id just read makes the POST send it as Cookie. The server then sets no new
		// cookie, so getSessionId is null afterwards. The POST has no query, so the query echoes
		// as null.
		http.setSessionId(http.getSessionId());
		assertEquals("POST|null|content=%E4%BD%A0|ASP.NET_SessionId=tok1|application/x-www-form-urlencoded; charset=UTF-8",
				new String(http.post(base + "/Feedback", "content=%E4%BD%A0".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
		assertNull(http.getSessionId());
		assertEquals(HttpTool.Error.Successful, http.getError());
	}

	@Test
	public void eachFailureIsReportedWithItsKind() throws Exception {
		List<String> heard = new ArrayList<>();
		// Each report is recorded as error:code, plus :body when data is present, so only the 500
		// reply carries its decompressed text.
		http.setErrorListener((error, e, code, data) -> heard.add(error + ":" + code + (data == null ? "" : ":" + new String(data, StandardCharsets.UTF_8))));
		// Timeouts of 300 keep each hanging connect or read short.
		http.getConfig().setConnectTimeout(300);
		http.getConfig().setReadTimeout(300);

		assertNull(http.get(base + "/fail"));
		// This listener never accepts, so the connect completes in its queue and the read times
		// out, giving SocketTimeoutException.
		ServerSocket silent = listen(1);
		assertNull(http.get("http://127.0.0.1:" + silent.getLocalPort() + "/"));
		fillBacklog(silent);
		// With the queue full, the connect itself gets no answer, giving ConnectTimeoutException.
		assertNull(http.get("http://127.0.0.1:" + silent.getLocalPort() + "/"));
		ServerSocket closing = listen(50);
		// Accepts and closes every connection at once, which is expected to give SocketException.
		// The loop ends when tearDown closes the socket and accept throws.
		new Thread(() -> {
			try {
				while (true) {
					closing.accept().close();
				}
			} catch (Exception e) {
				// closed by tearDown
			}
		}).start();
		assertNull(http.get("http://127.0.0.1:" + closing.getLocalPort() + "/"));
		ServerSocket gone = listen(1);
		// A closed port refuses the connect, giving ConnectException. The URL without a scheme is
		// expected as IOException, and port 99999 as OtherException.
		gone.close();
		assertNull(http.get("http://127.0.0.1:" + gone.getLocalPort() + "/"));
		assertNull(http.get("127.0.0.1/no-scheme"));
		assertNull(http.get("http://127.0.0.1:99999/"));
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// With no active network, the POST is expected to fail as NotNetwork even with a null
		// body.
		assertNull(http.post(base + "/Login", null));

		assertEquals(Arrays.asList("ResponseCodeError:500:bad", "SocketTimeoutException:0", "ConnectTimeoutException:0",
				"SocketException:0", "ConnectException:0", "IOException:0", "OtherException:0", "NotNetwork:0"), heard);
		// getError holds the kind from the latest failed request.
		assertEquals(HttpTool.Error.NotNetwork, http.getError());
	}

	private ServerSocket listen(int backlog) throws Exception {
		ServerSocket socket = new ServerSocket(0, backlog, loopback);
		sockets.add(socket);
		return socket;
	}

	/** Connects until the listener's queue is full, so that the next connect is left unanswered. */
	private static void fillBacklog(ServerSocket listener) throws Exception {
		// At most ten tries. Each socket that connects stays open, so it keeps its place in the
		// listener's queue.
		for (int i = 0; i < 10; i++) {
			try {
				new Socket().connect(listener.getLocalSocketAddress(), 200);
			} catch (SocketTimeoutException e) {
				// The first connect that times out shows the queue is full.
				return;
			}
		}
	}
}
