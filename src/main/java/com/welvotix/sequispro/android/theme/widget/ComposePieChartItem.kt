package com.welvotix.sequispro.android.theme.widget

import androidx.compose.ui.graphics.Color

/**
 * One pie-chart slice: the value it represents and its colour (number first, colour second).
 */
data class ComposePieChartItem(val number: Float, val color: Color)
