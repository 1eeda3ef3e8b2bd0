/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Wifi: a stand-in for the carrier's WLAN captive portal (the probe page, the portal page with its
 * <LoginURL>, the login form post that accepts only the accounts of data/wifi.json, the logoff URL),
 * and the hotspots (APs) of a city from data/wifi.json.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WifiRoutes {

	/** Logged-in user names (account@domain), kept until they log off. */
	static final Map<String, Long> SESSIONS = new ConcurrentHashMap<String, Long>();

	private WifiRoutes() {
	}

	static void register(final ReplacementServer server) {
		// Every page is intercepted until login: the probe answers with a refresh to the portal page.
		server.route("/wifi/probe", request -> ReplacementServer.Reply.text("text/html; charset=utf-8",
				"<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + server.root()
						+ "wifi/portal\"></head><body></body></html>"));
		server.route("/wifi/portal", request -> ReplacementServer.Reply.text("text/html; charset=utf-8",
				"<html><body><!--<WISPAccessGatewayParam><Redirect><MessageType>100</MessageType>"
						+ "<ResponseCode>0</ResponseCode><LoginURL>" + server.root() + "wifi/login</LoginURL>"
						+ "</Redirect></WISPAccessGatewayParam>--></body></html>"));
		// 50: login succeeded; 100: login failed (unknown account or wrong password).
		server.route("/wifi/login", request -> {
			String user = request.param("UserName", "");
			String code = "100";
			for (JsonElement e : ReplacementServer.data("wifi.json").getAsJsonObject().getAsJsonArray("accounts")) {
				JsonObject account = e.getAsJsonObject();
				if (account.get("user").getAsString().equals(user)
						&& account.get("password").getAsString().equals(request.param("Password"))) {
					SESSIONS.put(user, System.currentTimeMillis());
					code = "50";
				}
			}
			return reply("<AuthenticationReply><MessageType>120</MessageType><ResponseCode>" + code
					+ "</ResponseCode><LogoffURL>" + server.root() + "wifi/logoff?user="
					+ URLEncoder.encode(user, StandardCharsets.UTF_8) + "</LogoffURL></AuthenticationReply>");
		});
		// 150: logoff succeeded; 255: there was no session to end.
		server.route("/wifi/logoff", request -> reply("<LogoffReply><MessageType>130</MessageType><ResponseCode>"
				+ (SESSIONS.remove(request.param("user", "")) != null ? "150" : "255")
				+ "</ResponseCode></LogoffReply>"));
		// The APs of the city named by city_name (none for a city without any).
		server.route("/wifi/aps", request -> {
			JsonElement aps = ReplacementServer.data("wifi.json").getAsJsonObject().getAsJsonObject("aps")
					.get(request.param("city_name", ""));
			JsonObject answer = new JsonObject();
			answer.addProperty("status", "0");
			answer.addProperty("desc", "");
			answer.add("aps", aps == null ? new JsonArray() : aps);
			return ReplacementServer.Reply.json(answer.toString());
		});
	}

	private static ReplacementServer.Reply reply(String xml) {
		return ReplacementServer.Reply.text("text/html; charset=utf-8", "<html><body><!--<?xml version=\"1.0\" "
				+ "encoding=\"UTF-8\"?><WISPAccessGatewayParam>" + xml + "</WISPAccessGatewayParam>--></body></html>");
	}
}
