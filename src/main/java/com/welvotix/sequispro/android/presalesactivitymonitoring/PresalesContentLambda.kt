/*
 * Acts as list content or as a draw callback, depending on case. Case 0 casts the argument to
 * LazyListScope and adds five presales shimmer rows, using singleton as their Modifier. Any other
 * case casts it to DrawScope and paints a filled circle, then an outlined ring, using singleton as
 * the Stroke. If the argument or singleton has the wrong type, the cast throws ClassCastException.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.welvotix.sequispro.android.theme.SequisProColor
import o0.e_2
import p0.u_2

class PresalesContentLambda(
    private val singleton: Any,
    private val case : Int
) : (Any) -> Unit {
    override fun invoke(listScope: Any) = when (case) {
        0 -> {
            listScope as LazyListScope
            with(listScope) {
                repeat(5) { item { ComposeShimmerPresalesItem(singleton as Modifier) } }
            }
        }
        else -> {
            listScope as DrawScope
            with(listScope) {
                // Compose centers a stroke on the circle's path, so half its width falls outside
                // the given radius.
                val strokeHalf = (singleton as Stroke).width / 2
                // With no radius given, this fill uses half the shorter side, and the ring drawn
                // next lands on top of it.
                drawCircle(u_2.c)
                // Ring radius keeps the stroke inside the canvas bounds
                val radius: Float = e_2.c(size) / 2f - strokeHalf
                drawCircle(
                    color = SequisProColor.Outline,
                    radius = radius,
                    style = singleton
                )
            }
        }
    }
}
