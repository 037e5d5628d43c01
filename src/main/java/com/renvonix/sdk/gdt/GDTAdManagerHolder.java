/*
 * Sets up a second ad SDK, asks for permissions on a schedule kept in a stored date and count, and
 * loads a native express feed ad, an interstitial, a reward video and a banner. A static flag
 * limits SDK init to once per process, and every loader calls init before building its ad object.
 * The interstitial, reward video and banner objects live in static fields, and each new load
 * replaces the previous one. Their listeners read those fields rather than the instance they were
 * created with, so every callback acts on whatever object is current. Ads show themselves from
 * their load, cache or render callbacks, with feed and banner views placed into a FrameLayout the
 * caller supplies.
 */
package com.renvonix.sdk.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonix.sdk.R;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GDTAdManagerHolder {

    /**
     * App ID passed to GDTAdSdk.init on the first init call.
     */
    private static final String APP_ID = "YOUR_GDT_APP_ID";
    /**
     * SPLASH_mCodeId, UMENG_KEY and AD_TIME_OUT are public, and none is read inside this class.
     */
    public static final String SPLASH_mCodeId = "YOUR_GDT_SPLASH_POS_ID";
    private static final String RewardVideo_mCodeId = "YOUR_GDT_REWARD_VIDEO_POS_ID";
    private static final String NativeExpressAd_mCodeId = "YOUR_GDT_NATIVE_EXPRESS_POS_ID";
    private static final String InterstitialAd_mCodeId = "YOUR_GDT_INTERSTITIAL_POS_ID";
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";
    public static final int AD_TIME_OUT = 5000;
    /**
     * Set right after the first GDTAdSdk.init and never reset, so later calls skip init whatever
     * context they pass.
     */
    private static boolean sInit;
    public static boolean GDTAdSDKIsInit;
    /**
     * Current interstitial. loadUnifiedInterstitialAD closes and destroys it before creating the
     * next, so at most one is alive.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * Latest reward video ad. Each load overwrites it without destroying the previous one.
     */
    private static RewardVideoAD rewardVideoAD;

    /**
     * Current banner view. loadUnifiedBannerView destroys the old one and sets this to null before
     * creating a replacement.
     */
    public static UnifiedBannerView bv;


    public static void init(Context context) {
        doInit(context);
    }

    /**
     * Unlike the one-argument form, this calls GDTAdSdk.start(listener) on every call, even when
     * doInit skipped init.
     */
    public static void init(Context context, GDTAdSdk.OnStartListener listener) {
        doInit(context);
        GDTAdSdk.start(listener);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            GDTAdSdk.init(context, APP_ID);
            sInit = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkAndRequestPermission(Activity activity) {
        // Days are compared as yyyy-MM-dd strings in the default time zone. A prompt at 23:59 and
        // a call at 00:01 the next day format differently, so that second call asks again.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        //记录询问时间和次数
        SharedPreferences.Editor edit = sp.edit();
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = sp.getLong("permissionTime", 0);
        int permissionNum = sp.getInt("permissionNum", 0);
        // The prompt runs when nothing is stored, when the stored count is 2 or more, or when the
        // stored day is not today. The first call asks and stores count 1. Later calls on the same
        // day do not ask and only report the current grants. The next day asks again and stores 2.
        // From then on the count is always 2 or more, so every call asks.
        if (lastTime == 0 || permissionNum >= 2 || !simpleDateFormat.format(currentTimeMillis).equals(simpleDateFormat
                .format(lastTime))) {
            edit.putLong("permissionTime", currentTimeMillis);
            edit.putInt("permissionNum", permissionNum + 1);
            // commit() writes synchronously, so the new time and count are stored before any
            // request is made.
            edit.commit();
            List<String> lackedPermissions = new ArrayList<>();
            //读取手机状态权限
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            //位置权限
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            //存储权限
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // If all five are already granted, the method returns true right after recording the
            // time and count, without a request.
            if (lackedPermissions.size() == 0) {
                //说明全部授予了
                return true;
            }

            //有权限没有通过，需要申请
            String[] requestPermissions = new String[lackedPermissions.size()];
            lackedPermissions.toArray(requestPermissions);
            // Request code 1024. The user's answer arrives later in the activity's
            // onRequestPermissionsResult, which this method does not wait for.
            activity.requestPermissions(requestPermissions, 1024);

        }

        // Returns false when permissions were just requested; when the prompt was skipped, it
        // reports whether all of them are granted now.
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    /**
     * 加载信息流广告
     */
    public static void loadNativeExpressAD(AppCompatActivity appCompatActivity,FrameLayout express_container,TextView mTvBackMsg) {
        //华为渠道不加载信息流广告
        if ("HUAWEI".contains(appCompatActivity.getString(R.string.channel_name))) {
            return;
        }
        init(appCompatActivity.getApplicationContext());
        // Requests one express ad that is full width and 160 high. The listener puts the ad into
        // express_container and hides mTvBackMsg. onADClosed shows mTvBackMsg again without
        // removing the ad view.
        NativeExpressAD mAdManager = new NativeExpressAD(appCompatActivity, new ADSize(ADSize.FULL_WIDTH, 160), NativeExpressAd_mCodeId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("xxxxxxx" + "AD", "xxxxxxx" + "onNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        //显示广告容器
                        if (express_container.getVisibility() != View.VISIBLE) {
                            express_container.setVisibility(View.VISIBLE);
                        }
                        // Old children are removed before the new ad goes in, so a reload replaces
                        // the ad rather than stacking it.
                        if (express_container.getChildCount() > 0) {
                            express_container.removeAllViews();
                        }

                        // Only the first ad of the list is used.
                        NativeExpressADView mExpressADView = adList.get(0);

                        // Pattern type 2 is the branch the comment below marks as video. Its view
                        // is added only when onVideoCached fires after preloadVideo(). Every other
                        // type is added and rendered at once.
                        if (mExpressADView.getBoundData().getAdPatternType() == 2) {
                            //若为视频广告，注册视频监听
                            mExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                @Override
                                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                                }

                                @Override
                                public void onVideoStart(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                    Log.e("xxxxxxx" + "AD", "xxxxxxx" + "onNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
                                }

                                @Override
                                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                    DialogSettings.init();
                                }

                                @Override
                                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                                    // The container is cleared again at cache time, so anything
                                    // added since onADLoaded is replaced before the cached view is
                                    // added, rendered and the fallback hidden.
                                    if (nativeExpressADView != null){
                                        if (express_container.getChildCount() > 0) {
                                            express_container.removeAllViews();
                                        }
                                        mTvBackMsg.setVisibility(View.GONE);
                                        express_container.addView(nativeExpressADView);
                                        nativeExpressADView.render();
                                    }
                                }

                            });
                            //预加载视频广告
                            mExpressADView.preloadVideo();
                        }else{
                            mTvBackMsg.setVisibility(View.GONE);
                            express_container.addView(mExpressADView);
                            mExpressADView.render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing shows the fallback text but leaves the closed ad view in the
                        // container.
                        mTvBackMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                });
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);//设置视频自动播放策略
        builder.setAutoPlayMuted(true);//自动播放时静音
        builder.setDetailPageMuted(false);//详情页不静音
        VideoOption option = builder.build();
        // With this option set, videos autoplay muted under policy 1, and the detail page plays
        // with sound.
        if (option != null) {
            mAdManager.setVideoOption(option);
        }


        //设置拉取广告中最小和最大的视频时长
        mAdManager.setMinVideoDuration(0);
        // The duration bounds and the download confirmation policy are all set before loadAD, so
        // they apply to this request.
        mAdManager.setMaxVideoDuration(61);

        //设置下载APP的确认弹窗策略
        mAdManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);

        //拉取广告
        mAdManager.loadAD(1);
    }

    /**
     * 加载插屏广告
     */
    public static void loadUnifiedInterstitialAD(AppCompatActivity appCompatActivity) {
        // Always calls init, then tears down any previous interstitial before building the new
        // one. The new interstitial shows itself from onRenderSuccess.
        init(appCompatActivity.getApplicationContext());
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(appCompatActivity, InterstitialAd_mCodeId, new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.e("xxxxxxx" + "AD", "xxxxxxx" + "onNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRenderSuccess() {
                //展示插屏
                if (iad != null) {
                    // Reads the static iad, so it acts on the current interstitial and shows it
                    // only when isValid() is true. Otherwise nothing is shown and no message
                    // appears.
                    if (iad.isValid()) {
                        iad.show();
                    }
                }
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

            }
        });
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption videoOption = builder.setAutoPlayMuted(true)//设置自动播放时是否静音
                .setAutoPlayPolicy(1)//设置视频自动播放策略
                .setDetailPageMuted(false)//详情页不静音
                .build();
        iad.setVideoOption(videoOption); // 需要在loadAD之前设置
        iad.setMinVideoDuration(0);
        iad.setMaxVideoDuration(61);

        iad.loadAD();
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAD(AppCompatActivity appCompatActivity) {
        // Shows a wait dialog, stores a new RewardVideoAD in the static field and loads it.
        // onADLoad shows the ad at once, or a toast if it is no longer valid. onReward is empty,
        // so no reward is granted in this class.
        init(appCompatActivity.getApplicationContext());
        //初始化视频加载器，参数依次是“Context”,"广告位ID"、 "激励视频广告监听"
        WaitDialog.show(appCompatActivity,"请稍候...");
        rewardVideoAD = new RewardVideoAD(appCompatActivity, RewardVideo_mCodeId, new RewardVideoADListener() {
                    @Override
                    public void onADClick() {
                    }

                    @Override
                    public void onADClose() {
                    }

                    @Override
                    public void onADExpose() {
                    }

                    @Override
                    public void onADLoad() {
                        TipDialog.show(appCompatActivity,"加载成功，即将显示",TipDialog.TYPE.SUCCESS );
                        //加载成功后直接展示广告
                        if (rewardVideoAD != null) {
                            if (rewardVideoAD.isValid()) {
                                rewardVideoAD.showAD(appCompatActivity);
                            } else {
                                Toast.makeText(appCompatActivity, "激励视频广告已失效，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onADShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onError(AdError adError) {
                        // A failure shows both an error tip and a toast with the formatted code
                        // and message. Nothing retries.
                        TipDialog.show(appCompatActivity,"请稍后再试...",TipDialog.TYPE.ERROR );
                        String what = String.format(Locale.getDefault(),
                                "奖励拉取失败, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                        Toast.makeText(appCompatActivity, what, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        //可通过map对象来获取具体回调参数
                    }
                }
        );

        //加载广告
        rewardVideoAD.loadAD();
    }

    /**
     * Destroys any previous banner after removing it from this bannerContainer, then creates one
     * for posId. The new banner is attached only in onADReceive. onNoAD is empty, so a failed load
     * leaves the container as it is.
     */
    public static void loadUnifiedBannerView(AppCompatActivity appCompatActivity,FrameLayout bannerContainer , String posId) {
        init(appCompatActivity.getApplicationContext());

        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
            bv = null;
        }
        bv = new UnifiedBannerView(appCompatActivity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADReceive() {
               //每次加载时替换为最新的视图，宽为屏幕宽度，高按6.4:1计算
                bannerContainer.removeAllViews();
                // The width is the display width and the height is width / 6.4 rounded. For
                // example, 1080 pixels gives 1080 / 6.4 = 168.75, which rounds to 169.
                Point point = new Point();
                appCompatActivity.getWindowManager().getDefaultDisplay().getSize(point);
                bannerContainer.addView(bv, new FrameLayout.LayoutParams(point.x,Math.round(point.x / 6.4f)));
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                //用户点击关闭，移除Banner广告
                if (bannerContainer != null) {
                    // Closing removes the view held in bv from the container without destroying
                    // it. The next load destroys it.
                    bannerContainer.removeView(bv);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

        });
        // The download confirmation policy is set and loading starts only after the listener is in
        // place, so onADReceive can attach the banner.
        bv.setDownConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);

        bv.loadAD();
    }

}
