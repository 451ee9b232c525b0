/*
 * Parcelable picker state holding a title, a start and an end year-month, and the selected
 * year-month. Parcelize generates the parcel code.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import android.os.Parcelable
import com.welvotix.sequispro.android.theme.widget.YearMonth
import kotlinx.parcelize.Parcelize

@Parcelize
data class YearMonthPickerState(
    val title: String,
    val startYearMonth: YearMonth,
    val endYearMonth: YearMonth,
    val selectedYearMonth: YearMonth
) : Parcelable
