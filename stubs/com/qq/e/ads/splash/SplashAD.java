// Stand-in for the GDT ad SDK: a splash ad showing the placeholder, dismissed after 1 s.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.StandIn;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        // Loaded ads keep for 30 minutes.
        StandIn.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
        }, 0);
    }

    /** Shows the fetched ad; asked before the fetch has come back, it shows nothing. */
    public void showAd(ViewGroup container) {
        if (!loaded) return;
        StandIn.post(() -> {
            container.addView(StandIn.view(new TextView(context)));
            listener.onADPresent();
            listener.onADExposure();
            StandIn.post(listener::onADDismissed, 1000);
        }, 0);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        StandIn.post(() -> showAd(container), 0);
    }
}
