// Stand-in for the CSJ ad SDK: a splash ad whose view is the placeholder; it closes 1 s after showing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.qq.e.comm.util.StandIn;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        view = StandIn.view(new TextView(context));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    /** Runs after the render callback: shows, then closes when its 1 s is over (close type 1). */
    void present() {
        if (listener != null) {
            listener.onSplashAdShow(this);
            StandIn.post(() -> listener.onSplashAdClose(this, 1), 1000);
        }
    }
}
