/*
 * Shows a consent dialog until consent is stored, then a splash ad before opening the main screen.
 * onCreate handles the already-consented case and the dialog's accept button handles fresh
 * consent. When AdConfig.isConfig is set, both ask AdConfig whether to show the ad, and otherwise
 * they load it at once; a refusal from AdConfig leads to a one-second delay instead. The ad
 * listener's dismiss and no-ad callbacks and that delayed runnable all go through
 * goToMainActivity, which shares mForceGoMain with onResume and onPause. A first call made while
 * paused only sets the flag, and the next onResume performs the move.
 */
package com.zalrabex.sazalarm.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonix.sdk.SharedPreferencesHelper;
import com.renvonix.sdk.ShowUserDialog;
import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.renvonix.guaitime.app.MainActivity;
import com.zalrabex.sazalarm.R;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    private SplashAD splashAD;
    private FrameLayout mSplashContainer;
    /**
     * One listener instance, created with the activity, is handed to each SplashAD built by
     * loadSplashAd.
     */
    private SpAdListener mSpAdListener = new SpAdListener();
    /**
     * Built at most once per activity instance, so repeated resumes reuse the same dialog.
     */
    private MessageDialog mAgreeDialog;

    /**
     * Starts false, becomes true at the end of each onResume and false in onPause;
     * goToMainActivity navigates only when it is true.
     */
    private boolean mForceGoMain;

    /**
     * 加载开屏广告
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Empties the container so the ad is rendered into an empty view group.
        mSplashContainer.removeAllViews();
        // The default false applies until the accept button writes true under the same key.
        boolean isAggrer = (boolean) SharedPreferencesHelper.get(this, "isAggrer", false);
        if (isAggrer) {
            // When this flag is off, the remote check is skipped and the ad loads directly.
            if (AdConfig.isConfig){
                AdConfig.getConfig(this, new AdConfigInterface() {
                    @Override
                    public void isAdConfig(boolean isAgr) {
                        if(isAgr){
                            loadSplashAd(SplashActivity.this, mSplashContainer, "SPLASH_POS_ID_PLACEHOLDER", GDTAdManagerHolder.AD_TIME_OUT);
                        }else{
                            // After 1000 ms the move is attempted; it takes effect only if
                            // mForceGoMain is true by then, otherwise it just sets the flag.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            }, 1000);
                        }
                    }
                });
            }else {
                loadSplashAd(SplashActivity.this, mSplashContainer, "SPLASH_POS_ID_PLACEHOLDER", GDTAdManagerHolder.AD_TIME_OUT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isAggrer = (boolean) SharedPreferencesHelper.get(this, "isAggrer", false);
        // Until consent is stored, the dialog shown on the first resume stays open on every later
        // one, and the app stays on this screen.
        if (!isAggrer) {
            DialogSettings.init();
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            DialogSettings.theme = DialogSettings.THEME.LIGHT;
            DialogSettings.tipTheme = DialogSettings.THEME.DARK;
            if (mAgreeDialog == null) mAgreeDialog = MessageDialog.show( this, "温馨提示", "", "同意")
                    .setCustomView(R.layout.layout_custom_agrdialog , new MessageDialog.OnBindView() {
                        @Override
                        public void onBind(MessageDialog dialog, View v) {
                            TextView mTvMsg = v.findViewById(R.id.mTvMsg);
                            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            mTvMsg.setText(ShowUserDialog.getClickableSpan(SplashActivity.this));
                        }
                    })
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setOkButton("同意", new OnDialogButtonClickListener() {

                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Stored before the config lookup, so any later onResume takes the
                            // consented branch rather than the dialog branch.
                            SharedPreferencesHelper.put(SplashActivity.this, "isAggrer", true);
                            if (AdConfig.isConfig){
                                AdConfig.getConfig(SplashActivity.this, new AdConfigInterface() {
                                    @Override
                                    public void isAdConfig(boolean isAgr) {
                                        if(isAgr){
                                            loadSplashAd(SplashActivity.this, mSplashContainer, "SPLASH_POS_ID_PLACEHOLDER", GDTAdManagerHolder.AD_TIME_OUT);
                                        }else{
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    goToMainActivity();
                                                }
                                            }, 1000);
                                        }
                                    }
                                });
                            }else {
                                loadSplashAd(SplashActivity.this, mSplashContainer, "SPLASH_POS_ID_PLACEHOLDER", GDTAdManagerHolder.AD_TIME_OUT);
                            }
                            return false;
                        }
                    })
                    .setCancelButton("暂不同意")
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {

                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Toast.makeText(SplashActivity.this,"请必须要同意全部条款后才能使用我们的产品",Toast.LENGTH_LONG).show();
                            // Consent is not stored on decline, so the dialog appears again on the
                            // next launch.
                            finish();
                            return false;
                        }
                    });

        } else {
            // On the first resume the field is still false, so nothing happens. Later it is true
            // only if goToMainActivity ran while paused. Example: the user taps the ad, onPause
            // clears the flag, the ad is dismissed and the flag is set, and returning here opens
            // the main screen.
            if (mForceGoMain) {
                goToMainActivity();
            }
        }
        // Set after the check so the first resume never navigates by itself.
        mForceGoMain = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a navigation request that arrives while paused only set it again
        // instead of starting the main screen.
        mForceGoMain = false;
    }

    private void loadSplashAd(Activity activity, ViewGroup container, String posId, int default_timeout) {
        // The ad manager is initialised before each SplashAD is built. Every caller passes
        // AD_TIME_OUT.
        GDTAdManagerHolder.init(getApplicationContext());
        // fetchAndShowIn loads the ad and renders it into the container; the outcome returns
        // through mSpAdListener.
        splashAD = new SplashAD(activity, posId, mSpAdListener, default_timeout);
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Only the dismiss and no-ad callbacks act; they are the two ways the ad flow ends.
     */
    private class SpAdListener implements SplashADListener{

        @Override
        public void onADPresent() {
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADDismissed() {
            goToMainActivity();
        }

        @Override
        public void onNoAD(AdError adError) {
            // Shows the SDK's error code and message briefly before leaving.
            String str = String.format(Locale.getDefault(), "AdError, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg());
            Toast.makeText(SplashActivity.this, str, Toast.LENGTH_SHORT).show();
            // A failed load still leads to the main screen, subject to the same pause rule.
            goToMainActivity();
        }

        @Override
        public void onADLoaded(long l) {
        }
    }

    private void goToMainActivity() {
        // True only between onResume and onPause, or after an earlier deferred call, so the main
        // screen is started from a resumed state or right after one.
        if (mForceGoMain) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            // Arms the deferred move so the next call or the next onResume completes it.
            mForceGoMain = true;
        }
    }

    /**
     * 开屏时禁用返回键
     */
    @Override
    public void onBackPressed() {

    }
}
