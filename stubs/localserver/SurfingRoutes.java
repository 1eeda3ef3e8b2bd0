/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 * Live cameras and travel (com.welravia.zhcity): the camera service's REST paths under /surfing
 * (R.string.surfing_url), answered from data/surfing.json: areas, cameras ("geyes"), actions, videos;
 * the camera platform's PSS address query (/surfing/pss) and CMS SOAP service (/surfing/cms, reqVauAdd),
 * and a UDP listener on 127.0.0.1 for the cameras' pan/tilt/zoom commands (SIP INFO with an XML body),
 * keeping the last command per camera.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SurfingRoutes {

	static final String ROOT = "/surfing";
	static final String PROVINCE_PARENT = "100000";
	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The last pan/tilt/zoom command received per camera (DestID), as its OpID. */
	static final Map<String, String> lastPtz = new ConcurrentHashMap<String, String>();
	private static DatagramSocket ptzSocket;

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
		server.route(ROOT + "/action/showSingle", SurfingRoutes::showSingle);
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
		// play reports are kept in the server's received requests
		server.route(ROOT + "/geye/playCallback", r -> ReplacementServer.Reply.json("{\"returnCode\":\"1\"}"));
		server.route(ROOT + "/pss", SurfingRoutes::pss);
		server.route(ROOT + "/cms", SurfingRoutes::cms);
		startPtzListener();
	}

	/** The last command a camera got over UDP (its OpID), or null. */
	public static String lastPtzCommand(String destId) {
		return lastPtz.get(destId);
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

	/** The action the request names, or null. */
	static JsonObject action(ReplacementServer.Request r) throws Exception {
		for (JsonElement e : data("actions")) {
			if (e.getAsJsonObject().get("actionId").getAsString().equals(r.param("actionId", "-"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static ReplacementServer.Reply showMult(ReplacementServer.Request r) throws Exception {
		JsonObject a = action(r);
		if (a == null) {
			return answer("geyes", new JsonArray());
		}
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

	/** Play info of an action by its id: its first camera's stream; returnCode "0" for an unknown action or one without cameras. */
	static ReplacementServer.Reply showSingle(ReplacementServer.Request r) throws Exception {
		JsonObject a = action(r);
		if (a == null || a.getAsJsonArray("geyeIds").isEmpty()) {
			return failed();
		}
		JsonObject g = geye(a.getAsJsonArray("geyeIds").get(0).getAsInt());
		JsonObject play = new JsonObject();
		play.add("geyeId", g.get("geyeId"));
		play.add("puName", g.get("puName"));
		play.add("rtspAddr", g.get("rtspAddr"));
		return answer("geye", play);
	}

	static ReplacementServer.Reply failed() {
		JsonObject o = new JsonObject();
		o.addProperty("returnCode", "0");
		return ReplacementServer.Reply.json(o.toString());
	}

	/** Play info of one camera: its stream address; returnCode "0" for a camera the server doesn't know. */
	static ReplacementServer.Reply play(ReplacementServer.Request r) throws Exception {
		JsonObject g = geye(r.intParam("geyeId", -1));
		if (g == null) {
			return failed();
		}
		JsonObject play = new JsonObject();
		play.add("rtspAddr", g.get("rtspAddr"));
		play.add("puName", g.get("puName"));
		play.addProperty("netType", r.intParam("netType", 0));
		play.add("linkType", g.get("linkType"));
		JsonObject backup = g.has("backupGeyeId") ? geye(g.get("backupGeyeId").getAsInt()) : null;
		// a camera with a backup stream: no error shown, the player switches to the backup
		play.addProperty("showPlayErrorFlag", backup == null ? 1 : 0);
		JsonObject o = new JsonObject();
		o.addProperty("returnCode", "1");
		o.add("geye", play);
		if (backup != null) {
			JsonObject actionGeye = new JsonObject();
			actionGeye.add("geyeId", backup.get("geyeId"));
			actionGeye.add("puName", backup.get("puName"));
			o.add("buckupActionGeye", actionGeye);
		}
		return ReplacementServer.Reply.json(o.toString());
	}

	static JsonObject geyeByPuid(String puid) throws Exception {
		for (JsonElement e : data("geyes")) {
			if (e.getAsJsonObject().get("puidAndChannelno").getAsString().equals(puid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** PSS: the stream address of a camera at the VAU given, as url=ADDRESS"/>; empty for an unknown camera. */
	static ReplacementServer.Reply pss(ReplacementServer.Request r) throws Exception {
		JsonObject g = geyeByPuid(r.param("PuId-ChannelNo", "-"));
		if (g == null || r.param("VauRtspAdd") == null) {
			return ReplacementServer.Reply.text("text/xml; charset=utf-8", "");
		}
		String rtsp = "rtsp://" + r.param("VauRtspAdd") + ":" + r.param("VauRtspPort") + new URI(g.get("rtspAddr").getAsString()).getPath()
				+ "?StreamingType=" + r.param("StreamingType", "2");
		return ReplacementServer.Reply.text("text/xml; charset=utf-8", "<Response>\r\n<Stream url=" + rtsp + "\"/>\r\n</Response>");
	}

	/** CMS SOAP 1.1: reqVauAdd(puId_ChannelNo, m_cuIp, streamingType) gives the VAU of a camera: its stream host and port, and this listener for control. */
	static ReplacementServer.Reply cms(ReplacementServer.Request r) throws Exception {
		Document doc = xml().newDocumentBuilder().parse(new ByteArrayInputStream(r.body));
		Element op = firstElement(doc.getElementsByTagNameNS(SOAP_ENV, "Body").item(0));
		String ns = op == null ? "" : op.getNamespaceURI();
		JsonObject g = op != null && "reqVauAdd".equals(op.getLocalName()) ? geyeByPuid(child(op, "puId_ChannelNo")) : null;
		if (g == null) {
			return soap("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ (op == null ? "no operation" : op.getLocalName() + ": unknown") + "</faultstring></soap:Fault>");
		}
		URI stream = new URI(g.get("rtspAddr").getAsString());
		return soap("<reqVauAddResponse xmlns=\"" + ns + "\"><out><vauPtzAdd>" + InetAddress.getLoopbackAddress().getHostAddress()
				+ "</vauPtzAdd><vauPtzPort>" + ptzSocket.getLocalPort() + "</vauPtzPort><vauRtspAdd>" + stream.getHost()
				+ "</vauRtspAdd><vauRtspPort>" + (stream.getPort() < 0 ? 554 : stream.getPort()) + "</vauRtspPort></out></reqVauAddResponse>");
	}

	static ReplacementServer.Reply soap(String body) {
		return ReplacementServer.Reply.text("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
				+ SOAP_ENV + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>");
	}

	static DocumentBuilderFactory xml() {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f;
	}

	static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return null;
	}

	/** Listens on 127.0.0.1 (a free port) for control datagrams and keeps each camera's last OpID. */
	static synchronized void startPtzListener() {
		if (ptzSocket != null) {
			return;
		}
		try {
			ptzSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		Thread t = new Thread(() -> {
			byte[] buf = new byte[8192];
			while (true) {
				try {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					ptzSocket.receive(p);
					String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
					int body = msg.indexOf("\r\n\r\n");
					if (msg.startsWith("INFO ") && body > 0) {
						Element m = xml().newDocumentBuilder()
								.parse(new ByteArrayInputStream(msg.substring(body + 4).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
						lastPtz.put(child(m, "DestID"), child(m, "OpID"));
					}
				} catch (Exception e) {
					if (ptzSocket.isClosed()) {
						return;
					}
				}
			}
		}, "ptz-listener");
		t.setDaemon(true);
		t.start();
	}
}
