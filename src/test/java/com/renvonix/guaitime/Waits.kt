package com.renvonix.guaitime

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds: work off the main thread comes back through it. */
fun waitUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The same for Compose screens: waitForIdle also runs the main looper. */
fun ComposeTestRule.waitUntilShown(condition: () -> Boolean) {
    repeat(100) { waitForIdle(); if (condition()) return; Thread.sleep(20) }
    throw AssertionError("timed out")
}
