// Stand-in for the GDT ad SDK: a native express ad, which is the placeholder view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.TextView;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    /** What the ad shows: a picture ad (pattern type 2 would be a video). */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        StandIn.view(this);
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        StandIn.post(() -> mediaListener.onVideoCached(this), 0);
    }

    public void render() {
        StandIn.post(() -> listener.onRenderSuccess(this), 0);
    }
}
