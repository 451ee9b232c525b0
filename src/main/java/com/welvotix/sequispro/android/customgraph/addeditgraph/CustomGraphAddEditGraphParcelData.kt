/*
 * Tells the add/edit screen which mode to open in: Add for a new graph, or Edit with the id of the
 * graph to change.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGraphAddEditGraphParcelData(
    val action: Action,
) : Parcelable {
    sealed class Action : Parcelable {
        @Parcelize
        data object Add : Action()
        @Parcelize
        data class Edit(
            val graphId: Long,
        ) : Action()
    }
}
