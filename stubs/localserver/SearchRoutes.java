/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Search: app hot words, web hot words (the outside hot-word feed's format: {"hot":{"1":{word,url},...}}),
 * the app keyword search over the menu data, and the web search page that the browser opens.
 * Words come from data/search.json; the keyword search reads the menus of data/home.json.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchRoutes {

	private SearchRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route("/exter.shtml?serviceType=1081", SearchRoutes::appHotWords);
		server.route("/exter.shtml?serviceType=1082", req -> appSearch(server.root(), req));
		server.route("/hotword/web", req -> webHotWords(server.root()));
		server.route("/websearch", SearchRoutes::webSearch);
	}

	static List<String> words(String key) throws Exception {
		List<String> list = new ArrayList<String>();
		for (JsonElement e : ReplacementServer.data("search.json").getAsJsonObject().getAsJsonArray(key)) {
			list.add(e.getAsString());
		}
		return list;
	}

	/** App hot words: {status, desc, item_list:[{key_word}]}. */
	static ReplacementServer.Reply appHotWords(ReplacementServer.Request req) throws Exception {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (String w : words("app_hot_words")) {
			Map<String, String> item = new LinkedHashMap<String, String>();
			item.put("key_word", w);
			items.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("status", "0");
		out.put("desc", "成功");
		out.put("item_list", items);
		return ReplacementServer.Reply.json(out);
	}

	/**
	 * App keyword search: the city's menu items (leaves under the city's first-level menus of home.json) whose
	 * name contains key_word, in the old item format: {status, desc, item_list:[{item_id, item_name, ...}]}.
	 */
	static ReplacementServer.Reply appSearch(String root, ReplacementServer.Request req) throws Exception {
		JsonObject home = ReplacementServer.data("home.json").getAsJsonObject();
		JsonObject city = home.getAsJsonObject("cities").getAsJsonObject(req.param("city_code", ""));
		String key = req.param("key_word", "");
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (JsonElement e : city == null || key.isEmpty() ? new JsonArray() : HomeRoutes.cityMenus(home, city)) {
			JsonObject m = e.getAsJsonObject();
			if (!(m.has("main") || m.has("url")) || !m.get("menuName").getAsString().contains(key)) {
				continue;
			}
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("item_id", m.get("menuId").getAsString());
			item.put("item_name", m.get("menuName").getAsString());
			item.put("item_v6_icon", text(m, "v6Icon"));
			item.put("item_package", text(m, "package_"));
			item.put("item_main", text(m, "main"));
			String url = text(m, "url");
			item.put("item_url", url.startsWith("/") ? root + url.substring(1) : url);
			item.put("item_map", text(m, "parMapString"));
			item.put("must_login", m.has("mustLogin") && m.get("mustLogin").getAsBoolean());
			items.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("status", "0");
		out.put("desc", "成功");
		out.put("item_list", items);
		return ReplacementServer.Reply.json(out);
	}

	static String text(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}

	/** Web hot words, numbered from "1", each with the url of its search page here. */
	static ReplacementServer.Reply webHotWords(String root) throws Exception {
		JsonObject hot = new JsonObject();
		int i = 1;
		for (String w : words("web_hot_words")) {
			JsonObject item = new JsonObject();
			item.addProperty("word", w);
			item.addProperty("url", root + "websearch?wd=" + URLEncoder.encode(w, StandardCharsets.UTF_8));
			hot.add(String.valueOf(i++), item);
		}
		JsonObject out = new JsonObject();
		out.add("hot", hot);
		return ReplacementServer.Reply.json(out.toString());
	}

	/** The web search page: the keyword and the hot words that contain it or that it contains. */
	static ReplacementServer.Reply webSearch(ReplacementServer.Request req) throws Exception {
		String kw = req.param("wd", "");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
				.append(escape(kw)).append("</title></head><body><h3>").append(escape(kw)).append("</h3><ul>");
		for (String w : words("web_hot_words")) {
			if (!kw.isEmpty() && (w.contains(kw) || kw.contains(w))) {
				html.append("<li>").append(escape(w)).append("</li>");
			}
		}
		return ReplacementServer.Reply.text("text/html; charset=utf-8", html.append("</ul></body></html>").toString());
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
