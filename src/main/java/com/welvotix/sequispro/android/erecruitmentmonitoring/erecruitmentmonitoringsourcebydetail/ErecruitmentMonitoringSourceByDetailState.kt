/*
 * Holds screen state made of a heading and a pager, defaulting to empty text and no pager.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

data class ErecruitmentMonitoringSourceByDetailState(
    val title: String = "",
    val erecruitmentMonitoringSourceByDetailListPager: ErecruitmentMonitoringSourceByDetailListPager? = null
)
