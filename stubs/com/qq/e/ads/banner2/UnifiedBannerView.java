// Stand-in for the GDT ad SDK: a banner ad, which is the placeholder view.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.TextView;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends TextView {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        StandIn.view(this);
    }

    public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /**
     * Always answers onADReceive; the GDT SDK can answer onNoAD.
     */
    public void loadAD() {
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onADReceive();
            }
        }, 0);
    }

    public void destroy() {
        destroyed = true;
    }
}
