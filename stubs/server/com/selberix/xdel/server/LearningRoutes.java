// Part of the backend replacement (see BackendServer): the learner's courses, timetable, messages and video history.
package com.selberix.xdel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LearningRoutes {

    /** Rows in one page of a list; the app's offset is the page index from 0. */
    static final int PAGE_SIZE = 10;
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private LearningRoutes() {
    }

    static void register(final BackendServer server) {
        datedLessons(server);
        // the courses being learnt: those whose classes the student opened, latest first
        server.route("stuRecordList.html", request -> paged(request, userCourses(server, "records",
                uid(server, BackendServer.text(request, "uid")), "updateTime")));
        // type "0" the courses booked (courseyuye.html), "1" the courses bought; none given: both
        server.route("stu/mycourse.html", request -> {
            String uid = uid(server, BackendServer.text(request, "studentid"));
            String type = BackendServer.text(request, "type");
            List<JsonObject> courses = new ArrayList<>();
            if (!"1".equals(type)) {
                courses.addAll(userCourses(server, "bookings", uid, "createtime"));
            }
            if (!"0".equals(type)) {
                courses.addAll(boughtCourses(server, uid));
            }
            return paged(request, courses);
        });
        server.route("stu/delcourse.html", request -> {
            JsonElement ids = request.get("yuyueid");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no course chosen");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject booking = server.find("bookings", "yuyueid", id.getAsString());
                if (booking == null) {
                    return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such course");
                }
                server.array("bookings").remove(booking);
            }
            return BackendServer.ok(null);
        });
        server.route("course/collectlist.html", request -> paged(request, userCourses(server, "marks",
                uid(server, BackendServer.text(request, "uid")), "createtime")));
        server.route("courseyuye.html", request -> {
            String uid = uid(server, BackendServer.text(request, "userid"));
            String courseId = BackendServer.text(request, "courseid");
            if (uid == null || server.find("courses", "courseid", courseId) == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user or course");
            }
            for (JsonObject booking : items(server, "bookings", uid)) {
                if (courseId.equals(BackendServer.text(booking, "courseid"))) {
                    return BackendServer.fail(BackendServer.FAIL_USER_EXISTS, "already booked");
                }
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("yuyueid", "y" + System.nanoTime());
            booking.addProperty("uid", uid);
            booking.addProperty("courseid", courseId);
            booking.addProperty("createtime", format("yyyy-MM-dd HH:mm", new Date()));
            server.array("bookings").add(booking);
            return BackendServer.ok(null);
        });
        server.route("stuWeekList.html", request -> week(server, request));
        server.route("stuMonthList.html", request -> month(server, request));
        server.route("stuCourseList.html", request -> {
            JsonArray all = new JsonArray();
            for (JsonObject lesson : lessons(server, uid(server, BackendServer.text(request, "userid")))) {
                JsonObject row = new JsonObject();
                row.add("courseName", lesson.get("courseName"));
                row.add("subjectId", lesson.get("subjectId"));
                row.add("subjectname", lesson.get("subjectname"));
                row.add("userName", lesson.get("userName"));
                row.addProperty("liveStartTime", start(lesson));
                row.addProperty("liveEndTime", end(lesson));
                Calendar date = parse(BackendServer.text(lesson, "dtime"));
                row.addProperty("weekday", date == null ? 0 : date.get(Calendar.DAY_OF_WEEK) - 1);
                // 1 still to come, 2 done
                row.addProperty("status", liveStatus(lesson) == 2 ? 2 : 1);
                all.add(row);
            }
            return BackendServer.ok(BackendServer.page(all, BackendServer.number(request, "offset", 0) + 1, PAGE_SIZE));
        });
        // status "0" unread, "1" read; newest first
        server.route("message.html", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.array("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (BackendServer.text(message, "account").equals(BackendServer.text(request, "account"))
                        && BackendServer.text(message, "status").equals(BackendServer.text(request, "status"))) {
                    found.add(message);
                }
            }
            found.sort(Comparator.comparing((JsonObject m) -> BackendServer.text(m, "createtime")).reversed());
            return paged(request, found);
        });
        // change "0" deletes the message, any other marks it read
        server.route("changems.html", request -> {
            JsonObject message = server.find("messages", "id", BackendServer.text(request, "id"));
            if (message == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such message");
            }
            if ("0".equals(BackendServer.text(request, "change"))) {
                server.array("messages").remove(message);
            } else {
                message.addProperty("status", "1");
            }
            return BackendServer.ok(null);
        });
    }

    /** One page of a list, offset being the page index from 0. */
    private static JsonObject paged(JsonObject request, List<JsonObject> items) {
        JsonArray all = new JsonArray();
        for (JsonObject item : items) {
            all.add(item);
        }
        return BackendServer.ok(BackendServer.page(all, BackendServer.number(request, "offset", 0) + 1, PAGE_SIZE));
    }

    /** The uid of the user that an id (uid or userid) names, or null. */
    private static String uid(BackendServer server, String id) {
        JsonObject user = server.find("users", "uid", id);
        if (user == null) {
            user = server.find("users", "userid", id);
        }
        return user == null || id.isEmpty() ? null : BackendServer.text(user, "uid");
    }

    private static List<JsonObject> items(BackendServer server, String kind, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array(kind)) {
            if (BackendServer.text(element.getAsJsonObject(), "uid").equals(uid)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The courses that the user's items of a kind (records, bookings, marks) name, latest first:
     * each the course with the item's own fields over it (yuyueid, its time as updateTime).
     */
    private static List<JsonObject> userCourses(BackendServer server, String kind, String uid, String timeField) {
        List<JsonObject> items = items(server, kind, uid);
        items.sort(Comparator.comparing((JsonObject item) -> BackendServer.text(item, timeField)).reversed());
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject course = server.find("courses", "courseid", BackendServer.text(item, "courseid"));
            if (course != null) {
                JsonObject row = course.deepCopy();
                for (String field : item.keySet()) {
                    if (!"uid".equals(field)) {
                        row.add(field, item.get(field));
                    }
                }
                row.addProperty("updateTime", BackendServer.text(item, timeField));
                row.addProperty("photourl", BackendServer.text(course, "url"));
                courses.add(row);
            }
        }
        return courses;
    }

    /** The courses of the user's paid orders. */
    private static List<JsonObject> boughtCourses(BackendServer server, String uid) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject order : items(server, "orders", uid)) {
            JsonObject course = server.find("courses", "courseid", BackendServer.text(order, "courseid"));
            if (course != null && "1".equals(BackendServer.text(order, "status"))) {
                JsonObject row = course.deepCopy();
                row.addProperty("photourl", BackendServer.text(course, "url"));
                courses.add(row);
            }
        }
        return courses;
    }

    // ---- the timetable: one-to-one lessons, seeded with "day" counted from the server's start

    private static void datedLessons(BackendServer server) {
        for (JsonElement element : server.array("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.has("day")) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, lesson.get("day").getAsInt());
                lesson.addProperty("dtime", format("yyyy-MM-dd", calendar.getTime()));
                // the booked hour, as otoupdateyuyue.json names a lesson's time
                lesson.addProperty("timeId", format("yyyyMMdd", calendar.getTime()) + BackendServer.text(lesson, "stime").substring(0, 2));
                lesson.remove("day");
            }
        }
    }

    /** The user's lessons, in time order. */
    private static List<JsonObject> lessons(BackendServer server, String uid) {
        List<JsonObject> found = items(server, "lessons", uid);
        found.sort(Comparator.comparing(LearningRoutes::start));
        return found;
    }

    private static String start(JsonObject lesson) {
        return BackendServer.text(lesson, "dtime") + " " + BackendServer.text(lesson, "stime");
    }

    private static String end(JsonObject lesson) {
        return BackendServer.text(lesson, "dtime") + " " + BackendServer.text(lesson, "etime");
    }

    /** 0 not started, 1 on now, 2 over. */
    private static int liveStatus(JsonObject lesson) {
        String now = format("yyyy-MM-dd HH:mm", new Date());
        return now.compareTo(start(lesson)) < 0 ? 0 : now.compareTo(end(lesson)) < 0 ? 1 : 2;
    }

    /** The lessons of the week (Monday to Sunday) holding the date asked for, a day each. */
    private static JsonObject week(BackendServer server, JsonObject request) {
        Calendar day = parse(BackendServer.text(request, "liveStartTime"));
        if (day == null) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no date");
        }
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        List<JsonObject> lessons = lessons(server, uid(server, BackendServer.text(request, "userid")));
        String today = format("yyyy-MM-dd", new Date());
        JsonArray timeList = new JsonArray();
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = format("yyyy-MM-dd", day.getTime());
            JsonArray timeDatas = new JsonArray();
            for (JsonObject lesson : lessons) {
                if (date.equals(BackendServer.text(lesson, "dtime"))) {
                    JsonObject data = lesson.deepCopy();
                    data.remove("uid");
                    data.addProperty("liveStartTime", start(lesson));
                    data.addProperty("liveEndTime", end(lesson));
                    data.addProperty("liveStatus", liveStatus(lesson));
                    data.addProperty("time", BackendServer.text(lesson, "stime") + "-" + BackendServer.text(lesson, "etime"));
                    timeDatas.add(data);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("day", day.get(Calendar.DAY_OF_MONTH));
            row.addProperty("istoday", date.equals(today) ? 1 : 0);
            row.addProperty("weekday", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            row.add("timeDatas", timeDatas);
            timeList.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("timeList", timeList);
        return BackendServer.ok(data);
    }

    /**
     * The month holding the date asked for, one entry a cell of the app's month grid: blank cells
     * up to the weekday of the 1st (weeks from Sunday), then each day with its lessons.
     */
    private static JsonObject month(BackendServer server, JsonObject request) {
        Calendar day = parse(BackendServer.text(request, "liveStartTime"));
        if (day == null) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no date");
        }
        day.set(Calendar.DAY_OF_MONTH, 1);
        List<JsonObject> lessons = lessons(server, uid(server, BackendServer.text(request, "userid")));
        String today = format("yyyy-MM-dd", new Date());
        JsonArray list = new JsonArray();
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            JsonObject blank = new JsonObject();
            blank.addProperty("day", "");
            blank.add("classList", new JsonArray());
            list.add(blank);
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = format("yyyy-MM-dd", day.getTime());
            JsonArray classList = new JsonArray();
            for (JsonObject lesson : lessons) {
                if (date.equals(BackendServer.text(lesson, "dtime"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("time", BackendServer.text(lesson, "stime") + "-" + BackendServer.text(lesson, "etime"));
                    item.add("courseName", lesson.get("courseName"));
                    item.add("teacherName", lesson.get("userName"));
                    classList.add(item);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("day", String.valueOf(i));
            row.addProperty("hasClass", classList.size() > 0 ? 1 : 0);
            row.addProperty("istoday", date.equals(today) ? 1 : 0);
            row.add("classList", classList);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendServer.ok(data);
    }

    /** A date as the app sends it ("2017-7-1", "2017-07-01"; a day 0 is the last of the month before). */
    private static Calendar parse(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.ROOT).parse(date.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }
}
