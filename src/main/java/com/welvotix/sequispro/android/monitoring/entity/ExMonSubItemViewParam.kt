/*
 * Sub-item holding both display text and a numeric count, plus a drawable id.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ExMonSubItemViewParam(
    val countString: String = "",
    val countValue: Double = 0.0,
    val drawableId: Int = 0
)
