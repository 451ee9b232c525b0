package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.theme.widget.YearMonth

/** What the month picker of an ExMon screen's DATE tab hands its picked month to. */
interface TabApplyCallback {
    fun onApply(yearMonth: YearMonth)
}
