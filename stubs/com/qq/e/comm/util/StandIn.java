// Stand-in for the GDT ad SDK: the plain placeholder ad view, dialog and main-thread posting its stand-ins (and the CSJ ones) share.
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandIn {
    private StandIn() {}

    /** Makes v the placeholder ad: "AD" on a light background, full width, 50 dp high. */
    public static <T extends TextView> T view(T v) {
        v.setText("AD");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.DKGRAY);
        v.setBackgroundColor(0xFFEEEEEE);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * v.getResources().getDisplayMetrics().density)));
        return v;
    }

    /** Shows the placeholder in a dialog; onClose runs when the dialog goes away. */
    public static Dialog dialog(Context context, Runnable onClose) {
        Dialog d = new Dialog(context);
        d.setContentView(view(new TextView(context)));
        d.setOnDismissListener(x -> onClose.run());
        d.show();
        return d;
    }

    /** Runs r on the main thread after delayMs, as the SDK delivers its callbacks. */
    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
