/*
 * Carries the launch argument for the add/edit line screen as a Parcelable intent extra, where the
 * sealed Action says whether a new line is added or an existing line, identified by lineId, is
 * edited.
 */
package com.welvotix.sequispro.android.customgraph.addeditline

import android.os.Parcelable
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGraphAddEditLineParcelData(
    val action: Action
): Parcelable {

    /**
     * Being sealed lets the activity's when over Add and Edit stay exhaustive without an else
     * branch.
     */
    sealed class Action : Parcelable {
        @Parcelize
        data class Add(
            val graph: Graph,
            val listGetDataTypeResponse: List<GetDataTypeResponse>
        ) : Action()

        @Parcelize
        data class Edit(
            val graph: Graph,
            val listGetDataTypeResponse: List<GetDataTypeResponse>,
            val lineId: Long
        ) : Action()
    }
}
