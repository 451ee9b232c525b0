/*
 * Parcelable picker state with a title, a start and end YearMonth, and the selected YearMonth, so
 * it can be stored in a Bundle.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import android.os.Parcelable
import com.welvotix.sequispro.android.theme.widget.YearMonth
import kotlinx.parcelize.Parcelize

@Parcelize
data class YearMonthPickerState(
    val title: String,
    val startYearMonth: YearMonth,
    val endYearMonth: YearMonth,
    val selectedYearMonth: YearMonth
): Parcelable
