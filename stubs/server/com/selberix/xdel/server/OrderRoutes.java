// Part of the backend replacement (see BackendServer): course detail, orders, payment and coupons.
package com.selberix.xdel.server;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(final BackendServer server) {
    }
}
