/*
 * Inflates R.layout.graph_marker through its superclass. In the overridden a, after calling super,
 * it restyles the mivGraphMarkerBanner view as an oval filled with u_2.c and outlined at 1dp. The
 * outline uses the color at index highlight.f in colors, or the red theme color when no color
 * exists there. It then sets a.b and a.c to minus 4dp.
 */
package com.welvotix.sequispro.android.customgraph

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import p0.M_2
import p0.u_2
import q5.g_2
import r5.m_2

@SuppressLint("ViewConstructor")
internal class CustomGraphMarkerView(context: Context, private val colors: ArrayList<Int>) :
    g_2(
        context,
        R.layout.graph_marker
    ) {
    override fun a(entry: m_2, highlight: t5.d_2) {
        super.a(entry, highlight)
        val banner = findViewById<ViewGroup>(R.id.mivGraphMarkerBanner)
        // The banner is looked up on every call and skipped when the layout lacks it.
        if (banner != null) {
            // getOrNull avoids an exception when the index is out of range: with two colors and
            // index 3, the outline falls back to red.
            val color = colors.getOrNull(highlight.f)
                ?: M_2.G(SequisProColor.Red)
            banner.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(M_2.G(u_2.c))
                setStroke(ActivityUtil.dpToPx(context, 1), color)
            }
        }
        // Converts 4dp to pixels and negates it, so both fields get the same negative value.
        val yOffSet = -ActivityUtil.dpToPx(context, 4).toFloat()
        a.b = yOffSet
        a.c = yOffSet
    }
}
