/*
 * Checks the launcher and each splash activity under Robolectric. The launcher must toast, finish
 * and start nothing, because Robolectric's package signature is not the expected one. The GDT and
 * CSJ splashes go through the same private helpers. The consent dialog appears on launch, and its
 * buttons store or refuse consent under the "isAggrer" preference. A stored consent skips the
 * dialog and hands over to MainActivity within two seconds of looper time. The older splash is
 * checked only for the return case.
 */
package com.renvonix.guaitime

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvonix.guaitime.app.MainActivity
import com.renvonix.guaitime.csj.SplashActivityCSJ
import com.renvonix.guaitime.gdt.SplashActivityGDT
import com.renvonix.sdk.SharedPreferencesHelper
import com.zalrabex.sazalarm.gdt.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Launching: the signing check refuses a test key; consent, splash ad and hand-over to MainActivity.
@RunWith(AndroidJUnit4::class)
class SplashConsentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Splash work is posted to the main looper and runs only when a test idles it.
     */
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @Test
    fun startUpRefusesTestKey() {
        val activity = Robolectric.buildActivity(SplashActivityStartUp::class.java).setup().get()
        assertEquals("签名被篡改，无法正常使用", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun gdtAgreeShowsAdThenMain() = agreeShowsAdThenMain(SplashActivityGDT::class.java)

    @Test
    fun csjAgreeShowsAdThenMain() = agreeShowsAdThenMain(SplashActivityCSJ::class.java)

    @Test
    fun gdtDeclineCloses() = declineCloses(SplashActivityGDT::class.java)

    @Test
    fun csjDeclineCloses() = declineCloses(SplashActivityCSJ::class.java)

    @Test
    fun gdtSecondLaunchSkipsDialog() = secondLaunchSkipsDialog(SplashActivityGDT::class.java)

    @Test
    fun csjSecondLaunchSkipsDialog() = secondLaunchSkipsDialog(SplashActivityCSJ::class.java)

    @Test
    fun gdtReturnKeepsOneDialog() = returnKeepsOneDialog(SplashActivityGDT::class.java)

    @Test
    fun csjReturnKeepsOneDialog() = returnKeepsOneDialog(SplashActivityCSJ::class.java)

    @Test
    fun olderSplashReturnKeepsOneDialog() = returnKeepsOneDialog(SplashActivity::class.java)

    /**
     * setup() runs create, start and resume; idling the looper then runs what they posted, such as
     * showing the consent dialog.
     */
    private fun launch(type: Class<out Activity>): Activity =
        Robolectric.buildActivity(type).setup().get().also { mainLooper.idle() }

    private fun agreeShowsAdThenMain(type: Class<out Activity>) {
        val activity = launch(type)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Consent is stored as soon as the button is clicked, before any ad is shown; with a
        // default of false, an absent key counts as not agreed.
        assertEquals(true, SharedPreferencesHelper.get(context, "isAggrer", false))
        mainLooper.idle()
        // One child in splash_container means the ad view was added; MainActivity must not be
        // started while the ad shows.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.splash_container)!!.childCount)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Advancing looper time by two seconds lets the delayed hand-over run, after which the
        // splash finishes itself.
        mainLooper.idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private fun declineCloses(type: Class<out Activity>) {
        val activity = launch(type)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals("请必须要同意全部条款后才能使用我们的产品", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(false, SharedPreferencesHelper.get(context, "isAggrer", false))
    }

    private fun secondLaunchSkipsDialog(type: Class<out Activity>) {
        // Consent stored beforehand stands for an earlier launch that agreed.
        SharedPreferencesHelper.put(context, "isAggrer", true)
        val activity = launch(type)
        // Null only because no alert dialog was shown at all in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        mainLooper.idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // Reading a terms link leaves the splash and comes back to the dialog that is still open.
    private fun returnKeepsOneDialog(type: Class<out Activity>) {
        val controller = Robolectric.buildActivity(type).setup()
        mainLooper.idle()
        // The full pause-to-resume cycle is what leaving for a terms page and coming back does;
        // the resume path must not show a second consent dialog.
        controller.pause().stop().restart().start().resume()
        mainLooper.idle()
        // getShownDialogs counts every dialog shown during the test, so a count of one means the
        // first dialog was neither shown again nor replaced by a new one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
