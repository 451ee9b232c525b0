/*
 * Holds one immutable snapshot of the income statement index screen; the view model's scan starts
 * from the all-default instance and derives each next state with copy.
 */
package com.welvotix.sequispro.android.incomestatement

/**
 * defaultSelect and periodSelect hold a "yyyy-MM" key, while viewPeriodSelect holds the month-name
 * label shown for it.
 */
data class IncomeStatementIndexState(
    val isLoading: Boolean = false,
    val showErrorRetry: Boolean = false,
    val showEmpty: Boolean = false,

    // download pdf file
    val pdfUrl: String = "",
    val pdfName: String = "",
    val voucherType: String = "",

    // filter
    val defaultSelect: String = "",
    val periodSelect: String = "",
    val viewPeriodSelect: String = "",
    val listMonitoringFilterUIData: List<MonitoringFilterUIData> = emptyList(),

    val listIncomeStatementData: List<IncomeStatementData> = emptyList(),
    val lastIncomeStatementIndexResult: IncomeStatementIndexResult? = null,

    val selectedData: List<IncomeStatement> = emptyList(),
    val titleData: String = "",
    val listType: String = "",
)
