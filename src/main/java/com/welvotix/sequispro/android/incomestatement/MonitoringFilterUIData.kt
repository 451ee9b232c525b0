package com.welvotix.sequispro.android.incomestatement

/**
 * A period filter option of the income statement screen; the state only holds a list of them.
 */
class MonitoringFilterUIData
