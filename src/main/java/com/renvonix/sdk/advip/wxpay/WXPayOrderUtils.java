/*
 * Decides whether the signed-in user holds a running membership and reports the answer once
 * through the listener. The user's JSON is read from the package-named shared preferences and
 * parsed with Gson. Its unionid selects that user's orders with trade_state SUCCESS in Bmob, and
 * the answer is worked out in the query callback. A life-price order answers true at once.
 * Otherwise each priced order ends 1, 3 or 12 months after it was created, and the latest end
 * decides.
 */
package com.renvonix.sdk.advip.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvonix.sdk.advip.wxpay.interfaces.WXUserVipListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * Works out the signed-in user's membership from that user's paid orders in Bmob: each order runs
 * a month, a quarter or a year from when it was made, by its price; a life order never ends.
 */
public class WXPayOrderUtils {

    /**
     * Months granted by the price at the same index of WXConstant.WXPAY_TOTAL_FREE; index 3 is the
     * life price and has no entry here.
     */
    private static final int[] MONTHS = {1, 3, 12};

    public static void isUserVip(Context context, final WXUserVipListener listener) {
        String loginUserInfo = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(WXConstant.LoginUserInfo, "");
        // Nobody is signed in, so the answer is no membership and no query is made.
        if (TextUtils.isEmpty(loginUserInfo)) {
            listener.isVipListener(false, "");
            return;
        }
        WXUserInfo user = new Gson().fromJson(loginUserInfo, WXUserInfo.class);
        BmobQuery<WXPayInfo> query = new BmobQuery<>();
        query.addWhereEqualTo("unionid", user.getUnionid());
        query.addWhereEqualTo("trade_state", "SUCCESS");
        query.findObjects(new FindListener<WXPayInfo>() {
            @Override
            public void done(List<WXPayInfo> list, BmobException e) {
                if (e != null || list == null) {
                    listener.isVipListener(false, "");
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                long end = 0;
                // Orders don't add up: two one-month orders made a week apart end one month after
                // the later one, not two months after the first.
                for (WXPayInfo order : list) {
                    if (order.getTotal_fee() == WXConstant.WXPAY_TOTAL_FREE[3]) {
                        listener.isVipListener(true, "");
                        return;
                    }
                    for (int i = 0; i < MONTHS.length; i++) {
                        if (order.getTotal_fee() != WXConstant.WXPAY_TOTAL_FREE[i]) {
                            continue;
                        }
                        try {
                            Calendar calendar = Calendar.getInstance();
                            // An unparsable createdAt is skipped, so that order grants nothing.
                            // Calendar.add clamps the day of month, so a one-month order made on a
                            // 31st ends on the last day of a shorter next month.
                            calendar.setTime(format.parse(order.getCreatedAt()));
                            calendar.add(Calendar.MONTH, MONTHS[i]);
                            end = Math.max(end, calendar.getTimeInMillis());
                        } catch (ParseException ignored) {
                        }
                    }
                }
                // With no usable order, end stays 0 and the answer is false with an empty end
                // time.
                boolean isVip = end > System.currentTimeMillis();
                listener.isVipListener(isVip, isVip ? format.format(end) : "");
            }
        });
    }
}
