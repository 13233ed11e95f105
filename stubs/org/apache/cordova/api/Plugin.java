// Stand-in for Cordova 2.x's Plugin: Cordova's plugin manager attaches each plugin named in
// res/xml/config.xml to its DroidGap with setContext; results go to the page as callback calls.
package org.apache.cordova.api;

import org.apache.cordova.DroidGap;
import org.json.JSONArray;

public abstract class Plugin {
    public DroidGap ctx;

    public void setContext(DroidGap ctx) {
        this.ctx = ctx;
    }

    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    public void success(PluginResult pluginResult, String callbackId) {
        ctx.sendJavascript(pluginResult.toCallbackString("cordova.callbackSuccess", callbackId));
    }

    public void error(PluginResult pluginResult, String callbackId) {
        ctx.sendJavascript(pluginResult.toCallbackString("cordova.callbackError", callbackId));
    }
}
