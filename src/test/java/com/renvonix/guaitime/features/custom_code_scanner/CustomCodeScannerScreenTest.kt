package com.renvonix.guaitime.features.custom_code_scanner

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renvonix.guaitime.app.MainActivity
import com.renvonix.guaitime.core.designsystem.theme.QRAlarmTheme
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScannerFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The custom code scanner screen in MainActivity, with its view model from Hilt (no isForAlarm: the menu's scan).
@RunWith(RobolectricTestRunner::class)
class CustomCodeScannerScreenTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun scannedCodeBecomesTheDefaultCode() {
        val activity = composeRule.activity
        var handedBack: String? = null
        composeRule.runOnUiThread {
            val viewModel = ViewModelProvider(activity)[CustomCodeScannerViewModel::class.java]
            activity.setContent { QRAlarmTheme { CustomCodeScannerScreen(viewModel, { handedBack = it }, {}) } }
        }
        composeRule.onNodeWithText("No camera available").assertExists()

        val matrix = QRCodeWriter().encode("my code", BarcodeFormat.QR_CODE, 200, 200)
        val frame = ByteArray(200 * 200) { if (matrix[it % 200, it / 200]) 0 else -1 }
        activity.supportFragmentManager.fragments.filterIsInstance<CodeScannerFragment>().single()
            .analyzer.onFrame(frame, 200, 200)
        repeat(500) { if (handedBack == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        assertEquals("my code", handedBack)
        assertEquals("my code", runBlocking { activity.userDataRepository.userData.first().defaultCode })
    }
}
