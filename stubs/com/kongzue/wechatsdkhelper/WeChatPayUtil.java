// Stand-in for the WeChat SDK helper's pay: WeChat is never installed here, so nothing is paid (-9999).
package com.kongzue.wechatsdkhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.wechatsdkhelper.interfaces.OnWXPayListener;

import java.security.SecureRandom;

public class WeChatPayUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // No payment is ever sent, so the merchant settings are not kept.
    public static void initPay(String merchantId, String notifyUrl) {
    }

    public static void setStoreKey(String key) {
    }

    public static String getRandomStringByLength(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    public static void doPay(Activity activity, String price, String outTradeNo, String body, OnWXPayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-9999));
    }
}
