/*
 * Walks the app the way a user would start it and records each screen. It runs the launcher, then
 * takes the GDT splash through its consent dialog to the activity it starts, then opens the VIP
 * screen. For each screen it prints the visible text and saves a PNG. Native graphics mode makes
 * drawing into a bitmap render real pixels. Each step depends on the one before it: the consent
 * click lets the ad show, and the next activity is built from the intent the splash recorded.
 */
package com.renvonix.guaitime

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renvonix.guaitime.gdt.SplashActivityGDT
import com.renvonix.sdk.advip.wxpay.VipAdActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The README's start: the app in its host (Robolectric). Launches the launcher activity, then the
 * screens behind its signing check, prints what each shows and saves a screenshot of it to
 * target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(SplashActivityStartUp::class.java).setup().get()
        println("== SplashActivityStartUp: toast \"${ShadowToast.getTextOfLatestToast()}\", finishing=${launcher.isFinishing}")

        val splash = Robolectric.buildActivity(SplashActivityGDT::class.java).setup().get()
        mainLooper.idle()
        val consent = ShadowAlertDialog.getLatestAlertDialog()
        show(consent.window!!.decorView, "consent dialog", "consent")
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        mainLooper.idle()
        show(splash, "splash")
        mainLooper.idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        // The started activity is built from the recorded intent itself, so its extras reach it;
        // its class is looked up by the name in that intent's component.
        show(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get(), "main")
        show(Robolectric.buildActivity(VipAdActivity::class.java).setup().get(), "vip")
    }

    private fun show(activity: Activity, name: String) = show(activity.window.decorView, activity.javaClass.simpleName, name)

    /**
     * Polls up to 100 times, 20 ms apart, so a screen that never shows text is still drawn after
     * about two seconds, with nothing printed for it.
     */
    private fun show(root: View, title: String, name: String) {
        // Settings load off the main thread: wait (bounded) until the screen shows something.
        var shown = ""
        for (i in 0 until 100) {
            mainLooper.idle()
            shown = StringBuilder().also { texts(root, it) }.toString()
            if (shown.isNotEmpty()) break
            Thread.sleep(20)
        }
        println("== $title:$shown")
        // createBitmap needs a laid-out root with a width and height above zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory; mkdirs creates the folder on
        // first use, and a repeated name overwrites its earlier file.
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun texts(view: View, shown: StringBuilder) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) shown.append("\n   ").append(view.text)
        // Compose content has no TextViews, so its texts are read from the unmerged semantics tree
        // of the Compose root instead.
        if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, shown)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), shown)
    }

    private fun texts(node: SemanticsNode, shown: StringBuilder) {
        // The Text property is a list, so one node may add several lines.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { shown.append("\n   ").append(it) }
        node.children.forEach { texts(it, shown) }
    }
}
