// Stand-in for Cordova 2.x's DroidGap: an Activity showing the app's page in a web view inside
// the container root.
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class DroidGap extends Activity {
    protected LinearLayout root;
    public WebView appView;

    public void loadUrl(String url) {
        if (root == null) {
            root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            appView = new WebView(this);
            root.addView(appView, new LinearLayout.LayoutParams(-1, 0, 1));
            setContentView(root);
        }
        appView.loadUrl(url);
    }

    public void sendJavascript(String statement) {
        appView.loadUrl("javascript:" + statement);
    }
}
