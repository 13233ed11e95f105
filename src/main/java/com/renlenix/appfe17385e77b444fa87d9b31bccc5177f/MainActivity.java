/*
 * Opens the bundled index page first, then passes the activity and the root layout that holds that
 * page to the ad plugin.
 */
package com.renlenix.appfe17385e77b444fa87d9b31bccc5177f;

import android.os.Bundle;

import com.renlenix.plugins.AdMobPlugin;

import org.apache.cordova.DroidGap;

public class MainActivity extends DroidGap {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.loadUrl("file:///android_asset/www/index.html");
        AdMobPlugin.setGap(this, root);
    }
}
