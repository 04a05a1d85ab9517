/*
 * Stand-in for the app's servers, which can't be reached here: the update host (update.txt,
 * apps.xml and its images) and the songs API (index.php, radio.php and the media its tracks name),
 * answered from the files in stubs/data on 127.0.0.1. "{base}" in a file stands for this server's
 * address. POST /echo answers with the body it got.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Locale;
import java.util.Map;

public class StandInServer {
	static final File DATA = new File("stubs/data");
	final String base;

	StandInServer(String base) {
		this.base = base;
	}

	/** Starts the server once per JVM on a free port and points updates.url and api.url at it. */
	public static synchronized String startOnce() throws IOException {
		String base = System.getProperty("stubs.base");
		if (base == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			base = "http://127.0.0.1:" + server.getAddress().getPort();
			final StandInServer handler = new StandInServer(base);
			server.createContext("/", exchange -> handler.handle(exchange));
			server.start();
			System.setProperty("stubs.base", base);
			System.setProperty("updates.url", base);
			System.setProperty("api.url", base);
		}
		return base;
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.equals("/echo")) {
			body = exchange.getRequestBody().readAllBytes();
		} else if (path.equals("/index.php") || path.equals("/radio.php")) {
			body = api(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(DATA, path);
			if (path.contains("..") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(file.toPath());
			if (path.endsWith(".txt") || path.endsWith(".xml")) {
				body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	/** The songs API's answer, computed from catalog.json. */
	String api(Map<String, String> params) throws IOException {
		String text = new String(Files.readAllBytes(new File(DATA, "catalog.json").toPath()), StandardCharsets.UTF_8);
		JsonObject catalog = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
		JsonObject reply = new JsonObject();
		String subtype = params.getOrDefault("subtype", "");
		if (subtype.startsWith("search_")) {
			String kind = subtype.substring("search_".length());
			String key = params.getOrDefault("key", "").toLowerCase(Locale.ROOT);
			JsonArray found = new JsonArray();
			for (JsonElement entry : catalog.getAsJsonArray(kind)) {
				if (matches(entry.getAsJsonObject(), key)) {
					found.add(entry);
				}
			}
			reply.add(kind.equals("song") ? "tracks" : kind, found);
		} else if (subtype.equals("playlist_home_featured_detail")) {
			JsonArray tracks = new JsonArray();
			for (JsonElement playlist : catalog.getAsJsonArray("playlist")) {
				if (playlist.getAsJsonObject().get("playlist_id").getAsString().equals(params.get("playlist_id"))) {
					for (JsonElement id : playlist.getAsJsonObject().getAsJsonArray("track_ids")) {
						for (JsonElement track : catalog.getAsJsonArray("song")) {
							if (track.getAsJsonObject().get("track_id").equals(id)) {
								tracks.add(track);
							}
						}
					}
				}
			}
			reply.add("tracks", tracks);
		} else if (subtype.equals("subscategories")) {
			JsonElement entries = catalog.getAsJsonObject("category").get(params.getOrDefault("category_id", ""));
			reply.add("entities", entries == null ? new JsonArray() : entries);
		}
		return new Gson().toJson(reply);
	}

	/** Whether the entry's title or one of its artists' names holds key. */
	static boolean matches(JsonObject entry, String key) {
		JsonElement title = entry.has("track_title") ? entry.get("track_title") : entry.get("title");
		if (title.getAsString().toLowerCase(Locale.ROOT).contains(key)) {
			return true;
		}
		for (JsonElement artist : entry.has("artist") ? entry.getAsJsonArray("artist") : new JsonArray()) {
			if (artist.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
				return true;
			}
		}
		return false;
	}

}
