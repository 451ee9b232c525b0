package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.MonitoringFilterType

/**
 * One filter chip of a monitoring screen (period, view by, sort by, ...): its label, whether it differs from the
 * default (or cannot be changed), and whether it shows a close mark.
 */
data class MonitoringFilterUIData(
    val type: MonitoringFilterType,
    val label: String,
    val state: State = State.NOT_CHANGED,
    val closeable: Boolean = false
) {
    enum class State { NOT_CHANGED, CHANGED, DISABLED }
}
