/*
 * Stand-in for the app's own server, which can't be had: a small working replacement on 127.0.0.1.
 * One com.sun.net.httpserver server; each area of the app registers its routes in its own *Routes class
 * beside this one, computing each answer from the request and from its data file under stubs/localserver/data.
 * What the app posts is kept in memory and shows up in later answers.
 * Port: system property "wisdom.server.port" (default 18080; a free port when that one is taken); the app's
 * side reads the root address from the system property "wisdom.server.root", which start() sets.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class ReplacementServer {

	public static final int DEFAULT_PORT = 18080;

	/** One answer of the server, computed from a request. */
	public interface Route {
		Reply answer(Request request) throws Exception;
	}

	/** What the app sent: path, query and form parameters, raw body. */
	public static class Request {
		public String method;
		public String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public byte[] body = new byte[0];
		public String contentType = "";

		public String param(String key) {
			return params.get(key);
		}

		public String param(String key, String def) {
			String v = params.get(key);
			return v == null || v.length() == 0 ? def : v;
		}

		public int intParam(String key, int def) {
			try {
				return Integer.parseInt(params.get(key));
			} catch (Exception e) {
				return def;
			}
		}
	}

	public static class Reply {
		public int code = 200;
		public String type = "application/json; charset=utf-8";
		public byte[] body;

		public static Reply json(Object value) {
			Reply r = new Reply();
			r.body = (value instanceof String ? (String) value : GSON.toJson(value)).getBytes(StandardCharsets.UTF_8);
			return r;
		}

		public static Reply text(String type, String text) {
			Reply r = new Reply();
			r.type = type;
			r.body = text.getBytes(StandardCharsets.UTF_8);
			return r;
		}

		public static Reply bytes(String type, byte[] data) {
			Reply r = new Reply();
			r.type = type;
			r.body = data;
			return r;
		}

		public static Reply status(int code, String text) {
			Reply r = text("text/plain; charset=utf-8", text);
			r.code = code;
			return r;
		}
	}

	public static final Gson GSON = new Gson();
	private static ReplacementServer running;

	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	/** Every request the server answered, newest last (reports and receipts are checked through it). */
	public final List<Request> received = new CopyOnWriteArrayList<Request>();

	private ReplacementServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		FrameworkRoutes.register(this);
		HomeRoutes.register(this);
		NewsRoutes.register(this);
		ShootRoutes.register(this);
		NoticeRoutes.register(this);
		SearchRoutes.register(this);
		SurfingRoutes.register(this);
		WifiRoutes.register(this);
		PushRoutes.register(this);
		AdRoutes.register(this);
		AccountRoutes.register(this);
		server.start();
	}

	/** Starts the server once per process (port from "wisdom.server.port") and returns it. */
	public static synchronized ReplacementServer start() throws IOException {
		if (running == null) {
			try {
				running = new ReplacementServer(Integer.getInteger("wisdom.server.port", DEFAULT_PORT));
			} catch (java.net.BindException taken) {
				running = new ReplacementServer(0);
			}
			System.setProperty("wisdom.server.root", running.root());
		}
		return running;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:PORT/ */
	public String root() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/**
	 * Registers a route by path ("/exter.shtml") or by path and service type ("/exter.shtml?serviceType=1048").
	 */
	public void route(String key, Route route) {
		routes.put(key, route);
	}

	public Request last(String path) {
		for (int i = received.size() - 1; i >= 0; i--) {
			if (received.get(i).path.equals(path)) {
				return received.get(i);
			}
		}
		return null;
	}

	/** A data file of stubs/localserver/data (folder set by "wisdom.server.data"). */
	static Path dataFile(String name) {
		return Paths.get(System.getProperty("wisdom.server.data", "stubs/localserver/data"), name);
	}

	/** Reads a data file of stubs/localserver/data as a JSON tree. */
	public static JsonElement data(String name) throws IOException {
		try (Reader r = Files.newBufferedReader(dataFile(name), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Request req = new Request();
		req.method = ex.getRequestMethod();
		req.path = ex.getRequestURI().getPath();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		req.contentType = ct == null ? "" : ct;
		parse(ex.getRequestURI().getRawQuery(), req.params);
		req.body = readAll(ex.getRequestBody());
		if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(req.body, StandardCharsets.UTF_8), req.params);
		}
		received.add(req);
		Route route = routes.get(req.path + "?serviceType=" + req.param("serviceType"));
		if (route == null) {
			route = routes.get(req.path);
		}
		Reply reply;
		try {
			reply = route == null ? Reply.status(404, "no route " + req.path) : route.answer(req);
		} catch (Exception e) {
			reply = Reply.status(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the server on its own until the process is stopped. */
	public static void main(String[] args) throws Exception {
		System.out.println("replacement server on " + start().root());
	}
}
