package com.renvonix.sdk.lc;

import android.app.Activity;
import android.content.Context;

import com.renvonix.sdk.SharedPreferencesHelper;

/**
 * Ad configuration. The remote configuration server it stood for can't be had, so it answers from
 * the local settings: "isGDT" picks the GDT ads over CSJ, "isAdConfig" turns ads on; both default
 * to true.
 */
public class AdConfig {
    public static boolean isSplash;
    public static boolean isConfig;
    public static boolean isVIVO;

    public static boolean isGDT(Context context) {
        return (Boolean) SharedPreferencesHelper.get(context, "isGDT", true);
    }

    public static void getConfig(Activity activity, boolean isSplash, AdConfigInterface adConfigInterface) {
        adConfigInterface.isAdConfig((Boolean) SharedPreferencesHelper.get(activity, "isAdConfig", true));
    }

    public static void getConfig(Activity activity, AdConfigInterface adConfigInterface) {
        getConfig(activity, isSplash, adConfigInterface);
    }
}
