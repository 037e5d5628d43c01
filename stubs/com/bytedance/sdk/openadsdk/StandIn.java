// Stand-in for the CSJ ad SDK: the plain placeholder ad view, dialog and main-thread posting its stand-ins share.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class StandIn {
    private StandIn() {}

    /** The placeholder ad: "AD" on a light background, full width, 50 dp high. */
    static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("AD");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.DKGRAY);
        v.setBackgroundColor(0xFFEEEEEE);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        return v;
    }

    static void dialog(Context context) {
        Dialog d = new Dialog(context);
        d.setContentView(view(context));
        d.show();
    }

    /** Runs r on the main thread after delayMs, as the SDK delivers its callbacks. */
    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
