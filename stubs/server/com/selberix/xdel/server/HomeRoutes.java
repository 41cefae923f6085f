// Part of the backend replacement (see BackendServer): the home page, teachers, one-to-one lessons and the filters.
package com.selberix.xdel.server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final BackendServer server) {
    }
}
