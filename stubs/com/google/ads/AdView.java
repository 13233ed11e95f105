// Stand-in for the old AdMob SDK's banner: no network; a plain solid banner 50dp high that
// reports each load as received, later on the UI thread.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setBackgroundColor(0xFF1E88E5);
        setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (50 * getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onReceiveAd(AdView.this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
