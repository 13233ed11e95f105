/*
 * Tests the ad plugin against the ad SDK stub. Each test launches MainActivity, whose start
 * already puts a banner below the page, and points one shared plugin at it. The test then drives
 * the plugin through execute and checks what it sent to the page through the web view's last
 * loaded URL. Teardown stops the banner and clears the plugin's static fields, so no state carries
 * into the next test.
 */
package com.renlenix.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renlenix.appfe17385e77b444fa87d9b31bccc5177f.MainActivity;

import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdMobPluginTest {
    /**
     * Static, so one instance serves every test; setContext in launch repoints it to each new
     * activity.
     */
    private static final AdMobPlugin plugin = new AdMobPlugin();
    private MainActivity activity;
    private LinearLayout root;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        plugin.setContext(activity);
        root = (LinearLayout) activity.appView.getParent();
    }

    @After
    public void stopBanner() {
        AdMobPlugin.stopAd(null);
        // Each test launches the app as it starts: no plugin kept and no start callback yet.
        for (String field : new String[] {"_plugin", "startCallBackId"}) ReflectionHelpers.setStaticField(AdMobPlugin.class, field, null);
    }

    private PluginResult execute(String action, String callbackId) {
        PluginResult result = plugin.execute(action, new JSONArray(), callbackId);
        // Lets runnables posted to the UI thread, including the banner's received-ad report, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private void assertPageGot(String callback, String message) {
        String page = shadowOf(activity.appView).getLastLoadedUrl();
        // The callback id is fixed at "s", so callers must pass "s"; for example, a success with
        // message Started loads
        // javascript:cordova.callbackSuccess("s",{..."message":"Started"...}).
        assertTrue(page, page.startsWith("javascript:cordova." + callback + "(\"s\"") && page.contains('"' + message + '"'));
    }

    @Test
    public void startShowsPageAndBannerBelowIt() {
        assertEquals("file:///android_asset/www/index.html", shadowOf(activity.appView).getLastLoadedUrl());
        assertTrue(root.getChildAt(1) instanceof AdView);
        // Reports NO_FILL through the listener the plugin gave the launch banner; after that, only
        // the web view may remain in root.
        ReflectionHelpers.<AdMobPlugin>getField(root.getChildAt(1), "listener").onFailedToReceiveAd(null, AdRequest.ErrorCode.NO_FILL);
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void startAdReportsStartedOnceTheAdArrives() {
        AdMobPlugin.stopAd(null);
        PluginResult result = execute("startAd", "s");
        // Start answers NO_RESULT and keeps the callback open; the Started success comes later,
        // once the posted ad arrives during idle.
        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), result.getStatus());
        assertTrue(result.getKeepCallback());
        assertPageGot("callbackSuccess", "Started");
        assertTrue(root.getChildAt(1) instanceof AdView);
        execute("startAd", "s");
        assertPageGot("callbackError", "AdMob now started");
    }

    @Test
    public void stopAdRemovesTheBanner() {
        execute("stopAd", "s");
        assertPageGot("callbackSuccess", "Stoped");
        assertEquals(1, root.getChildCount());
        execute("stopAd", "s");
        assertPageGot("callbackError", "AdMob not started");
    }

    @Test
    public void otherActionIsInvalid() {
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), execute("pauseAd", "o").getStatus());
    }

    @Test
    public void failedAdIsReportedAndRemoved() {
        // Clears the launch banner so that this start creates a fresh one at index 1.
        AdMobPlugin.stopAd(null);
        execute("startAd", "s");
        plugin.onFailedToReceiveAd((AdView) root.getChildAt(1), AdRequest.ErrorCode.NO_FILL);
        assertPageGot("callbackError", "NO_FILL");
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void hashDigestsTheWholeString() {
        // An empty or null string gives null rather than a digest.
        assertEquals("608333ADC72F545078EDE3AAD71BFE74", AdMobPlugin.hash("привет"));
        assertNull(AdMobPlugin.hash(""));
        assertNull(AdMobPlugin.hash(null));
    }
}
