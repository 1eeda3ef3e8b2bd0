/*
 * Part of the local replacement server (see ReplacementServer): a plain stand-in for the sign-in server.
 * It registers accounts (mobile, password, user name) and accepts only a registered mobile/password pair;
 * the level name follows the number of logins. Also the violation-relevance query of a registered mobile
 * (the bindings kept for it, none until one is bound) and the video-record library's upload, kept per mobile.
 */
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class AccountRoutes {

	/** mobile -> {password, userName, logins} */
	static final Map<String, String[]> ACCOUNTS = new ConcurrentHashMap<String, String[]>();

	/** mobile -> relevance groups bound to it */
	static final Map<String, List<Object>> RELEVANCES = new ConcurrentHashMap<String, List<Object>>();

	/** uploaded videos: "mobile|name|bytes" */
	static final List<String> UPLOADS = new CopyOnWriteArrayList<String>();

	private AccountRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route("/exter.shtml?serviceType=3001", AccountRoutes::login);
		server.route("/exter.shtml?serviceType=3002", AccountRoutes::register);
		server.route("/exter.shtml?serviceType=3003", AccountRoutes::relevance);
		server.route("/libvideorecord/upload", r -> {
			if (r.param("mobile", "").isEmpty() || r.body.length == 0) {
				return reply("-1", "empty upload");
			}
			UPLOADS.add(r.param("mobile") + "|" + r.param("name", "") + "|" + r.body.length);
			return reply("0", "video " + UPLOADS.size() + " kept");
		});
	}

	private static ReplacementServer.Reply register(ReplacementServer.Request r) {
		String mobile = r.param("mobile", "");
		String password = r.param("password", "");
		if (mobile.isEmpty() || password.isEmpty()) {
			return reply("-1", "mobile and password required");
		}
		if (ACCOUNTS.putIfAbsent(mobile, new String[] { password, r.param("userName", ""), "0" }) != null) {
			return reply("-1", "mobile already registered");
		}
		return reply("0", "registered");
	}

	private static ReplacementServer.Reply login(ReplacementServer.Request r) {
		String[] account = ACCOUNTS.get(r.param("mobile", ""));
		if (account == null || !account[0].equals(r.param("password"))) {
			return reply("-1", "wrong mobile or password");
		}
		int logins;
		synchronized (account) {
			logins = Integer.parseInt(account[2]) + 1;
			account[2] = String.valueOf(logins);
		}
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("userName", account[1]);
		data.put("mobile", r.param("mobile"));
		data.put("levelName", "LV" + (1 + logins / 10));
		data.put("iconUrl", "");
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("status", "0");
		body.put("desc", "login " + logins);
		body.put("data", data);
		return ReplacementServer.Reply.json(body);
	}

	private static ReplacementServer.Reply relevance(ReplacementServer.Request r) {
		String mobile = r.param("mobile", "");
		if (!ACCOUNTS.containsKey(mobile)) {
			return reply("-1", "not registered");
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("status", "0");
		body.put("list", RELEVANCES.getOrDefault(mobile, new ArrayList<Object>()));
		return ReplacementServer.Reply.json(body);
	}

	private static ReplacementServer.Reply reply(String status, String desc) {
		Map<String, String> body = new LinkedHashMap<String, String>();
		body.put("status", status);
		body.put("desc", desc);
		return ReplacementServer.Reply.json(body);
	}
}
