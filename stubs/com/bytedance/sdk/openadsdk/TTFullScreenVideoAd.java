// Stand-in for the CSJ ad SDK: a full-screen video ad showing the placeholder in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.qq.e.comm.util.StandIn;

public class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        StandIn.dialog(activity, () -> { });
    }
}
