/*
 * Legend entry pairing a label with an integer circle color id.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ExMonLegendViewParam(
    val name: String = "",
    val circleColorId: Int = 0
)
