/*
 * Shows a VIP purchase screen that signs the user in with WeChat, records the user and each order
 * in Bmob, starts a WeChat payment and then shows the membership status. The WeChat profile is
 * stored as JSON in SharedPreferences, and onResume reads it back to decide between the signed-in
 * and signed-out views. The fields price and vipStyle hold the chosen plan; the plan click
 * handlers set them and the pay button reads them. Every path that can change membership (first
 * resume after creation, sign-in, payment result) ends in initVipData, which asks WXPayOrderUtils
 * for the status and redraws the VIP label.
 */
package com.renvonix.sdk.advip.wxpay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.renvonix.sdk.R;
import com.renvonix.sdk.advip.wxpay.interfaces.WXUserVipListener;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.wechatsdkhelper.WeChatHelper;
import com.kongzue.wechatsdkhelper.WeChatLoginUtil;
import com.kongzue.wechatsdkhelper.WeChatPayUtil;
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener;
import com.kongzue.wechatsdkhelper.interfaces.OnWXPayListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

/**
 * One activity handles its own clicks through View.OnClickListener, so onClick tells the views
 * apart by id.
 */
public class VipAdActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_mine_user;

    private ImageView mine_user_head;

    private TextView mine_nickname;

    private TextView mine_vipname;

    private RequestQueue requestQueue;

    /**
     * Profile of the signed-in WeChat user; null means signed out, and onClick uses this to choose
     * between the sign-out dialog and the sign-in flow.
     */
    private WXUserInfo wxUserInfo;

    /**
     * Preferences file named after the app package; the only key used here holds the profile JSON,
     * and an empty string there means signed out.
     */
    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    /**
     * Set at the end of onCreate and cleared on the first signed-in onResume, so that resume path
     * loads VIP status once per activity instance and later resumes skip it.
     */
    private boolean isOnCreate;

    private TextView tv_openvip;

    private RelativeLayout select_vip0_rllayout;

    private RelativeLayout select_vip1_rllayout;

    private RelativeLayout select_vip2_rllayout;

    private RelativeLayout select_vip3_rllayout;

    /**
     * Pattern "0.0" prints exactly one decimal, so an amount of 990 divided by 100 shows as "9.9",
     * and 1999 shows as "20.0" after rounding.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Amount of the chosen plan, copied from WXConstant.WXPAY_TOTAL_FREE and divided by 100 for
     * display as 元; it is sent unscaled as the order total and the pay amount, and a value of 0 or
     * less blocks payment.
     */
    private int price = 0;

    /**
     * Chinese label of the chosen plan; it is put into the payment description, and an empty value
     * blocks payment.
     */
    private String vipStyle;

    private TextView vip_tv_m;

    private TextView vip_tv_j;

    private TextView vip_tv_y;

    private TextView vip_tv_z;

    /**
     * Sets up the window, toolbar, click targets and plan prices, and preselects the first plan;
     * the VIP status itself is loaded in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, which is why it comes first here.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //取消透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //全屏沉浸,隐藏导航栏
            int flagLayoutInScreen = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // The flags hide the navigation bar and let the layout extend under both system bars;
            // IMMERSIVE_STICKY brings the bars back only briefly after a swipe.
            window.getDecorView().setSystemUiVisibility(flagLayoutInScreen);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置底部导航栏背景颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_vip_ad);
        // One Volley queue per activity, used for both avatar downloads.
        requestQueue = Volley.newRequestQueue(this);
        // Static switch of the WeChat helper library; it affects every later use in the process,
        // not just this screen.
        WeChatHelper.DEBUGMODE = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        rl_mine_user = findViewById(R.id.rl_mine_user);
        mine_user_head = findViewById(R.id.mine_user_head);
        mine_nickname = findViewById(R.id.mine_nickname);
        mine_vipname = findViewById(R.id.mine_vipname);
        tv_openvip = findViewById(R.id.tv_openvip);
        select_vip0_rllayout = findViewById(R.id.select_vip0_rllayout);
        select_vip1_rllayout = findViewById(R.id.select_vip1_rllayout);
        select_vip2_rllayout = findViewById(R.id.select_vip2_rllayout);
        select_vip3_rllayout = findViewById(R.id.select_vip3_rllayout);
        // The same listener serves the profile row, the pay button and the four plan rows.
        rl_mine_user.setOnClickListener(this);
        tv_openvip.setOnClickListener(this);
        select_vip0_rllayout.setOnClickListener(this);
        select_vip1_rllayout.setOnClickListener(this);
        select_vip2_rllayout.setOnClickListener(this);
        select_vip3_rllayout.setOnClickListener(this);
        // Runs the first plan's branch of onClick at once, so price, vipStyle and the pay button
        // text already have values before the user taps anything.
        select_vip0_rllayout.performClick();

        vip_tv_m = findViewById(R.id.vip_tv_m);
        vip_tv_j = findViewById(R.id.vip_tv_j);
        vip_tv_y = findViewById(R.id.vip_tv_y);
        vip_tv_z = findViewById(R.id.vip_tv_z);
        // Each plan label shows its price divided by 100 in 元; indexes 0 to 3 match the plan rows
        // select_vip0 to select_vip3 in onClick.
        vip_tv_m.setText(decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[0] / 100f) + "元");
        vip_tv_j.setText(decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[1] / 100f) + "元");
        vip_tv_y.setText(decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[2] / 100f) + "元");
        vip_tv_z.setText(decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[3] / 100f) + "元");

        isOnCreate = true;
        // Preferences are opened only here, after performClick, which is fine because the plan
        // branches of onClick do not touch them; onResume, which runs after onCreate, relies on
        // them being set.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Rebuilds the profile area from the stored JSON on each resume, so a sign-in or sign-out made
     * elsewhere shows up when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty default makes a missing key and a cleared login take the same signed-out branch
        // below.
        final String loginUserInfo = sharedPreferences.getString(WXConstant.LoginUserInfo, "");
        if (!TextUtils.isEmpty(loginUserInfo)) {
            //已经登录微信
            wxUserInfo = new Gson().fromJson(loginUserInfo, WXUserInfo.class);
            // The nickname gets a signed-in suffix; the sign-in callback in onClick uses a
            // half-width bracket version of the same suffix.
            mine_nickname.setText(wxUserInfo.getNickname() + "（已登陆）");
            // Width and height limits of 0 tell Volley not to scale the image down, and RGB_565
            // uses two bytes per pixel; if the download fails, the default login icon is shown.
            ImageRequest imageRequest = new ImageRequest(
                    wxUserInfo.getHeadimgurl(),
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            mine_user_head.setImageBitmap(response);
                        }
                    }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mine_user_head.setImageResource(R.drawable.login_icon);
                }
            });
            requestQueue.add(imageRequest);
            // VIP status is fetched here only on the first signed-in resume after onCreate, so
            // coming back from another screen does not query again.
            if (isOnCreate) {
                isOnCreate = false;
                initVipData();
            }
        } else {
            // Signed-out state: clears the in-memory profile and shows the not-logged-in text, the
            // expired-VIP icon and the default avatar.
            wxUserInfo = null;
            mine_nickname.setText("未登录");
            mine_vipname.setText("暂未开通会员/或会员已到期");
            Drawable drawable = getResources().getDrawable(R.drawable.vip_out_time);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mine_vipname.setCompoundDrawablePadding(4);
            mine_vipname.setCompoundDrawables(drawable, null, null, null);
            mine_user_head.setImageResource(R.drawable.login_icon);
        }
    }

    /**
     * Inflates the toolbar menu; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vip_toolbar, menu);
        return true;
    }

    /**
     * The home arrow closes the screen, and the settings item opens a help dialog for members
     * whose perks are missing; other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.vip_settings) {
            // DialogSettings are global static values, so each place that shows a dialog sets its
            // own style first; this help dialog uses the iOS style, the others use MIUI.
            DialogSettings.init();
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            DialogSettings.theme = DialogSettings.THEME.LIGHT;
            DialogSettings.tipTheme = DialogSettings.THEME.DARK;
            // The message is left-aligned through TextInfo because it is a numbered list spread
            // over several lines.
            MessageDialog.show(this, "温馨提示", "已经购买会员，并且没有到期，无法使用会员功能的解决办法：" +
                    "\n1、可能是您已经是退出状态，需要您重新登陆，您就可以继续享受会员功能。" +
                    "\n2、如果您已经是登陆成功状态切无法使用会员功能，需要完全退出到桌面，重新打开我们的软件，就可以享受会员功能。" +
                    "\n3、如果上述两种办法都没有效果，请联系我们。QQ：123456789；邮箱：support@mail.example", "知道了")
                    .setCancelable(true)
                    .setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT))
                    .setOkButton("知道了", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the profile row (sign out when signed in, WeChat sign-in otherwise), the pay button,
     * and the four plan rows that set price and vipStyle.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_mine_user) {
            // A profile is present, so a tap on the row asks whether to sign out instead of
            // signing in again.
            if (wxUserInfo != null) {
                //进行注销吧
                DialogSettings.init();
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;
                DialogSettings.tipTheme = DialogSettings.THEME.DARK;
                MessageDialog.show(this, "温馨提示", "是否确认退出当前登陆？！", "确认退出")
                        .setCancelable(true)
                        .setOkButton("确认退出", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Sign-out clears both the field and the stored JSON; writing an
                                // empty string instead of removing the key works because onResume
                                // treats an empty value as signed out.
                                wxUserInfo = null;
                                editor.putString(WXConstant.LoginUserInfo, "");
                                // commit writes synchronously, so the cleared login is on disk
                                // before the view is reset.
                                editor.commit();
                                mine_nickname.setText("未登录");
                                mine_vipname.setText("暂未开通会员/或会员已到期");
                                Drawable drawable = getResources().getDrawable(R.drawable.vip_out_time);
                                /// 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mine_vipname.setCompoundDrawablePadding(4);
                                mine_vipname.setCompoundDrawables(drawable, null, null, null);
                                mine_user_head.setImageResource(R.drawable.login_icon);
                                return false;
                            }
                        }).setCancelButton("取消")
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                return false;
                            }
                        });
            } else {
                // Signed out: the toast appears at once, while WeChat sign-in returns later
                // through the listener.
                Toast.makeText(this, "微信登陆中，请稍后...", Toast.LENGTH_LONG).show();
                WeChatLoginUtil.doLogin(this, new OnWXLoginListener() {
                    @Override
                    public void onSuccess(Map<String, String> map, String userInfo) {
                        // The raw user JSON from WeChat is saved as is, and the same string is
                        // parsed into wxUserInfo, so onResume later reads back exactly this
                        // profile.
                        editor.putString(WXConstant.LoginUserInfo, userInfo);
                        editor.commit();
                        Gson gson = new Gson();
                        wxUserInfo = gson.fromJson(userInfo, WXUserInfo.class);
                        mine_nickname.setText(wxUserInfo.getNickname() + "(已登陆)");
                        ImageRequest imageRequest = new ImageRequest(
                                wxUserInfo.getHeadimgurl(),
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap response) {
                                        mine_user_head.setImageBitmap(response);
                                    }
                                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mine_user_head.setImageResource(R.drawable.login_icon);
                            }
                        });
                        // Same avatar download as in onResume, with the default icon as the
                        // fallback.
                        requestQueue.add(imageRequest);
                        Toast.makeText(VipAdActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                        //到BMOB查询一下用户信息，防止重复创建新用户
                        BmobQuery<WXUserInfo> eq = new BmobQuery<WXUserInfo>();
                        // Bmob rows are matched by unionid, so a user who signs in again reuses
                        // the existing row and no duplicate is created.
                        eq.addWhereEqualTo("unionid", wxUserInfo.getUnionid());
                        eq.findObjects(new FindListener<WXUserInfo>() {
                            @Override
                            public void done(List<WXUserInfo> list, BmobException e) {
                                // A failed query is treated the same as no match, so the user is
                                // saved as a new row.
                                if (e == null && list != null && list.size() > 0) {
                                    // Only the first match is used; the fresh WeChat profile
                                    // fields are copied onto it so the stored row keeps its
                                    // objectId but shows current data.
                                    final WXUserInfo userInfo = list.get(0);
                                    Log.e("xxxxxxxx", "用户数量" + list.size() + "  " + wxUserInfo.toString());
                                    userInfo.setOpenid(wxUserInfo.getOpenid());
                                    userInfo.setNickname(wxUserInfo.getNickname());
                                    userInfo.setSex(wxUserInfo.getSex());
                                    userInfo.setProvince(wxUserInfo.getProvince());
                                    userInfo.setCity(wxUserInfo.getCity());
                                    userInfo.setCountry(wxUserInfo.getCountry());
                                    userInfo.setHeadimgurl(wxUserInfo.getHeadimgurl());
                                    userInfo.setUnionid(wxUserInfo.getUnionid());
                                    // Updates the existing row by objectId; initVipData runs in
                                    // both the success and the failure case, so the status
                                    // refreshes even if the update fails.
                                    userInfo.update(userInfo.getObjectId(), new UpdateListener() {
                                        @Override
                                        public void done(BmobException e) {
                                            if (e == null) {
                                                Log.e("xxxx", "xxxx用户信息更新成功:" + userInfo.getUpdatedAt());
                                            } else {
                                                Log.e("xxxx", "xxxx用户信息失败" + e.getMessage());
                                            }
                                            initVipData();
                                        }
                                    });
                                } else {
                                    // No existing row: saves the profile as a new Bmob object, and
                                    // again refreshes the VIP status whatever the save result is.
                                    wxUserInfo.save(new SaveListener<String>() {
                                        @Override
                                        public void done(String s, BmobException e) {
                                            if (e == null) {
                                                Log.e("xxxx", "xxx添加数据成功，返回objectId为：" + s);
                                            } else {
                                                Log.e("xxxx", "xxx创建数据失败：" + e.getMessage());
                                            }
                                            initVipData();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(VipAdActivity.this, "登陆被取消", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(int i) {
                        // Only three error codes get a message: -7 login error, -8 user info
                        // unavailable, -9999 WeChat not installed; any other code is ignored
                        // silently.
                        if (i == -7) {
                            Toast.makeText(VipAdActivity.this, "登录错误", Toast.LENGTH_LONG).show();
                        } else if (i == -8) {
                            Toast.makeText(VipAdActivity.this, "无法获取用户信息", Toast.LENGTH_LONG).show();
                        } else if (i == -9999) {
                            Toast.makeText(VipAdActivity.this, "未安装微信,请先安装微信", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Callback required by the listener interface; it always returns false here.
                    @Override
                    public boolean returnCode(String s) {
                        return false;
                    }
                });
            }
        } else if (id == R.id.tv_openvip) {
            // Paying needs a signed-in user; performClick on the profile row starts the sign-in
            // flow because wxUserInfo is null at this point.
            if (wxUserInfo == null) {
                Toast.makeText(VipAdActivity.this, "请先登陆用户信息", Toast.LENGTH_LONG).show();
                rl_mine_user.performClick();
                return;
            }
            // Because onCreate preselects the first plan, this only blocks payment when that
            // plan's configured price is 0 or less.
            if (price <= 0 || TextUtils.isEmpty(vipStyle)) {
                Toast.makeText(VipAdActivity.this, "请先选择会员套餐", Toast.LENGTH_LONG).show();
                return;
            }
            DialogSettings.init();
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            DialogSettings.theme = DialogSettings.THEME.LIGHT;
            DialogSettings.tipTheme = DialogSettings.THEME.DARK;
            // The body comes from the custom pay-select layout; the message is a single space at
            // font size 1, so it takes almost no room, and the title repeats the pay button text
            // with the amount.
            MessageDialog.show(this, "", "", "")
                    .setCustomView(R.layout.layout_custom_payselect, new MessageDialog.OnBindView() {
                        @Override
                        public void onBind(MessageDialog dialog, View v) {

                        }
                    }).setTitle(tv_openvip.getText()).setMessage(" ") //利用CustomView移花接木定制
                    .setMessageTextInfo(new TextInfo().setFontSize(1))
                    .setCancelable(false)
                    .setOkButton("确认支付", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Builds the order number from "WX_", a 14-digit local timestamp and
                            // 10 random characters from the pay helper, so two orders made in the
                            // same second still get different numbers.
                            String out_trade_no = "WX_" + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + "_" + WeChatPayUtil.getRandomStringByLength(10);
                            // Merchant id and key are set just before each payment and before the
                            // order is saved, so doPay below uses this configuration.
                            WeChatPayUtil.initPay(WXConstant.MERCHANT_ID, "https://weixin.qq.com");
                            WeChatPayUtil.setStoreKey(WXConstant.API_KEY);          //设置秘钥
                            WaitDialog.show(VipAdActivity.this, "下单中...");
                            //===========向Bmob服务器提交信息==============================
                            WXPayInfo wxPayInfo = new WXPayInfo();
                            // The order row links the app, the user's nickname and unionid, the
                            // order number and the amount in the same units as price.
                            wxPayInfo.setAppid(WXConstant.APP_ID);
                            wxPayInfo.setNickname(wxUserInfo.getNickname());
                            wxPayInfo.setUnionid(wxUserInfo.getUnionid());
                            wxPayInfo.setOut_trade_no(out_trade_no);
                            wxPayInfo.setTotal_fee(price);
                            // The order is first saved in Bmob, and payment starts only after the
                            // save succeeds, so a payment never runs without a recorded order.
                            wxPayInfo.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    // Closes the wait dialog before either branch, so it does not
                                    // stay open after a success or a failure.
                                    WaitDialog.reset();
                                    if (e == null) {
                                        Log.e("xxxx", "xxx商户添加订单成功，返回objectId为：" + s);
                                        // price is passed as a string without scaling, and the
                                        // description joins the app name, the plan label and a VIP
                                        // top-up suffix.
                                        WeChatPayUtil.doPay(VipAdActivity.this, String.valueOf(price), out_trade_no, getString(R.string.app_name) + "，" + vipStyle + "，VIP充值", new OnWXPayListener() {
                                            // After a successful payment, initVipData asks the
                                            // server again so the VIP label shows the new status
                                            // or end date.
                                            @Override
                                            public void onSuccess(String out_trade_no) {
                                                Log.e("xxxxx", "xxxxx支付成功" + out_trade_no);
                                                Toast.makeText(VipAdActivity.this, "微信支付成功", Toast.LENGTH_LONG).show();
                                                initVipData();
                                            }

                                            @Override
                                            public void onCancel() {
                                                Log.e("xxxxx", "xxxxxonCancel");
                                                Toast.makeText(VipAdActivity.this, "微信支付被取消", Toast.LENGTH_LONG).show();
                                                initVipData();
                                            }

                                            @Override
                                            public void onError(int i) {
                                                Log.e("xxxxx", "xxxxxonError" + i);
                                                // -9999 means WeChat is not installed, so only a
                                                // message is shown; any other error still refreshes
                                                // the status, because the order may have gone
                                                // through.
                                                if (i == -9999) {
                                                    Toast.makeText(VipAdActivity.this, "未安装微信,请先安装微信", Toast.LENGTH_LONG).show();
                                                } else {
                                                    initVipData();
                                                }
                                            }
                                        });
                                    } else {
                                        // The order was not saved, so payment is not started and
                                        // the user can retry from the dialog.
                                        TipDialog.show(VipAdActivity.this, "下单失败,请重试", TipDialog.TYPE.ERROR);
                                        Log.e("xxxx", "xxx商户下单失败：" + e.getMessage());
                                    }
                                }
                            });
                            return false;
                        }
                    }).setCancelButton("取消")
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    });
        } else if (id == R.id.select_vip0_rllayout) {
            // Each plan branch highlights its own row, greys the other three, and sets price,
            // vipStyle and the button text from the matching WXPAY_TOTAL_FREE index.
            select_vip0_rllayout.setBackground(getDrawable(R.drawable.select_vip));
            select_vip1_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip2_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip3_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            price = WXConstant.WXPAY_TOTAL_FREE[0];
            vipStyle = "包月套餐";
            // Builds the button text from the same price divided by 100; for example, 990 gives
            // 支付9.9元，立即开通.
            tv_openvip.setText("支付" + decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[0] / 100f) + "元，立即开通");
        } else if (id == R.id.select_vip1_rllayout) {
            select_vip0_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip1_rllayout.setBackground(getDrawable(R.drawable.select_vip));
            select_vip2_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip3_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            price = WXConstant.WXPAY_TOTAL_FREE[1];
            vipStyle = "包季套餐";
            tv_openvip.setText("支付" + decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[1] / 100f) + "元，立即开通");
        } else if (id == R.id.select_vip2_rllayout) {
            select_vip0_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip1_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip2_rllayout.setBackground(getDrawable(R.drawable.select_vip));
            select_vip3_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            price = WXConstant.WXPAY_TOTAL_FREE[2];
            vipStyle = "包年套餐";
            tv_openvip.setText("支付" + decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[2] / 100f) + "元，立即开通");
        } else if (id == R.id.select_vip3_rllayout) {
            select_vip0_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip1_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip2_rllayout.setBackground(getDrawable(R.drawable.select_vip_unselected));
            select_vip3_rllayout.setBackground(getDrawable(R.drawable.select_vip));
            price = WXConstant.WXPAY_TOTAL_FREE[3];
            vipStyle = "终身套餐";
            tv_openvip.setText("支付" + decimalFormat.format(WXConstant.WXPAY_TOTAL_FREE[3] / 100f) + "元，立即开通");
        }
    }

    /**
     * Asks WXPayOrderUtils for the current user's membership and shows the result in the VIP label
     * with the matching icon.
     */
    private void initVipData() {
        WXPayOrderUtils.isUserVip(this, new WXUserVipListener() {
            @Override
            public void isVipListener(final boolean isVip, final String endTime) {
                // The result is applied through a Handler post, which queues the UI update on the
                // looper of the thread that runs this callback instead of changing the views
                // inside the callback itself.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isVip) {
                            // An active membership with an empty end time is shown as lifetime;
                            // otherwise the end time string is shown as given.
                            if (TextUtils.isEmpty(endTime)) {
                                mine_vipname.setText("永久会员，终身尊享福利");
                                Drawable drawable = getResources().getDrawable(R.drawable.vip);
                                /// 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mine_vipname.setCompoundDrawablePadding(4);
                                mine_vipname.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                mine_vipname.setText("会员到期时间：" + endTime);
                                Drawable drawable = getResources().getDrawable(R.drawable.vip);
                                /// 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mine_vipname.setCompoundDrawablePadding(4);
                                mine_vipname.setCompoundDrawables(drawable, null, null, null);
                            }
                        } else {
                            // Not a member, or the membership has expired: same text and icon as
                            // the signed-out view.
                            mine_vipname.setText("暂未开通会员/或会员已到期");
                            Drawable drawable = getResources().getDrawable(R.drawable.vip_out_time);
                            /// 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mine_vipname.setCompoundDrawablePadding(4);
                            mine_vipname.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                });
            }
        });
    }
}
