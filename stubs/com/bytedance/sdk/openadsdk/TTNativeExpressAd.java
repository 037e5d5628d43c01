// Stand-in for the CSJ ad SDK: a native express (or banner) ad whose rendered view is the placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.qq.e.comm.util.StandIn;

public class TTNativeExpressAd {
    private final View view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.view = StandIn.view(new TextView(context));
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * Unlike the CSJ SDK, which can report onRenderFail, this always reports success at the slot's
     * requested express size.
     */
    public void render() {
        StandIn.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight), 0);
    }
}
