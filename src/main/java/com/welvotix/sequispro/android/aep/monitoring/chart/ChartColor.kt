package com.welvotix.sequispro.android.aep.monitoring.chart

import androidx.compose.ui.graphics.toArgb
import com.welvotix.sequispro.android.theme.SequisProColor

object ChartColor {
    /**
     * Order matters: getColor picks by position, so reordering this list changes which colour each
     * chart series gets.
     */
    @JvmField
    val COLORS: List<Int> = listOf(
        SequisProColor.Teal.toArgb(),
        SequisProColor.Blue.toArgb(),
        SequisProColor.Orange.toArgb(),
        SequisProColor.Amber.toArgb(),
        SequisProColor.Red.toArgb(),
        SequisProColor.Green.toArgb(),
        SequisProColor.Purple.toArgb(),
        SequisProColor.SkyBlue.toArgb(),
        SequisProColor.Silver.toArgb(),
        SequisProColor.Brown.toArgb()
    )

    // Wraps the index so more series than colours reuse the palette. For example, index 12 with
    // 10 colours gives 12 % 10 = 2, the third colour. A negative index leaves a negative
    // remainder, which get() rejects, so callers must pass index >= 0.
    @JvmStatic
    fun getColor(index: Int): Int = COLORS[index % COLORS.size]
}
