package com.renvonix.guaitime.core.ui.components.code_scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes camera frames with ZXing and reports a code when it differs from the last one reported, so a
 * code held before the camera is reported once.
 */
class CodeAnalyzer(private val onCodeFound: (String) -> Unit) : ImageAnalysis.Analyzer {
    private var lastCode: String? = null

    // The first plane of a YUV frame is its luminance, row by row with rowStride bytes per row.
    override fun analyze(image: ImageProxy) {
        val luminance = ByteArray(image.width * image.height)
        image.use {
            val plane = it.planes[0]
            for (row in 0 until it.height) {
                plane.buffer.position(row * plane.rowStride)
                plane.buffer.get(luminance, row * it.width, it.width)
            }
        }
        onFrame(luminance, image.width, image.height)
    }

    /** Looks for a code in a frame of width x height luminance bytes. */
    fun onFrame(luminance: ByteArray, width: Int, height: Int) {
        val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        val code = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        }
        if (code != lastCode) {
            lastCode = code
            onCodeFound(code)
        }
    }
}
