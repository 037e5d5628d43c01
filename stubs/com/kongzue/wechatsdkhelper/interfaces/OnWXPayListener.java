// Stand-in for the WeChat SDK helper: pay result.
package com.kongzue.wechatsdkhelper.interfaces;

public interface OnWXPayListener {
    void onSuccess(String outTradeNo);

    void onCancel();

    void onError(int code);
}
