/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 */
package localserver;

final class HomeRoutes {

	private HomeRoutes() {
	}

	static void register(ReplacementServer server) {
	}
}
