/*
 * Chart row: a named entry with sub-items and an optional nullable payload.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ExMonItemViewParam(
    val listExMonSubItemViewParam: List<ExMonSubItemViewParam> = listOf(),
    val name: String = "",
    val data: Any? = null
)
