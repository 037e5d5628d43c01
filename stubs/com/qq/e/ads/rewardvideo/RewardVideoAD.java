// Stand-in for the GDT ad SDK: a reward video ad showing the placeholder in a dialog.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.StandIn;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, 0);
    }

    public boolean isValid() {
        return loaded;
    }

    public void showAD(Activity activity) {
        StandIn.dialog(activity, listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
    }
}
