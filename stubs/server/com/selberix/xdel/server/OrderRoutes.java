// Part of the backend replacement (see BackendServer): course detail, marks, one-to-one booking,
// orders, payment and coupons.
package com.selberix.xdel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State it works on: "courses" (shared) with their "chapters"; "marks" and "records" (the courses a
 * user marked and opened, which the learning lists read); "teachers" (their one-to-one packages)
 * and "lessons" (booked one-to-one times, which the timetable reads); "orders": status "0" unpaid,
 * "2" being paid, "1" paid, "-1" cancelled; paytype "0" none, "1" Alipay, "2" WeChat; ordertype "0"
 * a course, "2" a one-to-one package; "coupons" and "usercoupons" (a user's coupon, by relationid:
 * status "1" offered, "2" received, "3" used).
 */
final class OrderRoutes {

    static final int PAGE_SIZE = 10;
    /** One-to-one lesson times that each teacher offers every day. */
    private static final String[][] SLOTS = {{"10:00", "10:45"}, {"14:00", "14:45"}, {"19:00", "19:45"}};
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private OrderRoutes() {
    }

    static void register(final BackendServer server) {
        datedCoupons(server);
        courses(server);
        booking(server);
        orders(server);
        payment(server);
        coupons(server);
    }

    // ---- course detail, marks and opened classes

    private static void courses(final BackendServer server) {
        server.route("coursedetail.html", request -> {
            JsonObject course = server.find("courses", "courseid", BackendServer.text(request, "courseid"));
            if (course == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such course");
            }
            String uid = uid(server, BackendServer.text(request, "userid"));
            String courseId = BackendServer.text(course, "courseid");
            JsonObject detail = course.deepCopy();
            detail.addProperty("id", courseId);
            String charge = price(course) > 0 ? "1" : "0";
            detail.addProperty("charge", charge);
            // 1 to buy, 2 bought (keep learning); a free course: 0 to book, 3 booked
            if ("1".equals(charge)) {
                detail.addProperty("status", paidOrder(server, uid, courseId) != null ? "2" : "1");
            } else {
                detail.addProperty("status", userItem(server, "bookings", uid, courseId) != null ? "3" : "0");
            }
            detail.addProperty("isCollect", userItem(server, "marks", uid, courseId) != null ? "1" : "0");
            JsonArray chapters = new JsonArray();
            for (JsonElement element : server.array("chapters")) {
                if (courseId.equals(BackendServer.text(element.getAsJsonObject(), "courseid"))) {
                    chapters.add(element);
                }
            }
            detail.add("chapters", chapters);
            return BackendServer.ok(detail);
        });
        server.route("course/collectcourse.html", request -> {
            String uid = uid(server, BackendServer.text(request, "uid"));
            String courseId = BackendServer.text(request, "courseid");
            if (uid == null || server.find("courses", "courseid", courseId) == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user or course");
            }
            if (userItem(server, "marks", uid, courseId) == null) {
                server.array("marks").add(userItem(uid, courseId, "createtime"));
            }
            return BackendServer.ok(null);
        });
        server.route("course/canclecollect.html", request -> {
            JsonObject mark = userItem(server, "marks", uid(server, BackendServer.text(request, "uid")),
                    BackendServer.text(request, "courseid"));
            if (mark == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "not marked");
            }
            server.array("marks").remove(mark);
            return BackendServer.ok(null);
        });
        // the class opened: the course goes to the top of the user's learning list
        server.route("course/clickcourseware.html", request -> {
            String uid = uid(server, BackendServer.text(request, "uid"));
            String courseId = BackendServer.text(request, "courseid");
            if (uid == null || server.find("courses", "courseid", courseId) == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user or course");
            }
            JsonObject record = userItem(server, "records", uid, courseId);
            if (record == null) {
                server.array("records").add(userItem(uid, courseId, "updateTime"));
            } else {
                record.addProperty("updateTime", now());
            }
            return BackendServer.ok(null);
        });
    }

    // ---- one-to-one booking on a teacher's week

    private static void booking(final BackendServer server) {
        // the week holding liveStartTime (yyyyMMdd) of one bought package (courseOpenId, or the first)
        server.route("ototimeyuyue.html", request -> {
            String uid = uid(server, BackendServer.text(request, "userid"));
            Calendar day = parse("yyyyMMdd", BackendServer.text(request, "liveStartTime"));
            if (uid == null || day == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user or date");
            }
            JsonArray courseList = new JsonArray();
            JsonObject current = null;
            for (JsonObject order : userOrders(server, uid)) {
                if ("2".equals(BackendServer.text(order, "ordertype")) && "1".equals(BackendServer.text(order, "status"))) {
                    JsonObject bought = boughtPackage(server, uid, order);
                    courseList.add(bought);
                    if (current == null || BackendServer.text(order, "orderid").equals(BackendServer.text(request, "courseOpenId"))) {
                        current = bought;
                    }
                }
            }
            JsonObject week = new JsonObject();
            week.add("courseList", courseList);
            JsonArray timeList = new JsonArray();
            week.add("timeList", timeList);
            if (current == null) {
                return BackendServer.ok(week);
            }
            week.add("curCourseVo", current);
            week.addProperty("curCourseOpenId", BackendServer.text(current, "courseOpenId"));
            day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            week.addProperty("fromDate", format("yyyy-MM-dd", day.getTime()));
            week.addProperty("month", String.valueOf(day.get(Calendar.MONTH) + 1));
            String now = format("yyyy-MM-dd HH:mm", new Date());
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = format("yyyy-MM-dd", day.getTime());
                JsonArray timeDatas = new JsonArray();
                for (String[] slot : SLOTS) {
                    String timeId = format("yyyyMMdd", day.getTime()) + slot[0].substring(0, 2);
                    JsonObject lesson = lesson(server, BackendServer.text(current, "teacherId"), date, slot[0]);
                    boolean mine = lesson != null && uid.equals(BackendServer.text(lesson, "uid"));
                    if ((lesson == null && now.compareTo(date + " " + slot[0]) < 0) || mine) {
                        JsonObject time = new JsonObject();
                        time.addProperty("timeId", Long.parseLong(timeId));
                        time.addProperty("dtime", date);
                        time.addProperty("stime", slot[0]);
                        time.addProperty("etime", slot[1]);
                        time.addProperty("state", mine ? 2 : 1);
                        time.addProperty("courseName", BackendServer.text(current, "courseName"));
                        time.addProperty("userName", BackendServer.text(current, "teacherName"));
                        timeDatas.add(time);
                    }
                }
                JsonObject oneDay = new JsonObject();
                oneDay.addProperty("day", day.get(Calendar.DAY_OF_MONTH));
                oneDay.addProperty("istoday", date.equals(format("yyyy-MM-dd", new Date())) ? 1 : 0);
                oneDay.addProperty("weekday", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
                oneDay.add("timeDatas", timeDatas);
                timeList.add(oneDay);
            }
            week.addProperty("endDate", format("yyyy-MM-dd", addDays(day, -1).getTime()));
            return BackendServer.ok(week);
        });
        // books time id (yyyyMMddHH) with one class of the bought package courseOpenId
        server.route("otoupdateyuyue.json", request -> {
            String uid = uid(server, BackendServer.text(request, "userid"));
            JsonObject order = server.find("orders", "orderid", BackendServer.text(request, "courseOpenId"));
            String timeId = BackendServer.text(request, "id");
            Calendar start = parse("yyyyMMddHH", timeId);
            if (uid == null || order == null || !uid.equals(BackendServer.text(order, "uid")) || start == null) {
                return described(BackendServer.FAIL_PARAM_ERROR, "没有找到这节课");
            }
            JsonObject bought = boughtPackage(server, uid, order);
            String[] slot = null;
            for (String[] each : SLOTS) {
                if (each[0].startsWith(timeId.substring(8))) {
                    slot = each;
                }
            }
            if (slot == null || lesson(server, BackendServer.text(bought, "teacherId"), format("yyyy-MM-dd", start.getTime()), slot[0]) != null) {
                return described(BackendServer.FAIL_USER_EXISTS, "这个时间已被预约");
            }
            if (bought.get("classLeftNum").getAsInt() <= 0) {
                return described(BackendServer.FAIL_PARAM_ERROR, "课时已用完");
            }
            JsonObject teacher = server.find("teachers", "id", BackendServer.text(bought, "teacherId"));
            JsonObject lesson = new JsonObject();
            lesson.addProperty("uid", uid);
            lesson.addProperty("timeId", timeId);
            lesson.addProperty("courseOpenId", BackendServer.text(order, "orderid"));
            lesson.addProperty("teacherId", BackendServer.text(bought, "teacherId"));
            lesson.addProperty("dtime", format("yyyy-MM-dd", start.getTime()));
            lesson.addProperty("stime", slot[0]);
            lesson.addProperty("etime", slot[1]);
            lesson.addProperty("courseName", BackendServer.text(bought, "courseName"));
            lesson.addProperty("userName", BackendServer.text(bought, "teacherName"));
            if (teacher != null) {
                lesson.addProperty("subjectId", BackendServer.text(teacher, "subjectid"));
                JsonObject subject = server.find("subjects", "subjectid", BackendServer.text(teacher, "subjectid"));
                lesson.addProperty("subjectname", subject == null ? "" : BackendServer.text(subject, "subjectname"));
            }
            server.array("lessons").add(lesson);
            JsonObject answer = BackendServer.ok(null);
            answer.addProperty("desc", "预约成功");
            return answer;
        });
    }

    /** A paid one-to-one order as the booking screen shows it: classes bought, classes left. */
    private static JsonObject boughtPackage(BackendServer server, String uid, JsonObject order) {
        JsonObject bought = new JsonObject();
        int total = BackendServer.number(order, "num", 0);
        int booked = 0;
        for (JsonElement element : server.array("lessons")) {
            if (BackendServer.text(order, "orderid").equals(BackendServer.text(element.getAsJsonObject(), "courseOpenId"))) {
                booked++;
            }
        }
        String teacherId = "";
        String teacherName = "";
        for (JsonElement element : server.array("teachers")) {
            for (JsonElement pack : packages(element.getAsJsonObject())) {
                if (BackendServer.text(pack.getAsJsonObject(), "courseId").equals(BackendServer.text(order, "courseid"))) {
                    teacherId = BackendServer.text(element.getAsJsonObject(), "id");
                    teacherName = BackendServer.text(element.getAsJsonObject(), "name");
                }
            }
        }
        bought.addProperty("courseOpenId", BackendServer.text(order, "orderid"));
        bought.addProperty("courseId", BackendServer.text(order, "courseid"));
        bought.addProperty("courseName", BackendServer.text(order, "coursename"));
        bought.addProperty("classTotalNum", total);
        bought.addProperty("classLeftNum", total - booked);
        bought.addProperty("teacherId", teacherId);
        bought.addProperty("teacherName", teacherName);
        return bought;
    }

    private static JsonArray packages(JsonObject teacher) {
        return teacher.has("packages") ? teacher.getAsJsonArray("packages") : new JsonArray();
    }

    /** The teacher's lesson at a date and start time, or null when the teacher is free then. */
    private static JsonObject lesson(BackendServer server, String teacherId, String date, String stime) {
        for (JsonElement element : server.array("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (date.equals(BackendServer.text(lesson, "dtime")) && stime.equals(BackendServer.text(lesson, "stime"))
                    && teacherId.equals(BackendServer.text(lesson, "teacherId"))) {
                return lesson;
            }
        }
        return null;
    }

    // ---- orders

    private static void orders(final BackendServer server) {
        server.route("orderadd.html", request -> {
            String uid = uid(server, BackendServer.text(request, "uid"));
            JsonObject course = server.find("courses", "courseid", BackendServer.text(request, "courseid"));
            if (uid == null || course == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user or course");
            }
            String courseId = BackendServer.text(course, "courseid");
            if (paidOrder(server, uid, courseId) != null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "already bought");
            }
            // an open order of the same course is paid instead of a second one
            for (JsonObject order : userOrders(server, uid)) {
                if (courseId.equals(BackendServer.text(order, "courseid")) && isOpen(order)) {
                    return BackendServer.ok(order);
                }
            }
            float price = price(course);
            return BackendServer.ok(newOrder(server, uid, courseId, BackendServer.text(course, "name"), "0", price,
                    course.has("actualprice") ? course.get("actualprice").getAsFloat() : price));
        });
        // a one-to-one package (courseopenid: the package's course id) of num classes
        server.route("addliveorder.html", request -> {
            String uid = uid(server, BackendServer.text(request, "uid"));
            int num = BackendServer.number(request, "num", 0);
            JsonObject pack = null;
            for (JsonElement teacher : server.array("teachers")) {
                for (JsonElement each : packages(teacher.getAsJsonObject())) {
                    if (BackendServer.text(each.getAsJsonObject(), "courseId").equals(BackendServer.text(request, "courseopenid"))) {
                        pack = each.getAsJsonObject();
                    }
                }
            }
            if (uid == null || pack == null || num <= 0) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user, package or number");
            }
            // the package prices of the buying popup: more classes, a lower price each
            float discount = num >= 60 ? 0.8f : num >= 40 ? 0.85f : num >= 30 ? 0.9f : num >= 20 ? 0.95f : 1f;
            float price = Float.parseFloat(BackendServer.text(pack, "price")) * num * discount;
            String name = BackendServer.text(pack, "courseName");
            JsonObject order = newOrder(server, uid, BackendServer.text(pack, "courseId"), name + " × " + num, "2", price, price);
            order.addProperty("coursename", name);
            order.addProperty("num", String.valueOf(num));
            return BackendServer.ok(order);
        });
        server.route("orderdetail.html", request -> {
            JsonObject order = server.find("orders", "orderid", BackendServer.text(request, "orderid"));
            return order == null ? BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such order") : BackendServer.ok(order);
        });
        server.route("ordercancel.html", request -> {
            JsonObject order = server.find("orders", "orderid", BackendServer.text(request, "orderid"));
            if (order == null || !isOpen(order)) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no open order");
            }
            order.addProperty("status", "-1");
            return BackendServer.ok(null);
        });
        // status "0" the open orders, "1" the paid ones; newest first, offset the page from 0
        server.route("queryorder.html", request -> {
            boolean open = "0".equals(BackendServer.text(request, "status"));
            List<JsonObject> orders = userOrders(server, uid(server, BackendServer.text(request, "uid")));
            JsonArray found = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i);
                if (open ? isOpen(order) : "1".equals(BackendServer.text(order, "status"))) {
                    found.add(order);
                }
            }
            return BackendServer.ok(BackendServer.page(found, BackendServer.number(request, "offset", 0) + 1, PAGE_SIZE));
        });
    }

    private static JsonObject newOrder(BackendServer server, String uid, String courseId, String name, String type,
                                       float price, float actualPrice) {
        JsonObject order = new JsonObject();
        int last = 1000;
        for (JsonElement element : server.array("orders")) {
            last = Math.max(last, BackendServer.number(element.getAsJsonObject(), "orderid", 0));
        }
        order.addProperty("orderid", String.valueOf(last + 1));
        order.addProperty("ordercode", orderCode(server));
        order.addProperty("uid", uid);
        order.addProperty("courseid", courseId);
        order.addProperty("ordername", name);
        order.addProperty("ordertype", type);
        order.addProperty("price", price);
        order.addProperty("actualprice", actualPrice);
        order.addProperty("createtime", now());
        order.addProperty("status", "0");
        order.addProperty("paytype", "0");
        server.array("orders").add(order);
        return order;
    }

    private static String orderCode(BackendServer server) {
        return format("yyyyMMddHHmmss", new Date()) + (1000 + server.random.nextInt(9000));
    }

    private static boolean isOpen(JsonObject order) {
        String status = BackendServer.text(order, "status");
        return "0".equals(status) || "2".equals(status);
    }

    private static List<JsonObject> userOrders(BackendServer server, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("orders")) {
            if (BackendServer.text(element.getAsJsonObject(), "uid").equals(uid)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject paidOrder(BackendServer server, String uid, String courseId) {
        for (JsonObject order : userOrders(server, uid)) {
            if (courseId.equals(BackendServer.text(order, "courseid")) && "1".equals(BackendServer.text(order, "status"))) {
                return order;
            }
        }
        return null;
    }

    // ---- payment: the amount left after the coupon; nothing left pays the order at once

    private static void payment(final BackendServer server) {
        BackendServer.Route alipay = request -> {
            JsonObject order = payable(server, request);
            Object fee = fee(server, order, request);
            if (fee instanceof JsonObject) {
                return (JsonObject) fee;
            }
            JsonObject pay = new JsonObject();
            String total = String.format(Locale.US, "%.2f", (Float) fee);
            pay.addProperty("partner", "2088000000000001");
            pay.addProperty("sellerId", "pay@xdel.example");
            pay.addProperty("outTradeNo", BackendServer.text(order, "ordercode"));
            pay.addProperty("subject", BackendServer.text(order, "ordername"));
            pay.addProperty("body", BackendServer.text(order, "ordername"));
            pay.addProperty("totalFee", total);
            pay.addProperty("notifyUrl", "alipayback/notify.html");
            pay.addProperty("sign", digest(BackendServer.text(order, "ordercode") + total));
            startPaying(server, order, request, "1", (Float) fee);
            return BackendServer.ok(pay);
        };
        server.route("alipay", alipay);
        server.route("alipay/alipayapp.html", alipay);
        BackendServer.Route weixin = request -> {
            JsonObject order = payable(server, request);
            Object fee = fee(server, order, request);
            if (fee instanceof JsonObject) {
                return (JsonObject) fee;
            }
            // each payment has its own trade number: the order gets a new code
            order.addProperty("ordercode", orderCode(server));
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx0000000000000001");
            pay.addProperty("partnerid", "1900000001");
            pay.addProperty("prepayid", (Float) fee <= 0 ? "-1" : "wx" + new BigInteger(64, server.random).toString(16));
            pay.addProperty("noncestr", new BigInteger(64, server.random).toString(16));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("packagevalue", "Sign=WXPay");
            pay.addProperty("ordercode", BackendServer.text(order, "ordercode"));
            pay.addProperty("sign", digest(BackendServer.text(pay, "prepayid") + BackendServer.text(pay, "noncestr")));
            startPaying(server, order, request, "2", (Float) fee);
            return BackendServer.ok(pay);
        };
        server.route("appweixin/unifyOrder.html", weixin);
        server.route("weixin/weixinapp.html", weixin);
        server.route("cancelalipay.html", request ->
                cancelPaying(server.find("orders", "orderid", BackendServer.text(request, "orderid"))));
        server.route("appweixin/cancelPay.html", request ->
                cancelPaying(server.find("orders", "ordercode", BackendServer.text(request, "out_trade_no"))));
    }

    /** The user's open order, or null. */
    private static JsonObject payable(BackendServer server, JsonObject request) {
        JsonObject order = server.find("orders", "orderid", BackendServer.text(request, "orderid"));
        String uid = uid(server, BackendServer.text(request, "uid"));
        return order != null && isOpen(order) && BackendServer.text(order, "uid").equals(uid) ? order : null;
    }

    /** The amount to pay (a Float), or the failure to answer. */
    private static Object fee(BackendServer server, JsonObject order, JsonObject request) {
        if (order == null) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no open order");
        }
        float fee = order.get("actualprice").getAsFloat();
        String relationId = BackendServer.text(request, "relationid");
        if (relationId.isEmpty()) {
            return fee;
        }
        JsonObject held = server.find("usercoupons", "relationid", relationId);
        JsonObject coupon = held == null ? null : server.find("coupons", "couponid", BackendServer.text(held, "couponid"));
        JsonObject user = server.find("users", "uid", BackendServer.text(order, "uid"));
        if (coupon == null || user == null || !BackendServer.text(held, "userid").equals(BackendServer.text(user, "userid"))
                || !"2".equals(BackendServer.text(held, "status")) || expired(coupon) || !fits(coupon, BackendServer.text(order, "courseid"))) {
            return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "coupon can't be used");
        }
        String type = BackendServer.text(coupon, "type");
        if ("1001".equals(type)) {
            fee -= Float.parseFloat(BackendServer.text(coupon, "deductcost"));
        } else if ("1002".equals(type)) {
            fee = fee * Float.parseFloat(BackendServer.text(coupon, "discount")) / 100f;
        } else if ("1000".equals(type) && order.get("price").getAsFloat() >= Float.parseFloat(BackendServer.text(coupon, "deductlimit"))) {
            fee -= Float.parseFloat(BackendServer.text(coupon, "deductcost"));
        } else {
            return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "coupon doesn't fit this order");
        }
        return Math.max(0f, fee);
    }

    private static void startPaying(BackendServer server, JsonObject order, JsonObject request, String payType, float fee) {
        String relationId = BackendServer.text(request, "relationid");
        if (fee <= 0) {
            order.addProperty("status", "1");
            order.addProperty("paytype", payType);
            JsonObject held = server.find("usercoupons", "relationid", relationId);
            if (held != null) {
                held.addProperty("status", "3");
            }
        } else {
            order.addProperty("status", "2");
            order.addProperty("paytype", payType);
            order.addProperty("relationid", relationId);
        }
    }

    private static JsonObject cancelPaying(JsonObject order) {
        if (order == null || !"2".equals(BackendServer.text(order, "status"))) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no payment going on");
        }
        order.addProperty("status", "0");
        order.addProperty("paytype", "0");
        order.remove("relationid");
        return BackendServer.ok(null);
    }

    // ---- coupons

    private static void coupons(final BackendServer server) {
        // status "1" offered to receive, "2" received and usable, "3" used or expired
        server.route("searchcoupons.html", request -> {
            String status = BackendServer.text(request, "status");
            JsonArray found = new JsonArray();
            for (JsonObject held : held(server, BackendServer.text(request, "userid"))) {
                JsonObject coupon = server.find("coupons", "couponid", BackendServer.text(held, "couponid"));
                String shown = expired(coupon) ? "3" : BackendServer.text(held, "status");
                if (shown.equals(status) && !(expired(coupon) && "1".equals(BackendServer.text(held, "status")))) {
                    found.add(couponRow(coupon, held, shown));
                }
            }
            return BackendServer.ok(BackendServer.page(found, BackendServer.number(request, "offset", 0) + 1, PAGE_SIZE));
        });
        // receiving an offered coupon
        server.route("getmycoupons.html", request -> {
            JsonObject held = server.find("usercoupons", "relationid", BackendServer.text(request, "relationid"));
            if (held == null || !"1".equals(BackendServer.text(held, "status"))
                    || expired(server.find("coupons", "couponid", BackendServer.text(held, "couponid")))) {
                return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "nothing to receive");
            }
            held.addProperty("status", "2");
            return BackendServer.ok(null);
        });
        // receiving a coupon by its code
        server.route("receivecoupons.html", request -> {
            String userId = BackendServer.text(request, "userid");
            JsonObject coupon = server.find("coupons", "code", BackendServer.text(request, "studentcode").trim());
            if (coupon == null || BackendServer.text(request, "studentcode").trim().isEmpty()) {
                return BackendServer.fail(BackendServer.FAIL_COUPON_NUMBER_INVALID, "no such code");
            }
            if (expired(coupon) || server.find("users", "userid", userId) == null) {
                return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "coupon can't be received");
            }
            for (JsonObject held : held(server, userId)) {
                if (BackendServer.text(held, "couponid").equals(BackendServer.text(coupon, "couponid"))
                        && !"1".equals(BackendServer.text(held, "status"))) {
                    return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "already received");
                }
            }
            addHeld(server, userId, BackendServer.text(coupon, "couponid"));
            return BackendServer.ok(null);
        });
        // spending an experience coupon (the only kind used from the coupon list)
        server.route("usemycoupons.html", request -> {
            JsonObject held = server.find("usercoupons", "relationid", BackendServer.text(request, "relationid"));
            JsonObject coupon = held == null ? null : server.find("coupons", "couponid", BackendServer.text(held, "couponid"));
            if (coupon == null || !"2".equals(BackendServer.text(held, "status")) || expired(coupon)
                    || !BackendServer.text(coupon, "type").equals(BackendServer.text(request, "type"))) {
                return BackendServer.fail(BackendServer.FAIL_COUPON_INVALID, "coupon can't be used");
            }
            held.addProperty("status", "3");
            return BackendServer.ok(null);
        });
        // coupons that pay an order: received, unexpired money coupons; typelist: the course they must fit
        server.route("getpaycoupons.html", request -> {
            String courseId = BackendServer.text(request, "typelist");
            JsonArray found = new JsonArray();
            for (JsonObject held : held(server, BackendServer.text(request, "userid"))) {
                JsonObject coupon = server.find("coupons", "couponid", BackendServer.text(held, "couponid"));
                String type = BackendServer.text(coupon, "type");
                if ("2".equals(BackendServer.text(held, "status")) && !expired(coupon) && type.compareTo("1003") < 0
                        && (courseId.isEmpty() ? !coupon.has("courseids") : fits(coupon, courseId))) {
                    found.add(couponRow(coupon, held, "2"));
                }
            }
            return BackendServer.ok(found);
        });
        // the coupon that the user's friends get through the shared link
        server.route("sharecoupons.html", request -> {
            JsonObject coupon = server.find("coupons", "share", "true");
            if (coupon == null || server.find("users", "userid", BackendServer.text(request, "userid")) == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "nothing to share");
            }
            String url = "http://www.learning-site.example/xdel/share/coupon.html";
            JsonObject share = new JsonObject();
            share.addProperty("ruleid", BackendServer.text(coupon, "couponid"));
            share.addProperty("sharename", BackendServer.text(coupon, "name"));
            share.addProperty("sharedesc", BackendServer.text(coupon, "feature"));
            share.addProperty("shareurl", url);
            share.addProperty("shareurlcomplete", url + "?userId=" + BackendServer.text(request, "userid")
                    + "&ruleId=" + BackendServer.text(coupon, "couponid"));
            share.addProperty("sharecpid", BackendServer.text(coupon, "couponid"));
            return BackendServer.ok(share);
        });
    }

    /** A user's coupons (userid, or the uid of the same user). */
    private static List<JsonObject> held(BackendServer server, String userId) {
        JsonObject user = server.find("users", "userid", userId);
        if (user == null) {
            user = server.find("users", "uid", userId);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("usercoupons")) {
            if (user != null && BackendServer.text(element.getAsJsonObject(), "userid").equals(BackendServer.text(user, "userid"))
                    && server.find("coupons", "couponid", BackendServer.text(element.getAsJsonObject(), "couponid")) != null) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static void addHeld(BackendServer server, String userId, String couponId) {
        JsonObject held = new JsonObject();
        held.addProperty("relationid", "r" + (server.array("usercoupons").size() + 1));
        held.addProperty("userid", userId);
        held.addProperty("couponid", couponId);
        held.addProperty("status", "2");
        server.array("usercoupons").add(held);
    }

    private static JsonObject couponRow(JsonObject coupon, JsonObject held, String status) {
        JsonObject row = coupon.deepCopy();
        row.remove("code");
        row.addProperty("relationid", BackendServer.text(held, "relationid"));
        row.addProperty("status", status);
        String soon = format("yyyy-MM-dd", addDays(Calendar.getInstance(), 3).getTime());
        row.addProperty("isnearvild", BackendServer.text(coupon, "validdate").compareTo(soon) <= 0 ? "1" : "0");
        return row;
    }

    private static boolean expired(JsonObject coupon) {
        return coupon == null || BackendServer.text(coupon, "validdate").compareTo(format("yyyy-MM-dd", new Date())) < 0;
    }

    /** A coupon fits every course unless it names the courses it is for. */
    private static boolean fits(JsonObject coupon, String courseId) {
        if (!coupon.has("courseids")) {
            return true;
        }
        for (JsonElement id : coupon.getAsJsonArray("courseids")) {
            if (id.getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** Seeded coupons give their dates as "days" from the server's start. */
    private static void datedCoupons(BackendServer server) {
        for (JsonElement element : server.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.has("days")) {
                Calendar today = Calendar.getInstance();
                coupon.addProperty("createtime", format("yyyy-MM-dd", addDays(today, -30).getTime()));
                coupon.addProperty("validdate", format("yyyy-MM-dd", addDays(Calendar.getInstance(), coupon.get("days").getAsInt()).getTime()));
                coupon.remove("days");
            }
        }
    }

    // ---- shared

    /** The uid of the user that an id (uid or userid) names, or null. */
    private static String uid(BackendServer server, String id) {
        JsonObject user = server.find("users", "uid", id);
        if (user == null) {
            user = server.find("users", "userid", id);
        }
        return user == null || id.isEmpty() ? null : BackendServer.text(user, "uid");
    }

    private static JsonObject userItem(BackendServer server, String kind, String uid, String courseId) {
        for (JsonElement element : server.array(kind)) {
            JsonObject item = element.getAsJsonObject();
            if (BackendServer.text(item, "uid").equals(uid) && BackendServer.text(item, "courseid").equals(courseId)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject userItem(String uid, String courseId, String timeField) {
        JsonObject item = new JsonObject();
        item.addProperty("uid", uid);
        item.addProperty("courseid", courseId);
        item.addProperty(timeField, now());
        return item;
    }

    private static float price(JsonObject course) {
        return course.has("price") ? course.get("price").getAsFloat() : 0f;
    }

    private static JsonObject described(int code, String desc) {
        JsonObject answer = BackendServer.fail(code, desc);
        answer.addProperty("desc", desc);
        return answer;
    }

    private static String digest(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar addDays(Calendar calendar, int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }
}
