/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Road notices (serviceType 1071): the notices of data/notice.json for the requested city_code,
 * narrowed to titles containing roadInfoTitle, one page from offset currentPage of size pageNumber.
 * An empty page answers status "1016" (no data), as the app expects. The one notice picture
 * (data/notice-1.png, a plain placeholder) is served under the image root.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class NoticeRoutes {

	private NoticeRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route("/exter.shtml?serviceType=1071", NoticeRoutes::notices);
		server.route("/images/notice/1.png", req -> ReplacementServer.Reply.bytes("image/png",
				java.nio.file.Files.readAllBytes(ReplacementServer.dataFile("notice-1.png"))));
	}

	static ReplacementServer.Reply notices(ReplacementServer.Request req) throws Exception {
		String city = req.param("city_code", "");
		String title = req.param("roadInfoTitle", "");
		int offset = Math.max(0, req.intParam("currentPage", 0));
		int size = Math.max(1, req.intParam("pageNumber", 10));
		JsonArray page = new JsonArray();
		int matched = 0;
		for (JsonElement e : ReplacementServer.data("notice.json").getAsJsonObject().getAsJsonArray("notices")) {
			JsonObject n = e.getAsJsonObject();
			if (!city.equals(n.get("city_code").getAsString())
					|| !n.get("roadInfoTitle").getAsString().contains(title)) {
				continue;
			}
			if (matched >= offset && page.size() < size) {
				JsonObject item = n.deepCopy();
				item.remove("city_code");
				page.add(item);
			}
			matched++;
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (page.size() == 0) {
			out.put("status", "1016");
			out.put("desc", "暂无数据");
		} else {
			out.put("status", "0");
			out.put("desc", "成功");
			out.put("list", page);
		}
		return ReplacementServer.Reply.json(out);
	}
}
