/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Live cameras and travel (com.welravia.zhcity): the camera service's REST paths under /surfing
 * (R.string.surfing_url), answered from data/surfing.json: areas, cameras ("geyes"), actions, videos.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SurfingRoutes {

	static final String ROOT = "/surfing";
	static final String PROVINCE_PARENT = "100000";

	private SurfingRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route(ROOT + "/area/list", r -> answer("area", areas(null, false)));
		server.route(ROOT + "/area/listOfProvince", r -> answer("areas", areas(PROVINCE_PARENT, false)));
		server.route(ROOT + "/area/listOfCity", r -> answer("areas", areas(r.param("provinceId", "-"), false)));
		server.route(ROOT + "/area/listOfInterface", r -> answer("area", areas(null, true)));
		server.route(ROOT + "/geye/list", r -> answer("geyes",
				geyes(r.param("cityId", ""), r.param("typeCode", ""), r.param("puName", ""))));
		server.route(ROOT + "/action/listBest", r -> answer("actions", actions(r, Boolean.TRUE)));
		server.route(ROOT + "/action/listNormal", r -> answer("actions", actions(r, Boolean.FALSE)));
		server.route(ROOT + "/action/list", r -> answer("actions", actions(r, null)));
		server.route(ROOT + "/action/showMult", SurfingRoutes::showMult);
		server.route(ROOT + "/actionvideo/listNormal", r -> {
			JsonArray videos = new JsonArray();
			for (JsonElement v : data("videos")) {
				if (v.getAsJsonObject().get("actionId").getAsString().equals(r.param("actionId", "-"))) {
					videos.add(v);
				}
			}
			return answer("videos", videos);
		});
		server.route(ROOT + "/geye/play", SurfingRoutes::play);
	}

	static JsonArray data(String key) throws Exception {
		return ReplacementServer.data("surfing.json").getAsJsonObject().getAsJsonArray(key);
	}

	static ReplacementServer.Reply answer(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.addProperty("returnCode", "1");
		o.add(key, value);
		return ReplacementServer.Reply.json(o.toString());
	}

	/** Areas under parentCode (all when null); hot = cities that have cameras, with their camera count, most first. */
	static JsonArray areas(String parentCode, boolean hot) throws Exception {
		JsonArray out = new JsonArray();
		for (JsonElement e : data("areas")) {
			JsonObject a = e.getAsJsonObject();
			if (hot) {
				int count = geyes(a.get("areaCode").getAsString(), "", "").size();
				if (count == 0 || PROVINCE_PARENT.equals(a.get("parentCode").getAsString())) {
					continue;
				}
				a.addProperty("count", count);
				int i = 0;
				while (i < out.size() && out.get(i).getAsJsonObject().get("count").getAsInt() >= count) {
					i++;
				}
				out.asList().add(i, a);
			} else if (parentCode == null || parentCode.equals(a.get("parentCode").getAsString())) {
				out.add(a);
			}
		}
		return out;
	}

	/** Cameras of a city, of a type (any when empty), whose name holds puName. */
	static JsonArray geyes(String cityId, String typeCode, String puName) throws Exception {
		JsonArray out = new JsonArray();
		for (JsonElement e : data("geyes")) {
			JsonObject g = e.getAsJsonObject();
			if (!cityId.equals(g.get("cityId").getAsString())) {
				continue;
			}
			if (!typeCode.isEmpty() && !typeCode.equals(g.getAsJsonObject("geyeType").get("typeCode").getAsString())) {
				continue;
			}
			if (!puName.isEmpty() && !g.get("puName").getAsString().contains(puName)) {
				continue;
			}
			out.add(g);
		}
		return out;
	}

	static JsonObject geye(int geyeId) throws Exception {
		for (JsonElement e : data("geyes")) {
			if (e.getAsJsonObject().get("geyeId").getAsInt() == geyeId) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Actions of the city (and type when given); best: only the best ones (TRUE), the others (FALSE) or all (null). */
	static JsonArray actions(ReplacementServer.Request r, Boolean best) throws Exception {
		JsonArray out = new JsonArray();
		String typeCode = r.param("typeCode", "");
		for (JsonElement e : data("actions")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("cityId").getAsString().equals(r.param("cityId", "-"))
					&& (typeCode.isEmpty() || typeCode.equals(a.get("typeCode").getAsString()))
					&& (best == null || best.booleanValue() == a.get("best").getAsBoolean())) {
				out.add(a);
			}
		}
		return out;
	}

	static ReplacementServer.Reply showMult(ReplacementServer.Request r) throws Exception {
		for (JsonElement e : data("actions")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("actionId").getAsString().equals(r.param("actionId", "-"))) {
				JsonArray geyes = new JsonArray();
				for (JsonElement id : a.getAsJsonArray("geyeIds")) {
					geyes.add(geye(id.getAsInt()));
				}
				JsonObject o = new JsonObject();
				o.addProperty("returnCode", "1");
				o.add("action", a);
				o.add("geyes", geyes);
				return ReplacementServer.Reply.json(o.toString());
			}
		}
		return answer("geyes", new JsonArray());
	}

	/** Play info of one camera: its stream address; returnCode "0" for a camera the server doesn't know. */
	static ReplacementServer.Reply play(ReplacementServer.Request r) throws Exception {
		JsonObject g = geye(r.intParam("geyeId", -1));
		if (g == null) {
			JsonObject o = new JsonObject();
			o.addProperty("returnCode", "0");
			return ReplacementServer.Reply.json(o.toString());
		}
		JsonObject play = new JsonObject();
		play.add("rtspAddr", g.get("rtspAddr"));
		play.add("puName", g.get("puName"));
		play.addProperty("netType", r.intParam("netType", 0));
		play.add("linkType", g.get("linkType"));
		play.addProperty("showPlayErrorFlag", 1);
		return answer("geye", play);
	}
}
