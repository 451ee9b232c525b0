/*
 * Parcelable picker state with a title, a start year, an end year and the selected year.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YearPickerState(
    val title: String,
    val startYear: Int,
    val endYear: Int,
    val selectedYear: Int
): Parcelable
