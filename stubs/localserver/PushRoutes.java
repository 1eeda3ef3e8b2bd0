/*
 * Part of the local replacement server (see ReplacementServer): a plain stand-in for the push server
 * (mc.do): it registers clients (client id and a 3DES key sent RSA-encrypted with the client's public key),
 * gives device tokens, hands out the messages queued for a client on its poll, and keeps receipts.
 * Also the app server's push-token report and business feedback.
 */
package localserver;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PushRoutes {

	private static final AtomicInteger IDS = new AtomicInteger();

	/** client id -> messages waiting for its next poll */
	static final Map<String, List<JsonObject>> QUEUES = new ConcurrentHashMap<String, List<JsonObject>>();

	/** device token -> "clientId|appId|package" of registered apps */
	static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();

	/** receipts "msgId|result" */
	static final List<String> RECEIPTS = new CopyOnWriteArrayList<String>();

	/** tokens the app reported to its own server, and business feedback */
	static final List<Map<String, String>> APP_REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

	private PushRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route("/mcpush/app/mc.do", PushRoutes::mc);
		server.route("/mcpush/queue", r -> {
			JsonObject msg = queue(r.param("dt"), r.param("title"), r.param("content"), r.param("ac", "1"),
					r.param("act", ""));
			return ReplacementServer.Reply.json(msg == null ? "{\"r\":\"-1\"}" : "{\"r\":\"0\"}");
		});
		server.route("/exter.shtml?serviceType=1003", r -> appReport(r, "device_token"));
		server.route("/exter.shtml?serviceType=1004", r -> appReport(r, "biz_id"));
	}

	/**
	 * Queues a message for the app registered under a device token; it reaches the client on its next poll.
	 * Returns null for an unknown token.
	 */
	static JsonObject queue(String deviceToken, String title, String content, String action, String actionContent) {
		String app = deviceToken == null ? null : TOKENS.get(deviceToken);
		if (app == null) {
			return null;
		}
		String[] parts = app.split("\\|", -1);
		JsonObject body = new JsonObject();
		body.addProperty("title", title);
		body.addProperty("content", content);
		body.addProperty("vt", "1");
		body.addProperty("s", "1");
		body.addProperty("ac", action);
		body.addProperty("act", actionContent);
		JsonObject msg = new JsonObject();
		msg.addProperty("msg", body.toString());
		msg.addProperty("mid", "m" + IDS.incrementAndGet());
		msg.addProperty("rp", "1");
		msg.addProperty("pn", parts[2]);
		QUEUES.computeIfAbsent(parts[0], k -> new CopyOnWriteArrayList<JsonObject>()).add(msg);
		return msg;
	}

	private static ReplacementServer.Reply mc(ReplacementServer.Request r) throws Exception {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		String cid = r.param("cid");
		boolean known = cid != null && QUEUES.containsKey(cid);
		switch (r.param("action", "")) {
		case "init":
			String publicKey = r.param("key");
			if (publicKey == null || publicKey.isEmpty()) {
				out.put("r", "-1");
				break;
			}
			cid = "c" + IDS.incrementAndGet();
			QUEUES.put(cid, new CopyOnWriteArrayList<JsonObject>());
			byte[] des3 = new byte[24];
			new SecureRandom().nextBytes(des3);
			out.put("cid", cid);
			out.put("key", encrypt(publicKey, hex(des3)));
			break;
		case "register":
			if (!known) {
				out.put("r", "-1");
				break;
			}
			String token = "t" + IDS.incrementAndGet();
			TOKENS.put(token, cid + "|" + r.param("aid", "") + "|" + r.param("pn", ""));
			out.put("dt", token);
			break;
		case "destroyApp":
			out.put("r", TOKENS.remove(r.param("dt", "")) != null ? "0" : "-1");
			break;
		case "iClientChat":
			JsonArray ids = ReplacementServer.GSON.fromJson(r.param("mida", "[]"), JsonArray.class);
			ids.forEach(id -> RECEIPTS.add(id.getAsString()));
			out.put("r", "0");
			break;
		case "pushMsg":
			if (!known) {
				out.put("r", "-1");
				break;
			}
			List<JsonObject> waiting = QUEUES.get(cid);
			List<JsonObject> taken = new ArrayList<JsonObject>(waiting);
			waiting.removeAll(taken);
			out.put("ma", ReplacementServer.GSON.toJson(taken));
			out.put("iv", "5");
			break;
		case "heartBeat":
		case "bindUser":
			out.put("r", known ? "0" : "-1");
			break;
		default:
			return ReplacementServer.Reply.status(400, "unknown action");
		}
		return ReplacementServer.Reply.json(out);
	}

	private static ReplacementServer.Reply appReport(ReplacementServer.Request r, String required) {
		Map<String, String> out = new HashMap<String, String>();
		if (r.param(required, "").isEmpty()) {
			out.put("status", "-1");
		} else {
			APP_REPORTS.add(new LinkedHashMap<String, String>(r.params));
			out.put("status", "0");
		}
		return ReplacementServer.Reply.json(out);
	}

	private static String encrypt(String publicKeyHex, String text) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(unhex(publicKeyHex)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return hex(cipher.doFinal(text.getBytes("UTF-8")));
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] unhex(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
