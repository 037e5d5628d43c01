/*
 * Sets up one ad SDK and loads four ad formats for an activity: a native express feed ad, a
 * full-screen video, a banner and a reward video. Every loader goes through init, which starts the
 * SDK only when it has not yet reported success and otherwise calls success() at once, so each ad
 * request is built inside that callback. Express ads get interaction and dislike listeners and
 * then render(). The rendered view replaces everything in the caller's FrameLayout, and a fallback
 * TextView is hidden or shown to match. Video ads are shown as soon as their cached callback
 * delivers the ad, and the class holds no mutable state between calls.
 */
package com.renvonix.sdk.csj;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonix.sdk.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;
import java.util.Locale;

public class CSJAdManagerHolder {
    /**
     * App ID given to the config builder in both branches of buildConfig.
     */
    private static final String APP_ID = "YOUR_CSJ_APP_ID";
    /**
     * SPLASH_mCodeId and AD_TIME_OUT are public, and neither is read anywhere in this class.
     */
    public static final String SPLASH_mCodeId = "YOUR_CSJ_SPLASH_CODE_ID";
    private static final String NativeExpressAd_mCodeId = "YOUR_CSJ_NATIVE_EXPRESS_CODE_ID";
    private static final String RewardVideo_mCodeId = "YOUR_CSJ_REWARD_VIDEO_CODE_ID";
    private static final String FullScreenVideoAd_CodeId1 = "YOUR_CSJ_FULL_SCREEN_VIDEO_CODE_ID";//全屏视频广告位ID1
    private static final String FullScreenVideoAd_CodeId1_HW = "YOUR_CSJ_FULL_SCREEN_VIDEO_CODE_ID_HW";//华为全屏视频广告位ID1

    public static final int AD_TIME_OUT = 5000;

    /**
     * Entry point for every loader here. The callback gets success() either later from the SDK or
     * right away from this call.
     */
    public static void init(Context context, TTAdSdk.InitCallback callback) {
        doInit(context, callback);
    }

    private static void doInit(Context context, TTAdSdk.InitCallback callback) {
        if (!TTAdSdk.isInitSuccess()){
            //初始化sdk
            TTAdSdk.init(context, buildConfig(context),callback);
        }else {
            // When the SDK already reports success, success() runs on the caller's thread before
            // doInit returns, so loader code inside the callback runs synchronously in that case.
            callback.success();
        }
    }

    /**
     * The two branches are identical except for directDownloadNetworkType: the channel branch
     * calls it with no arguments and the other passes an explicit list. The test is
     * "HUAWEI".contains(channel_name). It holds when the channel_name resource is a substring of
     * that literal, so an equal name matches but a longer name that starts with it does not. The
     * same test appears in loadNativeExpressAd and loadFullScreenVideoAd.
     */
    private static TTAdConfig buildConfig(Context context) {
        //华为渠道不指定直接下载的网络类型
        if ("HUAWEI".contains(context.getString(R.string.channel_name))) {
            return new TTAdConfig.Builder()
                    .appId(APP_ID)
                    .titleBarTheme(1)
                    .appName(context.getResources().getString(R.string.app_name))
                    .useTextureView(true) //使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .titleBarTheme(1)
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType()
                    .supportMultiProcess(false) //是否支持多进程，true支持
                    .needClearTaskReset()
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(APP_ID)
                    .titleBarTheme(1)
                    .appName(context.getResources().getString(R.string.app_name))
                    .useTextureView(true) //使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .titleBarTheme(1)
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 2, 3, 5, 6, 1)
                    .supportMultiProcess(false) //是否支持多进程，true支持
                    .needClearTaskReset()
                    .build();
        }
    }

    /**
     * Loads one native express ad at an accepted size of 280×180 into frameLayout. mTvBackMsg is
     * the fallback text shown whenever the container holds no ad. On the matching channel it
     * returns before init, leaving the container and text untouched.
     */
    public static void loadNativeExpressAd(AppCompatActivity appCompatActivity,FrameLayout frameLayout,TextView mTvBackMsg) {
        //华为渠道不加载信息流广告
        if ("HUAWEI".contains(appCompatActivity.getString(R.string.channel_name))) {
            return;
        }
        // The ad request is made only inside success(). Because fail() is empty, an init failure
        // leaves the screen as it was.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //step3:创建AdNative
                TTAdSdk.getAdManager().createAdNative(appCompatActivity)
                //step4:创建广告请求
                .loadNativeExpressAd(new AdSlot.Builder()
                        .setCodeId(NativeExpressAd_mCodeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(280, 180)
                        .build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The message is formatted with the default locale and shown as a toast.
                        // The container is cleared so a previous ad does not stay on screen after
                        // a failed reload, and the fallback text shows in its place.
                        String what = String.format(Locale.getDefault(),
                                "AdError, error code: %d, error msg: %s", code, message);
                        Toast.makeText(appCompatActivity, what, Toast.LENGTH_SHORT).show();
                        //移除一次广告
                        mTvBackMsg.setVisibility(View.VISIBLE);
                        frameLayout.removeAllViews();
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list ends the load silently, and the container keeps
                        // whatever it showed before.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        TTNativeExpressAd mTTAd;
                        // With exactly one ad the first is used. With two or more, the ad at index
                        // 1 is used, although the slot asks for a count of 1.
                        if (ads.size() == 1) {
                            mTTAd = ads.get(0);
                        } else {
                            mTTAd = ads.get(1);
                        }
                        //step5:请在获取到广告后调用ad.render()方法，调用后等待广告的渲染回调
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            // A failed render changes nothing on screen: the fallback text keeps
                            // its current visibility.
                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // On a successful render the fallback is hidden and the new view
                                // replaces all children, so repeated loads never stack ads in the
                                // container.
                                mTvBackMsg.setVisibility(View.GONE);
                                frameLayout.removeAllViews();
                                frameLayout.addView(view);
                            }
                        });

                        //dislike设置
                        mTTAd.setDislikeCallback(appCompatActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Picking a dislike reason restores the fallback text and empties
                                // the container. Cancelling or merely showing the dislike dialog
                                // leaves the ad in place.
                                mTvBackMsg.setVisibility(View.VISIBLE);
                                frameLayout.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        mTTAd.render();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 加载全屏视频
     */
    public static void loadFullScreenVideoAd(AppCompatActivity appCompatActivity){
        // Requests a horizontal full-screen video and picks the slot ID with the same channel test
        // as buildConfig. It shows the video itself from the cached callback, so the caller does
        // nothing more. Load errors are only logged, and an init failure does nothing.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("HUAWEI".contains(appCompatActivity.getString(R.string.channel_name))?
                                FullScreenVideoAd_CodeId1_HW :FullScreenVideoAd_CodeId1) //广告位id
                        .setSupportDeepLink(true)
                        //横竖屏,竖屏传VERTICAL，横屏传HORIZONTAL
                        .setOrientation(TTAdConstant.HORIZONTAL)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
                ttAdNative.loadFullScreenVideoAd(adSlot,new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("xxxxxxxx","xxxxx"+i+s);
                    }

                    // Nothing is shown on load. Showing waits for the onFullScreenVideoCached
                    // overload that receives the ad.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }

                    // The no-argument cached callback has no ad object to show, so only the
                    // overload below acts.
                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        ttFullScreenVideoAd.showFullScreenVideoAd(appCompatActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    }
                });
            }
            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 加载banner广告
     * @param frameLayout 父容器
     * @param BannerExpressAd_CodeId 广告位ID
     */
    public static void loadBannerExpressAd(AppCompatActivity appCompatActivity,FrameLayout frameLayout, String BannerExpressAd_CodeId) {
        // Loads one banner for the caller's slot ID into frameLayout. The accepted width is the
        // screen width in pixels and the height is 60, so a 1080-pixel-wide screen requests
        // 1080×60. Unlike the feed loader it has no channel check and no fallback text.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //step3:创建AdNative
                TTAdSdk.getAdManager().createAdNative(appCompatActivity)
                        //step4:创建广告请求
                        .loadBannerExpressAd(new AdSlot.Builder()
                                .setCodeId(BannerExpressAd_CodeId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(appCompatActivity.getResources().getDisplayMetrics().widthPixels,60)
                                .setAdLoadType(TTAdLoadType.LOAD)
                                .build(), new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                Log.e("xxxxxxx", "xxxxxxxx" + "banner加载失败" + code + message);
                            }
                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                Log.e("xxxxxxx", "xxxxxxxx" + "banner加载成功");
                                // Only the first ad is used. Its slide interval is set to 30 *
                                // 1000 = 30000 before the listeners are attached and render() is
                                // called.
                                TTNativeExpressAd mTTAd = ads.get(0);
                                //step5:请在获取到广告后调用ad.render()方法，调用后等待广告的渲染回调
                                mTTAd.setSlideIntervalTime(30 * 1000);
                                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                    }
                                    @Override
                                    public void onAdShow(View view, int type) {
                                        Log.e("xxxxxxx", "xxxxxxxx" + "banner广告展示");
                                    }
                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        Log.e("xxxxxxx", "xxxxxxxx" + "banner渲染失败" + msg + " code:" + code);
                                    }
                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        Log.e("xxxxxxx", "xxxxxxxx" + "banner渲染成功");
                                        // Each successful render replaces every child, so a reload
                                        // swaps the banner instead of adding a second one.
                                        frameLayout.removeAllViews();
                                        frameLayout.addView(view);
                                    }
                                });
                                //dislike设置
                                mTTAd.setDislikeCallback(appCompatActivity, new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int position, String value, boolean enforce) {
                                        // A dislike choice removes the banner with no fallback
                                        // shown. The container stays empty until the next load.
                                        frameLayout.removeAllViews();
                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                    @Override
                                    public void onShow() {
                                    }
                                });
                                mTTAd.render();
                            }
                        });
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAD(AppCompatActivity appCompatActivity) {
        // Shows a wait dialog, then loads one horizontal reward video. When the cached callback
        // delivers the ad, it shows a success tip and a thank-you toast, then the ad. No reward or
        // interaction listener is set on the ad here.
        init(appCompatActivity.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(appCompatActivity);
                // The wait dialog appears only after init succeeds and just before the request, so
                // an init failure shows no dialog at all.
                WaitDialog.show(appCompatActivity, "请稍候...");
                mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(RewardVideo_mCodeId)
                        .setAdCount(1)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        //横竖屏,竖屏传VERTICAL，横屏传HORIZONTAL
                        .setOrientation(TTAdConstant.HORIZONTAL)
                        .build(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // A load error shows only an error tip with the numeric code; there is no
                        // retry.
                        TipDialog.show(appCompatActivity, "加载错误,稍后再试" + i, TipDialog.TYPE.ERROR);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        TipDialog.show(appCompatActivity, "加载成功，即将显示", TipDialog.TYPE.SUCCESS);
                        Toast.makeText(appCompatActivity, "谢谢您的激励，是我们进步的动力！", Toast.LENGTH_LONG).show();
                        ttRewardVideoAd.showRewardVideoAd(appCompatActivity);
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }
}
