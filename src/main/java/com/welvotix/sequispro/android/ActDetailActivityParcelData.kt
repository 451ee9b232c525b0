/*
 * Launch extras for the detail screen, read under the "parcel_data" key.
 */
package com.welvotix.sequispro.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActDetailActivityParcelData(
    val id: String,
    val isReadOnly: Boolean
) : Parcelable
