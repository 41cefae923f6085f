// Part of the backend replacement (see BackendServer): the learner's courses, timetable, messages and video history.
package com.selberix.xdel.server;

final class LearningRoutes {

    private LearningRoutes() {
    }

    static void register(final BackendServer server) {
    }
}
