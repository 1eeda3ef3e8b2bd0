/*
 * Part of the local replacement server (see ReplacementServer): the routes of one area of the app.
 */
package localserver;

final class ShootRoutes {

	private ShootRoutes() {
	}

	static void register(ReplacementServer server) {
	}
}
