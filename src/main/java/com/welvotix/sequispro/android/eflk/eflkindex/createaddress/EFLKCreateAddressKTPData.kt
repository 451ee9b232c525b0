/*
 * Holds the province, city, street address and postal code taken from a KTP so they can be passed
 * between Android components.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EFLKCreateAddressKTPData(
    val provinceId: Long,
    val cityId: Long,
    val provinceName: String,
    val cityName: String,
    val address: String,
    val postalCode: String,
) : Parcelable
