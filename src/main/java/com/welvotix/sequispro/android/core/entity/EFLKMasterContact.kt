/*
 * Immutable contact record with two names, an Int isFlk and a publish value.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable implementation from these five properties.
 */
@Parcelize
data class EFLKMasterContact(
        val id: Long = 0,
        val nameIn: String = "",
        val nameEn: String = "",
        val isFlk: Int = 0,
        val publish: Long = 0
) : Parcelable
