/*
 * Holds one date and the Color used to mark it.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.ui.graphics.Color
import java.time.LocalDate

data class ComposeCalendarDateDots(
	val date: LocalDate,
	val listColor: Color,
)
