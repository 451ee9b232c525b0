package com.welvotix.sequispro.android.core.entity

/**
 * One status change of an EFLK form: when it happened, the status and its message, and who made it.
 */
data class History(
    val formId: String = "",
    val formStatusDate: String = "",
    val statusTypeName: String = "",
    val statusMessage: String = "",
    val displayName: String = ""
)
