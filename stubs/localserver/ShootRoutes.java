/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Photo posts ("shoot", exter.shtml service types 1048-1055) and the picture upload (uploadFile.action).
 * Posts, comments and pictures start from data/shoot.json and are kept in memory: a sent post, a
 * comment, a vote and a click show up in later answers.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ShootRoutes {

	private static final String EXTER = "/exter.shtml?serviceType=";

	private static ReplacementServer server;
	private static List<JsonObject> posts;
	private static List<JsonObject> comments;
	/** "mobile guid" pairs that have voted */
	private static final Set<String> votes = new HashSet<String>();

	private ShootRoutes() {
	}

	static void register(ReplacementServer s) {
		server = s;
		s.route(EXTER + "1048", req -> list(req, "voteCount", false));
		s.route(EXTER + "1049", req -> list(req, "pubDate", false));
		s.route(EXTER + "1055", req -> list(req, "pubDate", true));
		s.route(EXTER + "1050", ShootRoutes::comments);
		s.route(EXTER + "1051", ShootRoutes::vote);
		s.route(EXTER + "1052", ShootRoutes::click);
		s.route(EXTER + "1053", ShootRoutes::send);
		s.route(EXTER + "1054", ShootRoutes::addComment);
		s.route("/uploadFile.action", ShootRoutes::upload);
	}

	private static synchronized void load() throws Exception {
		if (posts != null) {
			return;
		}
		JsonObject data = ReplacementServer.data("shoot.json").getAsJsonObject();
		posts = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("posts")) {
			posts.add(e.getAsJsonObject());
		}
		comments = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("comments")) {
			comments.add(e.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> image : data.getAsJsonObject("images").entrySet()) {
			serveImage(image.getKey(), Base64.getDecoder().decode(image.getValue().getAsString()));
		}
	}

	private static void serveImage(String path, byte[] data) {
		String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
		server.route("/images/" + path, req -> ReplacementServer.Reply.bytes(type, data));
	}

	private static Map<String, Object> status(String status, String desc) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("status", status);
		m.put("desc", desc);
		return m;
	}

	private static JsonObject post(String guid) {
		for (JsonObject p : posts) {
			if (p.get("guid").getAsString().equals(guid)) {
				return p;
			}
		}
		return null;
	}

	private static boolean matches(JsonObject p, String key, String wanted) {
		return wanted == null || wanted.isEmpty() || (p.has(key) && p.get(key).getAsString().equals(wanted));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** One page of posts of the city (and category), newest or most voted first; "mine" needs the mobile. */
	private static synchronized ReplacementServer.Reply list(ReplacementServer.Request req, String order, boolean mine)
			throws Exception {
		load();
		if (mine && req.param("mobile", "").isEmpty()) {
			return ReplacementServer.Reply.json(status("1", "请先登录"));
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject p : posts) {
			if (matches(p, "city_code", req.param("city_code")) && matches(p, "action_category", req.param("action_category"))
					&& (!mine || matches(p, "mobile", req.param("mobile")))) {
				found.add(0, p); // later posts first among equals
			}
		}
		Comparator<JsonObject> byOrder = order.equals("voteCount")
				? Comparator.comparingInt(p -> p.get("voteCount").getAsInt())
				: Comparator.comparing(p -> p.get("pubDate").getAsString());
		found.sort(byOrder.reversed());
		return page(req, found, 15);
	}

	/** The page currentPage (from 1) of pageNumber items, defaultSize when the request names none. */
	private static ReplacementServer.Reply page(ReplacementServer.Request req, List<JsonObject> found, int defaultSize) {
		int size = req.intParam("pageNumber", defaultSize);
		int from = Math.max(0, (req.intParam("currentPage", 1) - 1) * size);
		Map<String, Object> reply = status("0", "");
		reply.put("list", found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
		return ReplacementServer.Reply.json(reply);
	}

	private static synchronized ReplacementServer.Reply comments(ReplacementServer.Request req) throws Exception {
		load();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject c : comments) {
			if (c.get("guid").getAsString().equals(req.param("guid", ""))) {
				found.add(0, c);
			}
		}
		return page(req, found, 10);
	}

	private static synchronized ReplacementServer.Reply vote(ReplacementServer.Request req) throws Exception {
		load();
		JsonObject p = post(req.param("guid", ""));
		String mobile = req.param("mobile", "");
		if (p == null || mobile.isEmpty()) {
			return ReplacementServer.Reply.json(status("1", "投票失败"));
		}
		if (!votes.add(mobile + " " + p.get("guid").getAsString())) {
			return ReplacementServer.Reply.json(status("1", "您已经投过票了"));
		}
		p.addProperty("voteCount", p.get("voteCount").getAsInt() + 1);
		return ReplacementServer.Reply.json(status("0", "投票成功"));
	}

	private static synchronized ReplacementServer.Reply click(ReplacementServer.Request req) throws Exception {
		load();
		JsonObject p = post(req.param("guid", ""));
		if (p == null) {
			return ReplacementServer.Reply.json(status("1", "no post"));
		}
		p.addProperty("clickCount", p.get("clickCount").getAsInt() + 1);
		return ReplacementServer.Reply.json(status("0", ""));
	}

	private static synchronized ReplacementServer.Reply send(ReplacementServer.Request req) throws Exception {
		load();
		if (req.param("mobile", "").isEmpty() || req.param("title", "").isEmpty()
				|| req.param("description", "").isEmpty() || req.param("filePath", "").isEmpty()) {
			return ReplacementServer.Reply.json(status("1", "发布信息不完整"));
		}
		JsonObject p = new JsonObject();
		p.addProperty("guid", UUID.randomUUID().toString());
		p.addProperty("title", req.param("title"));
		p.addProperty("desc", req.param("description"));
		p.addProperty("pubDate", now());
		p.addProperty("voteCount", 0);
		p.addProperty("clickCount", 0);
		p.addProperty("thumbnail", req.param("thumbnailFilePath", req.param("filePath")));
		p.addProperty("link", req.param("filePath"));
		p.addProperty("mobile", req.param("mobile"));
		p.addProperty("city_code", req.param("city_code", ""));
		p.addProperty("action_category", req.param("action_category", ""));
		posts.add(p);
		return ReplacementServer.Reply.json(status("0", "发布成功"));
	}

	private static synchronized ReplacementServer.Reply addComment(ReplacementServer.Request req) throws Exception {
		load();
		if (post(req.param("guid", "")) == null || req.param("mobile", "").isEmpty() || req.param("content", "").isEmpty()) {
			return ReplacementServer.Reply.json(status("1", "评论失败"));
		}
		JsonObject c = new JsonObject();
		c.addProperty("commentId", UUID.randomUUID().toString());
		c.addProperty("guid", req.param("guid"));
		c.addProperty("mobile", req.param("mobile"));
		c.addProperty("content", req.param("content"));
		c.addProperty("cityCode", req.param("city_code", ""));
		c.addProperty("createTime", now());
		comments.add(c);
		return ReplacementServer.Reply.json(status("0", ""));
	}

	/** Keeps the uploaded picture (the file part of a multipart body, else the whole body) and serves it. */
	private static synchronized ReplacementServer.Reply upload(ReplacementServer.Request req) throws Exception {
		load();
		byte[] file = filePart(req);
		if (file.length == 0) {
			return ReplacementServer.Reply.json(status("1", "上传文件失败"));
		}
		String path = "upload/" + req.param("businessType", "photo") + "/"
				+ UUID.randomUUID() + ".jpg";
		serveImage(path, file);
		Map<String, String> image = new LinkedHashMap<String, String>();
		image.put("filePath", path);
		image.put("thumbnailFilePath", path);
		List<Map<String, String>> relist = new ArrayList<Map<String, String>>();
		relist.add(image);
		Map<String, Object> reply = status("0", "");
		reply.put("relist", relist);
		return ReplacementServer.Reply.json(reply);
	}

	private static byte[] filePart(ReplacementServer.Request req) {
		int b = req.contentType.indexOf("boundary=");
		if (!req.contentType.startsWith("multipart/") || b < 0) {
			return req.body;
		}
		String boundary = req.contentType.substring(b + 9).replace("\"", "");
		String body = new String(req.body, StandardCharsets.ISO_8859_1);
		int name = body.indexOf("filename=");
		int start = name < 0 ? -1 : body.indexOf("\r\n\r\n", name);
		if (start < 0) {
			return new byte[0];
		}
		start += 4;
		int end = body.indexOf("\r\n--" + boundary, start);
		return Arrays.copyOfRange(req.body, start, end < 0 ? req.body.length : end);
	}
}
