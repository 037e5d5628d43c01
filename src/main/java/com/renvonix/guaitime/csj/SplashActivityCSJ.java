/*
 * Splash screen that makes the user accept the terms before it shows an ad and then opens
 * MainActivity. Acceptance is stored under the "isAggrer" preference. When it is set, onCreate
 * goes straight to the ad path; otherwise onResume shows the agreement dialog, whose accept button
 * stores it and starts the same path. The ad path may consult AdConfig first, then either loads an
 * ad into the splash container or skips ahead after a delay. Failure, close and skip callbacks end
 * in goToMainActivity, and mForceGoMain, set in onStop, sends a returning user straight on.
 */
package com.renvonix.guaitime.csj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.guaitime.R;
import com.renvonix.guaitime.app.MainActivity;
import com.renvonix.sdk.SharedPreferencesHelper;
import com.renvonix.sdk.ShowUserDialog;
import com.renvonix.sdk.advip.wxpay.VipAdActivity;
import com.renvonix.sdk.csj.CSJAdManagerHolder;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;

public class SplashActivityCSJ extends AppCompatActivity {
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;

    /**
     * Set once the activity has stopped; onResume then skips the ad and moves on to MainActivity.
     */
    private boolean mForceGoMain;
    private RelativeLayout mRL;
    private FrameLayout no_ad_buy_vip;
    private MessageDialog mAgreeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_start);

        mRL = findViewById(R.id.mRL);

        mSplashContainer = findViewById(R.id.splash_container);
        mSplashContainer.removeAllViews();
         no_ad_buy_vip= findViewById(R.id.no_ad_buy_vip);

        // Hidden until the ad reports that it is showing; a tap opens VipAdActivity over the
        // splash.
        no_ad_buy_vip.setVisibility(View.GONE);
        no_ad_buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SplashActivityCSJ.this, VipAdActivity.class));

            }
        });

        // Without stored consent nothing is loaded here; onResume, which follows onCreate, shows
        // the dialog instead.
        if ((Boolean) SharedPreferencesHelper.get(this, "isAggrer", false)) {
            // When AdConfig.isConfig is set, the config fetch decides: true loads the ad, while
            // false waits one second and then opens MainActivity. Otherwise the ad is loaded
            // without asking.
            if (AdConfig.isConfig) {
                AdConfig.getConfig(SplashActivityCSJ.this, true, new AdConfigInterface() {
                    @Override
                    public void isAdConfig(boolean isAdConfig) {
                        if (isAdConfig) {
                            loadSplashAd();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            }, 1000);

                        }
                    }
                });
            } else {
                loadSplashAd();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return; the dialog is shown once and stays
        // open on each return until the user accepts.
        if (!(Boolean) SharedPreferencesHelper.get(this, "isAggrer", false)) {
            DialogSettings.init();
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            DialogSettings.theme = DialogSettings.THEME.LIGHT;
            DialogSettings.tipTheme = DialogSettings.THEME.DARK;
            if (mAgreeDialog == null) mAgreeDialog = MessageDialog.show(this, "温馨提示", "", "同意")
                    .setCustomView(R.layout.layout_custom_agrdialog, new MessageDialog.OnBindView() {
                        @Override
                        public void onBind(MessageDialog dialog, View v) {
                            TextView mTvMsg = v.findViewById(R.id.mTvMsg);
                            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            mTvMsg.setText(ShowUserDialog.getClickableSpan(SplashActivityCSJ.this));
                        }
                    })
                    .setTitle("温馨提示")
                    .setMessageTextInfo(new TextInfo().setFontSize(1))
                    .setMessage("  ")
                    .setCancelable(false)
                    .setOkButton("同意", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Consent is saved before loading, so later launches take the onCreate
                            // branch; the steps that follow mirror that branch.
                            SharedPreferencesHelper.put(SplashActivityCSJ.this, "isAggrer", true);
                            if (AdConfig.isConfig) {
                                AdConfig.getConfig(SplashActivityCSJ.this, true, new AdConfigInterface() {
                                    @Override
                                    public void isAdConfig(boolean isAdConfig) {
                                        if (isAdConfig) {
                                            loadSplashAd();
                                        } else {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    goToMainActivity();
                                                }
                                            }, 1000);

                                        }
                                    }
                                });
                            } else {
                                loadSplashAd();
                            }
                            return false;
                        }
                    }).setCancelButton("暂不同意")
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Declining shows a toast and closes the splash without saving
                            // anything, so the dialog appears again on the next launch.
                            Toast.makeText(SplashActivityCSJ.this, "请必须要同意全部条款后才能使用我们的产品", Toast.LENGTH_LONG).show();
                            finish();
                            return false;
                        }
                    });

        } else {
            // mForceGoMain is still false on the first resume after onCreate, so the ad path
            // started in onCreate is not cut short.
            if (mForceGoMain) {
                goToMainActivity();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs when another activity covers this one, including one opened by an ad click
        // or by the VIP button.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */

    private void loadSplashAd() {
        // With AdConfig.isVIVO set, no ad is requested and MainActivity opens after 1200 ms.
        if(AdConfig.isVIVO){
            new Handler().postDelayed(() -> goToMainActivity(), 1200);
        }else {
            // Posting to mRL runs the block later on the UI thread, after layout, so
            // mRL.getHeight() below reads the measured bottom area rather than 0. The SDK init
            // result then either builds the request or, on fail, goes to MainActivity.
            mRL.post(() -> CSJAdManagerHolder.init(getApplication(), new TTAdSdk.Callback() {
                @Override
                public void success() {
                    //step2:创建TTAdNative对象,用于调用广告请求接口
                    mTTAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivityCSJ.this);
                    final DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                    float expressViewWidth = UIUtils.getScreenWidthDp(SplashActivityCSJ.this);
                    int imgWidth = UIUtils.getScreenWidthInPx(SplashActivityCSJ.this);
                    int realHeight = UIUtils.getScreenHeight(SplashActivityCSJ.this);
                    // The ad gets the full screen minus mRL: with a 2400 px screen and a 400 px
                    // mRL, the image size is the screen width by 2000 px, and the express size is
                    // the same area in dp.
                    float expressViewHeight = UIUtils.px2dip(SplashActivityCSJ.this, realHeight) - UIUtils.px2dip(SplashActivityCSJ.this, (mRL.getHeight()));
                    int imgHeight = realHeight - mRL.getHeight();
                    //step3:创建开屏广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(CSJAdManagerHolder.SPLASH_mCodeId) //广告位id
                            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                            .setImageAcceptedSize(imgWidth, imgHeight)

                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();

                    //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
                    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                        @Override
                        public void onSplashLoadFail(CSJAdError error) {
                            // Each failure the SDK reports here, like a render success that
                            // arrives after the activity began finishing, leads on to
                            // MainActivity.
                            goToMainActivity();

                        }

                        // Nothing is done on load; the view is attached only once rendering
                        // succeeds.
                        @Override
                        public void onSplashLoadSuccess(CSJSplashAd ad) {

                        }

                        @Override
                        public void onSplashRenderSuccess(CSJSplashAd ad) {
                            //获取SplashView
                            if (ad != null && mSplashContainer != null && !SplashActivityCSJ.this.isFinishing()) {
                                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                    @Override
                                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                        // The VIP button appears only once an ad has been shown.
                                        no_ad_buy_vip.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                                    }
                                });
                                // The container is cleared before adding, so only one splash view
                                // is present.
                                mSplashContainer.removeAllViews();
                                mSplashContainer.addView(ad.getSplashView());
                            } else {
                                goToMainActivity();
                            }
                        }

                        @Override
                        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError info) {
                            goToMainActivity();

                        }
                    }, CSJAdManagerHolder.AD_TIME_OUT);
                }

                @Override
                public void fail(int code, String msg) {
                    goToMainActivity();
                }
            }));
        }

    }


    private void goToMainActivity() {
        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        Intent intent = new Intent(SplashActivityCSJ.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }
}
