/*
 * Part of the local replacement server (see ReplacementServer): the routes of the start, city choice and home hub
 * (data/home.json): city list, menus and menu version, weather, ads, widget data and view reports, version check,
 * city splash images, query info, and the placeholder images they name (data/home-img.png).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class HomeRoutes {

	/** Widget view reports (service type 2006), as posted. */
	static final List<Map<String, String>> WIDGET_REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

	private HomeRoutes() {
	}

	static void register(ReplacementServer server) throws java.io.IOException {
		JsonObject data = ReplacementServer.data("home.json").getAsJsonObject();
		String home = "/exter.shtml?serviceType=";
		server.route(home + "2001", r -> menus(server, data, r));
		server.route(home + "2002", r -> provinces(data, r));
		server.route(home + "2003", r -> {
			JsonObject city = city(data, r);
			return city == null ? noData() : ok(withImages(server, city.getAsJsonObject("weather").deepCopy()));
		});
		server.route(home + "2004", r -> {
			JsonObject body = new JsonObject();
			body.add("advs", absolute(server, data.get("advs").deepCopy(), "official_link"));
			return ok(body);
		});
		server.route(home + "2005", r -> {
			JsonElement list = data.getAsJsonObject("widget_data").get(r.param("menu_id", ""));
			if (list == null) {
				return noData();
			}
			JsonObject body = new JsonObject();
			body.add("data", absolute(server, list.deepCopy(), "url"));
			return ok(body);
		});
		server.route(home + "2006", r -> {
			if (r.param("menu_id") == null || r.param("widget_type") == null) {
				return status("-1", "missing menu_id or widget_type");
			}
			WIDGET_REPORTS.add(new LinkedHashMap<String, String>(r.params));
			return status("0", "report " + WIDGET_REPORTS.size() + " kept");
		});
		server.route(home + "2007", r -> {
			JsonObject latest = data.getAsJsonObject("version");
			JsonObject body = new JsonObject();
			int client = r.intParam("version_code", 0);
			body.addProperty("needupdate", latest.get("version_code").getAsInt() > client);
			// a version below the oldest still served must update (type "3")
			body.addProperty("update_type", client < latest.get("min_version_code").getAsInt() ? "3"
					: latest.get("update_type").getAsString());
			body.addProperty("download_url", server.root() + latest.get("download_url").getAsString().substring(1));
			body.addProperty("update_desc", latest.get("update_desc").getAsString());
			return ok(body);
		});
		server.route(home + "2008", r -> {
			JsonObject city = city(data, r);
			if (city == null) {
				return noData();
			}
			JsonArray urls = new JsonArray();
			for (JsonElement name : city.getAsJsonArray("splashs")) {
				urls.add(server.root() + "images/" + name.getAsString());
			}
			JsonObject body = new JsonObject();
			body.add("splashs", urls);
			return ok(body);
		});
		server.route(home + "2009", r -> {
			JsonObject city = city(data, r);
			JsonArray items = new JsonArray();
			if (city != null) {
				for (JsonElement id : city.getAsJsonArray("query_info")) {
					JsonObject item = new JsonObject();
					item.add("item_id", id);
					items.add(item);
				}
			}
			JsonObject body = new JsonObject();
			body.add("home", items);
			return ok(body);
		});
		server.route("/web/guide", r -> ReplacementServer.Reply.text("text/html; charset=utf-8",
				"<html><body><h3>办事指南</h3></body></html>"));
		byte[] png = Files.readAllBytes(ReplacementServer.dataFile("home-img.png"));
		for (JsonElement name : data.getAsJsonArray("images")) {
			server.route("/images/home/" + name.getAsString() + ".png", r -> ReplacementServer.Reply.bytes("image/png", png));
		}
	}

	/**
	 * The city's menus (the shared tree, first-level menus limited to the city's) and widgets; "200" when the
	 * app's version is the city's.
	 */
	private static ReplacementServer.Reply menus(ReplacementServer server, JsonObject data,
			ReplacementServer.Request r) {
		JsonObject city = city(data, r);
		if (city == null) {
			return noData();
		}
		String ver = city.get("menu_ver").getAsString();
		if (ver.equals(r.param("menu_ver"))) {
			return status("200", "menus unchanged");
		}
		JsonArray firsts = city.getAsJsonArray("menus");
		JsonArray menus = cityMenus(data, city);
		JsonArray widgets = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("widgets")) {
			if (firsts.contains(e.getAsJsonObject().get("menuId"))) {
				widgets.add(e);
			}
		}
		JsonObject body = new JsonObject();
		body.addProperty("menu_ver", ver);
		body.add("menus", absolute(server, menus.deepCopy(), "url"));
		body.add("widgets", widgets);
		return ok(body);
	}

	/** The menus of the shared tree that lie under the city's first-level menus. */
	static JsonArray cityMenus(JsonObject data, JsonObject city) {
		JsonArray firsts = city.getAsJsonArray("menus");
		Map<String, String> parents = new LinkedHashMap<String, String>();
		for (JsonElement e : data.getAsJsonArray("menus")) {
			JsonObject menu = e.getAsJsonObject();
			parents.put(menu.get("menuId").getAsString(), menu.get("menuPid").getAsString());
		}
		JsonArray menus = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("menus")) {
			String id = e.getAsJsonObject().get("menuId").getAsString();
			while (parents.containsKey(id) && !"0".equals(parents.get(id))) {
				id = parents.get(id);
			}
			if (firsts.contains(new com.google.gson.JsonPrimitive(id))) {
				menus.add(e);
			}
		}
		return menus;
	}

	/** All provinces, the one holding the requested parent code first. */
	private static ReplacementServer.Reply provinces(JsonObject data, ReplacementServer.Request r) {
		String parent = r.param("parent_code", "");
		JsonArray provinces = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("provinces")) {
			String code = e.getAsJsonObject().getAsJsonArray("cities").get(0).getAsJsonObject().get("city_code")
					.getAsString();
			if (!parent.isEmpty() && code.startsWith(parent)) {
				provinces.add(e);
			}
		}
		for (JsonElement e : data.getAsJsonArray("provinces")) {
			if (!provinces.contains(e)) {
				provinces.add(e);
			}
		}
		JsonObject body = new JsonObject();
		body.add("provinces", provinces);
		return ok(body);
	}

	private static JsonObject city(JsonObject data, ReplacementServer.Request r) {
		JsonElement city = data.getAsJsonObject("cities").get(r.param("city_code", ""));
		return city == null ? null : city.getAsJsonObject();
	}

	/** Weather icons "big,small" become absolute image URLs. */
	private static JsonObject withImages(ReplacementServer server, JsonObject weather) {
		for (String list : new String[] { "currentList", "forecastList" }) {
			for (JsonElement e : weather.getAsJsonArray(list)) {
				JsonObject day = e.getAsJsonObject();
				StringBuilder icon = new StringBuilder();
				for (String part : day.get("icon").getAsString().split(",")) {
					icon.append(icon.length() == 0 ? "" : ",").append(server.root()).append("images/").append(part);
				}
				day.addProperty("icon", icon.toString());
			}
		}
		return weather;
	}

	/** Links ("/web/...") under the given key point at this server. */
	private static JsonArray absolute(ReplacementServer server, JsonElement list, String key) {
		for (JsonElement e : list.getAsJsonArray()) {
			JsonObject item = e.getAsJsonObject();
			if (item.has(key) && item.get(key).getAsString().startsWith("/")) {
				item.addProperty(key, server.root() + item.get(key).getAsString().substring(1));
			}
		}
		return list.getAsJsonArray();
	}

	private static ReplacementServer.Reply ok(JsonObject body) {
		body.addProperty("status", "0");
		body.addProperty("desc", "ok");
		return ReplacementServer.Reply.json(body.toString());
	}

	private static ReplacementServer.Reply status(String status, String desc) {
		JsonObject body = new JsonObject();
		body.addProperty("status", status);
		body.addProperty("desc", desc);
		return ReplacementServer.Reply.json(body.toString());
	}

	private static ReplacementServer.Reply noData() {
		return status("1016", "no data");
	}
}
