// Stand-in for the box server (the game's own web service, not available): a small HTTP server
// on this machine answering from a data folder, read anew on every request.
package com.ralbetec.babybus.box.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers GET /checkNoAd.php?lang=L&amp;key=K with data/noad/K/L.json, GET
 * /checkUpdate.php?key=K with data/update/K.json and GET /img/NAME with data/img/NAME; 404 when
 * the file is missing.
 */
public class BoxServer {

	private final HttpServer server;
	private final File dataDir;

	private BoxServer(HttpServer server, File dataDir) {
		this.server = server;
		this.dataDir = dataDir;
	}

	/** Serves dataDir on 127.0.0.1:port (0 picks a free port). */
	public static BoxServer start(int port, File dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
				port), 0);
		BoxServer box = new BoxServer(server, dataDir);
		server.createContext("/", box::handle);
		server.start();
		return box;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			File file = "GET".equals(ex.getRequestMethod()) ? find(ex) : null;
			if (file == null || !file.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			String name = file.getName();
			ex.getResponseHeaders().set("Content-Type",
					name.endsWith(".json") ? "application/json; charset=UTF-8"
							: name.endsWith(".png") ? "image/png"
									: "application/octet-stream");
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		} finally {
			ex.close();
		}
	}

	/** The data file the request asks for, or null. */
	private File find(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
		String key = query.get("key");
		String lang = query.get("lang");
		if (path.equals("/checkNoAd.php") && key != null && lang != null) {
			return dataFile("noad/" + key + "/" + lang + ".json");
		} else if (path.equals("/checkUpdate.php") && key != null) {
			return dataFile("update/" + key + ".json");
		} else if (path.startsWith("/img/")) {
			return dataFile(path.substring(1));
		}
		return null;
	}

	/** The file under the data folder, or null for a name with "..". */
	private File dataFile(String relative) {
		if (relative.contains("..") || relative.contains("\\")) {
			return null;
		}
		return new File(dataDir, relative);
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
