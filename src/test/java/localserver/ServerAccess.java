package localserver;

import java.util.List;
import java.util.Map;

/** Lets tests read what the replacement server kept. */
public final class ServerAccess {

	private ServerAccess() {
	}

	public static List<Map<String, String>> channelReports() {
		return FrameworkRoutes.CHANNEL_REPORTS;
	}

	public static List<Map<String, String>> usageReports() {
		return FrameworkRoutes.USAGE_REPORTS;
	}
}
