/*
 * Checks that DzHttpUtil.get returns the body as UTF-8 text and gives null when nothing answers.
 */
package cn.caldemex.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Test;

public class DzHttpUtilTest {

	@Test
	public void getAnswersTheBodyAsUtf8AndNullWhenNothingAnswers() throws Exception {
		// Port 0 lets the system pick a free port, read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = ("你好 " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
				// The length is the UTF-8 byte count, not the character count, since each Chinese
				// character takes several bytes.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/x?a=1";
		try {
			assertEquals("你好 a=1", DzHttpUtil.get(url));
		} finally {
			server.stop(0);
		}
		// With the server stopped the connection fails, and get returns null instead of throwing.
		assertNull(DzHttpUtil.get(url));
	}
}
