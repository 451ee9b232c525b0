/*
 * Header group holding preformatted total text, a numeric graph maximum, its items and a
 * total-visibility flag.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ExMonHeaderViewParam(
    val name: String = "",
    val total: String = "",
    val graphicMaxValue: Double = 0.0,
    val listExMonItemViewParam: List<ExMonItemViewParam> = listOf(),
    val showTotal: Boolean = false
)
