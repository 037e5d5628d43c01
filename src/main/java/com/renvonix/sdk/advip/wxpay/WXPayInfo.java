package com.renvonix.sdk.advip.wxpay;

import cn.bmob.v3.BmobObject;

/**
 * One VIP order in Bmob. trade_state is written "SUCCESS" by the pay notification once WeChat
 * reports the order paid.
 */
public class WXPayInfo extends BmobObject {
    private String appid;
    private String nickname;
    private String unionid;
    private String out_trade_no;
    private int total_fee;
    private String trade_state;

    public void setAppid(String appid) { this.appid = appid; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public void setOut_trade_no(String out_trade_no) { this.out_trade_no = out_trade_no; }
    public int getTotal_fee() { return total_fee; }
    public void setTotal_fee(int total_fee) { this.total_fee = total_fee; }
    public void setTrade_state(String trade_state) { this.trade_state = trade_state; }
}
