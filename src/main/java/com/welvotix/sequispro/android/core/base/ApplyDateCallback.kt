/*
 * Turns the month picked in the date dialog into a date and hands it, with the date type fixed
 * when this callback was built, to the screen's DATE tab.
 */
package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.theme.widget.YearMonth
import org.joda.time.DateTime

class ApplyDateCallback(
    private val activity: BaseExMonActivity,
    private val dateType: ExMonDateType
) : ChooseDateComposeDialog.Callback {

    /** The picked month of [dateType] becomes the DATE tab's choice. */
    override fun onApply(yearMonth: YearMonth) {
        // Joda's five-argument constructor sets the first day of the picked month at 00:00 in the
        // default time zone.
        activity.applyTabSelection(ExMonTab.TabType.DATE, dateType, DateTime(yearMonth.year, yearMonth.month, 1, 0, 0))
    }
}
