/*
 * Callback pair for an HTTP call: success hands over a parsed org.json object, and failure hands
 * over only an error string.
 */
package com.selberix.xdel.interfaces;

import org.json.JSONObject;

public interface HttpResponseListener {
    void httpResponseSuccess(JSONObject rsp);

    void httpResponseFail(String err);
}
