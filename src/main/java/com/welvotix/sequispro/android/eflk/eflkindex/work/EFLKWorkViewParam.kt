package com.welvotix.sequispro.android.eflk.eflkindex.work

/**
 * Holds one work-history row's display strings, with showMenu deciding whether its menu button
 * appears.
 */
data class EFLKWorkViewParam(
    val showMenu: Boolean,
    val id: String,
    val startDate: String,
    val endDate: String,
    val companyAddress: String,
    val position: String,
    val contactInfo: String,
)
