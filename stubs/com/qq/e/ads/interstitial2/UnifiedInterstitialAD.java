// Stand-in for the GDT ad SDK: an interstitial ad showing the placeholder in a dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /**
     * Never answers onNoAD, as the GDT SDK can.
     */
    public void loadAD() {
        StandIn.post(() -> {
            if (!destroyed) {
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        }, 0);
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void show() {
        dialog = StandIn.dialog(activity, listener::onADClosed);
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
        destroyed = true;
    }
}
