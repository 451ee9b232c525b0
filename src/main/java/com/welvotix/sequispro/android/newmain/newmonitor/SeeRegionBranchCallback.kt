/*
 * Wraps the two lists it receives into `SeeRegionBranchDialogData` and stores that in a Compose
 * state, replacing any earlier value.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData

class SeeRegionBranchCallback(private val callback: MutableState<SeeRegionBranchDialogData?>) : Function2<List<String>, List<String>, Unit> {
    override fun invoke(p1: List<String>, p2: List<String>) {
        callback.value = SeeRegionBranchDialogData(p1, p2)
    }
}
