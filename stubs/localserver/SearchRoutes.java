/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 */
package localserver;

final class SearchRoutes {

	private SearchRoutes() {
	}

	static void register(ReplacementServer server) {
	}
}
