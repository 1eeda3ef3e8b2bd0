/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Stand-in for the ad/offers SDK's ad server (com.quanelin), which is not rebuilt: it answers the activate call,
 * serves the banners of data/ad.json in turn (XML with Image, Content, ClickUrl, NewBrowser, or as a web banner),
 * their images, an offers page and the apk-named files that page and the banners link to.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class AdRoutes {

	/** app ids that called the activate action */
	static final Set<String> ACTIVATED = ConcurrentHashMap.newKeySet();
	/** next banner per app id */
	private static final Map<String, Integer> NEXT_AD = new ConcurrentHashMap<String, Integer>();

	private AdRoutes() {
	}

	static void register(ReplacementServer server) throws java.io.IOException {
		JsonObject data = ReplacementServer.data("ad.json").getAsJsonObject();
		server.route("/action/connect/active", req -> {
			String appId = req.param("app_id", "");
			if (!appId.isEmpty()) {
				ACTIVATED.add(appId);
			}
			return xml("<Result><Success>" + !appId.isEmpty() + "</Success></Result>");
		});
		server.route("/action/miniad/ad", req -> {
			JsonObject ad = nextAd(data, req.param("app_id", ""));
			return xml("<Ad><Image>" + server.root() + "action/miniad/image?name=" + str(ad, "image") + "</Image>"
					+ "<Content>" + escape(str(ad, "content")) + "</Content>"
					+ "<ClickUrl>" + server.root() + str(ad, "click") + "</ClickUrl>"
					+ "<NewBrowser>" + str(ad, "newBrowser") + "</NewBrowser></Ad>");
		});
		server.route("/action/webad/ad", req -> {
			JsonObject ad = nextAd(data, req.param("app_id", ""));
			return ReplacementServer.Reply.text("text/html; charset=utf-8", "<html><body><a href=\"" + server.root()
					+ str(ad, "click") + "\"><img src=\"" + server.root() + "action/miniad/image?name=" + str(ad, "image")
					+ "\"/>" + escape(str(ad, "content")) + "</a></body></html>");
		});
		server.route("/action/miniad/image", req -> {
			JsonElement png = data.getAsJsonObject("images").get(req.param("name", ""));
			return png == null ? ReplacementServer.Reply.status(404, "no image")
					: ReplacementServer.Reply.bytes("image/png", Base64.getDecoder().decode(png.getAsString()));
		});
		StringBuilder offers = new StringBuilder("<html><body>");
		for (JsonElement e : data.getAsJsonArray("apps")) {
			JsonObject app = e.getAsJsonObject();
			offers.append("<p><a href=\"").append(server.root()).append("download/").append(str(app, "apk"))
					.append("\">").append(escape(str(app, "name"))).append("</a></p>");
			byte[] apk = new byte[app.get("size").getAsInt()];
			byte[] name = str(app, "apk").getBytes();
			for (int i = 0; i < apk.length; i++) {
				apk[i] = name[i % name.length];
			}
			server.route("/download/" + str(app, "apk"),
					req -> ReplacementServer.Reply.bytes("application/vnd.android.package-archive", apk));
		}
		String offersPage = offers.append("</body></html>").toString();
		server.route("/action/offers", req -> ReplacementServer.Reply.text("text/html; charset=utf-8", offersPage));
	}

	private static JsonObject nextAd(JsonObject data, String appId) {
		int count = data.getAsJsonArray("ads").size();
		int index = NEXT_AD.merge(appId, 1, Integer::sum) - 1;
		return data.getAsJsonArray("ads").get(index % count).getAsJsonObject();
	}

	private static String str(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;");
	}

	private static ReplacementServer.Reply xml(String body) {
		return ReplacementServer.Reply.text("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body);
	}
}
