// Part of the backend replacement (see BackendServer): accounts: log in, register, verification codes, picture codes, passwords, profile, avatars.
package com.selberix.xdel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Registers the account routes and picture handlers on the server, each keyed by its path, and
 * every handler reads and changes the server's shared JSON state: the "users" array and the
 * "codes", "pictureCodes", "uploads" and "scanLogins" objects. The server runs each handler under
 * its own lock, so one handler's changes are complete before the next one starts. The forms have
 * to be used in order. Fetching an authImage picture stores a picture code. A sendsms form that
 * sends "phone" uses up that picture code and stores an SMS code. Sign-up, perfectInfo and
 * resetpwd then use up the SMS code through checkCode. Answers are built with ok and fail.
 */
final class AccountRoutes {

    /** How long a verification code sent by SMS stays valid. */
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000L;
    /** Grade numbers as the app's grade lists give them ("0" 高三 ... "12" 学前教育). */
    private static final String[] GRADE_NAMES = {"高三", "高二", "高一", "初三", "初二", "初一", "六年级",
            "五年级", "四年级", "三年级", "二年级", "一年级", "学前教育"};
    /** The profile fields that studetail.html shows and savestu.html stores, as StudentInfoModel names them. */
    private static final String[] PROFILE_FIELDS = {"studentname", "nickname", "sex", "birthday", "address",
            "school", "grade", "qq", "email", "weixin", "content", "headUrl"};

    private AccountRoutes() {
    }

    static void register(final BackendServer server) {
        // username and password, the password as the app hashes it (16 hex digits of MD5)
        server.route("login.html", request -> {
            JsonObject user = server.find("users", "username", BackendServer.text(request, "username"));
            // The stored password is compared as an exact string. An unknown user and a wrong
            // password give the same failure, so the answer does not show which of the two was
            // wrong.
            if (user == null || !BackendServer.text(user, "password").equals(BackendServer.text(request, "password"))) {
                return BackendServer.fail(BackendServer.FAIL_ACCOUNT_OR_PASSWORD_ERROR, "wrong account or password");
            }
            // userAnswer returns a copy with absolute picture addresses and without the password,
            // so the stored user is left as it is.
            return BackendServer.ok(userAnswer(server, user));
        });
        // One handler for every form: the prefixed ones (register/, resetpwd/, allauth/) send
        // "phone" and an image code, the plain and resetpwd ones "username".
        for (final String prefix : new String[]{"", "register/", "resetpwd/", "allauth/"}) {
            // Each pass of the loop captures its own prefix in the lambda, which registers four
            // exact paths, from "sendsms.html" up to "allauth/sendsms.html".
            server.route(prefix + "sendsms.html", request -> sendCode(server, prefix, request));
        }
        // The picture that the forms sending "phone" show: a fresh code for the phone each time.
        server.picture("authImage", (path, query) -> pictureCode(server, BackendServer.text(query, "phone")));
        // The path is the full address, such as "upload/head/1003_<millis>.jpg", and it is also
        // the key in uploads. An unknown address gives null, and the server then answers 404
        // because no route has that path.
        server.picture("upload/head/", (path, query) -> uploads(server).has(path)
                ? Base64.getDecoder().decode(uploads(server).get(path).getAsString()) : null);
        server.route("signup.html", request -> signUp(server, request));
        server.route("perfectInfo", request -> perfectInfo(server, request));
        server.route("resetpwd.html", request -> {
            JsonObject user = server.find("users", "username", BackendServer.text(request, "username"));
            // An empty new password gives the same parameter failure as an unknown user.
            if (user == null || BackendServer.text(request, "password").isEmpty()) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user");
            }
            // The user's username serves as the phone here, so the code must have been sent to
            // that username, for example through resetpwd/sendsms.html. The code is used up only
            // if it matches and is still valid.
            JsonObject wrongCode = checkCode(server, user.get("username").getAsString(), BackendServer.text(request, "code"));
            if (wrongCode != null) {
                return wrongCode;
            }
            user.addProperty("password", BackendServer.text(request, "password"));
            return BackendServer.ok(null);
        });
        // Changing the password needs the old password and no SMS code.
        server.route("updatepwd.html", request -> {
            JsonObject user = server.find("users", "username", BackendServer.text(request, "username"));
            if (user == null || BackendServer.text(request, "newpassword").isEmpty()) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user");
            }
            if (!user.get("password").getAsString().equals(BackendServer.text(request, "password"))) {
                return BackendServer.fail(BackendServer.FAIL_ORIGIN_PASSWORD_ERROR, "wrong password");
            }
            user.addProperty("password", BackendServer.text(request, "newpassword"));
            return BackendServer.ok(null);
        });
        server.route("studetail.html", request -> {
            // The lookup uses "uid", not "userid". For users created by signUp, uid is userid plus
            // 1000, so userid 3 has uid "1003".
            JsonObject user = server.find("users", "uid", BackendServer.text(request, "studentid"));
            if (user == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such student");
            }
            JsonObject student = new JsonObject();
            student.addProperty("studentid", user.get("uid").getAsString());
            student.add("account", user.get("username"));
            for (String field : PROFILE_FIELDS) {
                if (user.has(field)) {
                    student.add(field, user.get(field));
                }
            }
            student.add("gradeName", user.get("gradeName"));
            student.add("gradeId", user.get("gradeId"));
            // withUrls turns a relative headUrl into an address on this server.
            return BackendServer.ok(server.withUrls(student));
        });
        server.route("savestu.html", request -> {
            JsonObject user = server.find("users", "uid", BackendServer.text(request, "studentid"));
            if (user == null) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such student");
            }
            for (String field : PROFILE_FIELDS) {
                // Only the fields that the request carries are overwritten, and their values are
                // stored exactly as sent, including a grade that setGrade would reject.
                if (request.has(field)) {
                    user.add(field, request.get(field));
                }
            }
            // The profile's nickname is the name the user centre shows.
            user.add("name", request.get("nickname"));
            // setGrade runs after the loop and overwrites grade and gradeName only for a number
            // from 0 to 12. For example, "3" gives gradeName 初三 and haveGrade "1".
            setGrade(user, BackendServer.text(request, "grade"));
            return BackendServer.ok(null);
        });
        server.route("uploadhead.html", request -> {
            JsonObject user = server.find("users", "uid", BackendServer.text(request, "studentid"));
            byte[] image;
            try {
                // The MIME decoder accepts Base64 that contains line breaks. Invalid input is
                // turned into an empty array, so it fails in the same way as empty content.
                image = Base64.getMimeDecoder().decode(BackendServer.text(request, "content"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (user == null || image.length == 0) {
                return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no image");
            }
            // The image is served at the address returned here, which savestu.html then stores.
            String url = "upload/head/" + user.get("uid").getAsString() + "_" + System.currentTimeMillis()
                    + "." + BackendServer.text(request, "imgtype");
            // The bytes are stored as Base64 in the state, and the upload/head/ handler decodes
            // them back. The upload is not tied to the user until savestu.html stores the address.
            uploads(server).addProperty(url, Base64.getEncoder().encodeToString(image));
            JsonObject data = new JsonObject();
            data.addProperty("headurl", url);
            return BackendServer.ok(data);
        });
        server.route("codelogin.html", request -> {
            // The entry comes from newScanLoginCode. An unknown code gives null here because
            // getAsJsonObject returns null for a missing key.
            JsonObject pending = server.object("scanLogins").getAsJsonObject(BackendServer.text(request, "code"));
            JsonObject user = server.find("users", "userid", BackendServer.text(request, "userid"));
            // An entry that already has a userid has been scanned once, so each QR code can log in
            // only one device.
            if (pending == null || user == null || pending.has("userid")
                    || pending.get("expires").getAsLong() < System.currentTimeMillis()) {
                return BackendServer.fail(BackendServer.FAIL_VERIFICATION_ERROR, "The QR code is invalid or has expired");
            }
            // The device that shows this code is logged in as the user who scanned it.
            pending.add("userid", user.get("userid"));
            return BackendServer.ok(null);
        });
    }

    private static JsonObject sendCode(BackendServer server, String prefix, JsonObject request) {
        // The prefixed forms send "phone" and the plain and resetpwd forms send "username". A
        // request that carries "phone" always takes the picture check below.
        String phone = BackendServer.text(request, request.has("phone") ? "phone" : "username");
        if (phone.isEmpty()) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no phone");
        }
        // The forms that send "phone" show a picture first; the code that it shows must come along.
        if (request.has("phone")) {
            JsonElement shown = pictureCodes(server).get(phone);
            if (shown == null || !shown.getAsString().equals(BackendServer.text(request, "userverifycode"))) {
                return BackendServer.fail(BackendServer.FAIL_VERIFICATION_ERROR, "wrong picture code");
            }
            // The picture code is removed only after it matches, so a wrong guess can be retried
            // with the same picture, while a correct one allows exactly one send.
            pictureCodes(server).remove(phone);
        }
        JsonObject user = server.find("users", "username", phone);
        // Only register/ needs the phone to be new and only resetpwd/ needs an existing user. The
        // plain and allauth/ forms send to any phone.
        if ("register/".equals(prefix) && user != null) {
            return BackendServer.fail(BackendServer.FAIL_USER_EXISTS, "user exists");
        }
        if ("resetpwd/".equals(prefix) && user == null) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "no such user");
        }
        // A fresh six-digit code each time; it replaces any earlier one for the phone.
        JsonObject code = new JsonObject();
        // Zero padding keeps the code at six digits, so a draw of 4271 gives "004271".
        code.addProperty("code", String.format("%06d", server.random.nextInt(1000000)));
        code.addProperty("expires", System.currentTimeMillis() + CODE_LIFETIME_MILLIS);
        // Adding under the same phone replaces the earlier entry, so only the latest code is
        // accepted.
        codes(server).add(phone, code);
        return BackendServer.ok(null);
    }

    static JsonObject codes(BackendServer server) {
        return server.object("codes");
    }

    /** The code that each phone's last picture shows. */
    static JsonObject pictureCodes(BackendServer server) {
        return server.object("pictureCodes");
    }

    /** Uploaded avatars: the address each is served at, and its bytes in Base64. */
    private static JsonObject uploads(BackendServer server) {
        return server.object("uploads");
    }

    /** A PNG of a fresh four-digit code, kept for the phone in place of any earlier one. */
    private static byte[] pictureCode(BackendServer server, String phone) {
        // A draw of 7 gives "0007".
        String code = String.format("%04d", server.random.nextInt(10000));
        pictureCodes(server).addProperty(phone, code);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        // The code is drawn with its baseline at y 38, so the 32-point digits fit inside the
        // 48-pixel height.
        graphics.drawString(code, 16, 38);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** Null when the code is the one last sent to the phone and still valid (it is then used up), else the failure. */
    static JsonObject checkCode(BackendServer server, String phone, String code) {
        JsonObject sent = codes(server).getAsJsonObject(phone);
        // The match is checked before the expiry, so a wrong code on an expired entry reports a
        // wrong code, and only the correct code reports expiry.
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            return BackendServer.fail(BackendServer.FAIL_VERIFICATION_ERROR, "wrong verification code");
        }
        if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            return BackendServer.fail(BackendServer.FAIL_CODE_EXPIRED, "verification code expired");
        }
        // Removing the entry makes each code good for one successful check. A failed check leaves
        // the entry in place.
        codes(server).remove(phone);
        return null;
    }

    private static JsonObject signUp(BackendServer server, JsonObject request) {
        String phone = BackendServer.text(request, "username");
        // The field and duplicate checks come before checkCode, so a request rejected by them does
        // not use up the code.
        if (phone.isEmpty() || BackendServer.text(request, "password").isEmpty()) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "missing field");
        }
        if (server.find("users", "username", phone) != null) {
            return BackendServer.fail(BackendServer.FAIL_USER_EXISTS, "user exists");
        }
        JsonObject wrongCode = checkCode(server, phone, BackendServer.text(request, "code"));
        if (wrongCode != null) {
            return wrongCode;
        }
        // The next userid is one more than the highest existing userid, and at least 1. Userids 1,
        // 2 and 5 give 6 and uid "1006", and an empty list gives 1 and uid "1001".
        int id = 1;
        for (JsonElement element : server.array("users")) {
            id = Math.max(id, element.getAsJsonObject().get("userid").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(id + 1000));
        user.addProperty("userid", String.valueOf(id));
        user.addProperty("username", phone);
        user.addProperty("password", BackendServer.text(request, "password"));
        user.addProperty("name", BackendServer.text(request, "name"));
        // A missing or non-numeric userType becomes 2, and the value is stored as a number, not a
        // string.
        user.addProperty("userType", BackendServer.number(request, "userType", 2));
        // Not active until the details are filled in (perfectInfo); login then asks for them.
        user.addProperty("status", "1");
        user.addProperty("haveGrade", "0");
        server.array("users").add(user);
        return BackendServer.ok(null);
    }

    private static JsonObject perfectInfo(BackendServer server, JsonObject request) {
        // loginCode is the user's current username and account is the phone to switch to. That
        // phone may already be the user's own, but no other user's.
        JsonObject user = server.find("users", "username", BackendServer.text(request, "loginCode"));
        String phone = BackendServer.text(request, "account");
        if (user == null || phone.isEmpty() || BackendServer.text(request, "password").isEmpty()) {
            return BackendServer.fail(BackendServer.FAIL_PARAM_ERROR, "missing field");
        }
        JsonObject other = server.find("users", "username", phone);
        if (other != null && other != user) {
            return BackendServer.fail(BackendServer.FAIL_USER_EXISTS, "user exists");
        }
        // The code must have been sent to the new phone.
        JsonObject wrongCode = checkCode(server, phone, BackendServer.text(request, "code"));
        if (wrongCode != null) {
            return wrongCode;
        }
        user.addProperty("username", phone);
        user.addProperty("name", BackendServer.text(request, "name"));
        user.addProperty("studentname", BackendServer.text(request, "name"));
        user.addProperty("password", BackendServer.text(request, "password"));
        setGrade(user, BackendServer.text(request, "grade"));
        // Status "0" marks the account active, while signUp leaves status at "1".
        user.addProperty("status", "0");
        return BackendServer.ok(userAnswer(server, user));
    }

    /** A user as UserModel reads it: every field but the password. */
    static JsonObject userAnswer(BackendServer server, JsonObject user) {
        JsonObject answer = server.withUrls(user);
        answer.remove("password");
        return answer;
    }

    private static void setGrade(JsonObject user, String grade) {
        int number;
        try {
            // A non-numeric or empty grade leaves the user's grade fields unchanged.
            number = Integer.parseInt(grade);
        } catch (NumberFormatException e) {
            return;
        }
        // The number indexes GRADE_NAMES, but the text is stored as sent, so "03" is stored as
        // "03" with gradeName 初三.
        if (number >= 0 && number < GRADE_NAMES.length) {
            user.addProperty("grade", grade);
            user.addProperty("gradeName", GRADE_NAMES[number]);
            user.addProperty("haveGrade", "1");
        }
    }
}
