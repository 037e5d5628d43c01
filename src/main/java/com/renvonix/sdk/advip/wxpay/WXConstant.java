package com.renvonix.sdk.advip.wxpay;

/**
 * WeChat pay settings of the VIP screen. The ids and key are placeholders for the merchant's own.
 */
public class WXConstant {
    /** Settings key of the signed-in WeChat user's JSON. */
    public static final String LoginUserInfo = "LoginUserInfo";
    /** Prices in fen: month, quarter, year, life. */
    public static final int[] WXPAY_TOTAL_FREE = {1000, 2500, 8800, 16800};
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String MERCHANT_ID = "YOUR_WX_MERCHANT_ID";
    public static final String API_KEY = "YOUR_WX_API_KEY";
}
