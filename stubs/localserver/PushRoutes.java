/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 */
package localserver;

final class PushRoutes {

	private PushRoutes() {
	}

	static void register(ReplacementServer server) {
	}
}
