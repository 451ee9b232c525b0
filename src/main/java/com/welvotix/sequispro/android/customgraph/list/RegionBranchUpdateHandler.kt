/*
 * Writes the selected regions and branches into a shared state holder, with pageType choosing the
 * form. In NORMAL mode, the lists go into new SeeRegionBranchDialogData. In any other mode, the
 * current FieldRegionBranch is copied with both lists and validated.
 */
package com.welvotix.sequispro.android.customgraph.list

import W.b0_2
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch

internal class RegionBranchUpdateHandler(
    private val state: b0_2<Any?>,
    private val pageType: Int,
) : Function2<List<Any?>, List<Any?>, Unit> {

    companion object {
        const val NORMAL = 0
        const val COMPACT = 1
    }
    override fun invoke(regions: List<Any?>, branches: List<Any?>) {
        when(pageType) {
            NORMAL -> {
                state.value = SeeRegionBranchDialogData(regions, branches)
            }
            else -> {
                // Precondition: in this mode the holder must already contain a FieldRegionBranch,
                // or the cast throws.
                val fieldRegionBranch = state.value as FieldRegionBranch

                // The result of validate() is cast back, so in this mode it must return a
                // FieldRegionBranch.
                state.value = fieldRegionBranch.copy(
                    listSelectedRegion = regions,
                    listSelectedBranch = branches,
                ).validate() as FieldRegionBranch
            }
        }
    }
}
