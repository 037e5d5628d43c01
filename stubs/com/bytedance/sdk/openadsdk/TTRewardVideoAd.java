// Stand-in for the CSJ ad SDK: a reward video ad showing the placeholder in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.qq.e.comm.util.StandIn;

public class TTRewardVideoAd {
    TTRewardVideoAd() {
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.dialog(activity, () -> { });
    }
}
