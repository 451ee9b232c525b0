/*
 * Wraps a single graph id in a parcelable value so it can be passed between screens.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGraphAddEditGraphResultParcelData(
    val graphId: Long,
) : Parcelable
