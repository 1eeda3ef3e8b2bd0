/*
 * Part of the local replacement server (see ReplacementServer): the framework's reports
 * (channel report at start-up, usage report per menu item); each one is kept.
 */
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class FrameworkRoutes {

	/** Channel reports (service type 1001), as posted. */
	static final List<Map<String, String>> CHANNEL_REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

	/** Usage reports (service type 1002), as posted. */
	static final List<Map<String, String>> USAGE_REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

	private FrameworkRoutes() {
	}

	static void register(ReplacementServer server) {
		server.route("/exter.shtml?serviceType=1001", r -> keep(CHANNEL_REPORTS, r, "imsi", "cityCode"));
		server.route("/exter.shtml?serviceType=1002", r -> keep(USAGE_REPORTS, r, "action_type", "item_id"));
	}

	/** Keeps the report; one without its required keys is refused with status "-1". */
	private static ReplacementServer.Reply keep(List<Map<String, String>> into, ReplacementServer.Request r,
			String... required) {
		Map<String, String> body = new LinkedHashMap<String, String>();
		for (String key : required) {
			if (r.param(key) == null) {
				body.put("status", "-1");
				body.put("desc", "missing " + key);
				return ReplacementServer.Reply.json(body);
			}
		}
		into.add(new LinkedHashMap<String, String>(r.params));
		body.put("status", "0");
		body.put("desc", "report " + into.size() + " kept");
		return ReplacementServer.Reply.json(body);
	}
}
