// Stand-in for Cordova 2.x's PluginResult: a status, a message and whether the callback stays open.
package org.apache.cordova.api;

import org.json.JSONObject;

public class PluginResult {
    /**
     * Only four statuses, unlike Cordova's longer enum, so ordinals such as INVALID_ACTION's and
     * ERROR's differ from Cordova's.
     */
    public enum Status { NO_RESULT, OK, INVALID_ACTION, ERROR }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status.ordinal();
    }

    String toCallbackString(String function, String callbackId) {
        return function + "(" + JSONObject.quote(callbackId) + ",{\"status\":" + getStatus() + ",\"message\":"
                + JSONObject.quote(message) + ",\"keepCallback\":" + keepCallback + "});";
    }
}
