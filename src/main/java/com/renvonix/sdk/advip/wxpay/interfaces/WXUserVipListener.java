package com.renvonix.sdk.advip.wxpay.interfaces;

/**
 * Answer of WXPayOrderUtils.isUserVip: whether the membership runs, and its end ("" for life).
 */
public interface WXUserVipListener {
    void isVipListener(boolean isVip, String endTime);
}
