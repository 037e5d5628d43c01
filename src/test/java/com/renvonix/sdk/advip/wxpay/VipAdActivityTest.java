/*
 * Robolectric tests for the VIP purchase screen and for WXPayOrderUtils.isUserVip. A user counts
 * as signed in when SharedPreferences hold login JSON with a nickname and a unionid. Orders are
 * WXPayInfo rows saved and queried through Bmob, whose callbacks are posted to the main looper, so
 * each call is followed by idle. The first test covers prices, plan choice, paying while signed
 * out and signed in, and signing out. The second shows how paid orders set the membership and its
 * end date.
 */
package com.renvonix.sdk.advip.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renvonix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipAdActivityTest {

    /**
     * The status line shown while the user has no valid membership.
     */
    private static final String NOT_VIP = "暂未开通会员/或会员已到期";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(VipAdActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void signIn(String unionid) {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes at once, so an activity created next reads the login.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(WXConstant.LoginUserInfo, "{\"nickname\":\"Tester\",\"unionid\":\"" + unionid + "\"}").commit();
    }

    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms, and idle then lets the work it starts finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<WXPayInfo> orders(String unionid) {
        List<WXPayInfo> found = new ArrayList<>();
        BmobQuery<WXPayInfo> query = new BmobQuery<>();
        query.addWhereEqualTo("unionid", unionid);
        // An anonymous subclass keeps its type argument, from which the query learns which class
        // to search.
        query.findObjects(new FindListener<WXPayInfo>() {
            @Override
            public void done(List<WXPayInfo> list, BmobException e) {
                found.addAll(list);
            }
        });
        // The result arrives in a posted callback, so found is filled only after idle.
        idle();
        return found;
    }

    @Test
    public void plansSignInPayAndSignOut() {
        VipAdActivity a = Robolectric.buildActivity(VipAdActivity.class).setup().get();
        assertEquals("10.0元", text(a, R.id.vip_tv_m));
        assertEquals("25.0元", text(a, R.id.vip_tv_j));
        assertEquals("88.0元", text(a, R.id.vip_tv_y));
        assertEquals("168.0元", text(a, R.id.vip_tv_z));
        // Choosing the third plan sets the pay button to that plan's price.
        a.findViewById(R.id.select_vip2_rllayout).performClick();
        assertEquals("支付88.0元，立即开通", text(a, R.id.tv_openvip));

        a.findViewById(R.id.tv_openvip).performClick();
        idle();
        // While signed out, paying reports both a missing login and that WeChat is not installed.
        assertTrue(ShadowToast.showedToast("请先登陆用户信息"));
        assertTrue(ShadowToast.showedToast("未安装微信,请先安装微信"));
        assertEquals("未登录", text(a, R.id.mine_nickname));

        signIn("union-pay");
        // A new activity is built so that the screen reads the stored login when it is created.
        a = Robolectric.buildActivity(VipAdActivity.class).setup().get();
        idle();
        assertEquals("Tester（已登陆）", text(a, R.id.mine_nickname));
        a.findViewById(R.id.tv_openvip).performClick();
        idle();
        confirmLatestDialog();
        List<WXPayInfo> saved = orders("union-pay");
        assertEquals(1, saved.size());
        // The fee is that of plan 0, not the 88.0 chosen earlier: the new activity starts on the
        // first plan.
        assertEquals(WXConstant.WXPAY_TOTAL_FREE[0], saved.get(0).getTotal_fee());
        // Saving the order alone leaves the status line unchanged.
        assertEquals(NOT_VIP, text(a, R.id.mine_vipname));

        a.findViewById(R.id.rl_mine_user).performClick();
        idle();
        confirmLatestDialog();
        assertEquals("未登录", text(a, R.id.mine_nickname));
        Context context = ApplicationProvider.getApplicationContext();
        // Signing out leaves an empty string under the login key rather than removing it.
        assertEquals("", context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(WXConstant.LoginUserInfo, null));
    }

    @Test
    public void paidOrdersDecideTheMembership() {
        Context context = ApplicationProvider.getApplicationContext();
        signIn("union-vip");
        // A one-element array lets the lambda hand its result out.
        String[] answer = new String[1];
        WXPayOrderUtils.isUserVip(context, (isVip, endTime) -> answer[0] = isVip + endTime);
        idle();
        // isVip + endTime equals "false" only when endTime adds no text.
        assertEquals("false", answer[0]);

        pay("union-vip", WXConstant.WXPAY_TOTAL_FREE[0]);
        WXPayOrderUtils.isUserVip(context, (isVip, endTime) -> answer[0] = isVip + endTime);
        idle();
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.MONTH, 1);
        // One paid order of plan 0 makes the user a member until one month from today; startsWith
        // ignores anything after the date.
        assertTrue(answer[0], answer[0].startsWith("true" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));

        pay("union-vip", WXConstant.WXPAY_TOTAL_FREE[3]);
        WXPayOrderUtils.isUserVip(context, (isVip, endTime) -> answer[0] = isVip + endTime);
        idle();
        // With a plan 3 order also paid, the user is a member with an empty end time.
        assertEquals("true", answer[0]);
    }

    private static void pay(String unionid, int fee) {
        WXPayInfo order = new WXPayInfo();
        order.setUnionid(unionid);
        order.setTotal_fee(fee);
        // Saved directly in the SUCCESS state, as a completed payment.
        order.setTrade_state("SUCCESS");
        order.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
    }
}
