/*
 * Robolectric tests for the GDT and CSJ ad helpers and for the GDT permission check, each on its
 * own ProblemActivity. Each load is followed by idle, which runs what is queued on the main
 * looper, because the ad views, dialogs and toasts only appear after that. The permission test
 * reads the asking count and asking time that the helper keeps in SharedPreferences named after
 * the package.
 */
package com.renvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.sdk.csj.CSJAdManagerHolder;
import com.renvonix.sdk.gdt.GDTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    /**
     * Field initializers run for each test, so every test gets a new activity, container and
     * fallback message.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(ProblemActivity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final TextView backMsg = new TextView(activity);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertAdIn(FrameLayout box) {
        // A loaded ad is the container's only child, and it hides the fallback message.
        assertEquals(1, box.getChildCount());
        assertEquals(View.GONE, backMsg.getVisibility());
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is dismissed so the next shown dialog can be told apart, and it is returned
        // for identity checks.
        dialog.dismiss();
        return dialog;
    }

    @Test
    public void gdtAdsFillTheirContainersOrShow() {
        GDTAdManagerHolder.loadNativeExpressAD(activity, container, backMsg);
        idle();
        assertAdIn(container);

        FrameLayout banner = new FrameLayout(activity);
        GDTAdManagerHolder.loadUnifiedBannerView(activity, banner, "pos");
        idle();
        // The helper keeps its banner view in the static bv, and that same view is placed in the
        // container.
        assertSame(GDTAdManagerHolder.bv, banner.getChildAt(0));

        GDTAdManagerHolder.loadUnifiedInterstitialAD(activity);
        idle();
        Dialog interstitial = shownDialog();

        GDTAdManagerHolder.loadRewardVideoAD(activity);
        idle();
        // The reward video must open a dialog of its own, not leave the interstitial's as the
        // latest.
        assertNotSame(interstitial, shownDialog());
    }

    @Test
    public void csjAdsFillTheirContainersOrShow() {
        CSJAdManagerHolder.loadNativeExpressAd(activity, container, backMsg);
        idle();
        assertAdIn(container);

        FrameLayout banner = new FrameLayout(activity);
        CSJAdManagerHolder.loadBannerExpressAd(activity, banner, "banner");
        idle();
        assertEquals(1, banner.getChildCount());

        CSJAdManagerHolder.loadFullScreenVideoAd(activity);
        idle();
        shownDialog();

        CSJAdManagerHolder.loadRewardVideoAD(activity);
        idle();
        // The CSJ reward video is checked through the toast it shows rather than through a dialog.
        assertTrue(ShadowToast.showedToast("谢谢您的激励，是我们进步的动力！"));
    }

    @Test
    public void permissionsAskedOncePerDayUntilTheSecondAsking() {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        ShadowActivity shadow = shadowOf(activity);

        // With no permission granted yet, the check returns false, makes one request with code
        // 1024 and sets the asking count to 1.
        assertFalse(GDTAdManagerHolder.checkAndRequestPermission(activity));
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(1024, first.requestCode);
        assertEquals(1, sp.getInt("permissionNum", 0));

        // On the same day there is no new request (the last one is still the first), and the count
        // stays 1.
        assertFalse(GDTAdManagerHolder.checkAndRequestPermission(activity));
        assertSame(first, shadow.getLastRequestedPermission());
        assertEquals(1, sp.getInt("permissionNum", 0));
        // Granted since, the same day: no new asking, and the grants are reported.
        shadow.grantPermissions(first.requestedPermissions);
        // Once granted, the permissions give true without a new request.
        assertTrue(GDTAdManagerHolder.checkAndRequestPermission(activity));
        assertSame(first, shadow.getLastRequestedPermission());
        // Denied again, so the next-day call has something to ask for.
        shadow.denyPermissions(first.requestedPermissions);

        // Moving the last asking time back a day allows a new request, counted as 2.
        sp.edit().putLong("permissionTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        ShadowActivity.PermissionsRequest nextDay = shadow.getLastRequestedPermission();
        assertNotSame(first, nextDay);
        assertEquals(2, sp.getInt("permissionNum", 0));

        // After the second asking the daily limit no longer holds: an immediate call asks again
        // and the count becomes 3.
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        assertNotSame(nextDay, shadow.getLastRequestedPermission());
        assertEquals(3, sp.getInt("permissionNum", 0));
    }
}
