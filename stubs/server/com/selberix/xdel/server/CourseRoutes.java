// Part of the backend replacement (see BackendServer): the course catalogue and search.
package com.selberix.xdel.server;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(final BackendServer server) {
    }
}
