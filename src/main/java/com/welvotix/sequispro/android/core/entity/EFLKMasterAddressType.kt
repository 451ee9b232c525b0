/*
 * Immutable address type record; every field has a default, so it can be built with no arguments.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the four constructor properties.
 */
@Parcelize
data class EFLKMasterAddressType(
        val id: Long = 0,
        val nameIn: String = "",
        val nameEn: String = "",
        val publish: Long = 0
) : Parcelable
