// Part of the backend replacement (see BackendServer): the home page, teachers, one-to-one lessons and the filters.
package com.selberix.xdel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Answers the home-page side of the app for BackendServer: register binds each path to a lambda
 * that reads request fields through BackendServer.text and number, looks items up in the shared
 * state arrays (users, teachers, courses, grades, subjects, messages, records, coupons, lessons)
 * and returns a fresh answer built with ok or fail. The helpers below shape state items into the
 * app's bean layouts and pass link fields through withUrls, so pictures resolve to this server.
 * Handlers run inside BackendServer's synchronized block around route.handle, so they read and
 * change state one request at a time; saveFree appends a booking to freelessons.
 */
final class HomeRoutes {

    /** Teachers a page, for ototeachers.html and searchteacher.html (offset is the page, from 0). */
    static final int TEACHER_PAGE_SIZE = 6;
    /** How many items each home list shows. */
    private static final int HOME_LIST_SIZE = 4;

    private HomeRoutes() {
    }

    /**
     * Must run before the server starts; route() stores into a map keyed by path, so registering a
     * path again would replace the earlier handler. The lambdas capture server and read state on
     * each request, so changes made by other routes show up in later answers.
     */
    static void register(final BackendServer server) {
        // The home page (HomeIndexModel) for the account id "userid" (empty when logged out).
        server.route("otoindex.html", request -> index(server, server.find("users", "userid", BackendServer.text(request, "userid"))));
        // The newest version (UpdateModel); the app compares its number with its versionCode.
        server.route("upgrade.html", request -> BackendServer.ok(server.withUrls(server.state.getAsJsonObject("upgrade"))));
        // The count of unread messages (status "0") of an account.
        server.route("messagenum.html", request -> {
            // An absent account becomes "", which matches only messages whose account is also
            // absent, null or empty; the count goes back as the bare number in data, e.g. two
            // unread messages give "data": 2.
            String account = BackendServer.text(request, "account");
            int unread = 0;
            for (JsonElement element : server.array("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (account.equals(BackendServer.text(message, "account")) && "0".equals(BackendServer.text(message, "status"))) {
                    unread++;
                }
            }
            return BackendServer.ok(new JsonPrimitive(unread));
        });
        server.route("savefree.html", request -> saveFree(server, request));
        server.route("typedetail.html", request -> {
            // A course type that names a study section (as the home page's "more" lists pass it) narrows the grades too.
            String section = BackendServer.text(request, "studysection");
            // An explicit studysection wins; otherwise typeid counts as a section only when some
            // grade's section equals it, e.g. typeid "primary" narrows to that section's grades,
            // while a typeid that no grade names as a section leaves section empty and lists every
            // grade.
            if (section.isEmpty() && server.find("grades", "section", BackendServer.text(request, "typeid")) != null) {
                section = BackendServer.text(request, "typeid");
            }
            return BackendServer.ok(filters(server, section));
        });
        server.route("ototeachers.html", request -> {
            List<JsonObject> found = teachers(server, BackendServer.text(request, "gradeId"),
                    BackendServer.text(request, "subjectId"), BackendServer.text(request, "searchKey"));
            // orderBy names a numeric teacher field; comparing b before a puts the highest first,
            // and a missing or non-numeric value counts as 0 through sortValue. List.sort is
            // stable, so equal values keep the seed order.
            String orderBy = BackendServer.text(request, "orderBy");
            if (!orderBy.isEmpty()) {
                found.sort((a, b) -> Double.compare(sortValue(b, orderBy), sortValue(a, orderBy)));
            }
            JsonArray list = new JsonArray();
            for (JsonObject teacher : found) {
                list.add(otoTeacher(server, teacher));
            }
            JsonObject data = new JsonObject();
            // offset is a page index from 0, so offset 0 gives teachers 0 to 5 and offset 2 gives
            // 12 to 17; an offset past the end gives an empty list under "ototeachers", not a
            // failure.
            data.add("ototeachers", BackendServer.page(list, BackendServer.number(request, "offset", 0) + 1, TEACHER_PAGE_SIZE));
            return BackendServer.ok(data);
        });
        server.route("searchteacher.html", request -> {
            JsonArray list = new JsonArray();
            // Here the search key comes from teachername, and every match is shaped before paging.
            // Each teacher must carry id, name, headUrl and remark, since these reads go through
            // get without a null check.
            for (JsonObject teacher : teachers(server, BackendServer.text(request, "gradeId"),
                    BackendServer.text(request, "subjectId"), BackendServer.text(request, "teachername"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", teacher.get("id").getAsLong());
                item.addProperty("name", teacher.get("name").getAsString());
                item.addProperty("headUrl", teacher.get("headUrl").getAsString());
                item.addProperty("gradename", gradeNames(server, teacher));
                item.addProperty("subjectname", subjectName(server, teacher));
                item.addProperty("coursecount", courses(server, teacher).size());
                item.addProperty("remark", teacher.get("remark").getAsString());
                // For example satisfaction 90 gives score 4.5; a missing or non-numeric
                // satisfaction gives 0.
                item.addProperty("score", sortValue(teacher, "satisfaction") / 20);
                list.add(server.withUrls(item));
            }
            // Unlike ototeachers, the page is the bare data array, and an empty page is still a
            // success.
            return BackendServer.ok(BackendServer.page(list, BackendServer.number(request, "offset", 0) + 1, TEACHER_PAGE_SIZE));
        });
        server.route("teacherdetail.html", request -> {
            // find compares with getAsString, so a seeded numeric id 3 matches the request's text
            // "3"; an unknown or missing teacherid answers FAIL_PARAM_ERROR.
            JsonObject teacher = server.find("teachers", "id", BackendServer.text(request, "teacherid"));
            if (teacher == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such teacher");
            }
            JsonObject data = new JsonObject();
            data.addProperty("teacherid", teacher.get("id").getAsString());
            data.addProperty("teachername", teacher.get("name").getAsString());
            data.addProperty("headUrl", teacher.get("headUrl").getAsString());
            data.addProperty("gradename", gradeNames(server, teacher));
            data.addProperty("subjectname", subjectName(server, teacher));
            data.addProperty("remark", teacher.get("remark").getAsString());
            data.addProperty("pingjia", teacher.get("pingjia").getAsString());
            StringBuilder cases = new StringBuilder();
            // The cases become one HTML string, each title in bold followed by its content, e.g.
            // title "A" and content "B" give "<b>A</b><br>B<br>"; a teacher without a cases array
            // makes this loop throw.
            for (JsonElement item : teacher.getAsJsonArray("cases")) {
                cases.append("<b>").append(item.getAsJsonObject().get("title").getAsString()).append("</b><br>")
                        .append(item.getAsJsonObject().get("content").getAsString()).append("<br>");
            }
            data.addProperty("summary", cases.toString());
            JsonArray courses = courses(server, teacher);
            data.addProperty("coursecount", courses.size());
            data.add("courses", courses);
            // withUrls rewrites only top-level fields, so here it fixes headUrl; the nested
            // courses were already made absolute inside courses().
            return BackendServer.ok(server.withUrls(data));
        });
        server.route("ototeacherdetail.html", request -> {
            // This route reads teacherId, where teacherdetail reads teacherid.
            JsonObject teacher = server.find("teachers", "id", BackendServer.text(request, "teacherId"));
            if (teacher == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such teacher");
            }
            JsonObject data = new JsonObject();
            data.addProperty("summary", teacher.get("remark").getAsString() + "<br>" + teacher.get("pingjia").getAsString());
            data.add("teacherVo", otoTeacher(server, teacher));
            data.add("caseList", teacher.get("cases"));
            JsonArray packages = new JsonArray();
            for (JsonElement element : teacher.getAsJsonArray("packages")) {
                // Each package is deep-copied before the teacher fields are added, so the seeded
                // package objects keep only their own fields across requests.
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("teacherId", teacher.get("id").getAsString());
                item.addProperty("teacherName", teacher.get("name").getAsString());
                item.addProperty("subjectId", teacher.get("subjectid").getAsString());
                item.addProperty("suitGrade", gradeNames(server, teacher));
                packages.add(item);
            }
            data.add("courseList", packages);
            // The answer skips withUrls: teacherVo is already absolute from otoTeacher, while
            // package and case fields go out as stored.
            return BackendServer.ok(data);
        });
    }

    /**
     * A free trial lesson booked by phone: yygrade is the grade's place in the grade list (as the
     * app's grade popup counts it), yysubject the subject id, verifycode the code sent by SMS.
     */
    static JsonObject saveFree(BackendServer server, JsonObject request) {
        String phone = BackendServer.text(request, "accountPhone");
        // yygrade is an index into the grades array: "2" picks the third grade, and a missing or
        // non-numeric value falls back to -1, which the range check below rejects.
        int grade = BackendServer.number(request, "yygrade", -1);
        JsonObject subject = server.find("subjects", "subjectid", BackendServer.text(request, "yysubject"));
        JsonObject answer;
        if (phone.isEmpty() || grade < 0 || grade >= server.array("grades").size() || subject == null) {
            answer = BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "Grade, subject and phone number are needed");
        } else {
            // A null answer, here from checkCode, is what lets the booking go ahead; any non-null
            // answer is returned as the failure.
            answer = AccountRoutes.checkCode(server, phone, BackendServer.text(request, "verifycode"));
        }
        if (answer != null) {
            String message = answer.get("msg").getAsString();
            // desc repeats msg with its first letter capitalized, e.g. "wrong code" becomes "Wrong
            // code"; msg must not be empty for charAt(0).
            answer.addProperty("desc", Character.toUpperCase(message.charAt(0)) + message.substring(1));
            return answer;
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("userName", BackendServer.text(request, "userName"));
        booking.addProperty("accountPhone", phone);
        // The booking stores the grade's gradeid, not the index the app sent.
        booking.add("gradeid", server.array("grades").get(grade).getAsJsonObject().get("gradeid"));
        booking.add("subjectid", subject.get("subjectid"));
        booking.addProperty("createtime", System.currentTimeMillis());
        // array() creates freelessons in state if the seed lacks it; ok(null) then answers with no
        // data field.
        server.array("freelessons").add(booking);
        return BackendServer.ok(null);
    }

    /** The grade filter: "all grades" first, then each grade (of the study section, if one is asked) with its subjects. */
    static JsonArray filters(BackendServer server, String section) {
        JsonArray grades = new JsonArray();
        JsonObject all = new JsonObject();
        // The leading entry has an empty gradeid, which teachers() treats as any grade, and a deep
        // copy of every subject so the answer does not share the state's subject objects.
        all.addProperty("gradeid", "");
        all.addProperty("gradename", "All grades");
        all.addProperty("shortname", "All");
        all.add("subjectList", server.array("subjects").deepCopy());
        grades.add(all);
        for (JsonElement element : server.array("grades")) {
            JsonObject grade = element.getAsJsonObject();
            // With a section asked, grades of other sections are skipped, and each grade must then
            // carry a section field.
            if (!section.isEmpty() && !section.equals(grade.get("section").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("gradeid", grade.get("gradeid").getAsString());
            item.addProperty("gradename", grade.get("gradename").getAsString());
            item.addProperty("shortname", grade.get("shortname").getAsString());
            JsonArray subjects = new JsonArray();
            // Each subject id of the grade is resolved through find; an id with no subject adds a
            // JSON null, and found subjects are the state objects themselves rather than copies.
            for (JsonElement id : grade.getAsJsonArray("subjects")) {
                subjects.add(server.find("subjects", "subjectid", id.getAsString()));
            }
            item.add("subjectList", subjects);
            grades.add(item);
        }
        return grades;
    }

    /** Teachers of the grade and subject (empty: any) whose name or subject holds the key. */
    static List<JsonObject> teachers(BackendServer server, String gradeId, String subjectId, String key) {
        List<JsonObject> found = new ArrayList<>();
        String lowerKey = key.toLowerCase(Locale.ROOT);
        for (JsonElement element : server.array("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            // An empty gradeId accepts every teacher; otherwise one match among gradeids is
            // enough.
            boolean gradeOk = gradeId.isEmpty();
            for (JsonElement id : teacher.getAsJsonArray("gradeids")) {
                gradeOk |= id.getAsString().equals(gradeId);
            }
            boolean subjectOk = subjectId.isEmpty() || subjectId.equals(teacher.get("subjectid").getAsString());
            // Lowercasing both sides with Locale.ROOT makes the key case-insensitive without
            // locale rules; an empty key matches everyone because every string contains "".
            // Example: key "math" matches a teacher whose subject name is "Mathematics".
            boolean keyOk = teacher.get("name").getAsString().toLowerCase(Locale.ROOT).contains(lowerKey)
                    || subjectName(server, teacher).toLowerCase(Locale.ROOT).contains(lowerKey);
            if (gradeOk && subjectOk && keyOk) {
                found.add(teacher);
            }
        }
        return found;
    }

    /** A teacher in the app's OtoteachersBean shape. */
    static JsonObject otoTeacher(BackendServer server, JsonObject teacher) {
        JsonObject item = new JsonObject();
        // The listed fields are copied as they are; one the teacher lacks appears as JSON null,
        // though price and technical must exist for the lines below.
        for (String field : new String[]{"id", "name", "headUrl", "age", "classHour", "satisfaction", "technical",
                "price", "priceUnit", "feature"}) {
            item.add(field, teacher.get(field));
        }
        item.addProperty("priceStr", teacher.get("price").getAsString());
        // technical 4 or more gives "Senior teacher", e.g. 4 gives that label and 3 gives
        // "Teacher".
        item.addProperty("label", teacher.get("technical").getAsInt() >= 4 ? "Senior teacher" : "Teacher");
        item.addProperty("suitGrade", gradeNames(server, teacher));
        item.addProperty("suitSubject", subjectName(server, teacher));
        return server.withUrls(item);
    }

    /** The courses that the teacher gives (the course catalogue's items with their teacherid). */
    static JsonArray courses(BackendServer server, JsonObject teacher) {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.array("courses")) {
            JsonElement teacherId = element.getAsJsonObject().get("teacherid");
            // Ids compare as strings, so a numeric teacherid 3 matches id "3"; courses without
            // teacherid are skipped, and each found course is an absolute-link copy.
            if (teacherId != null && teacherId.getAsString().equals(teacher.get("id").getAsString())) {
                found.add(server.withUrls(element.getAsJsonObject()));
            }
        }
        return found;
    }

    static String subjectName(BackendServer server, JsonObject teacher) {
        JsonObject subject = server.find("subjects", "subjectid", teacher.get("subjectid").getAsString());
        // An unknown subjectid gives an empty name rather than failing.
        return subject == null ? "" : subject.get("subjectname").getAsString();
    }

    /** The teacher's grades as one label, e.g. "Year 7-9" or "Year 6". */
    static String gradeNames(BackendServer server, JsonObject teacher) {
        JsonArray ids = teacher.getAsJsonArray("gradeids");
        // The label joins the first grade's shortname with the last entry of gradeids as stored,
        // e.g. gradeids ["7","8","9"] with grade 7's shortname "Year 7" give "Year 7-9", and a
        // single id gives just its shortname; gradeids must be non-empty and its first id a known
        // grade.
        String first = server.find("grades", "gradeid", ids.get(0).getAsString()).get("shortname").getAsString();
        return ids.size() == 1 ? first : first + "-" + ids.get(ids.size() - 1).getAsString();
    }

    private static double sortValue(JsonObject teacher, String field) {
        try {
            // A missing field (null from get) or text that is not a number lands in the catch and
            // sorts as 0; a numeric string such as "4.5" parses to 4.5. homeCourses uses it for
            // course counts as well.
            return teacher.get(field).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- the home page

    private static JsonObject index(BackendServer server, JsonObject user) {
        JsonObject index = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement banner : server.array("banners")) {
            banners.add(server.withUrls(banner.getAsJsonObject()));
        }
        index.add("bannerList", banners);
        JsonArray teachers = new JsonArray();
        for (JsonElement teacher : server.array("teachers")) {
            teachers.add(server.withUrls(otoTeacher(server, teacher.getAsJsonObject())));
        }
        index.add("famouseteachers", teachers);
        // Each list takes the top four courses by its count; highclickcourses passes a null field
        // so every course competes on clickcount.
        index.add("hotcourses", homeCourses(server, "classify", "quality", "buycount"));
        index.add("highclickcourses", homeCourses(server, null, null, "clickcount"));
        index.add("opencourses", homeCourses(server, "classify", "public", "buycount"));
        index.add("synchrocourses", homeCourses(server, "classify", "sync", "buycount"));
        index.add("lecturecourses", homeCourses(server, "classify", "lecture", "buycount"));
        index.add("primarycourses", homeCourses(server, "typeId", "primary", "buycount"));
        index.add("middleschcourses", homeCourses(server, "typeId", "middle", "buycount"));
        index.add("highschcourses", homeCourses(server, "typeId", "high", "buycount"));
        // A missing or unknown userid leaves user null, and the three personal entries are then
        // left out rather than sent as null.
        if (user != null) {
            index.add("learningcourse", learningCourse(server, user));
            index.add("lastcoupon", offeredCoupon(server, user));
            index.add("lastotocourse", nextLesson(server, user));
        }
        return BackendServer.ok(index);
    }

    /** The courses whose field has the value (all when field is null), the highest count first. */
    private static JsonArray homeCourses(BackendServer server, String field, String value, final String count) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (field == null || value.equals(BackendServer.text(course, field))) {
                found.add(course);
            }
        }
        // Highest count first, ties keeping seed order; then the first four, e.g. buycounts 5, 9,
        // 2, 7, 1 give 9, 7, 5, 2.
        found.sort((a, b) -> Double.compare(sortValue(b, count), sortValue(a, count)));
        JsonArray list = new JsonArray();
        for (int i = 0; i < found.size() && i < HOME_LIST_SIZE; i++) {
            list.add(server.withUrls(found.get(i)));
        }
        return list;
    }

    /** The course the user opened last (their newest record), or null. */
    private static JsonObject learningCourse(BackendServer server, JsonObject user) {
        JsonObject last = null;
        for (JsonElement element : server.array("records")) {
            JsonObject record = element.getAsJsonObject();
            // updateTime values compare as strings, which orders them by time only when all use
            // one fixed-width layout; on a tie the earlier record in the array stays.
            if (BackendServer.text(record, "uid").equals(BackendServer.text(user, "uid"))
                    && (last == null || BackendServer.text(record, "updateTime").compareTo(BackendServer.text(last, "updateTime")) > 0)) {
                last = record;
            }
        }
        // Having no record, or a record whose course is not in the catalogue, gives null.
        JsonObject course = last == null ? null : server.find("courses", "courseid", BackendServer.text(last, "courseid"));
        return course == null ? null : server.withUrls(course);
    }

    /** The user's newest coupon offered to receive (status "1") and not expired, as LastcouponBean reads it, or null. */
    private static JsonObject offeredCoupon(BackendServer server, JsonObject user) {
        JsonObject bean = null;
        // validdate is compared as text against today in yyyy-MM-dd, so a coupon is still offered
        // on its last valid day; Locale.US keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonElement element : server.array("usercoupons")) {
            JsonObject held = element.getAsJsonObject();
            JsonObject coupon = server.find("coupons", "couponid", BackendServer.text(held, "couponid"));
            if (coupon != null && "1".equals(BackendServer.text(held, "status"))
                    && BackendServer.text(held, "userid").equals(BackendServer.text(user, "userid"))
                    && BackendServer.text(coupon, "validdate").compareTo(today) >= 0) {
                // Each match overwrites the bean, so the last qualifying entry in usercoupons is
                // the one returned.
                bean = new JsonObject();
                bean.addProperty("profit", BackendServer.text(coupon, "deductcost"));
                bean.addProperty("relId", BackendServer.text(held, "relationid"));
                bean.addProperty("status", BackendServer.text(held, "status"));
            }
        }
        return bean;
    }

    /** The user's booked one-to-one lesson that ends next (LastotocourseBean), or null when none is ahead. */
    private static JsonObject nextLesson(BackendServer server, JsonObject user) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        JsonObject next = null;
        for (JsonElement element : server.array("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            // Only lessons whose end lies after now count, and among them the earliest end wins,
            // so a lesson already started but not ended still qualifies. Both sides are
            // "yyyy-MM-dd HH:mm" text, so dtime and etime must follow that layout.
            if (BackendServer.text(lesson, "uid").equals(BackendServer.text(user, "uid")) && end(lesson).compareTo(now) > 0
                    && (next == null || end(lesson).compareTo(end(next)) < 0)) {
                next = lesson;
            }
        }
        if (next == null) {
            return null;
        }
        JsonObject teacher = server.find("teachers", "id", BackendServer.text(next, "teacherId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("courseName", BackendServer.text(next, "courseName"));
        // The teacher's name comes from the lesson's userName field; a teacherId not found leaves
        // teacherHeadUrl empty, which withUrls keeps empty.
        bean.addProperty("teacherName", BackendServer.text(next, "userName"));
        bean.addProperty("teacherHeadUrl", teacher == null ? "" : BackendServer.text(teacher, "headUrl"));
        bean.addProperty("lastStartTime", BackendServer.text(next, "dtime") + " " + BackendServer.text(next, "stime"));
        bean.addProperty("lastEndTime", end(next));
        return server.withUrls(bean);
    }

    private static String end(JsonObject lesson) {
        // Joins day and end time, e.g. etime "18:30" gives dtime followed by " 18:30", the same
        // layout as now in nextLesson.
        return BackendServer.text(lesson, "dtime") + " " + BackendServer.text(lesson, "etime");
    }
}
