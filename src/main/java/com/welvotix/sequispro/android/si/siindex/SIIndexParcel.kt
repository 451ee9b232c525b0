/*
 * Parcelable holder of a nullable SI number and product type, so both can travel in a Bundle.
 */
package com.welvotix.sequispro.android.si.siindex

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.ProductType

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SIIndexParcel(
    val siNumber: String?,
    val productType: ProductType?,
) : Parcelable
