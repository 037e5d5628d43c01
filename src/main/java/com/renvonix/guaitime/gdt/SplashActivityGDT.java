/*
 * Launch screen that blocks the app until the user accepts the privacy terms, then shows a splash
 * ad before opening MainActivity. The "isAggrer" flag in SharedPreferences picks the path. If the
 * flag is set, onCreate starts the ad load; if not, onResume shows a consent dialog whose accept
 * button saves the flag and starts the same load. The ad listener, SDK failure and fallback timers
 * all end in goToMainActivity. That method navigates only while mForceGoMain is true; onResume
 * sets the flag and onPause clears it, so a request made while paused waits for the next resume.
 */
package com.renvonix.guaitime.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.guaitime.R;
import com.renvonix.guaitime.app.MainActivity;
import com.renvonix.sdk.SharedPreferencesHelper;
import com.renvonix.sdk.ShowUserDialog;
import com.renvonix.sdk.advip.wxpay.VipAdActivity;
import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashActivityGDT extends AppCompatActivity {
  private FrameLayout mSplashContainer; // 用来承载开屏广告
  private SplashAD splashAD;
  /**
   * Hidden until an ad actually presents; tapping it opens VipAdActivity.
   */
  private FrameLayout no_ad_buy_vip;
  /**
   * Navigation gate. True means goToMainActivity may leave now; false means a request is only
   * recorded by flipping the flag to true. Example: the user taps the ad, so onPause sets false.
   * The ad then dismisses in the background, and goToMainActivity sets true. The next onResume
   * sees true and opens MainActivity.
   */
  private boolean mForceGoMain;
  private SpAdListener mSpAdListener = new SpAdListener();
  private MessageDialog mAgreeDialog;

  private class SpAdListener implements SplashADListener {

    @Override
    public void onADDismissed() {
      goToMainActivity();
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADPresent() {
      // Revealed only once an ad is on screen, so the VIP entry never shows over an empty
      // container.
      no_ad_buy_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onNoAD(AdError adError) {
      goToMainActivity();
    }

    @Override
    public void onADTick(long l) {

    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_start);
    mSplashContainer = findViewById(R.id.splash_container);
    mSplashContainer.removeAllViews();
    no_ad_buy_vip = findViewById(R.id.no_ad_buy_vip);
    no_ad_buy_vip.setVisibility(View.GONE);

    no_ad_buy_vip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(SplashActivityGDT.this, VipAdActivity.class));
      }
    });
    // Defaults to false, so on a first launch nothing loads here and the flow waits for the dialog
    // in onResume.
    Boolean isAggrer = (Boolean) SharedPreferencesHelper.get(SplashActivityGDT.this, "isAggrer", false);
    if (isAggrer) {

      // When AdConfig.isConfig is true, the choice waits for the getConfig callback: true loads
      // the ad, false waits 1000 ms and then leaves. Otherwise the ad loads at once.
      if (AdConfig.isConfig) {
        AdConfig.getConfig(SplashActivityGDT.this, true, new AdConfigInterface() {
          @Override
          public void isAdConfig(boolean isConfig) {
            if (isConfig) {
              loadSplashAd(SplashActivityGDT.this, mSplashContainer, "YOUR_SPLASH_POS_ID", GDTAdManagerHolder.AD_TIME_OUT);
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
        loadSplashAd(SplashActivityGDT.this, mSplashContainer, "YOUR_SPLASH_POS_ID", GDTAdManagerHolder.AD_TIME_OUT);
      }
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read again on each resume because the accept button may have set it since onCreate.
    Boolean isAggrer = (Boolean) SharedPreferencesHelper.get(SplashActivityGDT.this, "isAggrer", false);
    // Shown once, on the first resume before the user agrees, and kept open on later resumes; the
    // dialog cannot be cancelled, only accepted or declined.
    if (!isAggrer) {
      DialogSettings.init();
      DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
      DialogSettings.theme = DialogSettings.THEME.LIGHT;
      DialogSettings.tipTheme = DialogSettings.THEME.DARK;
      if (mAgreeDialog == null) mAgreeDialog = MessageDialog.show(SplashActivityGDT.this, "温馨提示", "", "同意")
          .setCustomView(R.layout.layout_custom_agrdialog, new MessageDialog.OnBindView() {
            @Override
            public void onBind(MessageDialog dialog, View v) {
              //自定义对话框中，进行控件绑定
              TextView mTvMsg = v.findViewById(R.id.mTvMsg);
              // LinkMovementMethod is what makes the clickable spans from
              // ShowUserDialog.getClickableSpan respond to taps.
              mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
              mTvMsg.setText(ShowUserDialog.getClickableSpan(SplashActivityGDT.this));
            }
          }).setTitle("温馨提示").setMessageTextInfo(new TextInfo().setFontSize(1)).setMessage("  ").setCancelable(false).setOkButton("同意", new OnDialogButtonClickListener() {
        @Override
        public boolean onClick(BaseDialog baseDialog, View v) {
          // Saved before the ad load, so every later onResume takes the agreed branch and no
          // longer builds the dialog.
          SharedPreferencesHelper.put(SplashActivityGDT.this, "isAggrer", true);
          if (AdConfig.isConfig) {
            AdConfig.getConfig(SplashActivityGDT.this, true, new AdConfigInterface() {
              @Override
              public void isAdConfig(boolean isConfig) {
                if (isConfig) {
                  loadSplashAd(SplashActivityGDT.this, mSplashContainer, "YOUR_SPLASH_POS_ID", GDTAdManagerHolder.AD_TIME_OUT);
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
            loadSplashAd(SplashActivityGDT.this, mSplashContainer, "YOUR_SPLASH_POS_ID", GDTAdManagerHolder.AD_TIME_OUT);
          }
          return false;
        }
      }).setCancelButton("暂不同意").setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
        @Override
        public boolean onClick(BaseDialog baseDialog, View v) {
          // Declining closes the activity without saving the flag, so the next launch asks again.
          Toast.makeText(SplashActivityGDT.this, "请必须要同意全部条款后才能使用我们的产品", Toast.LENGTH_LONG).show();
          finish();
          return false;
        }
      });

    } else {
      // Completes a request that arrived before this resume. Example: onNoAD fires before the
      // first onResume, goToMainActivity only sets the flag, and this branch then performs the
      // navigation.
      if (mForceGoMain) {
        goToMainActivity();
      }
    }
    // Set on every resume, including the dialog path, so any ad callback from here on navigates
    // immediately.
    mForceGoMain = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cleared so callbacks that arrive while the activity is in the background only record the
    // request.
    mForceGoMain = false;
  }
  @Override
  protected void onStop() {
    super.onStop();
    // Runs on every stop and rebuilds both maps each time. The privacy map marks mac_address,
    // android_id and device_id as false, and sensor_ts is passed as the string "0" in the extra
    // user data.
    Map<String, Boolean> privacyInfo = new HashMap<String, Boolean>();
    privacyInfo.put("mac_address", false);
    privacyInfo.put("android_id", false);
    privacyInfo.put("device_id", false);
    GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);
    Map<String, String> extraData = new HashMap<>();
    extraData.put("sensor_ts", "0");
    GlobalSetting.setExtraUserData(extraData);
  }

  /**
   * 拉取开屏广告。
   *
   * @param activity      展示广告的activity
   * @param adContainer   展示广告的大容器
   * @param posId         广告位ID
   * @param fetchDelay    拉取广告的超时时长
   */
  private void loadSplashAd(final Activity activity, final ViewGroup adContainer, final String posId, final int fetchDelay) {
    // With AdConfig.isVIVO set, the SDK is never started and the screen leaves after 1200 ms.
    if (AdConfig.isVIVO) {
      new Handler().postDelayed(() -> {
        goToMainActivity();
      }, 1200);
    } else {
      // The ad is created only in the SDK start callback; a failed start skips the ad and leaves
      // through goToMainActivity.
      GDTAdManagerHolder.init(getApplicationContext(), new GDTAdSdk.OnStartListener() {
        @Override
        public void onStartSuccess() {
          GDTAdManagerHolder.GDTAdSDKIsInit = true;
          // fetchDelay is the fetch timeout in milliseconds, AD_TIME_OUT from every caller; the ad shows
          // once fetched, and the listener leaves the splash on dismissal or when no ad is available.
          splashAD = new SplashAD(activity, posId, mSpAdListener, fetchDelay);
          splashAD.fetchAndShowIn(adContainer);
        }

        @Override
        public void onStartFailed(Exception e) {
          goToMainActivity();
        }
      });
    }
  }

  private void goToMainActivity() {
    // Without the else branch, a request made while paused would be lost; finish() takes the
    // splash off the back stack after MainActivity starts.
    if (mForceGoMain) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      mForceGoMain = true;
    }
  }
}
