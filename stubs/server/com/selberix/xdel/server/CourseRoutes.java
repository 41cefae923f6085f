// Part of the backend replacement (see BackendServer): the course catalogue and search.
package com.selberix.xdel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(final BackendServer server) {
        server.route("searchcourse.html", request -> searchCourse(server, request));
    }

    /**
     * Courses matching the keyword (name, teacher or feature), type, type id, grade, subject,
     * classify and live scene that the request names, sorted by orderby, one page of pagesize
     * (10 when not given); offset is the page index from 0. A page past the end answers "no more".
     */
    static JsonObject searchCourse(BackendServer server, JsonObject request) {
        String keyword = BackendServer.text(request, "coursename").trim().toLowerCase(Locale.ROOT);
        String type = BackendServer.text(request, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (!keyword.isEmpty() && !(contains(course, "name", keyword) || contains(course, "teachername", keyword)
                    || contains(course, "feature", keyword))) {
                continue;
            }
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(BackendServer.text(course, "type"))) {
                continue;
            }
            if (matches(request, "typeid", course, "typeId") && matches(request, "gradeid", course, "gradeid")
                    && matches(request, "subjectid", course, "subjectid") && matches(request, "classify", course, "classify")
                    && matches(request, "livescene", course, "livescene")) {
                found.add(course);
            }
        }
        String orderby = BackendServer.text(request, "orderby");
        if ("updatetime".equals(orderby)) {
            found.sort(Comparator.comparing((JsonObject course) -> BackendServer.text(course, "updateTime")).reversed());
        } else if (!orderby.isEmpty()) {
            final String count = orderby;
            found.sort(Comparator.comparingInt((JsonObject course) -> BackendServer.number(course, count, 0)).reversed());
        }
        JsonArray all = new JsonArray();
        for (JsonObject course : found) {
            all.add(course);
        }
        int offset = BackendServer.number(request, "offset", 0);
        int size = BackendServer.number(request, "pagesize", 0);
        if (size <= 0) {
            size = 10;
        }
        JsonArray page = BackendServer.page(all, offset + 1, size);
        if (page.size() == 0 && offset > 0) {
            return BackendServer.fail(BackendServer.FAIL_NO_MORE, "no more data");
        }
        return BackendServer.ok(page);
    }

    private static boolean contains(JsonObject item, String field, String keyword) {
        return BackendServer.text(item, field).toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** True when the request leaves the field out or the item holds the same value. */
    private static boolean matches(JsonObject request, String name, JsonObject item, String field) {
        String wanted = BackendServer.text(request, name);
        return wanted.isEmpty() || wanted.equals(BackendServer.text(item, field));
    }
}
