package com.selberix.xdel.server;

import com.google.gson.JsonObject;

/** Tests' look at what the backend replacement holds: a copy of one item of a kind. */
public final class ServerState {

    private ServerState() {
    }

    public static JsonObject find(BackendServer server, String kind, String field, String value) {
        synchronized (server) {
            JsonObject item = server.find(kind, field, value);
            return item == null ? null : item.deepCopy();
        }
    }
}
