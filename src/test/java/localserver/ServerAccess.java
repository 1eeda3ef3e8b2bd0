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

	/** Queues a push message (action 1 opens actionContent as a URL) for a device token; false if unknown. */
	public static boolean queuePush(String deviceToken, String title, String action, String actionContent) {
		return PushRoutes.queue(deviceToken, title, title, action, actionContent) != null;
	}

	public static boolean pushTokenKnown(String deviceToken) {
		return PushRoutes.TOKENS.containsKey(deviceToken);
	}

	public static List<String> pushReceipts() {
		return PushRoutes.RECEIPTS;
	}
}
