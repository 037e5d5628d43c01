// Stand-in for the GDT ad SDK: init records the app, start reports success once init has run.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.StandIn;

public class GDTAdSdk {
    private static boolean initialised;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void init(Context context, String appId) {
        initialised = true;
    }

    public static void start(OnStartListener listener) {
        StandIn.post(() -> {
            if (initialised) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("GDTAdSdk.init not called"));
            }
        }, 0);
    }
}
