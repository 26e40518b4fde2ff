/*
 * Stand-in for the school's continuing-education server, which can't be had: a small HTTP server
 * on this machine that answers the app's URL templates from the records in stubs/data/*.json.
 * It checks the app's Basic-auth credentials and keeps posts, bookings and deletes as state
 * until reset() reloads the records.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class StandInServer {
	public static final int PORT = 18080;
	public static final String USER = "gdouclient";
	public static final String PASSWORD = "gdou2013";
	public static final ObjectMapper JSON = new ObjectMapper();

	/** One answer of a path: a JsonNode is sent as JSON, a byte[] as a file, anything else as its text. */
	public interface Route {
		Object answer(Map<String, String> query) throws Exception;
	}

	private static final Map<String, Route> routes = new HashMap<String, Route>();
	/** Paths answered without credentials, as files the app fetches with a plain URL. */
	private static final Set<String> open = new HashSet<String>();
	private static final Map<String, ArrayNode> tables = new HashMap<String, ArrayNode>();
	private static HttpServer server;
	/** While true every request is answered with status 500, as a server in trouble would. */
	public static volatile boolean failing;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		reset();
		CommonRoutes.register();
		ManagerRoutes.register();
		ManagerSearchRoutes.register();
		StudentRoutes.register();
		StudentExamRoutes.register();
		TeacherRoutes.register();
		TeacherCourseRoutes.register();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
	}

	/** Stops the server, as if it were down; start() brings it back. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Reloads every table from stubs/data, dropping the changes that requests made. */
	public static synchronized void reset() throws Exception {
		failing = false;
		tables.clear();
		for (File file : new File("stubs/data").listFiles()) {
			Iterator<Map.Entry<String, JsonNode>> it = JSON.readTree(file).getFields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> table = it.next();
				tables.put(table.getKey(), (ArrayNode) table.getValue());
			}
		}
	}

	public static void route(String path, Route route) {
		routes.put(path, route);
	}

	public static void openRoute(String path, Route route) {
		routes.put(path, route);
		open.add(path);
	}

	public static synchronized ArrayNode table(String name) {
		return tables.get(name);
	}

	/** The rows of a table whose field equals value; an empty value matches every row. */
	public static List<JsonNode> where(String table, String field, String value) {
		List<JsonNode> rows = new ArrayList<JsonNode>();
		for (JsonNode row : table(table)) {
			if (value == null || value.isEmpty() || value.equals(row.path(field).asText())) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The rows whose field contains the keyword; an empty keyword matches every row. */
	public static List<JsonNode> like(List<JsonNode> rows, String field, String keyword) {
		List<JsonNode> result = new ArrayList<JsonNode>();
		for (JsonNode row : rows) {
			if (keyword == null || row.path(field).asText().contains(keyword)) {
				result.add(row);
			}
		}
		return result;
	}

	/** The first row of a table whose field equals value, or an empty object. */
	public static JsonNode first(String table, String field, String value) {
		List<JsonNode> rows = where(table, field, value == null || value.isEmpty() ? "\u0000" : value);
		return rows.isEmpty() ? JSON.createObjectNode() : rows.get(0);
	}

	/** {"array": [...]}: the page that pageIndex (from 0) and pageSize of the query pick. */
	public static ObjectNode page(List<JsonNode> rows, Map<String, String> query) {
		int size = Integer.parseInt(query.get("pageSize"));
		int from = Integer.parseInt(query.get("pageIndex")) * size;
		return array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
	}

	public static ObjectNode array(List<JsonNode> rows) {
		ObjectNode result = JSON.createObjectNode();
		result.putArray("array").addAll(rows);
		return result;
	}

	private static void handle(HttpExchange exchange) {
		try {
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes("UTF-8"));
			String path = exchange.getRequestURI().getPath().substring(1);
			Route route = routes.get(path);
			byte[] body;
			int status = 200;
			String type = "application/json; charset=utf-8";
			if (!expected.equals(auth) && !open.contains(path)) {
				exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"gdou\"");
				status = 401;
				body = new byte[0];
			} else if (route == null || failing) {
				status = route == null ? 404 : 500;
				body = new byte[0];
			} else {
				Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
				InputStream in = exchange.getRequestBody();
				query.putAll(parse(new String(in.readAllBytes(), "UTF-8")));
				Object answer;
				synchronized (StandInServer.class) {
					answer = route.answer(query);
				}
				if (answer instanceof byte[]) {
					// Not image/...: the JDK's URL.getContent() turns images into an ImageProducer,
					// where Android's gives the InputStream the app reads.
					type = "application/octet-stream";
				} else if (!(answer instanceof JsonNode)) {
					type = "text/html; charset=utf-8";
				}
				body = answer instanceof byte[] ? (byte[]) answer : (answer instanceof JsonNode ? JSON.writeValueAsString(answer) : String.valueOf(answer)).getBytes("UTF-8");
			}
			exchange.getResponseHeaders().add("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
			exchange.close();
		}
	}

	private static Map<String, String> parse(String text) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}
}
