/*
 * Launch gate that checks AppSigning.getSha1 for this context against a fixed fingerprint string.
 * On a mismatch it shows a long toast and closes; otherwise it sets the shared AdConfig.isSplash
 * flag, starts the GDT or CSJ splash activity as chosen by AdConfig.isGDT, and then finishes.
 */
package com.renvonix.guaitime;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.guaitime.csj.AppSigning;
import com.renvonix.guaitime.csj.SplashActivityCSJ;
import com.renvonix.guaitime.gdt.SplashActivityGDT;
import com.renvonix.sdk.lc.AdConfig;

public class SplashActivityStartUp extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 【签名验证】签名不符时提示并退出
        String CURRENT_SHA1 = "86:A7:94:CF:04:F3:0A:2E:96:84:E2:E2:32:28:59:65:7F:C4:7F:6E";
        String sha1 = AppSigning.getSha1(this);
        // The match is exact and case-sensitive, and a null result from getSha1 also counts as a
        // mismatch.
        if (!CURRENT_SHA1.equals(sha1)) {
            Toast.makeText(this, "签名被篡改，无法正常使用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        AdConfig.isSplash = true;
        if (AdConfig.isGDT(getApplicationContext())) {
            startActivity(new Intent(SplashActivityStartUp.this, SplashActivityGDT.class));
        } else {
            startActivity(new Intent(SplashActivityStartUp.this, SplashActivityCSJ.class));
        }
        finish();
    }
}
