// Part of the backend replacement (see BackendServer): accounts: log in, register, verification codes, passwords, profile.
package com.selberix.xdel.server;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final BackendServer server) {
    }
}
