// Stand-in for the CSJ ad SDK: init always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.qq.e.comm.util.StandIn;

public class TTAdSdk {
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** The same callback under its other name. */
    public interface Callback extends InitCallback {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = true;
        StandIn.post(callback::success, 0);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
