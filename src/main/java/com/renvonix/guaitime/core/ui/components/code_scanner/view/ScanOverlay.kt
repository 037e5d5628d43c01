/*
 * Draws the scan frame over the camera preview. The square's side is 70% of the view's shorter
 * side and is recomputed on every draw, so it follows size changes.
 */
package com.renvonix.guaitime.core.ui.components.code_scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** Dims the camera preview around a centred square and outlines that square, where a code is aimed. */
class ScanOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val frame = RectF()

    override fun onDraw(canvas: Canvas) {
        // E.g. a 1080 x 1920 view gives a 756 px square from (162, 582) to (918, 1338).
        val side = min(width, height) * 0.7f
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        // clipOutRect keeps the square out of the dimming fill; restore drops the clip before the
        // outline is drawn.
        canvas.save()
        canvas.clipOutRect(frame)
        canvas.drawPaint(dimPaint)
        canvas.restore()
        canvas.drawRect(frame, framePaint)
    }
}
