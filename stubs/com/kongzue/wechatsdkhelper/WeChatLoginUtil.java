// Stand-in for the WeChat SDK helper's sign-in: WeChat is never installed here, so it answers -9999.
package com.kongzue.wechatsdkhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener;

public class WeChatLoginUtil {
    public static void doLogin(Activity activity, OnWXLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-9999));
    }
}
