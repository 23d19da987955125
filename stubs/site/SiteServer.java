// Stand-in for the news site the app reads (front page and river page), written for this project.
package site;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SiteServer {
	private static HttpServer server;

	// Serves stubs/site/front.htm at "/" and river.htm at "/river" on 127.0.0.1 and points the JVM's HTTP proxy at it.
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ex -> {
				String path = ex.getRequestURI().getPath();
				String name = path.equals("/") ? "front.htm" : path.equals("/river") ? "river.htm" : null;
				byte[] body = name == null ? new byte[0] : Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "site", name));
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				ex.getResponseHeaders().set("Connection", "close");
				ex.sendResponseHeaders(name == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
