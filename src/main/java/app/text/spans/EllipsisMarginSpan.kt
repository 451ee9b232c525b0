/*
 * Leading-margin span that draws nothing and reserves no margin width. On the last line of a
 * layout, when that line is ellipsized, it moves the canvas right by the sum of d_2.t and d_2.u
 * for that line.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.bumptech.glide.d_2

/**
 * EllipsisMarginSpan — shifts the canvas by the ellipsized padding when the last line is ellipsized.
 */
class EllipsisMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout != null && paint != null) {
            val line = layout.getLineForOffset(start)
            if (line == layout.lineCount - 1 && layout.getEllipsisCount(line) > 0) {
                val width = d_2.t(layout, line, paint) + d_2.u(layout, line, paint)
                // A sum of zero leaves the canvas where it is.
                if (width != 0f)
                    canvas!!.translate(width, 0f)
            }
        }
    }


    override fun getLeadingMargin(first: Boolean): Int = 0
}
