/*
 * Replacement span that reserves space in text and draws nothing. getSize records the paint's font
 * metrics, rounds the computed width and height up with ceil, and widens the line's ascent so it
 * covers at least that height. getHeight and getFontMetrics are valid only after getSize has run
 * at least once, which happens during layout.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {

    private var width: Int = 0
    private var height: Int = 0
    private lateinit var fontMetrics: Paint.FontMetricsInt
    private var laidOut = false

    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // Set first so that the getHeight and getSize calls below do not throw.
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        checkInput()
        width = ceil(calculateWidth(textSize).toDouble()).toInt()
        height = ceil(calculateHeight(textSize).toDouble()).toInt()
        // Manipulate FontMetricsInt.
        if (fmi != null) {
            fmi.ascent = getFontMetrics().ascent
            fmi.descent = getFontMetrics().descent
            fmi.leading = getFontMetrics().leading
            // Ascent is negative above the baseline. For example, ascent -20 with height 30
            // becomes -30, while ascent -40 stays as it is. Top and bottom are then widened to
            // enclose the new ascent and descent.
            if (fmi.ascent > -getHeight()) {
                fmi.ascent = -getHeight()
            }
            fmi.top = min(getFontMetrics().top, fmi.ascent)
            fmi.bottom = max(getFontMetrics().bottom, fmi.descent)
        }
        return getSize()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    private fun checkInput() {
        // Rejects metrics where descent does not lie below ascent, for example ascent 10 with
        // descent 10.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
    }

    private fun getSize(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    private fun calculateWidth(baseTextSize: Float): Float {
        return 0.00F
    }

    private fun calculateHeight(baseTextSize: Float): Float {
        return 0.00F
    }

    /**
     * Because fontMetrics is lateinit, calling this before getSize throws
     * UninitializedPropertyAccessException.
     */
    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }
}
