/*
 * Reads the current display metrics for screen width and height in pixels, and converts pixels to
 * density-independent units by dividing by density.
 */
package com.renvonix.guaitime.csj;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for sizing the CSJ splash ad, from the display metrics.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // E.g. 1080 px at density 2.75 gives about 392.7 dp.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
