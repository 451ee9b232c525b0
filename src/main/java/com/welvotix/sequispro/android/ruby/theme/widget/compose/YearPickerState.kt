/*
 * Parcelable state for a year picker: a title, the start and end years, and the selected year.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YearPickerState(
    val title: String,
    val startYear: Int,
    val endYear: Int,
    val selectedYear: Int
) : Parcelable
