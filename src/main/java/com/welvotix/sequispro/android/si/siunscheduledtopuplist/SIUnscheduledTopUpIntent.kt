/*
 * Actions for the unscheduled top-up list. They cover the first load and a reload by SI number,
 * going back with the list both as loaded and as currently shown, and deleting one top-up from an
 * SI.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp

sealed class SIUnscheduledTopUpIntent {
    data class Init(val siNumber: String) : SIUnscheduledTopUpIntent()

    data class Reload(val siNumber: String) : SIUnscheduledTopUpIntent()

    data class OnClickBack(
        val originalList: List<Any>,
        val currentList: List<Any>
    ) : SIUnscheduledTopUpIntent()

    data class ClickDelete(
        val siNumber: String,
        val siUnscheduledTopUp: SIUnscheduledTopUp
    ) : SIUnscheduledTopUpIntent()
}
