// Part of the backend replacement (see BackendServer): accounts: log in, register, verification codes, passwords, profile.
package com.selberix.xdel.server;

import com.google.gson.JsonObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final BackendServer server) {
        // username and password, the password as the app hashes it (16 hex digits of MD5)
        server.route("login.html", request -> {
            JsonObject user = server.find("users", "username", BackendServer.text(request, "username"));
            if (user == null || !user.get("password").getAsString().equals(BackendServer.text(request, "password"))) {
                return BackendServer.fail(BackendServer.FAIL_ACCOUNT_OR_PASSWORD_ERROR, "wrong account or password");
            }
            return BackendServer.ok(userAnswer(server, user));
        });
    }

    /** A user as UserModel reads it: every field but the password. */
    static JsonObject userAnswer(BackendServer server, JsonObject user) {
        JsonObject answer = server.withUrls(user);
        answer.remove("password");
        return answer;
    }
}
