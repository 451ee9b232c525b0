/*
 * Carries the id of the graph to open between screens as a parcel.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGraphDetailParcelData(
    val graphId: Long,
) : Parcelable
