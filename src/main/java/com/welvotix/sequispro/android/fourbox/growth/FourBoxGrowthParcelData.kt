/*
 * Parcelable screen arguments: the chosen month and a box type key.
 */
package com.welvotix.sequispro.android.fourbox.growth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class FourBoxGrowthParcelData(
    val selectedMTD: DateTime,
    val boxType: String
) : Parcelable
