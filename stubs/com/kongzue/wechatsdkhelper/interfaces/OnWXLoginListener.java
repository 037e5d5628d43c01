// Stand-in for the WeChat SDK helper: sign-in result.
package com.kongzue.wechatsdkhelper.interfaces;

import java.util.Map;

public interface OnWXLoginListener {
    void onSuccess(Map<String, String> map, String userInfo);

    void onCancel();

    void onError(int code);

    boolean returnCode(String code);
}
