/*
 * Part of the local replacement server (see ReplacementServer): the news module's three calls,
 * answered from data/news.json: the channels of a city and type, one page of a channel's news
 * (paged by the last id held, newest first) and the content of one news item; and the channels' banner
 * images (data/news-banner*.png, plain placeholders).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewsRoutes {

	private NewsRoutes() {
	}

	static void register(ReplacementServer server) throws java.io.IOException {
		server.route("/news/channel", NewsRoutes::channels);
		server.route("/news/list", NewsRoutes::list);
		server.route("/news/content", r -> content(server, r));
		// the channels' banners under the image root, each a placeholder file news/bannerN.png -> news-bannerN.png
		JsonObject cities = ReplacementServer.data("news.json").getAsJsonObject().getAsJsonObject("channels");
		for (String city : cities.keySet()) {
			for (String type : cities.getAsJsonObject(city).keySet()) {
				for (JsonElement channel : cities.getAsJsonObject(city).getAsJsonArray(type)) {
					String banner = channel.getAsJsonObject().get("banner").getAsString();
					if (!banner.isEmpty()) {
						byte[] png = java.nio.file.Files.readAllBytes(ReplacementServer.dataFile(banner.replace('/', '-')));
						server.route("/images/" + banner, r -> ReplacementServer.Reply.bytes("image/png", png));
					}
				}
			}
		}
	}

	/** cityCode, type → {status, desc, newsColumnList}. */
	private static ReplacementServer.Reply channels(ReplacementServer.Request r) throws Exception {
		JsonObject city = ReplacementServer.data("news.json").getAsJsonObject().getAsJsonObject("channels")
				.getAsJsonObject(r.param("cityCode", ""));
		JsonElement list = city == null ? null : city.get(r.param("type", ""));
		JsonObject body = status(list == null ? "1" : "0", list == null ? "no news channel" : "");
		body.add("newsColumnList", list == null ? new JsonArray() : list);
		return ReplacementServer.Reply.json(body);
	}

	/**
	 * channelId, max, optType ("1" first page, "2" the page after resultDetail_id) →
	 * {status, desc, newsSummaryList}.
	 */
	private static ReplacementServer.Reply list(ReplacementServer.Request r) throws Exception {
		JsonArray all = news(r.param("channelId", ""));
		if (all == null) {
			return ReplacementServer.Reply.json(status("1", "no such channel"));
		}
		int start = 0;
		if ("2".equals(r.param("optType"))) {
			start = all.size();
			for (int i = 0; i < all.size(); i++) {
				if (id(all.get(i)).equals(r.param("resultDetail_id"))) {
					start = i + 1;
				}
			}
		}
		JsonArray page = new JsonArray();
		for (int i = start; i < all.size() && page.size() < r.intParam("max", 20); i++) {
			JsonObject item = all.get(i).getAsJsonObject().deepCopy();
			item.remove("comment");
			page.add(item);
		}
		JsonObject body = status("0", "");
		body.add("newsSummaryList", page);
		return ReplacementServer.Reply.json(body);
	}

	/** newsId (channelId narrows the search) → {status, desc, resultDetail_id, title, ..., link, comment}. */
	private static ReplacementServer.Reply content(ReplacementServer server, ReplacementServer.Request r)
			throws Exception {
		JsonObject channels = ReplacementServer.data("news.json").getAsJsonObject().getAsJsonObject("news");
		String wanted = r.param("channelId", "");
		for (String channel : channels.keySet()) {
			if (!wanted.isEmpty() && !channel.equals(wanted)) {
				continue;
			}
			for (JsonElement item : channels.getAsJsonArray(channel)) {
				if (id(item).equals(r.param("newsId"))) {
					JsonObject body = status("0", "");
					for (String key : item.getAsJsonObject().keySet()) {
						body.add(key, item.getAsJsonObject().get(key));
					}
					body.addProperty("link", server.root() + "news/content?newsId=" + id(item));
					return ReplacementServer.Reply.json(body);
				}
			}
		}
		return ReplacementServer.Reply.json(status("1", "no such news"));
	}

	private static JsonArray news(String channelId) throws Exception {
		return ReplacementServer.data("news.json").getAsJsonObject().getAsJsonObject("news")
				.getAsJsonArray(channelId);
	}

	private static String id(JsonElement item) {
		return item.getAsJsonObject().get("resultDetail_id").getAsString();
	}

	private static JsonObject status(String status, String desc) {
		JsonObject body = new JsonObject();
		body.addProperty("status", status);
		body.addProperty("desc", desc);
		return body;
	}
}
